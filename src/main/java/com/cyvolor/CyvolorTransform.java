/*
 * Advances a shared CipherState in place with one fixed run of a thousand straight-line AND, OR,
 * XOR and AND-NOT assignments between its numbered wire fields, with no branches or loops, so
 * every call does the same work. Each wire is read and rewritten many times, first as a scratch
 * value and later as a result, so what a field holds depends on where in the run it is read, and
 * the statements cannot be reordered. The run falls into stages: each stage finishes one wire,
 * such as wire29, wire2, wire16, wire36, wire50, wire13 or wire115. That wire then serves as the
 * operand shared by many of the gates that follow. Results leave each stage by XOR into other
 * wires. The state is held by reference, so any other holder of the same CipherState sees every
 * change, and each further call starts from the values the previous one left.
 */
package com.cyvolor;

/**
 * Keeps nothing of its own besides the CipherState reference; every assignment in transform writes
 * a field of that object.
 */
final class CyvolorTransform implements BlockTransform {

  /**
   * Stored exactly as the constructor received it, so the gates act on the caller's object rather
   * than on a private copy.
   */
  private final CipherState state;

  /**
   * Precondition: state must not be null; nothing checks it here, and the first statement of
   * transform dereferences it, which would throw NullPointerException.
   */
  CyvolorTransform(CipherState state) {
    this.state = state;
  }

