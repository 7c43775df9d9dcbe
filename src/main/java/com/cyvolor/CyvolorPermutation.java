/*
 * Runs one fixed, straight-line boolean network over the numbered words of a shared CipherState,
 * using only AND, OR, XOR and NOT, so bit k of every word it writes depends only on bit k of the
 * words it reads, and each bit position is an independent lane. The constructor binds the state
 * object; transform then reads and overwrites its words in place and returns nothing, so the
 * inputs must already be in that object and the results are read back from it. Words such as w52,
 * w13 or w62 are updated as old value XOR a computed term and then feed the block that follows,
 * while others are short-lived scratch overwritten many times, so the order of the steps carries
 * meaning. Running transform twice on the same state applies the network again to its own output.
 */
package com.cyvolor;

/**
 * Bitsliced boolean network that updates the words of the shared state in place.
 * The byte arrays passed to {@link #transform(byte[], byte[])} are not used.
 */
final class CyvolorPermutation implements BlockTransform
{
	/**
	 * Kept by reference, so every assignment in transform writes into this object and any other
	 * code holding the same CipherState sees the updated words; the field is final, but the words
	 * inside the object change on each call.
	 */
	private final CipherState state;

	/**
	 * @param bNewState the shared state this network reads and updates
	 */
	CyvolorPermutation(CipherState bNewState)
	{
		// No null check is made; a null argument is only detected as a NullPointerException when
		// transform first dereferences state.
		state = bNewState;
	}

	/**
	 * There are no branches or loops, so the same sequence of steps runs for any word values, and
	 * the result exists only as the changed words of state. Null arrays are accepted because
	 * neither argument is touched.
	 */
	@Override
	public final void transform(byte[] bInput, byte[] bOut)
	{
		// These four terms depend only on w48 and w18, which this method never reassigns, so they
		// stay valid until the block that combines them with the updated w34. In the low four
		// bits, w48 = 1100 and w18 = 1010 give w111 = 1000, w91 = 0010, w68 = ~0010 & 1010 = 1000
		// and w82 = 1110; w68 equals w111 by the identity ~(~a & b) & b = a & b.
		state.w111 = state.w48 & state.w18;
		state.w91 = ~state.w48 & state.w18;
		state.w68 = ~state.w91 & state.w18;
		state.w82 = state.w48 | state.w18;
		// A chain of in-place XORs: w101 takes in w4, w93 takes in the new w101 and w75 the new
		// w93, so w4's value reaches w75 and, through w87, w135 and w74, also w11. Swapping any
		// two of these lines changes which value is folded in.
		state.w101 ^= state.w4;
		state.w93 ^= state.w101;
		state.w75 ^= state.w93;
		// Clears the bits of w75 where w7 is set before the result is combined with w65 and folded
		// into w51; for example w75 = 0110 and w7 = 0011 give 0100.
		state.w75 = state.w75 & ~state.w7;
		state.w75 = state.w65 ^ state.w75;
		state.w51 = state.w51 ^ state.w75;
		state.w87 ^= state.w101;
		state.w135 ^= state.w87;
		state.w74 = state.w74 ^ state.w135;
		state.w11 ^= state.w74;
		// w74 has just been folded into w11, so it can be overwritten; its accumulated value
		// survives only inside w11.
		state.w74 = ~state.w53 & state.w11;
		// Selector pattern: ~x & w35 keeps bits where w35 is 1 and x is 0, and w35 & x keeps bits
		// where both are 1, so w35 decides per bit which input reaches each term, with w25 gating
		// the combined terms below.
		state.w78 = ~state.w78 & state.w35;
		state.w78 = state.w92 ^ state.w78;
		// w92 is reassigned only after the previous step has read its old value into w78; swapping
		// the two lines would feed this new w92 into w78.
		state.w92 = ~state.w35 & state.w138;
		state.w92 = state.w81 ^ state.w92;
		state.w92 = state.w25 & state.w92;
		state.w128 = ~state.w128 & state.w35;
		state.w128 = state.w133 ^ state.w128;
		// w81 is overwritten only after the w92 term above has read its incoming value; moving
		// this line higher would feed the new w81 into w92.
		state.w81 = state.w35 & state.w81;
		state.w81 = state.w77 ^ state.w81;
		state.w81 = state.w25 & state.w81;
		state.w129 = state.w35 & state.w129;
		state.w129 = state.w83 ^ state.w129;
		state.w81 = state.w129 ^ state.w81;
		// Both lines read w81 and w59, and the OR must come first: with w81 = 0110 and w59 = 0011,
		// w129 = 0111 and then w81 = 0010; in the other order w129 would be (w81 & w59) | w59,
		// which is just w59 = 0011.
		state.w129 = state.w59 | state.w81;
		state.w81 = state.w81 & state.w59;
		state.w140 = ~state.w140 & state.w35;
		state.w140 = state.w139 ^ state.w140;
		state.w92 = state.w140 ^ state.w92;
		state.w140 = ~state.w136 & state.w35;
		state.w140 = state.w127 ^ state.w140;
		// ~w140 & w25 keeps the bits of w25 where w140 is clear; the resulting w140 is kept,
		// unchanged, until it is recombined with w59 just before w62 is updated.
		state.w140 = ~state.w140 & state.w25;
		state.w140 = state.w78 ^ state.w140;
		state.w78 = state.w140 & ~state.w59;
		state.w78 = state.w92 ^ state.w78;
		// w52 is updated as its old value XOR the computed term and is used at once as an input to
		// the following block with w7, w41, w10, w60 and w23; from here down every step sees the
		// new w52.
		state.w52 = state.w52 ^ state.w78;
		// w88 takes in w52 ^ w7 here; w78 is reused as scratch on the next line, so this XOR has
		// to be read first.
		state.w78 = state.w52 ^ state.w7;
		state.w88 = state.w78 ^ state.w88;
		state.w78 = state.w52 | state.w7;
		// Nested masks give w127 = w70 ^ (w10 & ~(w41 & ~(w52 | w7))). With w52 | w7 = 0101, w41 =
		// 0011 and w10 = 0110, the inner term is 0010, its complement masked by w10 is 0100, and
		// that is XORed into w70.
		state.w127 = ~state.w78 & state.w41;
		state.w127 = ~state.w127 & state.w10;
		state.w127 = state.w70 ^ state.w127;
		state.w139 = state.w41 ^ state.w52;
		state.w83 = ~state.w52 & state.w7;
		state.w77 = ~state.w10 & state.w83;
		// Narrows w77 to bits set in w60, so w77 holds w83 & ~w10 & w60 before it is combined with
		// w101 and w23.
		state.w77  &= state.w60;
		state.w72 = state.w83 ^ state.w72;
		state.w133 = state.w83 & state.w41;
		state.w135 = ~state.w83 & state.w41;
		state.w119 = state.w135 ^ state.w119;
		state.w119 = ~state.w119 & state.w60;
		state.w119 = state.w127 ^ state.w119;
		state.w127 = state.w83 & state.w41;
		// w83 is narrowed to bits also set in w41 only after w72, w133, w135 and w127 have read
		// its wider value ~w52 & w7.
		state.w83 &= state.w41;
		state.w135 = state.w52 & state.w7;
		state.w127 = state.w135 ^ state.w127;
		state.w127  &= ~state.w10;
		state.w87 = state.w135 & state.w41;
		state.w87 = state.w78 ^ state.w87;
		state.w87 = state.w10 | state.w87;
		state.w87 = state.w70 ^ state.w87;
		state.w135 = state.w135 & state.w41;
		state.w135 = state.w52 ^ state.w135;
		state.w135 = state.w10 | state.w135;
		state.w135 = state.w134 ^ state.w135;
		// ~w135 & w60 keeps bits of w60 where w135 is clear, so w60 gates this term: with w135 =
		// 0110 and w60 = 0011 the result is 0001.
		state.w135 = ~state.w135 & state.w60;
		state.w108 = state.w52 ^ state.w108;
		state.w134 = ~state.w10 & state.w108;
		state.w134 = state.w60 & state.w134;
		state.w70 = ~state.w10 & state.w108;
		state.w78 = ~state.w7 & state.w52;
		// w101 is rebuilt as w7 | (~w7 & w52), which equals w7 | w52: with w7 = 0101 and w52 =
		// 0011, w78 = 0010 and w101 = 0111. The value w101 carried from the XOR chain at the top
		// is dropped here.
		state.w101 = state.w7 | state.w78;
		state.w133 = state.w101 ^ state.w133;
		state.w70 = state.w133 ^ state.w70;
		state.w70 = state.w60 & state.w70;
		state.w70 = state.w87 ^ state.w70;
		state.w87 = ~state.w10 & state.w101;
		state.w87 = state.w139 ^ state.w87;
		state.w135 = state.w87 ^ state.w135;
		state.w79 = state.w101 ^ state.w79;
		state.w79 = ~state.w79 & state.w60;
		state.w79 = state.w72 ^ state.w79;
		// w23 gates the finished w79 term so only bits where w23 is 1 survive; w23 itself is
		// updated much later, so this gating uses its incoming value.
		state.w79 = ~state.w79 & state.w23;
		state.w101 = state.w41 & state.w101;
		state.w101 = state.w10 & state.w101;
		state.w101 = state.w139 ^ state.w101;
		state.w77 = state.w101 ^ state.w77;
		state.w77 = state.w23 & state.w77;
		state.w77 = state.w119 ^ state.w77;
		// w13 is updated and expanded into pairwise functions with w51 that stay untouched until
		// the w40 block reads them: with w13 = 1100 and w51 = 1010, w77 = 0010, w119 = 1110, w101
		// = 0010, w139 = 0110, w72 = 1000 and w87 = 0100.
		state.w13 = state.w77 ^ state.w13;
		state.w77 = ~state.w13 & state.w51;
		state.w119 = state.w13 | state.w51;
		state.w101 = ~state.w13 & state.w119;
		state.w139 = state.w13 ^ state.w51;
		state.w72 = state.w13 & state.w51;
		state.w87 = ~state.w72 & state.w13;
		// Combines w13 with w11; w133 and w75 made here are later folded together with terms of
		// the updated w0.
		state.w133 = ~state.w13 & state.w11;
		state.w75 = state.w11 | state.w13;
		state.w65 = ~state.w13 & state.w11;
		// w78 here is ~w7 & w52 from the rebuild of w101, so w93 keeps the bits of w41 outside
		// that set.
		state.w93 = ~state.w78 & state.w41;
		state.w127 = state.w93 ^ state.w127;
		state.w94 = state.w127 ^ state.w94;
		state.w94 = ~state.w94 & state.w23;
		state.w94 = state.w135 ^ state.w94;
		state.w28 = state.w94 ^ state.w28;
		state.w83 = state.w78 ^ state.w83;
		state.w83 = state.w10 & state.w83;
		state.w83 = state.w108 ^ state.w83;
		state.w134 = state.w83 ^ state.w134;
		state.w134 = ~state.w134 & state.w23;
		state.w134 = state.w70 ^ state.w134;
		state.w46 = state.w134 ^ state.w46;
		// w134 and w70 both start as ~w22 & w46 and w83 as w22 & w46; all three stay unchanged
		// until the w57 and w9 steps finish them on the way to updating w2 and w36.
		state.w134 = ~state.w22 & state.w46;
		state.w70 = ~state.w22 & state.w46;
		state.w83 = state.w22 & state.w46;
		// XORing w78 & w41 with w78 gives w78 & ~w41: with w78 = 1100 and w41 = 1010, 1000 ^ 1100
		// = 0100.
		state.w108 = state.w78 & state.w41;
		state.w108  ^= state.w78;
		state.w108 = state.w10 & state.w108;
		state.w108 = ~state.w108 & state.w60;
		state.w108 = state.w88 ^ state.w108;
		state.w79  ^= state.w108;
		state.w1 = state.w79 ^ state.w1;
		// w140 from the w35 selector block is combined with w59, which has not been updated yet,
		// and the result updates w62; the long block that follows derives its terms from w62 with
		// w54, w29, w12, w24 and w44.
		state.w140 = state.w59 & ~state.w140;
		state.w140 = state.w92 ^ state.w140;
		state.w62 = state.w140 ^ state.w62;
		state.w140 = state.w29 & state.w62;
		state.w92 = state.w54 & ~state.w62;
		state.w79 = state.w29 & state.w92;
		state.w79 = ~state.w12 & state.w79;
		state.w137 = state.w137 & ~state.w62;
		state.w137 = state.w80 ^ state.w137;
		state.w122  &= state.w62;
		state.w122 = state.w80 ^ state.w122;
		// w80 starts as w54 ^ w62; it is XORed into w105 and masked by w29 before being reshaped
		// into w54 ^ (w29 & ~(w54 ^ w62)), so those reads must stay above the reshaping step.
		state.w80 = state.w54 ^ state.w62;
		state.w105 = state.w80 ^ state.w105;
		state.w108 = ~state.w105 & state.w12;
		state.w88 = state.w29 & state.w80;
		state.w78 = state.w29 & state.w80;
		state.w94 = state.w29 & state.w80;
		state.w94 = state.w92 ^ state.w94;
		state.w94  &= state.w12;
		state.w94 = state.w98 ^ state.w94;
		state.w94 = ~state.w94 & state.w24;
		state.w80 = state.w29 & ~state.w80;
		state.w80 = state.w54 ^ state.w80;
		state.w108 = state.w80 ^ state.w108;
		state.w98 = state.w29 & ~state.w62;
		// w62 ^ (w29 & ~w62) equals w62 | w29: with w29 = 1010 and w62 = 1100, 0010 ^ 1100 = 1110;
		// w98 keeps this value until it is combined with w12 & ~w62 before w20 is updated.
		state.w98  = state.w62 ^ state.w98;
		state.w84 = state.w62 & ~state.w84;
		state.w84 = state.w85 ^ state.w84;
		state.w95 = state.w62 & ~state.w95;
		state.w95 = state.w89 ^ state.w95;
		state.w95 = state.w24 & state.w95;
		state.w95 = state.w122 ^ state.w95;
		// w16 is updated here and is read again only as a gate on the terms built from w38 late in
		// the method.
		state.w16 = state.w95 ^ state.w16;
		state.w110 = state.w110 & ~state.w62;
		state.w110 = state.w89 ^ state.w110;
		state.w110 = state.w24 & state.w110;
		state.w110 = state.w137 ^ state.w110;
		// w8 is updated, and w110 and w137 then take its OR with w87 (from the w13 pairs) and with
		// w22; later steps finish both.
		state.w8 = state.w110 ^ state.w8;
		state.w110 = state.w8 | state.w87;
		state.w137 = state.w8 | state.w22;
		// w89 = w54 | w62 feeds several terms below, among them w108 = w89 & ~w62, which reduces
		// to w54 & ~w62: 1010 | 1100 = 1110 and 1110 & ~1100 = 0010.
		state.w89 = state.w54 | state.w62;
		state.w103 = state.w89 ^ state.w103;
		state.w86 = state.w103 ^ state.w86;
		state.w79 = state.w103 ^ state.w79;
		state.w79  &= state.w24;
		state.w103 = state.w29 & state.w89;
		state.w103 = state.w92 ^ state.w103;
		state.w95 = state.w103 & state.w12;
		state.w88 = state.w89 ^ state.w88;
		state.w88 = state.w12 & ~state.w88;
		state.w88 = state.w80 ^ state.w88;
		state.w88 = state.w24 & ~state.w88;
		state.w88 = state.w108 ^ state.w88;
		// Bits where w44 is set are cleared from this term before it is combined into w59; w44 is
		// updated only near the end of the w40 block, so this step uses its incoming value.
		state.w88 = state.w88 & ~state.w44;
		state.w108 = state.w89 & ~state.w62;
		state.w122 = state.w29 & ~state.w108;
		state.w122 = ~state.w122 & state.w12;
		state.w85 = state.w29 & ~state.w108;
		state.w85 = state.w92 ^ state.w85;
		state.w85 = ~state.w12 & state.w85;
		state.w85 = state.w103 ^ state.w85;
		state.w85 = ~state.w85 & state.w24;
		state.w71 = state.w108 ^ state.w71;
		state.w71 = state.w12 | state.w71;
		state.w71 = state.w105 ^ state.w71;
		state.w105 = state.w62 & ~state.w54;
		state.w103 = state.w29 & state.w105;
		state.w105 = state.w29 & state.w105;
		state.w105 = state.w108 ^ state.w105;
		state.w105 = ~state.w105 & state.w12;
		state.w105 = state.w80 ^ state.w105;
		state.w105  &= state.w24;
		state.w105 = state.w71 ^ state.w105;
		state.w88 =  state.w105 ^ state.w88;
		// w59 changes here, so its later uses as a gate in the w40 block see the new value, while
		// the steps above used the incoming one.
		state.w59 = state.w88 ^ state.w59;
		state.w130 = ~state.w130 & state.w62;
		state.w130 = state.w109 ^ state.w130;
		state.w130 = ~state.w130 & state.w24;
		state.w130 = state.w84 ^ state.w130;
		state.w130  ^=  state.w35;
		state.w69 = state.w69 & state.w62;
		state.w69 = state.w66 ^ state.w69;
		state.w69 = ~state.w69 & state.w24;
		state.w66 = state.w29 & state.w62;
		state.w116 = ~state.w116 & state.w62;
		state.w116 = state.w114 ^ state.w116;
		state.w69 = state.w116 ^ state.w69;
		// w34 is updated and combined with the terms w111, w91, w68 and w82 made at the start from
		// w48 and w18, together with w76 and w132, giving selector-style variants that the w57
		// block later picks among.
		state.w34 = state.w69 ^ state.w34;
		state.w69 = state.w34 | state.w76;
		state.w69 = state.w48 ^ state.w69;
		state.w82 = state.w34 | state.w82;
		state.w82 = state.w132 ^ state.w82;
		state.w116 = state.w18 & ~state.w34;
		state.w116 = state.w111 ^ state.w116;
		state.w114 = state.w34 | state.w91;
		state.w114 = state.w132 ^ state.w114;
		state.w84 = state.w132 & ~state.w34;
		state.w84 = state.w68 ^ state.w84;
		state.w68 = state.w34 | state.w48;
		state.w68 = state.w48 ^ state.w68;
		state.w109 = state.w76 & ~state.w34;
		state.w88 = state.w132 ^ state.w34;
		state.w105 = state.w48 & ~state.w34;
		state.w105 = state.w111 ^ state.w105;
		state.w111 = state.w91 & ~state.w34;
		state.w71 = state.w18 & ~state.w34;
		state.w80 = state.w34 | state.w132;
		state.w108 = state.w48 & ~state.w34;
		state.w108 = state.w48 ^ state.w108;
		state.w76 = state.w76 & ~state.w34;
		state.w76 = state.w132 ^ state.w76;
		// w132 is replaced only after the previous step has read it into w76; swapping these two
		// lines would XOR w76 with the new w132 instead.
		state.w132 = state.w18 & ~state.w34;
		state.w132 = state.w48 ^ state.w132;
		// w92 = w48 & ~w34 is carried forward to the w57 block, where ~w92 & w57 selects from it.
		state.w92 = state.w48 & ~state.w34;
		state.w135 = state.w34 | state.w18;
		// w127 = w54 & w62 and then w93 = w62 & ~w127, which equals w62 & ~w54: with w54 = 1010
		// and w62 = 1100, w127 = 1000 and w93 = 0100.
		state.w127 = state.w54 & state.w62;
		state.w93 = state.w62 & ~state.w127;
		state.w126 = state.w93 ^ state.w126;
		state.w126 = ~state.w126 & state.w12;
		state.w126 = state.w140 ^ state.w126;
		state.w126 = state.w24 & state.w126;
		state.w103 = state.w93 ^ state.w103;
		state.w122 = state.w103 ^ state.w122;
		state.w122 = ~state.w122 & state.w24;
		state.w103 = state.w127 & state.w12;
		state.w103 = state.w78 ^ state.w103;
		state.w103 = state.w24 & state.w103;
		state.w103 = state.w86 ^ state.w103;
		// OR with w44 sets every bit where w44 is 1, so in those lanes this term no longer depends
		// on its other inputs.
		state.w103 = state.w44 | state.w103;
		state.w66 = state.w127 ^ state.w66;
		state.w66 = state.w12 | state.w66;
		state.w86 = state.w127 ^ state.w29;
		state.w66 = state.w86 ^ state.w66;
		state.w94 = state.w66 ^ state.w94;
		state.w94 = state.w44 | state.w94;
		state.w86 = state.w86 ^ state.w12;
		state.w79 = state.w86 ^ state.w79;
		state.w103 = state.w79 ^ state.w103;
		// w61 is updated here, and the w50 and w30 blocks below read this new value.
		state.w61 = state.w103 ^ state.w61;
		state.w103 = state.w127 & ~state.w12;
		state.w127 = state.w29 & state.w127;
		state.w127 = state.w89 ^ state.w127;
		state.w103 = state.w127 ^ state.w103;
		state.w85 = state.w103 ^ state.w85;
		state.w94 = state.w85 ^ state.w94;
		state.w32 = state.w94 ^ state.w32;
		state.w95 = state.w127 ^ state.w95;
		state.w122 = state.w95 ^ state.w122;
		state.w95 = state.w12 & ~state.w62;
		state.w95 = state.w98 ^ state.w95;
		state.w126 = state.w95 ^ state.w126;
		state.w126  &= ~state.w44;
		state.w126 = state.w122 ^ state.w126;
		state.w20 = state.w126 ^ state.w20;
		// After w20 is updated, w126 and w95 both become w28 | w20 and w122 becomes w20 & ~w28;
		// with w28 = 1010 and w20 = 0110 these are 1110, 1110 and 0100, finished later in the w3
		// and w43 steps.
		state.w126 = state.w28 | state.w20;
		state.w122 = state.w20 & ~state.w28;
		state.w95 = state.w28 | state.w20;
		// This is the last read of the incoming w35, here as the selector for w138, which also
		// still holds its incoming value; the result is carried into w21 and, much later, into
		// w47.
		state.w138 = state.w35 & state.w138;
		state.w138 = state.w136 ^ state.w138;
		state.w138 = ~state.w138 & state.w25;
		state.w138 = state.w128 ^ state.w138;
		state.w81 = state.w138 ^ state.w81;
		// w21 is updated and becomes the main input, with w37, w56, w27 and w6, of the block
		// below, which ends by updating w3.
		state.w21 = state.w81 ^ state.w21;
		state.w81 = state.w21 ^ state.w37;
		state.w128 = state.w56 & state.w81;
		state.w136 = state.w81 | state.w27;
		// w35 is repurposed as scratch from here on; every use of it as a selector lies above this
		// line, and one moved below would read this new value.
		state.w35 = ~state.w81 & state.w56;
		state.w35 = state.w81 ^ state.w35;
		state.w35  &= ~state.w27;
		state.w98 = state.w81 & state.w56;
		state.w98 = state.w37 ^ state.w98;
		state.w98 = state.w98 & state.w6;
		state.w81 = state.w56 ^ state.w81;
		// w127 is first ~w21 & w37 and later ~w37 & w21, the two one-sided differences; with w21 =
		// 1100 and w37 = 1010 they are 0010 and 0100.
		state.w127 = ~state.w21 & state.w37;
		state.w94 = state.w56 & state.w127;
		state.w94 = state.w37 ^ state.w94;
		state.w94 = state.w94 | state.w27;
		state.w85 = state.w56 & state.w127;
		state.w85  &= ~state.w27;
		state.w128 = state.w127 ^ state.w128;
		state.w128  &= ~state.w27;
		state.w127 = ~state.w37 & state.w21;
		state.w103 = state.w56 & state.w127;
		state.w89 = state.w27 & state.w103;
		state.w89 = state.w103 ^ state.w89;
		state.w89 = ~state.w89 & state.w6;
		state.w85 = state.w103 ^ state.w85;
		state.w85 = state.w85 & state.w6;
		state.w79 = state.w56 & state.w127;
		state.w127 = state.w56 & state.w127;
		state.w86 = state.w56 & ~state.w21;
		state.w66 = state.w21 | state.w37;
		state.w78 = state.w56 & state.w66;
		state.w94 = state.w78 ^ state.w94;
		state.w78 = state.w56 & ~state.w66;
		state.w93 = state.w27 | state.w78;
		state.w93 = state.w81 ^ state.w93;
		state.w85 = state.w93 ^ state.w85;
		// w66 = w21 | w37, so w66 & ~w37 equals w21 & ~w37; with the same example values this is
		// 1110 & 0101 = 0100.
		state.w93 = state.w66 & ~state.w37;
		state.w79 = state.w93 ^ state.w79;
		state.w128 = state.w79 ^ state.w128;
		state.w128 = ~state.w128 & state.w6;
		state.w128 = state.w94 ^ state.w128;
		state.w86 = state.w93 ^ state.w86;
		state.w86 = ~state.w86 & state.w27;
		state.w144 = state.w144 & state.w21;
		state.w144 = state.w142 ^ state.w144;
		// w0 is updated and expanded into functions of w0, w11 and w13; several use the identity x
		// ^ (x & ~y) = x & y, for example w140 = w94 ^ (~w13 & w94), which is w94 & w13.
		state.w0 = state.w144 ^ state.w0;
		state.w144 = ~state.w11 & state.w0;
		// w142 must read w144 before w144 is replaced by w144 ^ w13 on the next line.
		state.w142 = state.w144 & ~state.w13;
		state.w144 = state.w144 ^ state.w13;
		state.w94 = state.w0 & state.w11;
		state.w79 = ~state.w94 & state.w0;
		state.w133 = state.w79 ^ state.w133;
		state.w79 = state.w13 ^ state.w94;
		state.w140 = ~state.w13 & state.w94;
		state.w140 = state.w94 ^ state.w140;
		state.w94 = state.w13 | state.w0;
		state.w94 = state.w11 ^ state.w94;
		state.w118 = ~state.w0 & state.w11;
		state.w142 = state.w118 ^ state.w142;
		state.w118 = ~state.w13 & state.w0;
		// w0 ^ (~w13 & w0) is w0 & w13: with w0 = 1100 and w13 = 0110, ~w13 & w0 = 1000 and the
		// XOR gives 0100.
		state.w118 = state.w0 ^ state.w118;
		state.w107 = state.w0 ^ state.w11; 
		state.w115 = state.w107 & ~state.w13;
		state.w113 = state.w11 | state.w0;
		state.w75 = state.w113 ^ state.w75;
		state.w117 = ~state.w13 & state.w113;
		state.w117 = state.w0 ^ state.w117;
		state.w115 = state.w113 ^ state.w115;
		// w113 and w131 are reset to w13 | w0 only after the old w113 (w11 | w0) has been read
		// into w75, w117 and w115; w131 then becomes (w0 ^ w11) ^ (w13 | w0).
		state.w113= state.w13 | state.w0;
		state.w131 = state.w13 | state.w0;
		state.w131 = state.w107 ^ state.w131;
		// w107 is reused: once w0 ^ w11 has been read into w115 and w131, it is rebuilt from w56
		// and w21 and carries the selector result that updates w3.
		state.w107 = state.w56 & ~state.w21;
		state.w107 = state.w21 ^ state.w107;
		state.w86 = state.w107 ^ state.w86;
		state.w112 = state.w27 & state.w107;
		state.w112 = state.w107 ^ state.w112;
		state.w107 =  state.w107 | state.w27;
		state.w107 = state.w78 ^ state.w107;
		state.w107 = ~state.w107 & state.w6;
		state.w107 = state.w86 ^ state.w107;
		state.w107 = state.w39 & state.w107;
		state.w107 = state.w128 ^ state.w107;
		// w3 is updated and immediately ORed into w95; later steps use the new w3 as a gate,
		// either directly or through ~w3.
		state.w3 = state.w3 ^  state.w107;
		state.w95 = state.w3 | state.w95;
		state.w67 = ~state.w67 & state.w21;
		state.w67 = state.w125 ^ state.w67;
		// w50 is updated and combined with w11, w53 and the updated w61; w107 and w128 both start
		// as w53 | w50, and w107 then takes in w11 & ~w50.
		state.w50 = state.w67 ^ state.w50;
		state.w67 = state.w11 & state.w50;
		state.w125 = ~state.w53 & state.w67;
		state.w125 = state.w67 ^ state.w125;
		state.w67 = state.w61 & state.w50;
		state.w107 = state.w53 | state.w50;
		state.w128 = state.w53 | state.w50;
		state.w86 = state.w11 & ~state.w50;
		state.w107 = state.w86 ^ state.w107;
		state.w86 = state.w11 & state.w50;
		state.w78 = state.w50 & ~state.w53;
		state.w141 = state.w56 & ~state.w21;
		state.w100 = state.w27 & ~state.w141;
		state.w100 = state.w21 ^ state.w100;
		state.w100 = state.w6 & state.w100;
		state.w100 = state.w112 ^ state.w100;
		state.w100 = ~state.w100 & state.w39;
		state.w141 = state.w141 & ~state.w27;
		state.w141 = state.w103 ^ state.w141;
		state.w141 = state.w6 & ~state.w141;
		state.w141 = state.w35 ^ state.w141;
		state.w141 = state.w39 & state.w141;
		state.w141 = state.w85 ^ state.w141;
		// w30 is updated and paired below with w50, w61, w55, w63 and w1. The words from w145 to
		// w157, and w158 to w162 further down, are first written without reading their own
		// incoming contents, so those contents do not reach the result.
		state.w30 = state.w141 ^ state.w30;
		state.w141 = state.w55 ^ state.w30;
		state.w85 = ~state.w63 & state.w141;
		state.w35 = state.w61 & state.w30;
		state.w103 = state.w50 ^ state.w30;
		state.w112 = state.w103 ^ state.w61;
		state.w99 = state.w61 & ~state.w103;
		state.w99 = state.w50 ^ state.w99;
		state.w120 = state.w30 | state.w55;
		state.w145 = state.w63 | state.w30;
		state.w143 = state.w30 & ~state.w50;
		state.w35 = state.w143 ^ state.w35;
		state.w102 = state.w61 & state.w143;
		state.w102 = state.w30 ^ state.w102;
		state.w106 = state.w61 & ~state.w143;
		state.w106 = state.w50 ^ state.w106;
		state.w106 = state.w1 & state.w106;
		state.w146 = state.w30 & ~state.w143;
		state.w147 = state.w50 & state.w30;
		state.w147 = state.w61 & state.w147;
		// w148 = w50 & ~w30 is the base of the next group, where w61 is masked with w148 or its
		// complement, sometimes XORed back with w148 and gated by w1. With w50 = 1100 and w30 =
		// 1010, w148 = 0100.
		state.w148 = state.w50 & ~state.w30;
		state.w149 = state.w61 & ~state.w148;
		state.w149 = state.w103 ^ state.w149;
		state.w150 = state.w61 & ~state.w148;
		state.w151 = state.w30 | state.w148;
		state.w152 = state.w61 & state.w151;
		state.w151 = state.w61 & state.w151;
		state.w151 = state.w143 ^ state.w151;
		state.w151 = state.w1 & state.w151;
		state.w153 = state.w61 & state.w148;
		state.w153 = ~state.w153 & state.w1;
		state.w154 = state.w61 & state.w148;
		// w148 ^ (w61 & w148) equals w148 & ~w61, the bits of w148 that w61 does not cover.
		state.w154 = state.w148 ^ state.w154;
		state.w154 = ~state.w154 & state.w1;
		state.w155 = state.w61 & ~state.w148;
		state.w155 = state.w148 ^ state.w155;
		state.w156 = state.w61 & state.w148;
		state.w156 = state.w103 ^ state.w156;
		state.w103 = state.w61 & state.w148;
		state.w103 = state.w146 ^ state.w103;
		state.w146 = state.w61 & state.w30;
		state.w146 = state.w30 ^ state.w146;
		state.w146 = state.w1 & state.w146;
		state.w157 = state.w50 | state.w30;
		state.w150 = state.w157 ^ state.w150;
		state.w157 = state.w61 & ~state.w157;
		state.w157 = state.w30 ^ state.w157;
		state.w73 = state.w73 & state.w21;
		state.w73 = state.w96 ^ state.w73;
		// w57 is updated and combined with w22, w8 and w46 and with the w34 variants built
		// earlier; this block finishes w23, w24 and w4 and leaves partial terms that the w9 steps
		// complete.
		state.w57 = state.w73 ^ state.w57;
		state.w80 = state.w57 | state.w80;
		state.w80 = state.w76 ^ state.w80;
		state.w73 = ~state.w22 & state.w57;
		state.w96 = ~state.w8 & state.w73;
		// w96 becomes w73 ^ (~w8 & w73), which is w73 & w8: with w73 = 0110 and w8 = 0011, 0110 ^
		// 0100 = 0010.
		state.w96 = state.w73 ^ state.w96;
		state.w158 = state.w96 | state.w46;
		state.w73 = state.w8 | state.w73;
		state.w73 = state.w57 ^ state.w73;
		state.w73 = ~state.w73 & state.w46;
		state.w92 = ~state.w92 & state.w57;
		state.w92 = state.w69 ^ state.w92;
		state.w92 = state.w46 & state.w92;
		state.w68 = ~state.w68 & state.w57;
		state.w68 = state.w76 ^ state.w68;
		state.w92 = state.w68 ^ state.w92;
		state.w69 = ~state.w48 & state.w57;
		state.w69 = state.w114 ^ state.w69;
		state.w69 = state.w46 ^ state.w69;
		state.w159 = state.w135 & ~state.w57;
		state.w159 = state.w88 ^ state.w159;
		state.w135 = state.w135 & state.w57;
		state.w135 = state.w109 ^ state.w135;
		state.w116 = state.w116 & state.w57;
		state.w116 = state.w91 ^ state.w116;
		state.w116 = state.w46 | state.w116;
		state.w116 = state.w159 ^ state.w116;
		state.w88 = state.w88 & state.w57;
		state.w88 = state.w111 ^ state.w88;
		state.w88 = state.w88 & ~state.w46;
		state.w111 = state.w57 | state.w46;
		state.w111 = state.w96 ^ state.w111;
		state.w132 = state.w132 & state.w57;
		state.w132 = state.w46 | state.w132;
		state.w132 = state.w135 ^ state.w132;
		state.w132 = state.w3 | state.w132;
		state.w132 = state.w92 ^ state.w132;
		// w23 is updated here; the earlier gating by w23 used its incoming value, while the steps
		// from w33 onward use this one.
		state.w23 = state.w132 ^ state.w23;
		state.w132 = state.w22 & state.w57;
		state.w92 = ~state.w8 & state.w132;
		state.w135 = ~state.w8 & state.w132;
		state.w159 = ~state.w8 & state.w132;
		state.w159 = state.w159 & ~state.w46;
		state.w159 = state.w96 ^ state.w159;
		state.w96 = ~state.w8 & state.w132;
		// w91 = w57 ^ w22 replaces the value made at the start from w48 and w18, whose last read
		// is just above, where w116 took it in.
		state.w91 = state.w57 ^ state.w22;
		state.w92 = state.w91 ^ state.w92;
		state.w92 = state.w46 & state.w92;
		state.w160 = ~state.w8 & state.w91;
		state.w161 = state.w91 ^ state.w8;
		state.w73 = state.w161 ^ state.w73;
		state.w161 = state.w108 & state.w57;
		state.w161 = state.w109 ^ state.w161;
		state.w108 = state.w108 & state.w57;
		state.w108 = state.w82 ^ state.w108;
		state.w108 = state.w108 | state.w46;
		state.w108 = state.w161 ^ state.w108;
		state.w108  &= ~state.w3;
		state.w161 = ~state.w57 & state.w22;
		// With w161 = ~w57 & w22, ~w161 & w22 equals w57 & w22: for w57 = 1100 and w22 = 1010,
		// w161 = 0010 and w82 = 1000.
		state.w82 = ~state.w161 & state.w22;
		state.w137 = state.w82 ^ state.w137;
		state.w135 = state.w82 ^ state.w135;
		state.w109 = ~state.w135 & state.w46;
		state.w134 = state.w135 ^ state.w134;
		state.w135 = state.w8 | state.w82;
		state.w135 = state.w91 ^ state.w135;
		state.w92 = state.w135 ^ state.w92;
		state.w135 = state.w8 | state.w82;
		state.w135 = state.w22 ^ state.w135;
		state.w135 = ~state.w135 & state.w46;
		state.w135 = state.w137 ^ state.w135;
		state.w82 = state.w8 | state.w82;
		state.w82 = state.w132 ^ state.w82;
		state.w83 = state.w82 ^ state.w83;
		state.w132 = ~state.w8 & state.w161;
		state.w132 = state.w22 ^ state.w132;
		state.w137 = state.w46 | state.w132;
		state.w137 = state.w22 ^ state.w137;
		state.w132 = state.w132 & state.w46;
		state.w162 = state.w161 ^ state.w8;
		state.w70 = state.w162 ^ state.w70;
		state.w162 = state.w8 | state.w161;
		state.w162 = state.w91 ^ state.w162;
		state.w91 = state.w46 & state.w162;
		state.w91  = state.w32 | state.w91;
		state.w132 = state.w162 ^ state.w132;
		state.w84 = state.w57 | state.w84;
		state.w84 = state.w114 ^ state.w84;
		state.w84 = state.w84 & ~state.w46;
		state.w84 = state.w68 ^ state.w84;
		state.w108 = state.w84 ^ state.w108;
		// w24 is updated here; the w62 block gated with its incoming value, and the later w143
		// step reads this new one.
		state.w24 = state.w108 ^ state.w24;
		state.w108 = state.w8 | state.w57;
		state.w108 = state.w161 ^ state.w108;
		state.w161 = state.w57 | state.w22;
		state.w96 = state.w161 ^ state.w96;
		state.w109 = state.w96 ^ state.w109;
		state.w158 = state.w161 ^ state.w158;
		state.w160 = state.w161 ^ state.w160;
		state.w160 = ~state.w160 & state.w46;
		state.w160 = state.w82 ^ state.w160;
		state.w161 = ~state.w161 & state.w46;
		state.w161 = state.w108 ^ state.w161;
		state.w71 = state.w71 & state.w57;
		state.w88 = state.w71 ^ state.w88;
		state.w88 = state.w88 | state.w3;
		state.w88 = state.w69 ^ state.w88;
		// w4 is updated here and is read again only in the products with w7 and the updated w29.
		state.w4 = state.w88 ^ state.w4;
		state.w105 = state.w105 & ~state.w57;
		state.w105 = state.w76 ^ state.w105;
		state.w105 = state.w105 & ~state.w46;
		state.w105 = state.w80 ^ state.w105;
		state.w105 = ~state.w3 & state.w105;
		state.w105 = state.w116 ^ state.w105;
		state.w105 = state.w105 ^ state.w39;
		state.w116 = state.w37 & state.w21;
		// With w116 = w37 & w21, w37 & ~w116 equals w37 & ~w21; for w37 = 1010 and w21 = 1100,
		// w116 = 1000 and w80 = 0010.
		state.w80 = state.w37 & ~state.w116;
		state.w80 = state.w56 & ~state.w80;
		state.w80 = state.w93 ^ state.w80;
		state.w80 = state.w27 & ~state.w80;
		state.w80 = ~state.w80 & state.w6;
		state.w127 = state.w116 ^ state.w127;
		state.w127 = state.w27 | state.w127;
		state.w127 = state.w21 ^ state.w127;
		state.w98 = state.w127 ^ state.w98;
		state.w98 = ~state.w98 & state.w39;
		// w39 is overwritten only after its last use as a gate in the w98 step above; every term
		// gated by w39 must stay above this line.
		state.w39 = ~state.w116 & state.w56;
		state.w39 = ~state.w39 & state.w27;
		state.w39 = state.w81 ^ state.w39;
		state.w80 = state.w39 ^ state.w80;
		state.w100 = state.w80 ^ state.w100;
		// w42 is updated and paired with w50, then with w11 and w53; for example w50 = 1100 and
		// w42 = 1010 give w100 = w50 & ~w42 = 0100 and then w127 = ~w100 & w50 = 1000, which is
		// w50 & w42.
		state.w42 = state.w100 ^ state.w42;
		state.w100 = state.w50 & ~state.w42;
		state.w80 = state.w11 & state.w100;
		state.w39 = state.w11 & ~state.w100;
		state.w39  &= ~state.w53;
		state.w81 = state.w11 & state.w100;
		state.w74 = state.w81 ^ state.w74;
		state.w127 = ~state.w100 & state.w50;
		state.w93 = state.w11 & ~state.w127;
		state.w78 = state.w127 ^ state.w78;
		state.w76 = state.w53 | state.w127;
		state.w76 = state.w127 ^ state.w76;
		state.w88 = ~state.w53 & state.w127;
		state.w127 = state.w11 & ~state.w127;
		state.w69 = state.w11 & ~state.w100;
		state.w86 = state.w100 ^ state.w86;
		state.w71 = ~state.w53 & state.w86;
		state.w108 = state.w42 ^ state.w50;
		state.w127 = state.w108 ^ state.w127;
		state.w88 = state.w127 ^ state.w88;
		state.w127 = state.w11 & ~state.w108;
		state.w82 = state.w11 & state.w42;
		state.w82 = state.w108 ^ state.w82;
		state.w82 = state.w82 ^ state.w53;
		state.w96 = state.w42 & state.w50;
		state.w84 = state.w11 & state.w96;
		state.w93 = state.w96 ^ state.w93;
		state.w93 = state.w93 & ~state.w53;
		state.w93 = state.w81 ^ state.w93;
		state.w96 = state.w11 & state.w96;
		state.w81 = state.w50 | state.w42;
		state.w80 = state.w81 ^ state.w80;
		state.w84 = state.w81 ^ state.w84;
		state.w84 = ~state.w84 & state.w53;
		state.w84 = state.w86 ^ state.w84;
		state.w86 = state.w11 & ~state.w81;
		state.w68 = state.w42 & ~state.w50;
		state.w114 = state.w11 & state.w68;
		state.w114 = state.w108 ^ state.w114;
		state.w39 = state.w114 ^ state.w39;
		state.w114 = state.w11 & state.w68;
		state.w114 = state.w81 ^ state.w114;
		state.w114 = ~state.w114 & state.w53;
		// w50 | w68 with w68 = w42 & ~w50 equals w50 | w42: with the same values, w68 = 0010 and
		// w81 = 1110.
		state.w81 = state.w50 | state.w68;
		state.w127 = state.w81 ^ state.w127;
		state.w71 = state.w127 ^ state.w71;
		state.w86 = state.w81 ^ state.w86;
		state.w127 = ~state.w53 & state.w86;
		state.w127 = state.w80 ^ state.w127;
		state.w114 = state.w86 ^ state.w114;
		state.w69 = state.w81 ^ state.w69;
		state.w69 = ~state.w53 & state.w69;
		state.w69 = state.w96 ^ state.w69;
		state.w68 = ~state.w68 & state.w11;
		state.w68 = state.w100 ^ state.w68;
		state.w128 = state.w68 ^ state.w128;
		state.w116 = ~state.w116 & state.w56;
		state.w116 = state.w66 ^ state.w116;
		state.w136 = state.w116 ^ state.w136;
		state.w89 = state.w136 ^ state.w89;
		state.w98 = state.w89 ^ state.w98;
		// w40 is updated and combined with the w13 and w51 pairs held since w13 was updated, gated
		// by w8 and then by w22 and the updated w59; the block updates w33, w7 and w44.
		state.w40 = state.w98 ^ state.w40;
		state.w98 = state.w40 & state.w77;
		state.w98 = state.w8 | state.w98;
		state.w89 = state.w40 & state.w77;
		state.w89 = state.w87 ^ state.w89;
		state.w136 = ~state.w119 & state.w40;
		state.w136 = state.w136 & ~state.w8;
		state.w116 = state.w13 & state.w40;
		state.w116 = state.w51 ^ state.w116;
		state.w116 = state.w116 & ~state.w8;
		state.w66 = ~state.w72 & state.w40;
		state.w66 = state.w13 ^ state.w66;
		state.w100 = state.w40 & state.w139;
		state.w100 = state.w100 & ~state.w8;
		state.w100 = state.w89 ^ state.w100;
		state.w100 = state.w100 | state.w22;
		state.w89 = state.w40 & state.w139;
		state.w89 = state.w87 ^ state.w89;
		state.w89 = ~state.w89 & state.w8;
		state.w72 = ~state.w72 & state.w40;
		state.w72 = state.w77 ^ state.w72;
		state.w96 = ~state.w139 & state.w40;
		state.w101 = ~state.w101 & state.w40;
		state.w101 = state.w13 ^ state.w101;
		state.w101 = state.w8 | state.w101;
		state.w101 = state.w51 ^ state.w101;
		state.w101 = state.w101 & ~state.w22;
		state.w81 = state.w13 & state.w40;
		state.w81 = state.w119 ^ state.w81;
		state.w86 = ~state.w81 & state.w8;
		state.w81 = state.w8 & state.w81;
		// w87 is XORed with w40 only after the w89 steps above have read its value from the w13
		// pairs.
		state.w87 = state.w87 ^ state.w40;
		state.w81 = state.w87 ^ state.w81;
		state.w80 = state.w87 & ~state.w8;
		state.w108 = state.w8 | state.w87;
		state.w108 = state.w66 ^ state.w108;
		state.w66 = state.w119 & state.w40;
		state.w162 = state.w66 & ~state.w8;
		state.w162 = state.w96 ^ state.w162;
		state.w162 = state.w59 | state.w162;
		state.w66 = state.w66 & ~state.w8;
		state.w66 = state.w51 ^ state.w66;
		state.w66 = state.w66 & ~state.w22;
		state.w119 = state.w119 & state.w40;
		state.w119 = state.w77 ^ state.w119;
		state.w77 = state.w119 & ~state.w8;
		state.w77 = state.w87 ^ state.w77;
		state.w66 = state.w77 ^ state.w66;
		state.w98 = state.w119 ^ state.w98;
		state.w100 = state.w98 ^ state.w100;
		state.w162 = state.w100 ^ state.w162;
		state.w33 = state.w162 ^ state.w33;
		// w162 and w98 both take ~w33 & w23 and w100 takes w33 & w23; with w33 = 1100 and w23 =
		// 1010 these are 0010 and 1000.
		state.w162 = ~state.w33 & state.w23;
		state.w100 = state.w33 & state.w23;
		state.w98 = ~state.w33 & state.w23;
		state.w89 = state.w119 ^ state.w89;
		state.w89 = state.w22 | state.w89;
		state.w89 = state.w81 ^ state.w89;
		state.w81 = state.w51 & state.w40;
		state.w81 = state.w13 ^ state.w81;
		state.w110 = state.w81 ^ state.w110;
		state.w101 = state.w110 ^ state.w101;
		state.w110 = state.w40 ^ state.w139;
		state.w86 = state.w110 ^ state.w86;
		state.w86 = state.w86 & ~state.w22;
		state.w86 = state.w136 ^ state.w86;
		state.w86 = state.w86 | state.w59;
		state.w86 = state.w66 ^ state.w86;
		state.w86 = state.w86 ^ state.w56;
		state.w116 = state.w110 ^ state.w116;
		state.w116 = state.w116 | state.w22;
		state.w116 = state.w108 ^ state.w116;
		state.w116 = state.w116 & ~state.w59;
		state.w116 = state.w89 ^ state.w116;
		// w7 is updated here; the w52 block read its incoming value, and the w29 products below
		// read this new one.
		state.w7 = state.w7 ^ state.w116;
		state.w116 = ~state.w13 & state.w40;
		state.w116 = state.w139 ^ state.w116;
		state.w80 = state.w116 ^ state.w80;
		state.w80 = state.w80 | state.w22;
		state.w80 = state.w72 ^ state.w80;
		state.w80 = state.w80 | state.w59;
		state.w80 = state.w101 ^ state.w80;
		// w44 is updated here, after all its uses as a gate in the w62 block.
		state.w44 = state.w80 ^ state.w44;
		state.w121 = ~state.w121 & state.w21;
		state.w121 = state.w123 ^ state.w121;
		// w45 is updated and later gates terms in the w43 block.
		state.w45 = state.w121 ^ state.w45;
		// w129 still holds w59 | w81 from the w35 selector block; it takes in w138 here, the
		// result updates w47, and w129 is then reused as w31 ^ w47.
		state.w129 = state.w138 ^ state.w129;
		state.w47 = state.w129 ^ state.w47;
		// The block from here combines w47 with w31, w17, w27, w2 and w56 and updates w9; w2 gates
		// it with its incoming value, since w2 is updated only afterwards.
		state.w129 = state.w31 ^ state.w47;
		state.w138 = state.w17 & state.w129;
		state.w138 = state.w27 & state.w138;
		state.w138 = state.w90 ^ state.w138;
		state.w121 = state.w17 & state.w129;
		state.w123 = state.w129 ^ state.w17;
		state.w64 = state.w123 ^ state.w64;
		state.w123 = ~state.w123 & state.w27;
		state.w123 = state.w97 ^ state.w123;
		state.w123 = state.w123 & ~state.w2;
		state.w123 = state.w47 ^ state.w123;
		state.w123  &= ~state.w56;
		state.w124 = state.w47 ^ state.w124;
		state.w80 = ~state.w124 & state.w27;
		state.w80 = state.w90 ^ state.w80;
		state.w80  &= ~state.w2;
		state.w124 = state.w27 & state.w124;
		// w90 is reused: its incoming value was read above into w138 and w80, and from here it
		// holds w17 & ~w47.
		state.w90 = state.w17 & ~state.w47;
		state.w101 = state.w31 | state.w47;
		state.w72 = state.w17 & ~state.w101;
		state.w72 = state.w47 ^ state.w72;
		state.w90 = state.w101 ^ state.w90;
		state.w90 = ~state.w90 & state.w27;
		state.w101 = state.w17 & ~state.w101;
		state.w101 = state.w129 ^ state.w101;
		state.w101 = state.w101 & ~state.w27;
		state.w116 = state.w47 & ~state.w31;
		state.w139 = state.w47 & ~state.w116;
		state.w89 = state.w17 & ~state.w116;
		state.w89 = state.w31 ^ state.w89;
		state.w89 = ~state.w89 & state.w27;
		state.w89 = state.w72 ^ state.w89;
		state.w89 = state.w89 & ~state.w2;
		state.w72 = state.w17 & state.w116;
		state.w72 = state.w116 ^ state.w72;
		state.w124 = state.w72 ^ state.w124;
		state.w124 = state.w2 | state.w124;
		state.w104 = state.w116 ^ state.w104;
		state.w90 = state.w104 ^ state.w90;
		state.w90 = state.w90 & ~state.w2;
		state.w90 = state.w138 ^ state.w90;
		state.w90  &= ~state.w56;
		state.w116 = state.w17 & ~state.w116;
		state.w116 = state.w129 ^ state.w116;
		state.w129 = ~state.w116 & state.w27;
		state.w129 = state.w97 ^ state.w129;
		state.w129 = ~state.w129 & state.w2;
		state.w116 = state.w27 & state.w116;
		state.w97 = state.w31 & ~state.w47;
		state.w138 = state.w27 & state.w97;
		state.w138 = state.w97 ^ state.w138;
		state.w138  &= ~state.w2;
		state.w104 = state.w47 | state.w97;
		state.w72 = state.w17 & state.w104;
		state.w72 = state.w97 ^ state.w72;
		state.w72 = state.w72 & ~state.w27;
		state.w72 = state.w2 | state.w72;
		state.w72 = state.w64 ^ state.w72;
		state.w90 = state.w72 ^ state.w90;
		state.w9 = state.w90 ^ state.w9;
		// With w9 known, the partial terms left by the w57 block are finished using w9 and w32 and
		// folded into w41, w2, w36 and w29.
		state.w135 = state.w135 & ~state.w9;
		state.w135 = state.w73 ^ state.w135;
		state.w91 = state.w135 ^ state.w91;
		state.w41 = state.w91 ^ state.w41;
		state.w137 = state.w9 | state.w137;
		state.w137 = state.w132 ^ state.w137;
		state.w92 = state.w92 & ~state.w9;
		state.w92 = state.w109 ^ state.w92;
		state.w83 = state.w9 | state.w83;
		state.w83 = state.w70 ^ state.w83;
		state.w134 = state.w134 & ~state.w9;
		state.w134 = state.w160 ^ state.w134;
		state.w134 = state.w32 | state.w134;
		state.w134 = state.w137 ^ state.w134;
		state.w2 = state.w134 ^ state.w2;
		state.w161 = state.w9 | state.w161;
		state.w161 = state.w158 ^ state.w161;
		state.w161 = state.w161 & ~state.w32;
		state.w161 = state.w83 ^ state.w161;
		state.w36 = state.w161 ^ state.w36;
		state.w111 = state.w9 | state.w111;
		state.w111 = state.w159 ^ state.w111;
		state.w111 = state.w111 & ~state.w32;
		state.w111 = state.w92 ^ state.w111;
		state.w29 = state.w111 ^ state.w29;
		// w111, w92 and w159 all start as w7 & w29, and w159 then becomes w29 & ~w7; with w7 =
		// 1100 and w29 = 1010 these are 1000 and 0010. w83 becomes w29 ^ w7 ^ w4.
		state.w111 = state.w7 & state.w29;
		state.w92 = state.w7 & state.w29;
		state.w159 = state.w7 & state.w29; 
		state.w159 = state.w29 ^ state.w159;
		state.w161 = state.w4 | state.w29;
		state.w83 = state.w29 ^ state.w7;
		state.w83 ^= state.w4;
		state.w158 = state.w17 & state.w104;
		state.w158 = state.w31 ^ state.w158;
		state.w101 = state.w158 ^ state.w101;
		state.w124 = state.w101 ^ state.w124;
		state.w116 = state.w158 ^ state.w116;
		state.w89 = state.w116 ^ state.w89;
		state.w129 = state.w116 ^ state.w129;
		state.w123 = state.w129 ^ state.w123;
		// w38 is updated and applied to the terms built from w30, w50 and w61, with w16 and w1 as
		// gates; the block updates w10, w17, w54 and w49.
		state.w38 = state.w123 ^ state.w38;
		// w35 here is the term w143 ^ (w61 & w30) from the w30 block, not the old selector.
		state.w35 = state.w38 & state.w35;
		state.w35 = state.w143 ^ state.w35;
		state.w35 = ~state.w35 & state.w1;
		state.w102 = state.w102 | state.w38;
		state.w102 = state.w155 ^ state.w102;
		state.w143 = state.w30 | state.w38;
		state.w143 = state.w155 ^ state.w143;
		state.w143 = ~state.w143 & state.w1;
		state.w143 = state.w102 ^ state.w143;
		state.w143 = state.w16 & state.w143;
		state.w102 = state.w38 & ~state.w103;
		state.w102 = state.w152 ^ state.w102;
		state.w146 = state.w102 ^ state.w146;
		state.w146 = state.w16 & state.w146;
		state.w102 = state.w38 & ~state.w67;
		state.w102 = state.w112 ^ state.w102;
		state.w67 = state.w38 & state.w67;
		state.w67 = state.w61 ^ state.w67;
		state.w67 = state.w1 & state.w67;
		state.w67 = state.w102 ^ state.w67;
		state.w103 = state.w38 & state.w103;
		state.w103 = state.w149 ^ state.w103;
		state.w153 = state.w103 ^ state.w153;
		state.w146 = state.w153 ^ state.w146;
		state.w10 = state.w146 ^ state.w10;
		// With w10 updated, the steps down to the w98 step form functions of w10, w33, w23 and
		// w41; w146 is w10 | w33, and ~w146 & w23 keeps the bits of w23 where both are 0.
		state.w146 = state.w10 | state.w33;
		state.w153 = ~state.w146 & state.w23;
		state.w103 = ~state.w146 & state.w23;
		state.w103 = state.w33 ^ state.w103;
		state.w149 = ~state.w10 & state.w23;
		state.w102 = ~state.w10 & state.w23;
		state.w112 = ~state.w41 & state.w10;
		state.w152 = state.w10 & state.w23;
		state.w123 = state.w10 & state.w33;
		state.w162 = state.w123 ^ state.w162;
		state.w123 = ~state.w10 & state.w23;
		state.w123 = state.w10 ^ state.w123;
		state.w129 = ~state.w41 & state.w123;
		state.w116 = ~state.w10 & state.w33;
		state.w158 = ~state.w116 & state.w23;
		state.w158 = state.w146 ^ state.w158;
		state.w146 = state.w116 ^ state.w23;
		// ~(~w10 & w33) & w33 equals w10 & w33, and its complement masked by w23 keeps the bits of
		// w23 outside that set: with w10 = 1100, w33 = 1010 and w23 = 1111, the two steps give
		// 1000 and then 0111.
		state.w116 = ~state.w116 & state.w33;
		state.w116 = ~state.w116 & state.w23;
		state.w101 = state.w10 ^ state.w33;
		state.w100 = state.w101 ^ state.w100;
		state.w116 = state.w101 ^ state.w116;
		state.w101 = ~state.w101 & state.w23;
		state.w101 = state.w33 ^ state.w101;
		state.w134 = ~state.w33 & state.w10;
		state.w137 = state.w134 & state.w23;
		state.w137  = state.w10 ^ state.w137;
		state.w160 = state.w33 | state.w134;
		state.w153 = state.w160 ^ state.w153;
		state.w134 = state.w134 & state.w23;
		state.w134 = state.w33 ^ state.w134;
		state.w98 = state.w10 ^ state.w98; 
		state.w155 = state.w38 & ~state.w155;
		state.w154 = state.w155 ^ state.w154;
		state.w154 = ~state.w154 & state.w16;
		state.w154 = state.w67 ^ state.w154;
		// w17 changes here; it gated the w47 block, so those steps used its incoming value.
		state.w17 = state.w154 ^ state.w17;
		state.w147 = state.w38 & ~state.w147;
		state.w147 = state.w157 ^ state.w147;
		state.w151 = state.w147 ^ state.w151;
		state.w148 = state.w38 & ~state.w148;
		state.w148 = state.w156 ^ state.w148;
		state.w35 = state.w148 ^ state.w35;
		state.w143 = state.w35 ^ state.w143;
		// w54 changes here, after every read of its incoming value in the w62 block, and w143
		// immediately takes the new w54 & ~w24.
		state.w54 = state.w143 ^ state.w54;
		state.w143  = state.w54 & ~state.w24;
		state.w99 = state.w38 & state.w99;
		state.w99 = state.w150 ^ state.w99;
		state.w106 = state.w99 ^ state.w106;
		state.w106 = state.w16 & ~state.w106;
		state.w106 = state.w151 ^ state.w106;
		state.w49 = state.w106 ^ state.w49;
		state.w121 = state.w104 ^ state.w121;
		state.w121 = state.w27 & state.w121;
		state.w121 = state.w139 ^ state.w121;
		state.w138 = state.w121 ^ state.w138;
		state.w138 = state.w56 | state.w138;
		state.w138 = state.w89 ^ state.w138;
		// w43 is updated and the final block combines it with w55, w30, w20, w28, w3, w63 and w45,
		// with some terms gated by w18, which this method never reassigns.
		state.w43 = state.w138 ^ state.w43;
		state.w138 = state.w55 & ~state.w43;
		state.w89 = state.w138 ^ state.w30;
		state.w121 = state.w138 & ~state.w30;
		// w106 = w20 ^ w43 and, below, w120 = w20 & w43 are the bases here: with w20 = 1100 and
		// w43 = 1010, w106 = 0110 and w120 = 1000.
		state.w106 = state.w20 ^ state.w43;
		state.w151 = state.w28 | state.w106;
		state.w126 = state.w106 ^ state.w126;
		state.w126 = state.w3 & state.w126;
		// w106 & ~w28 XORed back into w106 gives w106 & w28.
		state.w99 = state.w106 & ~state.w28;
		state.w99 = state.w106 ^ state.w99;
		state.w95 = state.w99 ^ state.w95;
		state.w95 = state.w63 & ~state.w95;
		state.w99 = state.w99 & state.w3;
		state.w150 = state.w106 ^ state.w28;
		state.w120 = state.w43 ^ state.w120;
		state.w85 = state.w120 ^ state.w85;
		state.w120 = state.w20 & state.w43;
		state.w99 = state.w120 ^ state.w99;
		state.w99 = state.w63 & state.w99;
		// w35 is reused again, now as (w120 ^ w28) | w3, and is finished near the end by XOR with
		// w160 and w63.
		state.w35 = state.w120 ^ state.w28;
		state.w35 = state.w3 | state.w35;
		state.w122 = state.w120 ^ state.w122;
		state.w148 = state.w122 & ~state.w3;
		state.w148 = state.w148 & state.w63;
		state.w122 = state.w3 & ~state.w122;
		state.w156 = ~state.w120 & state.w43;
		state.w147 = state.w120 & ~state.w28;
		state.w147 = state.w20 ^ state.w147;
		state.w157 = state.w30 | state.w43;
		state.w157 = state.w138 ^ state.w157;
		state.w157 = ~state.w157 & state.w63;
		state.w154 = state.w43 | state.w55;
		state.w67 = state.w30 | state.w154;
		state.w67 = state.w55 ^ state.w67;
		state.w155 = state.w154 & ~state.w30;
		state.w155 = state.w138 ^ state.w155;
		state.w121 = state.w154 ^ state.w121;
		// w138 is rebuilt as w154 & ~w30 only after w89, w121, w155 and w157 have read its earlier
		// value w55 & ~w43.
		state.w138 = state.w154 & ~state.w30;
		state.w160 = state.w154 & ~state.w55;
		state.w70 = state.w63 | state.w160;
		state.w109 = state.w30 | state.w160;
		state.w109 = ~state.w109 & state.w63;
		state.w132 = state.w43 & ~state.w30;
		state.w109 = state.w132 ^ state.w109;
		state.w91 = state.w43 & ~state.w55;
		state.w135 = state.w91 & ~state.w30;
		state.w135 = state.w160 ^ state.w135;
		state.w73 = state.w63 | state.w135;
		state.w145 = state.w135 ^ state.w145;
		// w45 gates this term: bits where w45 is 1 are cleared.
		state.w145  &= ~state.w45;
		state.w135 = state.w91 & ~state.w30;
		state.w90 = state.w28 | state.w43;
		state.w72 = state.w30 | state.w43;
		state.w64 = state.w72 & ~state.w63;
		state.w64 = state.w132 ^ state.w64;
		state.w64 = state.w45 | state.w64;
		state.w72 = state.w63 | state.w72;
		state.w72 = state.w121 ^ state.w72;
		state.w72 = state.w45 | state.w72;
		state.w72 = state.w85 ^ state.w72;
		state.w85 = state.w43 & ~state.w20;
		state.w151 = state.w85 ^ state.w151;
		state.w151 = ~state.w151 & state.w3;
		state.w121 = state.w43 & ~state.w28;
		state.w121 = state.w85 ^ state.w121;
		state.w121 = state.w121 & state.w3;
		state.w121 = state.w120 ^ state.w121;
		state.w99 = state.w121 ^ state.w99;
		// w18 gates the term, so only lanes where w18 is 1 can pass.
		state.w99 = state.w18 & ~state.w99;
		state.w85 = state.w43 & ~state.w30;
		state.w85 = state.w160 ^ state.w85;
		state.w85 = state.w63 | state.w85;
		state.w85 = state.w67 ^ state.w85;
		state.w85 = state.w85 & ~state.w45;
		state.w67 = state.w28 | state.w43;
		state.w160 = state.w28 | state.w43;
		state.w160 = state.w106 ^ state.w160;
		state.w151 = state.w160 ^ state.w151;
		state.w151  &= ~state.w63;
		state.w151 = state.w121 ^ state.w151;
		state.w151 = state.w18 & ~state.w151;
		state.w35 = state.w160 ^ state.w35;
		state.w35 = state.w35 ^ state.w63;
		state.w160 = state.w43 & ~state.w28;
		state.w121 = state.w20 | state.w43;
		// w90 still holds w28 | w43 and is XORed with w20 | w43, leaving bits set in exactly one
		// of the two, then masked by ~w3, XORed with w120 and finally complemented and masked by
		// w63.
		state.w90 = state.w121 ^ state.w90;
		state.w90 = state.w90 & ~state.w3;
		state.w90 = state.w120 ^ state.w90;
		state.w90 = ~state.w90 & state.w63;
		// w121 = w20 | w43 masked by ~w43 equals w20 & ~w43: with w20 = 1100 and w43 = 1010, 1110
		// & 0101 = 0100.
		state.w120 = state.w121 & ~state.w43;

	}
}