  // One step of a bitsliced gate network; it works only on the shared state, the buffers are not read.
  @Override
  public final void transform(byte[] input, byte[] output) {
    // Since ~ is applied to these fields, they are integral, so &, |, ^ and & ~ act on each bit
    // position independently; any identity shown below with one-bit values holds bit by bit across
    // the whole word.
    state.wire58 = state.wire151 ^ state.wire58;
    state.wire114 = state.wire58 ^ state.wire114;
    state.wire114 = state.wire32 | state.wire114;
    state.wire139 = state.wire22 | state.wire139;
    state.wire139 = state.wire71 ^ state.wire139;
    state.wire76 = state.wire139 ^ state.wire76;
    // wire44 is fixed from here until near the end of the run, and the following block reads it as
    // one of its four main operands with wire24, wire54 and wire12.
    state.wire44 = state.wire76 ^ state.wire44;
    // wire76 holds wire24 & wire44 only briefly; it is reused as a scratch wire several more times
    // in this block.
    state.wire76 = state.wire24 & state.wire44;
    state.wire139 = state.wire76 ^ state.wire54;
    state.wire71 = state.wire44 ^ state.wire24;
    state.wire58 = state.wire71 ^ state.wire54;
    // wire151 becomes wire58 ^ (wire71 & ~wire12), so in every bit where wire12 is set it simply
    // equals wire58.
    state.wire151 = state.wire71 & ~state.wire12;
    state.wire151 = state.wire58 ^ state.wire151;
    // wire65 ends as wire12 & ~(wire54 & wire71): set only where wire12 is set and wire54 and
    // wire71 are not both set.
    state.wire65 = state.wire54 & state.wire71;
    state.wire65 = state.wire12 & ~state.wire65;
    state.wire59 = state.wire44 | state.wire24;
    state.wire66 = state.wire59 ^ state.wire66;
    state.wire127 = state.wire66 ^ state.wire127;
    state.wire99 = state.wire44 ^ state.wire99;
    // Reusing wire66 is allowed here because its previous value has already been folded into
    // wire127 two lines above.
    state.wire66 = state.wire12 & ~state.wire99;
    state.wire59 = state.wire24 & ~state.wire44;
    state.wire155 = state.wire59 ^ state.wire155;
    state.wire129 = state.wire155 & state.wire12;
    state.wire129 = state.wire58 ^ state.wire129;
    // wire24 & ~(wire24 & ~wire44) reduces to wire24 & wire44. With wire24=1 and wire44=1,
    // wire59=0 and wire92=1. With wire24=1 and wire44=0, wire59=1 and wire92=0.
    state.wire92 = state.wire24 & ~state.wire59;
    // wire76 still holds wire24 & wire44 (equal to wire92), so wire126 becomes A ^ (wire54 & ~A) =
    // A | wire54 with A = wire24 & wire44. Example: A=1, wire54=0 gives 1 ^ 0 = 1; A=0, wire54=1
    // gives 0 ^ 1 = 1.
    state.wire126 = state.wire54 & ~state.wire92;
    state.wire126 = state.wire76 ^ state.wire126;
    state.wire106 = state.wire92 ^ state.wire106;
    state.wire100 = state.wire106 ^ state.wire100;
    // The old wire106 was consumed by wire100 just above. The next three lines rebuild it as
    // wire58 ^ ((wire54 | wire59) & wire12), because (wire54 & ~wire59) ^ wire59 equals wire54 |
    // wire59.
    state.wire106 = state.wire54 & ~state.wire59;
    state.wire106 = state.wire59 ^ state.wire106;
    state.wire106 = state.wire106 & state.wire12;
    state.wire106 = state.wire58 ^ state.wire106;
    state.wire76 = state.wire54 & state.wire59;
    state.wire66 = state.wire76 ^ state.wire66;
    // wire76 is free again after its value went into wire66. It is rebuilt as wire126 ^ (wire12 &
    // ~(wire44 ^ (wire54 & ~wire59))), which keeps wire126 wherever wire12 is clear.
    state.wire76 = state.wire54 & ~state.wire59;
    state.wire76 = state.wire44 ^ state.wire76;
    state.wire76 = state.wire12 & ~state.wire76;
    state.wire76 = state.wire126 ^ state.wire76;
    // wire126 can now be replaced because its previous value was read into wire76 on the line
    // above. wire80 then becomes (wire44 & ~wire24) | wire24, which is wire44 | wire24.
    state.wire126 = state.wire44 & ~state.wire24;
    state.wire80 = state.wire126 | state.wire24;
    state.wire80 = state.wire54 & state.wire80;
    state.wire80 = state.wire71 ^ state.wire80;
    state.wire80 = state.wire12 & state.wire80;
    // Where wire12 is clear, wire80 reduces to the wire139 computed near the start of this block,
    // i.e. (wire24 & wire44) ^ wire54.
    state.wire80 = state.wire139 ^ state.wire80;
    // The earlier wire139 has just been consumed by wire80, so it now takes wire44 ^ (wire54 &
    // wire126) and passes that into wire65 and wire71.
    state.wire139 = state.wire54 & state.wire126;
    state.wire139 = state.wire44 ^ state.wire139;
    state.wire65 = state.wire139 ^ state.wire65;
    state.wire71 = state.wire12 & ~state.wire139;
    state.wire71 = state.wire58 ^ state.wire71;
    // wire58 is overwritten only after wire71 read it on the line before; it now holds the
    // three-way AND of wire54, wire126 and wire12.
    state.wire58 = state.wire54 & state.wire126;
    state.wire58 = state.wire58 & state.wire12;
    // Order matters: wire86 must read wire163 after wire126 is folded in but before wire163 is
    // ORed with wire12 and XORed with wire155 on the next lines.
    state.wire163 = state.wire126 ^ state.wire163;
    state.wire86 = state.wire163 & ~state.wire12;
    state.wire86 = state.wire99 ^ state.wire86;
    state.wire163 = state.wire12 | state.wire163;
    state.wire163 = state.wire155 ^ state.wire163;
    // wire99 is replaced by wire139 ^ (wire12 | (wire59 ^ (wire54 & wire126))); in any bit where
    // wire12 is set it becomes ~wire139.
    state.wire99 = state.wire54 & state.wire126;
    state.wire99 = state.wire59 ^ state.wire99;
    state.wire99 = state.wire12 | state.wire99;
    state.wire99 = state.wire139 ^ state.wire99;
    // Because (wire54 & ~wire126) ^ wire126 equals wire54 | wire126, the new wire139 is wire44 ^
    // (wire12 & (wire54 | wire126)).
    state.wire139 = state.wire54 & ~state.wire126;
    state.wire139 = state.wire126 ^ state.wire139;
    state.wire139 = state.wire12 & state.wire139;
    state.wire139 = state.wire44 ^ state.wire139;
    // wire126 reads its own old value here. It must therefore follow every other use of wire44 &
    // ~wire24 in this block: the wire58, wire99 and wire139 gates above.
    state.wire126 = state.wire54 & state.wire126;
    state.wire126 = state.wire24 ^ state.wire126;
    state.wire126 = state.wire12 | state.wire126;
    state.wire126 = state.wire155 ^ state.wire126;
    // Since wire92 is still wire24 & wire44, wire155 becomes (wire54 & wire44) ^ (wire24 &
    // wire44), i.e. wire44 & (wire54 ^ wire24), and that value is folded into wire58.
    state.wire155 = state.wire54 & state.wire44;
    state.wire155 = state.wire92 ^ state.wire155;
    state.wire58 = state.wire155 ^ state.wire58;
    // A new group starts: wire155 is reused as wire9 & wire22 and feeds two chains through wire57,
    // wire46 and wire8, one ending in wire133 and the other in wire160.
    state.wire155 = state.wire9 & state.wire22;
    state.wire164 = state.wire155 ^ state.wire164;
    state.wire164 = state.wire57 & state.wire164;
    state.wire164 = state.wire93 ^ state.wire164;
    state.wire133 = state.wire164 ^ state.wire133;
    // In any bit where wire46 is set, the OR two lines down forces the inner term to one, so
    // wire164 there is ~wire150 whatever wire107, wire112 and wire57 hold.
    state.wire164 = state.wire155 & ~state.wire8;
    state.wire164 = state.wire107 ^ state.wire164;
    state.wire164 = state.wire57 & ~state.wire164;
    state.wire164 = state.wire112 ^ state.wire164;
    state.wire164 = state.wire46 | state.wire164;
    state.wire164 = state.wire150 ^ state.wire164;
    state.wire160 = state.wire164 ^ state.wire160;
    // wire29 is complete here. For the next stretch it is the shared operand, mostly as x &
    // ~wire29, x & wire29 or x | wire29, so each bit of wire29 decides which prepared value passes
    // through.
    state.wire29 = state.wire160 ^ state.wire29;
    // wire100 ends masked by wire62, so it is zero in every bit where wire62 is clear.
    state.wire100 = state.wire29 & ~state.wire100;
    state.wire100 = state.wire99 ^ state.wire100;
    state.wire100 = state.wire100 & state.wire62;
    state.wire66 = state.wire29 & ~state.wire66;
    state.wire66 = state.wire65 ^ state.wire66;
    // wire65 and wire99 are both ORed with wire4, which makes them all ones wherever wire4 is set;
    // wire102, wire67 and wire68 below are treated the same way, while wire116 is cleared there
    // instead.
    state.wire65 = state.wire43 | state.wire29;
    state.wire65 = state.wire118 ^ state.wire65;
    state.wire65 = state.wire4 | state.wire65;
    state.wire99 = state.wire29 & state.wire60;
    state.wire99 = state.wire43 ^ state.wire99;
    state.wire99 = state.wire4 | state.wire99;
    // wire43 is overwritten only after both wire65 and wire99 have read its previous value above.
    state.wire43 = state.wire145 & ~state.wire29;
    state.wire43 = state.wire77 ^ state.wire43;
    state.wire99 = state.wire43 ^ state.wire99;
    state.wire99 = state.wire99 & ~state.wire7;
    state.wire102 = state.wire102 | state.wire29;
    state.wire102 = state.wire47 ^ state.wire102;
    state.wire102 = state.wire4 | state.wire102;
    state.wire76 = state.wire29 & state.wire76;
    state.wire76 = state.wire163 ^ state.wire76;
    state.wire94 = state.wire94 & ~state.wire29;
    state.wire94 = state.wire77 ^ state.wire94;
    state.wire74 = state.wire94 ^ state.wire74;
    state.wire116 = state.wire116 & ~state.wire29;
    state.wire116 = state.wire12 ^ state.wire116;
    state.wire116 = state.wire116 & ~state.wire4;
    state.wire67 = state.wire67 & ~state.wire29;
    state.wire67 = state.wire4 | state.wire67;
    // The wire127 chain, gated by wire29 and wire62, is XORed into wire61, which becomes a main
    // operand in later stages.
    state.wire127 = state.wire29 & ~state.wire127;
    state.wire127 = state.wire58 ^ state.wire127;
    state.wire127 = state.wire62 & ~state.wire127;
    state.wire127 = state.wire66 ^ state.wire127;
    state.wire61 = state.wire127 ^ state.wire61;
    // wire81 takes wire29 directly and is then folded into wire144, which reaches wire96 through
    // wire65 a few lines further down.
    state.wire81 = state.wire81 ^ state.wire29;
    state.wire144 = state.wire81 ^ state.wire144;
    // The gated wire139 is added into wire100 and then into wire20, so wire20 now carries the
    // wire62-masked term as well.
    state.wire139 = state.wire29 & ~state.wire139;
    state.wire139 = state.wire71 ^ state.wire139;
    state.wire100 = state.wire139 ^ state.wire100;
    state.wire20 = state.wire100 ^ state.wire20;
    state.wire119 = state.wire119 & ~state.wire29;
    state.wire119 = state.wire118 ^ state.wire119;
    state.wire65 = state.wire119 ^ state.wire65;
    state.wire65 = state.wire65 & ~state.wire7;
    state.wire65 = state.wire144 ^ state.wire65;
    state.wire96 = state.wire65 ^ state.wire96;
    state.wire65 = state.wire134 | state.wire96;
    // wire129 is zero wherever wire62 is clear, before wire126 and wire32 are XORed into it below.
    state.wire129 = state.wire29 & state.wire129;
    state.wire129 = state.wire106 ^ state.wire129;
    state.wire129 = state.wire62 & ~state.wire129;
    state.wire68 = state.wire29 & state.wire68;
    state.wire68 = state.wire4 | state.wire68;
    // wire86 combines wire76 with a wire62-gated term and is then folded into wire121.
    state.wire86 = state.wire29 & ~state.wire86;
    state.wire86 = state.wire80 ^ state.wire86;
    state.wire86 = state.wire62 & state.wire86;
    state.wire86 = state.wire76 ^ state.wire86;
    state.wire121 = state.wire86 ^ state.wire121;
    state.wire126 = state.wire29 & ~state.wire126;
    state.wire126 = state.wire151 ^ state.wire126;
    state.wire129 = state.wire126 ^ state.wire129;
    state.wire129 = state.wire129 ^ state.wire32;
    // This chain goes wire132, then wire116 (set wherever wire7 is set before the XOR with
    // wire74), and ends in wire11.
    state.wire132 = state.wire132 & ~state.wire29;
    state.wire132 = state.wire12 ^ state.wire132;
    state.wire116 = state.wire132 ^ state.wire116;
    state.wire116 = state.wire7 | state.wire116;
    state.wire116 = state.wire74 ^ state.wire116;
    state.wire11 = state.wire116 ^ state.wire11;
    // These six lines take the new wire61 and wire11. wire74 becomes (wire61 | wire11) ^ wire11 =
    // wire61 & ~wire11: 1,0 gives 1 ^ 0 = 1, and 1,1 gives 1 ^ 1 = 0. wire132, wire126 and wire151
    // each receive wire11 & ~wire61 because each copy is changed differently later.
    state.wire116 = state.wire61 | state.wire11;
    state.wire74 = state.wire61 | state.wire11;
    state.wire74 = state.wire11 ^ state.wire74;
    state.wire132 = state.wire11 & ~state.wire61;
    state.wire126 = state.wire11 & ~state.wire61;
    state.wire151 = state.wire11 & ~state.wire61;
    // The wire78, wire102 and wire68 chain ends in wire55; wire68 is then immediately reused to
    // hold wire55 & ~wire30.
    state.wire78 = state.wire78 | state.wire29;
    state.wire78 = state.wire145 ^ state.wire78;
    state.wire102 = state.wire78 ^ state.wire102;
    state.wire56 = state.wire56 | state.wire29;
    state.wire68 = state.wire56 ^ state.wire68;
    state.wire68 = state.wire7 | state.wire68;
    state.wire68 = state.wire102 ^ state.wire68;
    state.wire55 = state.wire68 ^ state.wire55;
    state.wire68 = state.wire55 & ~state.wire30;
    // The wire110, wire67 and wire99 chain ends in wire51; wire99 is then reused as wire121 &
    // ~wire51.
    state.wire110 = state.wire110 | state.wire29;
    state.wire110 = state.wire47 ^ state.wire110;
    state.wire67 = state.wire110 ^ state.wire67;
    state.wire99 = state.wire67 ^ state.wire99;
    state.wire51 = state.wire99 ^ state.wire51;
    state.wire99 = state.wire121 & ~state.wire51;
    // wire155 & ~wire8 is formed twice, once for wire67 and once for wire155 itself, and both
    // times wire155 still holds wire9 & wire22.
    state.wire67 = state.wire155 & ~state.wire8;
    state.wire67 = state.wire57 & state.wire67;
    state.wire155 = state.wire155 & ~state.wire8;
    state.wire155 = state.wire97 ^ state.wire155;
    state.wire67 = state.wire155 ^ state.wire67;
    state.wire67 = state.wire46 | state.wire67;
    state.wire67 = state.wire162 ^ state.wire67;
    // The wire114 left at the start of the run receives the wire67 chain and is then folded into
    // wire2, the operand of the next stage.
    state.wire114 = state.wire67 ^ state.wire114;
    state.wire2 = state.wire114 ^ state.wire2;
    // The next stage gates wire2 with wire27, wire149, wire135, wire17, wire14, wire26 and wire31;
    // its results are XORed into wire9, wire89, wire25, wire38, wire34, wire16 and wire84.
    state.wire114 = state.wire135 | state.wire2;
    state.wire67 = state.wire27 | state.wire2;
    state.wire162 = state.wire67 & ~state.wire149;
    state.wire155 = state.wire135 | state.wire67;
    state.wire97 = state.wire67 & ~state.wire149;
    state.wire110 = state.wire67 & ~state.wire27;
    state.wire47 = state.wire149 | state.wire67;
    // wire102 = wire2 ^ wire27 is the base of the next several gates; wire56 first becomes wire2 ^
    // (wire149 | wire102).
    state.wire102 = state.wire2 ^ state.wire27;
    state.wire56 = state.wire149 | state.wire102;
    state.wire56 = state.wire2 ^ state.wire56;
    state.wire78 = state.wire102 & ~state.wire135;
    state.wire113 = state.wire102 ^ state.wire113;
    state.wire113 = state.wire113 & ~state.wire135;
    state.wire113 = state.wire56 ^ state.wire113;
    // The recomputed wire56 is wire102 ^ (wire149 | wire102), i.e. wire149 & ~wire102: with
    // wire149=1 and wire102=0 it is 0 ^ 1 = 1, and with both 1 it is 1 ^ 1 = 0.
    state.wire56 = state.wire149 | state.wire102;
    state.wire56 = state.wire102 ^ state.wire56;
    state.wire155 = state.wire56 ^ state.wire155;
    state.wire155 = state.wire17 | state.wire155;
    state.wire155 = state.wire113 ^ state.wire155;
    state.wire155 = state.wire155 & ~state.wire31;
    state.wire113 = state.wire102 ^ state.wire149;
    // wire56 is free again after being read into wire155, so it now takes wire14 & wire2, and
    // wire86 takes the three-way XOR of wire2, wire17 and wire14.
    state.wire56 = state.wire14 & state.wire2;
    state.wire145 = state.wire2 ^ state.wire17;
    state.wire86 = state.wire145 ^ state.wire14;
    // wire80 and wire76 both end up as wire14 & ~(wire17 | wire2). wire80 goes straight into the
    // wire26-gated wire154, while wire76 keeps the value for later gates.
    state.wire76 = state.wire17 | state.wire2;
    state.wire80 = state.wire14 & ~state.wire76;
    state.wire154 = state.wire80 ^ state.wire154;
    state.wire154 = state.wire26 & ~state.wire154;
    state.wire76 = state.wire14 & ~state.wire76;
    // wire80 = wire2 & ~wire27 is read by four gates below, each again masked with ~wire149,
    // before wire80 itself is narrowed the same way.
    state.wire80 = state.wire2 & ~state.wire27;
    state.wire106 = state.wire80 & ~state.wire149;
    state.wire106 = state.wire110 ^ state.wire106;
    state.wire106 = state.wire135 | state.wire106;
    state.wire97 = state.wire80 ^ state.wire97;
    state.wire97 = state.wire97 & ~state.wire135;
    state.wire144 = state.wire80 & ~state.wire149;
    state.wire144 = state.wire2 ^ state.wire144;
    state.wire106 = state.wire144 ^ state.wire106;
    state.wire80 = state.wire80 & ~state.wire149;
    state.wire80 = state.wire102 ^ state.wire80;
    state.wire101 = state.wire80 ^ state.wire101;
    state.wire101 = state.wire101 & ~state.wire17;
    state.wire101 = state.wire106 ^ state.wire101;
    state.wire101 = state.wire101 | state.wire31;
    // wire27 & ~(wire2 & wire27) reduces to wire27 & ~wire2: with wire27=1 and wire2=1, wire106=1
    // and wire80=0; with wire27=1 and wire2=0, wire80=1.
    state.wire106 = state.wire2 & state.wire27;
    state.wire80 = state.wire27 & ~state.wire106;
    state.wire102 = state.wire149 | state.wire80;
    state.wire102 = state.wire110 ^ state.wire102;
    state.wire102 = state.wire102 & ~state.wire135;
    state.wire110 = state.wire149 | state.wire80;
    state.wire114 = state.wire110 ^ state.wire114;
    state.wire114 = state.wire114 & ~state.wire17;
    state.wire110 = state.wire135 | state.wire110;
    state.wire110 = state.wire113 ^ state.wire110;
    state.wire47 = state.wire80 ^ state.wire47;
    state.wire78 = state.wire47 ^ state.wire78;
    state.wire78 = state.wire78 & ~state.wire17;
    state.wire47 = state.wire47 & ~state.wire135;
    state.wire47 = state.wire2 ^ state.wire47;
    state.wire78 = state.wire47 ^ state.wire78;
    state.wire78 = state.wire31 | state.wire78;
    // wire106 ^ (wire106 & ~wire149) is wire106 & wire149, which is then cleared wherever wire135
    // is set.
    state.wire47 = state.wire106 & ~state.wire149;
    state.wire47 = state.wire106 ^ state.wire47;
    state.wire47 = state.wire47 & ~state.wire135;
    state.wire162 = state.wire106 ^ state.wire162;
    state.wire162 = state.wire162 ^ state.wire135;
    state.wire80 = state.wire149 | state.wire106;
    state.wire80 = state.wire67 ^ state.wire80;
    state.wire97 = state.wire80 ^ state.wire97;
    state.wire106 = state.wire106 & ~state.wire149;
    state.wire106 = state.wire2 ^ state.wire106;
    state.wire47 = state.wire106 ^ state.wire47;
    state.wire47 = state.wire47 & ~state.wire17;
    state.wire47 = state.wire162 ^ state.wire47;
    state.wire78 = state.wire47 ^ state.wire78;
    // wire9 takes the wire47 and wire78 result; wire78 is then reused for wire27 & ~wire2, the
    // same value wire80 held after its earlier reduction.
    state.wire9 = state.wire78 ^ state.wire9;
    state.wire78 = state.wire27 & ~state.wire2;
    state.wire104 = state.wire78 ^ state.wire104;
    state.wire125 = state.wire104 ^ state.wire125;
    state.wire125 = state.wire17 | state.wire125;
    state.wire125 = state.wire97 ^ state.wire125;
    state.wire101 = state.wire125 ^ state.wire101;
    state.wire89 = state.wire101 ^ state.wire89;
    // Five of the next eleven assignments store wire89 | wire96 (in wire101, wire97, wire106,
    // wire80 and wire67) and two store wire96 & ~wire89; each copy is combined differently in the
    // final stage.
    state.wire101 = state.wire89 | state.wire96;
    state.wire125 = state.wire96 & ~state.wire89;
    state.wire97 = state.wire89 | state.wire96;
    // wire47 is forced to all ones wherever wire20 is set; wire97 is cleared there instead.
    state.wire47 = state.wire134 & state.wire97;
    state.wire47 = state.wire125 ^ state.wire47;
    state.wire47 = state.wire20 | state.wire47;
    state.wire97 = state.wire97 & ~state.wire20;
    state.wire162 = state.wire96 & ~state.wire89;
    state.wire106 = state.wire89 | state.wire96;
    state.wire80 = state.wire89 | state.wire96;
    state.wire67 = state.wire89 | state.wire96;
    // wire96 ^ (wire89 | wire96) is wire89 & ~wire96: wire89=1 and wire96=0 gives 1, while
    // wire89=1 and wire96=1 gives 1 ^ 1 = 0.
    state.wire67 = state.wire96 ^ state.wire67;
    state.wire102 = state.wire104 ^ state.wire102;
    state.wire102 = state.wire102 ^ state.wire17;
    state.wire155 = state.wire102 ^ state.wire155;
    // wire25 is finished. The lines after it build gates of wire25, wire11 and wire61, and several
    // of them simplify.
    state.wire25 = state.wire155 ^ state.wire25;
    state.wire155 = state.wire25 ^ state.wire11;
    state.wire126 = state.wire155 ^ state.wire126;
    state.wire102 = state.wire155 & ~state.wire61;
    state.wire102 = state.wire25 ^ state.wire102;
    // wire104 is the three-way XOR of wire25, wire11 and wire61.
    state.wire104 = state.wire155 ^ state.wire61;
    state.wire113 = state.wire25 & state.wire11;
    state.wire116 = state.wire113 ^ state.wire116;
    // wire144 = wire11 & ~(wire11 & ~wire25) reduces to wire11 & wire25: with both 1, wire113=0
    // and wire144=1; with wire25=0, wire113=1 and wire144=0.
    state.wire113 = state.wire11 & ~state.wire25;
    state.wire144 = state.wire11 & ~state.wire113;
    state.wire119 = state.wire113 & ~state.wire61;
    state.wire119 = state.wire11 ^ state.wire119;
    state.wire118 = state.wire113 ^ state.wire61;
    state.wire100 = state.wire113 & ~state.wire61;
    state.wire100 = state.wire25 ^ state.wire100;
    state.wire139 = state.wire25 & ~state.wire11;
    state.wire132 = state.wire139 ^ state.wire132;
    // With wire139 = wire25 & ~wire11, (wire61 | wire139) ^ wire139 reduces to wire61 & ~wire139.
    state.wire71 = state.wire61 | state.wire139;
    state.wire71 = state.wire139 ^ state.wire71;
    state.wire81 = state.wire61 | state.wire139;
    state.wire127 = state.wire139 & ~state.wire61;
    // wire11 | (wire25 & ~wire11) is wire11 | wire25, the same value wire58 is given four lines
    // down.
    state.wire139 = state.wire11 | state.wire139;
    state.wire66 = state.wire139 & ~state.wire61;
    state.wire139 = state.wire139 & ~state.wire61;
    state.wire139 = state.wire144 ^ state.wire139;
    state.wire58 = state.wire11 | state.wire25;
    // wire66 = (wire11 | wire25) ^ ((wire11 | wire25) & ~wire61) reduces to (wire11 | wire25) &
    // wire61: if the OR is 1 and wire61=1 it is 1 ^ 0 = 1; if wire61=0 it is 1 ^ 1 = 0.
    state.wire66 = state.wire58 ^ state.wire66;
    state.wire94 = state.wire61 | state.wire58;
    state.wire94 = state.wire155 ^ state.wire94;
    // wire78, still wire27 & ~wire2, is masked by ~wire135 and carried through wire114, which is
    // all ones where wire31 is set before the final XOR, into wire38.
    state.wire78 = state.wire78 & ~state.wire135;
    state.wire114 = state.wire78 ^ state.wire114;
    state.wire114 = state.wire31 | state.wire114;
    state.wire78 = state.wire17 | state.wire78;
    state.wire78 = state.wire110 ^ state.wire78;
    state.wire114 = state.wire78 ^ state.wire114;
    state.wire38 = state.wire114 ^ state.wire38;
    // Another stage on wire2, wire17, wire14, wire24, wire26 and wire62 begins; it produces
    // wire34, wire16, wire84 and wire154.
    state.wire114 = state.wire2 & state.wire17;
    state.wire56 = state.wire114 ^ state.wire56;
    state.wire114 = state.wire14 & state.wire114;
    // wire78 = wire17 & ~wire2, so wire56 below becomes wire17 & ~wire78 = wire17 & wire2.
    state.wire78 = state.wire17 & ~state.wire2;
    state.wire110 = state.wire78 | state.wire24;
    state.wire110 = state.wire56 ^ state.wire110;
    state.wire110 = state.wire26 & ~state.wire110;
    state.wire56 = state.wire17 & ~state.wire78;
    state.wire77 = state.wire56 & ~state.wire24;
    state.wire163 = state.wire14 & ~state.wire56;
    state.wire163 = state.wire2 ^ state.wire163;
    state.wire56 = state.wire24 | state.wire56;
    state.wire56 = state.wire2 ^ state.wire56;
    state.wire56 = state.wire26 & ~state.wire56;
    state.wire43 = state.wire14 & state.wire78;
    state.wire103 = state.wire78 ^ state.wire103;
    state.wire103 = state.wire103 | state.wire24;
    state.wire103 = state.wire163 ^ state.wire103;
    state.wire163 = state.wire14 & state.wire78;
    state.wire114 = state.wire78 ^ state.wire114;
    // wire160 starts as wire2 & ~wire17; later it is ORed with wire17, which turns it into wire17
    // | wire2.
    state.wire160 = state.wire2 & ~state.wire17;
    state.wire164 = state.wire14 & state.wire160;
    state.wire164 = state.wire78 ^ state.wire164;
    // wire164 | wire24 is formed twice, once for wire78 and once for wire164 itself, and wire164
    // is unchanged in between.
    state.wire78 = state.wire164 | state.wire24;
    state.wire78 = state.wire69 ^ state.wire78;
    state.wire164 = state.wire164 | state.wire24;
    state.wire164 = state.wire114 ^ state.wire164;
    state.wire110 = state.wire164 ^ state.wire110;
    state.wire110 = state.wire110 & ~state.wire62;
    state.wire163 = state.wire160 ^ state.wire163;
    state.wire76 = state.wire160 ^ state.wire76;
    state.wire164 = state.wire24 | state.wire76;
    state.wire164 = state.wire86 ^ state.wire164;
    state.wire56 = state.wire164 ^ state.wire56;
    state.wire77 = state.wire76 ^ state.wire77;
    state.wire77 = state.wire26 & ~state.wire77;
    state.wire77 = state.wire103 ^ state.wire77;
    state.wire76 = state.wire26 & state.wire76;
    state.wire76 = state.wire73 ^ state.wire76;
    state.wire76 = state.wire62 | state.wire76;
    state.wire76 = state.wire77 ^ state.wire76;
    // wire34 receives the wire77/wire76 result; wire76 is then rebuilt from wire160, which is now
    // wire17 | wire2.
    state.wire34 = state.wire76 ^ state.wire34;
    state.wire160 = state.wire17 | state.wire160;
    state.wire76 = state.wire160 & ~state.wire24;
    state.wire76 = state.wire163 ^ state.wire76;
    state.wire76 = state.wire26 & ~state.wire76;
    state.wire76 = state.wire78 ^ state.wire76;
    state.wire76 = state.wire62 & ~state.wire76;
    state.wire76 = state.wire56 ^ state.wire76;
    // wire16 is finished. The next fifty lines precompute gates of wire16 with wire55, wire30 and
    // wire61, often duplicated, because each copy is later combined with wire63 and wire89 in its
    // own way.
    state.wire16 = state.wire76 ^ state.wire16;
    state.wire76 = state.wire55 & state.wire16;
    state.wire78 = state.wire16 ^ state.wire30;
    state.wire76 = state.wire78 ^ state.wire76;
    state.wire163 = state.wire55 & ~state.wire78;
    state.wire163 = state.wire16 ^ state.wire163;
    state.wire77 = state.wire55 & ~state.wire16;
    state.wire73 = state.wire55 & ~state.wire16;
    state.wire103 = state.wire16 & ~state.wire61;
    // wire16 & ~(wire16 & ~wire61) reduces to wire16 & wire61, the same value wire114 takes on the
    // next line.
    state.wire164 = state.wire16 & ~state.wire103;
    state.wire114 = state.wire61 & state.wire16;
    state.wire69 = state.wire16 & ~state.wire30;
    state.wire150 = state.wire55 & state.wire69;
    state.wire112 = state.wire55 & state.wire69;
    // (wire16 & ~wire30) | wire30 is wire16 | wire30, the same value wire83 receives further down.
    state.wire107 = state.wire69 | state.wire30;
    state.wire93 = state.wire55 & state.wire107;
    state.wire93 = state.wire69 ^ state.wire93;
    state.wire107 = state.wire55 & state.wire107;
    state.wire92 = state.wire30 & state.wire16;
    state.wire150 = state.wire92 ^ state.wire150;
    state.wire59 = state.wire55 & state.wire92;
    state.wire73 = state.wire92 ^ state.wire73;
    state.wire92 = state.wire55 & ~state.wire16;
    state.wire92 = state.wire78 ^ state.wire92;
    state.wire72 = state.wire61 & ~state.wire16;
    // wire16 | (wire61 & ~wire16) is wire16 | wire61; wire10 keeps this until the wire50 stage
    // reads it.
    state.wire10 = state.wire16 | state.wire72;
    state.wire146 = state.wire30 & ~state.wire16;
    state.wire82 = state.wire55 & state.wire146;
    state.wire82 = state.wire78 ^ state.wire82;
    state.wire117 = state.wire55 & state.wire146;
    // wire30 & ~(wire30 & ~wire16) reduces to wire30 & wire16, the same value stored in wire92 a
    // few lines up.
    state.wire90 = state.wire30 & ~state.wire146;
    state.wire68 = state.wire90 ^ state.wire68;
    state.wire148 = state.wire55 & ~state.wire90;
    state.wire148 = state.wire30 ^ state.wire148;
    state.wire59 = state.wire90 ^ state.wire59;
    state.wire146 = state.wire55 & state.wire146;
    state.wire146 = state.wire30 ^ state.wire146;
    state.wire109 = state.wire61 ^ state.wire16;
    state.wire156 = state.wire55 & ~state.wire16;
    // wire16 ^ (wire55 & ~wire16) is wire16 | wire55: wire16=0 and wire55=1 gives 0 ^ 1 = 1, and
    // wire16=1 gives 1 ^ 0 = 1.
    state.wire156 = state.wire16 ^ state.wire156;
    state.wire83 = state.wire16 | state.wire30;
    state.wire77 = state.wire83 ^ state.wire77;
    state.wire165 = state.wire55 & ~state.wire83;
    state.wire165 = state.wire78 ^ state.wire165;
    state.wire117 = state.wire83 ^ state.wire117;
    state.wire112 = state.wire83 ^ state.wire112;
    state.wire83 = state.wire55 & ~state.wire16;
    state.wire83 = state.wire30 ^ state.wire83;
    // wire78 is folded in turn into wire138, wire110 and finally wire84.
    state.wire78 = state.wire14 & state.wire160;
    state.wire78 = state.wire24 & state.wire78;
    state.wire78 = state.wire86 ^ state.wire78;
    state.wire138 = state.wire78 ^ state.wire138;
    state.wire110 = state.wire138 ^ state.wire110;
    state.wire84 = state.wire110 ^ state.wire84;
    // wire8 is read here in its state from before this call's stages; it is rewritten only later
    // in the run.
    state.wire160 = state.wire14 & state.wire160;
    state.wire160 = state.wire145 ^ state.wire160;
    state.wire160 = state.wire160 | state.wire24;
    state.wire160 = state.wire43 ^ state.wire160;
    state.wire154 = state.wire160 ^ state.wire154;
    state.wire154 = state.wire62 | state.wire154;
    state.wire154 = state.wire56 ^ state.wire154;
    state.wire154 = state.wire154 ^ state.wire8;
    // wire85 is rebuilt from wire22, wire136, wire40 and wire75 and then folded into wire33, the
    // operand of the next stage.
    state.wire85 = state.wire85 & ~state.wire22;
    state.wire85 = state.wire136 ^ state.wire85;
    state.wire85 = state.wire40 & ~state.wire85;
    state.wire85 = state.wire75 ^ state.wire85;
    state.wire33 = state.wire85 ^ state.wire33;
    // The stage on wire33, wire15, wire23, wire5, wire122 and wire124 starts; it produces wire63,
    // wire53 and wire48.
    state.wire85 = state.wire33 & state.wire15;
    // wire15 & ~(wire33 & wire15) reduces to wire15 & ~wire33.
    state.wire75 = state.wire15 & ~state.wire85;
    // With wire85 = wire33 & wire15, wire85 ^ (wire23 & wire85) is wire85 & ~wire23.
    state.wire40 = state.wire23 & state.wire85;
    state.wire40 = state.wire85 ^ state.wire40;
    // wire85 ^ (wire23 & ~wire85) is wire85 | wire23, so wire136 ends as wire5 & (wire85 |
    // wire23); wire23 & ~wire85 is formed four times, last into wire85 itself.
    state.wire136 = state.wire23 & ~state.wire85;
    state.wire136 = state.wire85 ^ state.wire136;
    state.wire136 = state.wire5 & state.wire136;
    state.wire56 = state.wire23 & ~state.wire85;
    state.wire56 = state.wire75 ^ state.wire56;
    state.wire56 = state.wire5 & ~state.wire56;
    state.wire75 = state.wire23 & ~state.wire85;
    state.wire160 = state.wire23 & state.wire85;
    state.wire85 = state.wire23 & ~state.wire85;
    state.wire43 = state.wire33 ^ state.wire15;
    state.wire145 = state.wire5 & ~state.wire43;
    state.wire145 = state.wire40 ^ state.wire145;
    state.wire145 = state.wire122 | state.wire145;
    state.wire160 = state.wire43 ^ state.wire160;
    state.wire136 = state.wire160 ^ state.wire136;
    state.wire160 = state.wire5 & ~state.wire43;
    state.wire40 = state.wire23 & state.wire43;
    state.wire40 = state.wire15 ^ state.wire40;
    state.wire56 = state.wire40 ^ state.wire56;
    state.wire40 = state.wire23 & state.wire43;
    state.wire40 = state.wire33 ^ state.wire40;
    state.wire110 = state.wire5 & ~state.wire40;
    state.wire110 = state.wire33 ^ state.wire110;
    state.wire110 = state.wire110 & ~state.wire122;
    state.wire138 = state.wire5 & ~state.wire40;
    state.wire138 = state.wire75 ^ state.wire138;
    state.wire138 = state.wire122 | state.wire138;
    state.wire138 = state.wire136 ^ state.wire138;
    state.wire136 = state.wire33 | state.wire15;
    state.wire75 = state.wire23 & state.wire136;
    state.wire75 = state.wire15 ^ state.wire75;
    state.wire75 = state.wire5 | state.wire75;
    state.wire75 = state.wire40 ^ state.wire75;
    state.wire145 = state.wire75 ^ state.wire145;
    // wire75 must read wire145 before the next line ORs wire124 into wire145.
    state.wire75 = state.wire124 & state.wire145;
    state.wire145 = state.wire145 | state.wire124;
    state.wire40 = state.wire23 & ~state.wire136;
    state.wire40 = state.wire43 ^ state.wire40;
    state.wire160 = state.wire40 ^ state.wire160;
    state.wire160 = state.wire160 & ~state.wire122;
    state.wire160 = state.wire56 ^ state.wire160;
    state.wire56 = state.wire160 & ~state.wire124;
    state.wire56 = state.wire138 ^ state.wire56;
    // wire63 is finished; the following lines combine it with the wire16 precomputations, and most
    // results are then masked by wire89 through & ~wire89 or | wire89.
    state.wire63 = state.wire56 ^ state.wire63;
    state.wire56 = state.wire63 & ~state.wire92;
    state.wire56 = state.wire163 ^ state.wire56;
    // wire56 is all ones wherever wire89 is set, before wire76 is XORed into it further down.
    state.wire56 = state.wire89 | state.wire56;
    state.wire90 = state.wire63 & ~state.wire90;
    state.wire90 = state.wire107 ^ state.wire90;
    state.wire93 = state.wire93 | state.wire63;
    state.wire93 = state.wire148 ^ state.wire93;
    state.wire107 = state.wire63 & state.wire112;
    state.wire107 = state.wire68 ^ state.wire107;
    state.wire83 = state.wire63 & state.wire83;
    state.wire83 = state.wire165 ^ state.wire83;
    state.wire83 = state.wire89 | state.wire83;
    state.wire163 = state.wire30 & ~state.wire63;
    state.wire163 = state.wire150 ^ state.wire163;
    state.wire40 = state.wire63 & ~state.wire112;
    state.wire40 = state.wire92 ^ state.wire40;
    state.wire40 = state.wire40 & ~state.wire89;
    state.wire40 = state.wire107 ^ state.wire40;
    state.wire107 = state.wire63 & state.wire150;
    state.wire107 = state.wire150 ^ state.wire107;
    state.wire107 = state.wire89 | state.wire107;
    state.wire107 = state.wire90 ^ state.wire107;
    state.wire117 = state.wire63 & ~state.wire117;
    state.wire117 = state.wire16 ^ state.wire117;
    state.wire117 = state.wire117 & ~state.wire89;
    state.wire117 = state.wire93 ^ state.wire117;
    state.wire73 = state.wire63 & state.wire73;
    state.wire73 = state.wire148 ^ state.wire73;
    state.wire73 = state.wire73 & ~state.wire89;
    state.wire148 = state.wire77 | state.wire63;
    state.wire148 = state.wire112 ^ state.wire148;
    state.wire148 = state.wire148 & ~state.wire89;
    state.wire148 = state.wire163 ^ state.wire148;
    state.wire77 = state.wire63 & ~state.wire77;
    state.wire77 = state.wire156 ^ state.wire77;
    state.wire73 = state.wire77 ^ state.wire73;
    state.wire76 = state.wire63 & ~state.wire76;
    state.wire76 = state.wire69 ^ state.wire76;
    state.wire56 = state.wire76 ^ state.wire56;
    state.wire156 = state.wire63 & state.wire156;
    state.wire156 = state.wire165 ^ state.wire156;
    state.wire83 = state.wire156 ^ state.wire83;
    state.wire146 = state.wire146 & ~state.wire63;
    state.wire146 = state.wire68 ^ state.wire146;
    state.wire146 = state.wire89 | state.wire146;
    state.wire59 = state.wire63 & ~state.wire59;
    state.wire59 = state.wire82 ^ state.wire59;
    state.wire146 = state.wire59 ^ state.wire146;
    // wire160 is folded with wire138 into wire53, a later operand of the wire50 stage.
    state.wire160 = state.wire124 & ~state.wire160;
    state.wire160 = state.wire138 ^ state.wire160;
    state.wire53 = state.wire160 ^ state.wire53;
    // wire85 is rebuilt and carried through wire91, wire110 and wire145 into wire48.
    state.wire85 = state.wire136 ^ state.wire85;
    state.wire91 = state.wire85 ^ state.wire91;
    state.wire110 = state.wire91 ^ state.wire110;
    state.wire145 = state.wire110 ^ state.wire145;
    state.wire48 = state.wire145 ^ state.wire48;
    // wire22 is read here before it is rewritten in the wire57 stage.
    state.wire75 = state.wire110 ^ state.wire75;
    state.wire75 = state.wire75 ^ state.wire22;
    // wire75 ^ (wire9 & wire75) is wire75 & ~wire9; the next two lines take wire9 & wire75 and
    // wire9 & ~wire75.
    state.wire110 = state.wire9 & state.wire75;
    state.wire110 = state.wire75 ^ state.wire110;
    state.wire145 = state.wire9 & state.wire75;
    state.wire91 = state.wire9 & ~state.wire75;
    // (wire8 | wire22) ^ wire22 is wire8 & ~wire22: with wire8=1 and wire22=1 it is 1 ^ 1 = 0;
    // with wire22=0 it is 1.
    state.wire8 = state.wire8 | state.wire22;
    state.wire8 = state.wire22 ^ state.wire8;
    // The wire130 chain, cleared where wire46 and wire32 are set at two points, is folded into
    // wire36.
    state.wire130 = state.wire8 ^ state.wire130;
    state.wire130 = state.wire130 & ~state.wire46;
    state.wire130 = state.wire159 ^ state.wire130;
    state.wire130 = state.wire130 & ~state.wire32;
    state.wire130 = state.wire133 ^ state.wire130;
    state.wire36 = state.wire130 ^ state.wire36;
    // wire36 now plays the part wire29 had earlier: older wires are gated by it and then masked
    // with wire124 or wire21.
    state.wire28 = state.wire28 & ~state.wire36;
    state.wire28 = state.wire124 & ~state.wire28;
    state.wire130 = state.wire36 & state.wire123;
    state.wire130 = state.wire79 ^ state.wire130;
    state.wire28 = state.wire130 ^ state.wire28;
    state.wire137 = state.wire36 & state.wire137;
    state.wire137 = state.wire111 ^ state.wire137;
    state.wire137 = state.wire124 & state.wire137;
    state.wire130 = state.wire36 & ~state.wire3;
    state.wire130 = state.wire64 ^ state.wire130;
    state.wire130 = state.wire124 & ~state.wire130;
    state.wire64 = state.wire36 & ~state.wire49;
    state.wire64 = state.wire128 ^ state.wire64;
    state.wire95 = state.wire36 & ~state.wire95;
    state.wire95 = state.wire142 ^ state.wire95;
    state.wire141 = state.wire36 & ~state.wire141;
    state.wire141 = state.wire147 ^ state.wire141;
    state.wire141 = state.wire124 & ~state.wire141;
    // wire123 was read into wire130 above and only now is replaced by wire49 ^ (wire123 | wire36).
    state.wire123 = state.wire123 | state.wire36;
    state.wire123 = state.wire49 ^ state.wire123;
    state.wire130 = state.wire123 ^ state.wire130;
    state.wire130 = state.wire130 & ~state.wire21;
    state.wire130 = state.wire28 ^ state.wire130;
    // wire57 is finished, and the lines after it derive gates of wire9, wire57 and wire75.
    state.wire57 = state.wire130 ^ state.wire57;
    state.wire130 = state.wire9 & state.wire57;
    state.wire28 = state.wire57 & ~state.wire75;
    state.wire123 = state.wire28 ^ state.wire9;
    state.wire28 = state.wire9 & state.wire28;
    // wire147 = wire75 & ~wire57, and wire142 becomes wire147 ^ (wire9 & wire147) = wire147 &
    // ~wire9; the older wire142 was already read into wire95.
    state.wire147 = state.wire75 & ~state.wire57;
    state.wire91 = state.wire147 ^ state.wire91;
    state.wire142 = state.wire9 & state.wire147;
    state.wire142 = state.wire147 ^ state.wire142;
    state.wire145 = state.wire57 ^ state.wire145;
    // (wire57 | wire75) & ~wire75 is wire57 & ~wire75, the value wire28 had before it was narrowed
    // with wire9.
    state.wire79 = state.wire57 | state.wire75;
    state.wire133 = state.wire79 & ~state.wire75;
    state.wire159 = state.wire9 & ~state.wire133;
    // wire79 ^ (wire9 & ~wire79) is wire79 | wire9, i.e. wire9 | wire57 | wire75: any one set bit
    // gives 1.
    state.wire22 = state.wire9 & ~state.wire79;
    state.wire22 = state.wire79 ^ state.wire22;
    state.wire85 = state.wire57 & state.wire75;
    state.wire136 = state.wire9 & ~state.wire85;
    // wire85 ^ (wire9 & wire85) reduces to wire85 & ~wire9.
    state.wire160 = state.wire9 & state.wire85;
    state.wire160 = state.wire85 ^ state.wire160;
    // wire75 & ~(wire57 & wire75) reduces to wire75 & ~wire57, the same value already held in
    // wire147.
    state.wire138 = state.wire75 & ~state.wire85;
    state.wire136 = state.wire138 ^ state.wire136;
    state.wire59 = state.wire9 & ~state.wire138;
    state.wire59 = state.wire147 ^ state.wire59;
    state.wire82 = state.wire9 & ~state.wire138;
    state.wire82 = state.wire79 ^ state.wire82;
    // wire138 is reused for wire154 & ~(wire9 & ~wire138) after the wire59 and wire82 gates have
    // read its previous value.
    state.wire138 = state.wire9 & ~state.wire138;
    state.wire138 = state.wire154 & ~state.wire138;
    state.wire68 = state.wire9 & state.wire85;
    state.wire68 = state.wire79 ^ state.wire68;
    state.wire156 = state.wire57 ^ state.wire75;
    state.wire165 = state.wire9 & state.wire57;
    state.wire165 = state.wire147 ^ state.wire165;
    // wire3 was read into wire130 earlier and only now is replaced; the wire3, wire70, wire87 and
    // wire137 chain ends in wire50.
    state.wire3 = state.wire3 | state.wire36;
    state.wire3 = state.wire143 ^ state.wire3;
    state.wire141 = state.wire3 ^ state.wire141;
    state.wire70 = state.wire70 & ~state.wire36;
    state.wire70 = state.wire124 & ~state.wire70;
    state.wire70 = state.wire95 ^ state.wire70;
    state.wire87 = state.wire36 | state.wire87;
    state.wire87 = state.wire128 ^ state.wire87;
    state.wire137 = state.wire87 ^ state.wire137;
    state.wire137 = state.wire137 & ~state.wire21;
    state.wire137 = state.wire141 ^ state.wire137;
    state.wire50 = state.wire137 ^ state.wire50;
    // wire50 becomes the shared operand; its gates are masked by wire53, wire42 and wire38 and end
    // in wire27, wire14, wire19 and wire15.
    state.wire137 = state.wire61 & ~state.wire50;
    state.wire137 = state.wire114 ^ state.wire137;
    state.wire137 = state.wire137 & ~state.wire38;
    state.wire141 = state.wire10 & ~state.wire50;
    state.wire141 = state.wire38 | state.wire141;
    state.wire58 = state.wire58 | state.wire50;
    state.wire58 = state.wire74 ^ state.wire58;
    state.wire58 = state.wire53 & state.wire58;
    state.wire100 = state.wire100 & ~state.wire50;
    state.wire100 = state.wire81 ^ state.wire100;
    // With wire10 = wire16 | wire61, wire10 ^ (wire50 & ~wire10) is wire10 | wire50, which is then
    // ORed with wire38.
    state.wire81 = state.wire50 & ~state.wire10;
    state.wire81 = state.wire10 ^ state.wire81;
    state.wire81 = state.wire38 | state.wire81;
    state.wire127 = state.wire127 & ~state.wire50;
    state.wire127 = state.wire25 ^ state.wire127;
    state.wire127 = state.wire127 & state.wire53;
    state.wire116 = state.wire116 | state.wire50;
    state.wire116 = state.wire25 ^ state.wire116;
    state.wire116 = state.wire53 & ~state.wire116;
    state.wire116 = state.wire100 ^ state.wire116;
    state.wire116 = state.wire42 & state.wire116;
    state.wire100 = state.wire118 & ~state.wire50;
    state.wire100 = state.wire100 & state.wire53;
    state.wire144 = state.wire50 | state.wire144;
    state.wire144 = state.wire139 ^ state.wire144;
    state.wire139 = state.wire50 & ~state.wire16;
    state.wire139 = state.wire38 | state.wire139;
    state.wire102 = state.wire50 & state.wire102;
    state.wire102 = state.wire25 ^ state.wire102;
    state.wire102 = state.wire53 & ~state.wire102;
    state.wire74 = state.wire118 & ~state.wire50;
    state.wire74 = state.wire66 ^ state.wire74;
    state.wire74 = state.wire53 & ~state.wire74;
    state.wire74 = state.wire144 ^ state.wire74;
    // wire151 still holds wire11 & ~wire61, so it becomes wire50 & wire11 & ~wire61 & wire53.
    state.wire151 = state.wire50 & state.wire151;
    state.wire151 = state.wire151 & state.wire53;
    state.wire144 = state.wire103 & ~state.wire50;
    state.wire144 = state.wire144 & ~state.wire38;
    state.wire94 = state.wire94 & ~state.wire50;
    state.wire100 = state.wire94 ^ state.wire100;
    state.wire100 = state.wire42 & ~state.wire100;
    state.wire100 = state.wire74 ^ state.wire100;
    state.wire27 = state.wire100 ^ state.wire27;
    state.wire71 = state.wire71 | state.wire50;
    state.wire71 = state.wire155 ^ state.wire71;
    state.wire58 = state.wire71 ^ state.wire58;
    state.wire116 = state.wire58 ^ state.wire116;
    state.wire14 = state.wire116 ^ state.wire14;
    state.wire126 = state.wire50 & ~state.wire126;
    state.wire126 = state.wire25 ^ state.wire126;
    state.wire151 = state.wire126 ^ state.wire151;
    state.wire151 = state.wire42 & state.wire151;
    // wire118 was read at two gates above before being replaced here by wire113 ^ (wire50 |
    // wire118).
    state.wire118 = state.wire50 | state.wire118;
    state.wire118 = state.wire113 ^ state.wire118;
    state.wire118 = state.wire53 & ~state.wire118;
    state.wire118 = state.wire132 ^ state.wire118;
    state.wire118 = state.wire42 & ~state.wire118;
    state.wire119 = state.wire50 & state.wire119;
    state.wire119 = state.wire104 ^ state.wire119;
    state.wire102 = state.wire119 ^ state.wire102;
    state.wire151 = state.wire102 ^ state.wire151;
    state.wire19 = state.wire151 ^ state.wire19;
    // wire104 takes wire50 by XOR and is carried through wire127 and wire118 into wire15.
    state.wire104 = state.wire104 ^ state.wire50;
    state.wire127 = state.wire104 ^ state.wire127;
    state.wire118 = state.wire127 ^ state.wire118;
    state.wire15 = state.wire118 ^ state.wire15;
    // These gates still read wire124, so they have to run before wire124 is rewritten a little
    // further down.
    state.wire39 = state.wire36 & state.wire39;
    state.wire39 = state.wire49 ^ state.wire39;
    state.wire39 = state.wire124 & state.wire39;
    state.wire39 = state.wire64 ^ state.wire39;
    state.wire140 = state.wire36 & ~state.wire140;
    state.wire140 = state.wire131 ^ state.wire140;
    state.wire140 = state.wire124 & state.wire140;
    state.wire158 = state.wire36 & ~state.wire158;
    state.wire158 = state.wire143 ^ state.wire158;
    state.wire140 = state.wire158 ^ state.wire140;
    state.wire140 = state.wire140 | state.wire21;
    state.wire140 = state.wire39 ^ state.wire140;
    state.wire45 = state.wire140 ^ state.wire45;
    // wire45 now gates the wire63-stage results: wire56 also takes wire60 by XOR, and wire83,
    // wire73 and wire148 are XORed into wire26, wire124 and wire37.
    state.wire56 = state.wire45 & state.wire56;
    state.wire56 = state.wire40 ^ state.wire56;
    state.wire56 = state.wire56 ^ state.wire60;
    state.wire83 = state.wire45 & ~state.wire83;
    state.wire83 = state.wire107 ^ state.wire83;
    state.wire26 = state.wire83 ^ state.wire26;
    state.wire73 = state.wire45 & state.wire73;
    state.wire73 = state.wire117 ^ state.wire73;
    // From here on wire124 holds its new value; every earlier gate in this call read the old one.
    state.wire124 = state.wire73 ^ state.wire124;
    state.wire148 = state.wire45 & ~state.wire148;
    state.wire148 = state.wire146 ^ state.wire148;
    state.wire37 = state.wire148 ^ state.wire37;
    // wire120 is rebuilt from wire36, wire111, wire21 and wire70 and folded into wire0.
    state.wire120 = state.wire36 & state.wire120;
    state.wire120 = state.wire111 ^ state.wire120;
    state.wire120 = state.wire21 | state.wire120;
    state.wire120 = state.wire70 ^ state.wire120;
    state.wire0 = state.wire120 ^ state.wire0;
    // wire0 ^ (wire84 & wire0) is wire0 & ~wire84, which is then ORed with wire11.
    state.wire120 = state.wire84 & ~state.wire0;
    state.wire70 = state.wire84 & state.wire0;
    state.wire70 = state.wire0 ^ state.wire70;
    state.wire70 = state.wire11 | state.wire70;
    // wire35 ^ (wire35 & ~wire46) is wire35 & wire46, and the result then passes through wire32
    // and wire108 into wire41.
    state.wire35 = state.wire8 ^ state.wire35;
    state.wire8 = state.wire35 & ~state.wire46;
    state.wire8 = state.wire35 ^ state.wire8;
    state.wire8 = state.wire32 | state.wire8;
    state.wire8 = state.wire108 ^ state.wire8;
    state.wire41 = state.wire8 ^ state.wire41;
    // The stage on wire41, wire122, wire7, wire60, wire52 and wire23 produces wire13 and later
    // wire115.
    state.wire8 = state.wire41 & ~state.wire7;
    state.wire108 = state.wire122 | state.wire41;
    state.wire32 = state.wire122 ^ state.wire41;
    // With wire32 = wire122 ^ wire41, (wire7 | wire32) ^ wire32 is wire7 & ~wire32.
    state.wire35 = state.wire7 | state.wire32;
    state.wire35 = state.wire32 ^ state.wire35;
    state.wire35 = state.wire35 & ~state.wire60;
    state.wire35 = state.wire52 & ~state.wire35;
    state.wire111 = state.wire7 | state.wire32;
    state.wire148 = state.wire41 & ~state.wire122;
    state.wire146 = state.wire148 & ~state.wire7;
    state.wire146 = state.wire108 ^ state.wire146;
    state.wire146 = state.wire60 & ~state.wire146;
    state.wire146 = state.wire8 ^ state.wire146;
    state.wire146 = state.wire52 & ~state.wire146;
    // With wire148 = wire41 & ~wire122, wire148 ^ (wire148 & ~wire7) is wire148 & wire7.
    state.wire8 = state.wire148 & ~state.wire7;
    state.wire8 = state.wire148 ^ state.wire8;
    state.wire8 = state.wire8 & state.wire60;
    // wire73 = wire122 & ~wire41 stays unchanged until near the end, and wire7 | wire73 is formed
    // from it five separate times.
    state.wire73 = state.wire122 & ~state.wire41;
    state.wire117 = state.wire73 ^ state.wire7;
    state.wire83 = state.wire7 | state.wire73;
    state.wire83 = state.wire122 ^ state.wire83;
    state.wire157 = state.wire83 ^ state.wire157;
    state.wire157 = state.wire52 & ~state.wire157;
    state.wire83 = state.wire7 | state.wire73;
    state.wire83 = state.wire148 ^ state.wire83;
    // wire41 | (wire122 & ~wire41) is wire41 | wire122, the same value wire108 has held since the
    // start of this stage.
    state.wire148 = state.wire41 | state.wire73;
    state.wire107 = state.wire148 & ~state.wire7;
    state.wire107 = state.wire41 ^ state.wire107;
    state.wire107 = state.wire60 & ~state.wire107;
    state.wire107 = state.wire117 ^ state.wire107;
    state.wire146 = state.wire107 ^ state.wire146;
    state.wire111 = state.wire148 ^ state.wire111;
    state.wire148 = state.wire60 | state.wire111;
    state.wire148 = state.wire117 ^ state.wire148;
    state.wire35 = state.wire148 ^ state.wire35;
    // wire73 ^ (wire73 & ~wire7) reduces to wire73 & wire7.
    state.wire148 = state.wire73 & ~state.wire7;
    state.wire148 = state.wire73 ^ state.wire148;
    state.wire98 = state.wire148 ^ state.wire98;
    state.wire98 = state.wire52 & state.wire98;
    state.wire98 = state.wire8 ^ state.wire98;
    state.wire98 = state.wire23 | state.wire98;
    state.wire8 = state.wire7 | state.wire73;
    state.wire8 = state.wire60 | state.wire8;
    state.wire8 = state.wire7 ^ state.wire8;
    state.wire8 = state.wire52 & state.wire8;
    state.wire148 = state.wire7 | state.wire73;
    state.wire148 = state.wire108 ^ state.wire148;
    state.wire161 = state.wire148 ^ state.wire161;
    state.wire157 = state.wire161 ^ state.wire157;
    state.wire157 = state.wire157 & ~state.wire23;
    state.wire157 = state.wire35 ^ state.wire157;
    // wire13 is finished; the next stage combines it with wire0, wire84, wire11, wire51, wire121,
    // wire154, wire75, wire25 and wire18.
    state.wire13 = state.wire157 ^ state.wire13;
    state.wire157 = state.wire13 ^ state.wire0;
    state.wire35 = state.wire84 & ~state.wire157;
    state.wire35 = state.wire11 | state.wire35;
    state.wire161 = state.wire84 & state.wire157;
    state.wire108 = state.wire84 & ~state.wire157;
    state.wire117 = state.wire84 & ~state.wire13;
    state.wire107 = state.wire13 ^ state.wire121;
    state.wire107 = state.wire154 | state.wire107;
    state.wire40 = state.wire51 ^ state.wire13;
    state.wire140 = state.wire40 & ~state.wire154;
    state.wire39 = state.wire40 ^ state.wire121;
    state.wire158 = state.wire13 & ~state.wire0;
    state.wire158 = state.wire84 & state.wire158;
    // wire143 = wire51 & wire13, and wire143 ^ (wire121 & wire143) gives wire143 & ~wire121 before
    // wire154 is ORed in.
    state.wire143 = state.wire51 & state.wire13;
    state.wire131 = state.wire121 & state.wire143;
    state.wire131 = state.wire143 ^ state.wire131;
    state.wire131 = state.wire154 | state.wire131;
    // wire13 & ~(wire51 & wire13) reduces to wire13 & ~wire51, the value wire117 is given again
    // further down.
    state.wire64 = state.wire13 & ~state.wire143;
    state.wire118 = state.wire121 & ~state.wire64;
    state.wire118 = state.wire40 ^ state.wire118;
    state.wire127 = state.wire64 ^ state.wire121;
    // wire104 has to read wire127 before the next line XORs wire154 into it.
    state.wire104 = state.wire154 & ~state.wire127;
    state.wire127 = state.wire127 ^ state.wire154;
    state.wire151 = state.wire143 ^ state.wire121;
    state.wire102 = state.wire121 & state.wire143;
    state.wire102 = state.wire102 & ~state.wire154;
    state.wire119 = state.wire121 & ~state.wire143;
    state.wire132 = state.wire121 & ~state.wire13;
    state.wire132 = state.wire40 ^ state.wire132;
    state.wire132 = state.wire132 & state.wire154;
    // wire40 = wire13 & wire0, so wire113 becomes wire40 ^ (wire84 & ~wire40) = wire40 | wire84.
    state.wire40 = state.wire13 & state.wire0;
    state.wire113 = state.wire84 & ~state.wire40;
    state.wire113 = state.wire40 ^ state.wire113;
    state.wire117 = state.wire40 ^ state.wire117;
    state.wire117 = state.wire117 & ~state.wire11;
    state.wire108 = state.wire40 ^ state.wire108;
    state.wire108 = state.wire11 | state.wire108;
    state.wire161 = state.wire40 ^ state.wire161;
    state.wire126 = state.wire11 & ~state.wire161;
    state.wire126 = state.wire113 ^ state.wire126;
    state.wire126 = state.wire126 & ~state.wire25;
    state.wire161 = state.wire11 & state.wire161;
    state.wire40 = state.wire40 & ~state.wire11;
    state.wire116 = state.wire84 & state.wire13;
    state.wire116 = state.wire157 ^ state.wire116;
    state.wire117 = state.wire116 ^ state.wire117;
    state.wire126 = state.wire117 ^ state.wire126;
    state.wire117 = state.wire13 & ~state.wire51;
    state.wire116 = state.wire117 & state.wire154;
    state.wire116 = state.wire39 ^ state.wire116;
    state.wire39 = state.wire121 & state.wire117;
    state.wire140 = state.wire117 ^ state.wire140;
    state.wire140 = state.wire140 & state.wire75;
    state.wire119 = state.wire117 ^ state.wire119;
    state.wire119 = state.wire119 & state.wire154;
    state.wire117 = state.wire121 & state.wire13;
    state.wire117 = state.wire64 ^ state.wire117;
    state.wire157 = state.wire121 & state.wire13;
    state.wire157 = state.wire143 ^ state.wire157;
    state.wire132 = state.wire157 ^ state.wire132;
    state.wire132 = state.wire75 & ~state.wire132;
    // wire157 = wire13 | wire0, and the masked wire158 below is (wire13 | wire0) & ~wire0 = wire13
    // & ~wire0.
    state.wire157 = state.wire13 | state.wire0;
    state.wire158 = state.wire157 ^ state.wire158;
    state.wire35 = state.wire158 ^ state.wire35;
    state.wire158 = state.wire157 & ~state.wire0;
    state.wire158 = state.wire84 & ~state.wire158;
    state.wire58 = state.wire11 | state.wire157;
    state.wire58 = state.wire113 ^ state.wire58;
    state.wire58 = state.wire58 & ~state.wire25;
    state.wire157 = state.wire84 & state.wire157;
    state.wire161 = state.wire157 ^ state.wire161;
    state.wire161 = state.wire161 | state.wire25;
    state.wire40 = state.wire157 ^ state.wire40;
    state.wire40 = state.wire40 & ~state.wire25;
    state.wire40 = state.wire35 ^ state.wire40;
    // Both lines read the old wire40, so the order matters: wire35 gets wire40 & ~wire121 first,
    // and then wire40 is replaced by wire121 & ~wire40.
    state.wire35 = state.wire40 & ~state.wire121;
    state.wire40 = state.wire121 & ~state.wire40;
    // (wire51 | wire13) & ~wire13 reduces to wire51 & ~wire13.
    state.wire157 = state.wire51 | state.wire13;
    state.wire113 = state.wire157 & ~state.wire13;
    state.wire99 = state.wire113 ^ state.wire99;
    state.wire99 = state.wire154 & ~state.wire99;
    state.wire99 = state.wire117 ^ state.wire99;
    state.wire99 = state.wire75 & ~state.wire99;
    state.wire117 = state.wire121 & ~state.wire113;
    state.wire117 = state.wire143 ^ state.wire117;
    state.wire117 = state.wire154 & ~state.wire117;
    state.wire71 = state.wire154 & ~state.wire113;
    state.wire155 = state.wire75 & ~state.wire113;
    state.wire155 = state.wire127 ^ state.wire155;
    state.wire39 = state.wire157 ^ state.wire39;
    state.wire71 = state.wire39 ^ state.wire71;
    state.wire39 = state.wire121 & state.wire157;
    state.wire39 = state.wire113 ^ state.wire39;
    state.wire117 = state.wire39 ^ state.wire117;
    state.wire99 = state.wire117 ^ state.wire99;
    state.wire117 = state.wire121 & state.wire157;
    state.wire117 = state.wire13 ^ state.wire117;
    state.wire119 = state.wire117 ^ state.wire119;
    state.wire140 = state.wire119 ^ state.wire140;
    state.wire140 = state.wire18 & ~state.wire140;
    state.wire140 = state.wire155 ^ state.wire140;
    // wire33 is rewritten here after its last use earlier in the run. wire140 and wire113 become
    // wire33 & ~wire15, and wire119 and wire127 become wire15 & ~wire33. Example: wire15=1 and
    // wire33=0 gives wire119=1 and wire140=0.
    state.wire33 = state.wire140 ^ state.wire33;
    state.wire140 = state.wire15 & state.wire33;
    state.wire140 = state.wire33 & ~state.wire140;
    state.wire155 = state.wire15 | state.wire33;
    state.wire119 = state.wire155 & ~state.wire33;
    state.wire39 = state.wire15 ^ state.wire33;
    state.wire113 = state.wire33 & ~state.wire15;
    state.wire127 = state.wire15 & ~state.wire33;
    state.wire107 = state.wire117 ^ state.wire107;
    state.wire132 = state.wire107 ^ state.wire132;
    state.wire132 = state.wire18 & ~state.wire132;
    state.wire132 = state.wire99 ^ state.wire132;
    // wire132 takes wire7 by XOR and is then split by wire56 into wire99 (wire56 clear) and
    // wire107 (wire56 set).
    state.wire132 = state.wire132 ^ state.wire7;
    state.wire99 = state.wire132 & ~state.wire56;
    state.wire107 = state.wire132 & state.wire56;
    state.wire157 = state.wire121 & state.wire157;
    state.wire157 = state.wire51 ^ state.wire157;
    state.wire102 = state.wire157 ^ state.wire102;
    state.wire102 = state.wire75 & ~state.wire102;
    state.wire102 = state.wire116 ^ state.wire102;
    state.wire116 = state.wire51 & ~state.wire13;
    state.wire116 = state.wire121 & state.wire116;
    state.wire116 = state.wire13 ^ state.wire116;
    state.wire116 = state.wire154 & state.wire116;
    state.wire116 = state.wire118 ^ state.wire116;
    state.wire116 = state.wire75 & state.wire116;
    state.wire116 = state.wire71 ^ state.wire116;
    state.wire71 = state.wire0 & ~state.wire13;
    state.wire120 = state.wire71 ^ state.wire120;
    state.wire108 = state.wire120 ^ state.wire108;
    state.wire58 = state.wire108 ^ state.wire58;
    // wire108 becomes wire52 ^ wire126 ^ (wire58 | wire121). wire58 is then rebuilt from its old
    // value and folded into wire62.
    state.wire108 = state.wire58 | state.wire121;
    state.wire108 = state.wire126 ^ state.wire108;
    state.wire108 = state.wire108 ^ state.wire52;
    state.wire120 = state.wire56 & ~state.wire108;
    state.wire58 = state.wire121 & state.wire58;
    state.wire58 = state.wire126 ^ state.wire58;
    state.wire62 = state.wire58 ^ state.wire62;
    // The wire158, wire70, wire161 and wire40 chain ends in wire21, and wire37 is then split by
    // it.
    state.wire158 = state.wire71 ^ state.wire158;
    state.wire70 = state.wire158 ^ state.wire70;
    state.wire161 = state.wire70 ^ state.wire161;
    state.wire40 = state.wire161 ^ state.wire40;
    state.wire21 = state.wire40 ^ state.wire21;
    // wire158 and wire71 both get wire37 & ~wire21, and wire70 gets wire37 & wire21; wire40 takes
    // the first value further masked by wire27.
    state.wire40 = state.wire37 & ~state.wire21;
    state.wire40 = state.wire40 & state.wire27;
    state.wire70 = state.wire37 & state.wire21;
    state.wire158 = state.wire37 & ~state.wire21;
    state.wire71 = state.wire37 & ~state.wire21;
    // wire35 goes into wire149; after the next chain reaches wire135, wire35 is reused for wire149
    // | wire135.
    state.wire35 = state.wire161 ^ state.wire35;
    state.wire149 = state.wire35 ^ state.wire149;
    state.wire35 = state.wire121 & ~state.wire13;
    state.wire35 = state.wire143 ^ state.wire35;
    state.wire35 = state.wire154 & ~state.wire35;
    state.wire35 = state.wire151 ^ state.wire35;
    state.wire35 = state.wire75 & ~state.wire35;
    state.wire35 = state.wire131 ^ state.wire35;
    state.wire35 = state.wire18 & state.wire35;
    state.wire35 = state.wire102 ^ state.wire35;
    state.wire135 = state.wire35 ^ state.wire135;
    state.wire35 = state.wire149 | state.wire135;
    // wire104 is rebuilt and masked in turn by wire75 and wire18 before being folded into wire44.
    state.wire102 = state.wire121 & ~state.wire13;
    state.wire102 = state.wire64 ^ state.wire102;
    state.wire104 = state.wire102 ^ state.wire104;
    state.wire104 = state.wire75 & ~state.wire104;
    state.wire104 = state.wire157 ^ state.wire104;
    state.wire104 = state.wire18 & ~state.wire104;
    state.wire104 = state.wire116 ^ state.wire104;
    state.wire44 = state.wire104 ^ state.wire44;
    // wire148 currently holds wire108 ^ (wire7 | wire73). wire32 must be read into the new wire73
    // on the next lines before it is replaced by wire111 ^ (wire60 & wire73).
    state.wire148 = state.wire52 & state.wire148;
    state.wire73 = state.wire7 | state.wire73;
    state.wire73 = state.wire32 ^ state.wire73;
    state.wire32 = state.wire60 & state.wire73;
    state.wire32 = state.wire111 ^ state.wire32;
    state.wire148 = state.wire32 ^ state.wire148;
    state.wire148 = state.wire148 | state.wire23;
    state.wire148 = state.wire146 ^ state.wire148;
    // wire115 is finished; the last stage combines it with wire96, wire89, wire134, wire20 and
    // wire63.
    state.wire115 = state.wire148 ^ state.wire115;
    state.wire148 = state.wire115 & ~state.wire96;
    state.wire146 = state.wire89 | state.wire148;
    // wire115 & ~(wire115 & ~wire96) reduces to wire115 & wire96: with both 1, wire148=0 and
    // wire32=1.
    state.wire32 = state.wire115 & ~state.wire148;
    state.wire111 = state.wire89 | state.wire32;
    state.wire104 = state.wire89 | state.wire32;
    state.wire104 = state.wire148 ^ state.wire104;
    state.wire116 = state.wire134 & ~state.wire104;
    // wire101 still holds wire89 | wire96 from the earlier stage and now takes wire148 by XOR.
    state.wire101 = state.wire148 ^ state.wire101;
    state.wire148 = state.wire101 & state.wire134;
    state.wire157 = state.wire115 & ~state.wire89;
    state.wire157 = state.wire96 ^ state.wire157;
    state.wire102 = state.wire96 ^ state.wire115;
    state.wire80 = state.wire102 ^ state.wire80;
    state.wire64 = state.wire80 & ~state.wire134;
    state.wire64 = state.wire125 ^ state.wire64;
    state.wire64 = state.wire64 & ~state.wire20;
    state.wire102 = state.wire89 | state.wire102;
    state.wire116 = state.wire102 ^ state.wire116;
    // wire125 = wire115 | wire96; later wire131 becomes wire115 | (wire96 & ~wire115), which is
    // the same value.
    state.wire125 = state.wire115 | state.wire96;
    state.wire131 = state.wire96 & ~state.wire115;
    state.wire151 = state.wire131 & state.wire134;
    state.wire151 = state.wire96 ^ state.wire151;
    state.wire151 = state.wire151 & ~state.wire20;
    state.wire143 = state.wire131 & ~state.wire89;
    state.wire143 = state.wire134 & ~state.wire143;
    state.wire143 = state.wire80 ^ state.wire143;
    state.wire47 = state.wire143 ^ state.wire47;
    state.wire106 = state.wire131 ^ state.wire106;
    state.wire106 = state.wire134 & ~state.wire106;
    state.wire106 = state.wire67 ^ state.wire106;
    state.wire106 = state.wire106 & ~state.wire20;
    state.wire111 = state.wire131 ^ state.wire111;
    state.wire67 = state.wire89 | state.wire131;
    state.wire67 = state.wire125 ^ state.wire67;
    state.wire67 = state.wire67 & state.wire134;
    state.wire67 = state.wire104 ^ state.wire67;
    state.wire64 = state.wire67 ^ state.wire64;
    // wire64 ends cleared wherever wire63 is set, while the closing wire162 step keeps only bits
    // where wire63 is set.
    state.wire64 = state.wire64 & ~state.wire63;
    state.wire67 = state.wire89 | state.wire131;
    state.wire67 = state.wire134 & ~state.wire67;
    state.wire67 = state.wire111 ^ state.wire67;
    state.wire131 = state.wire115 | state.wire131;
    state.wire162 = state.wire131 ^ state.wire162;
    state.wire162 = state.wire162 & ~state.wire134;
    state.wire162 = state.wire101 ^ state.wire162;
    state.wire162 = state.wire162 & ~state.wire20;
    state.wire162 = state.wire67 ^ state.wire162;
    state.wire162 = state.wire63 & state.wire162;
  }
}
