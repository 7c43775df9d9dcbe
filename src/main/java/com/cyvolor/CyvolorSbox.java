/*
 * Runs one fixed sequence of bitwise AND, OR, XOR and AND-NOT assignments over the fields of a
 * shared CipherState, rewriting many of them in place. The class keeps only the CipherState given
 * to its constructor, and the caller reads the effect from that object once transform returns.
 * Every operator used is bitwise, so each bit position of the fields is computed independently of
 * the others and acts as a separate lane. Many fields serve as scratch registers that are
 * overwritten and reused several times, so the statement order decides which value each read sees.
 * Results are folded into other fields with XOR, often in chains where each XOR reads the field
 * updated on the line before.
 */
package com.cyvolor;

/**
 * Holds no data of its own apart from the state reference, so two instances built on one
 * CipherState change the same fields, and nothing here synchronizes access if calls on them run at
 * the same time.
 */
final class CyvolorSbox implements BlockTransform {
    /**
     * Kept by reference and changed directly by transform with no copy, so the field values
     * present before a call fully determine the values present after it.
     */
    private final CipherState state;

    /**
     * Stores the reference as given; a null state is not checked here and would raise a
     * NullPointerException at the first field access inside transform.
     */
    CyvolorSbox(CipherState state) {
        this.state = state;
    }

    /**
     * Satisfies the BlockTransform contract; because the body never dereferences source or
     * destination, either argument may be null or of any length without affecting the result.
     */
    @Override
    public final void transform(byte[] source, byte[] destination) {
        // Bitsliced boolean network over the shared state; the byte arrays are not read or written here.
        state.slice162 ^= state.slice47;
        // slice162 was XORed with slice47 just before, so slice12 becomes its value on entry XOR
        // slice162 XOR slice47; swapping these two lines would leave slice47 out of slice12.
        state.slice12 ^= state.slice162;

        // Each two-line copy-then-combine pair computes one expression into the first field
        // without altering its operands; slice162 and slice67 both become slice12 & slice44 from
        // the slice12 just updated, and are changed differently much later when slice29 is known.
        state.slice162 = state.slice12;
        state.slice162 = state.slice162 & state.slice44;

        state.slice67 = state.slice12;
        state.slice67 = state.slice67 & state.slice44;

        // slice101 and slice131 likewise both start as slice12 & ~slice44, the lanes where slice12
        // is 1 and slice44 is 0; they diverge only when slice29 is mixed in.
        state.slice101 = state.slice12;
        state.slice101 = state.slice101 & ~state.slice44;

        state.slice131 = state.slice12;
        state.slice131 = state.slice131 & ~state.slice44;

        // slice111 = slice96 & slice115 is kept after this group: besides feeding the slice104
        // chain it is read again by the slice146 cascade and then masked by ~slice89.
        state.slice111 = state.slice96;
        state.slice111 = state.slice111 & state.slice115;
        state.slice104 = state.slice111;
        state.slice104 = state.slice104 & state.slice134;
        state.slice104 ^= state.slice102;
        // Clearing lanes where slice20 is 1 means slice116 alone reaches the next step in those
        // lanes.
        state.slice104 = state.slice104 & ~state.slice20;
        state.slice104 ^= state.slice116;
        // OR with slice63 forces lanes where slice63 is 1 to 1, so after the XOR with slice47
        // those lanes hold ~slice47 and slice6 is flipped exactly where slice47 is 0; e.g.
        // slice63=1, slice47=0 gives 1 ^ 0 = 1.
        state.slice104 = state.slice63 | state.slice104;
        state.slice104 ^= state.slice47;
        state.slice6 ^= state.slice104;

        // From the new slice6 and slice15 this group derives their AND, XOR, OR and one-sided
        // AND-NOT values; slice47 is overwritten with slice6 ^ slice15 only after its old value
        // was consumed just above.
        state.slice104 = state.slice6;
        state.slice104 = state.slice104 & state.slice15;
        state.slice47 = state.slice6;
        state.slice47 = state.slice47 ^ state.slice15;
        state.slice116 = state.slice21;
        // slice116 here and slice161 and slice126 below all OR in slice21, so in lanes where
        // slice21 is 1 all three start at 1.
        state.slice116 = state.slice116 | state.slice47;
        state.slice102 = state.slice15;
        state.slice102 = state.slice102 | state.slice6;
        state.slice125 = state.slice6;
        state.slice125 = state.slice125 & ~state.slice15;
        // slice15 | (slice6 & ~slice15) reduces to slice15 | slice6, so slice143 starts equal to
        // slice102; the lane slice6=1, slice15=0 gives 0 | 1 = 1 in both.
        state.slice143 = state.slice15;
        state.slice143 = state.slice143 | state.slice125;
        state.slice80 = state.slice15;
        state.slice80 = state.slice80 & ~state.slice6;
        state.slice161 = state.slice21;
        state.slice161 = state.slice161 | state.slice80;
        // slice15 & ~(slice15 & ~slice6) reduces to slice15 & slice6, the same value slice104
        // holds now; the lane slice15=1, slice6=0 gives 1 & ~1 = 0.
        state.slice58 = state.slice15;
        state.slice58 = state.slice58 & ~state.slice80;
        state.slice126 = state.slice21;
        state.slice126 = state.slice126 | state.slice58;

        // Cascade: each XOR reads the field changed by the line before, so slice106 gains slice111
        // together with the entry values of slice146 and slice148; reordering these lines changes
        // which terms reach slice106.
        state.slice146 ^= state.slice111;
        state.slice148 ^= state.slice146;
        state.slice106 ^= state.slice148;

        // slice111 is masked and XORed with slice32 only after slice146 has read its unmasked
        // value; the entry value of slice32 survives only inside slice111 because slice32 is
        // overwritten on the next line.
        state.slice111 = state.slice111 & ~state.slice89;
        state.slice111 = state.slice32 ^ state.slice111;
        // slice32 is rebuilt from slice134 & ~slice111, so in lanes where the new slice111 is 1
        // only slice157 remains.
        state.slice32 = state.slice134 & ~state.slice111;
        state.slice32 = state.slice157 ^ state.slice32;
        // Another cascade: slice5 ends up XORed with the new slice32 and with the entry values of
        // slice97 and slice64, since each line reads the field updated just before it.
        state.slice97 ^= state.slice32;
        state.slice64 ^= state.slice97;
        state.slice5 ^= state.slice64;

        // Uses the slice111 and slice106 just computed; lanes where slice63 is 1 make the OR
        // result 1, so in those lanes slice31 is flipped by ~slice106.
        state.slice151 ^= state.slice111;
        state.slice151 = state.slice63 | state.slice151;
        state.slice151 = state.slice106 ^ state.slice151;
        state.slice31 ^= state.slice151;

        // With slice31 updated, two copies each of slice135 & slice31 and slice135 & ~slice31 are
        // made because every copy is changed separately later; slice64's previous value now
        // survives only inside slice5.
        state.slice151 = state.slice135;
        state.slice151 = state.slice151 & state.slice31;
        state.slice106 = state.slice135;
        state.slice106 = state.slice106 & state.slice31;
        state.slice111 = state.slice135;
        state.slice111 = state.slice111 & ~state.slice31;
        state.slice64 = state.slice135;
        state.slice64 = state.slice64 & ~state.slice31;

        // slice153 takes slice73 first, so slice8 gains both terms in one XOR.
        state.slice153 ^= state.slice73;
        state.slice8 ^= state.slice153;

        // (slice7 | slice41) ^ slice41 equals slice7 & ~slice41: with slice41=1 the lane gives 1 ^
        // 1 = 0, with slice41=0 it gives slice7 ^ 0 = slice7.
        state.slice7 = state.slice7 | state.slice41;
        state.slice7 = state.slice41 ^ state.slice7;
        state.slice88 ^= state.slice7;
        state.slice152 ^= state.slice88;
        // Clearing lanes where slice23 is 1 lets only slice8 reach slice1 there; elsewhere slice1
        // gains slice8 ^ slice88 ^ slice152, using the values just updated.
        state.slice152 = state.slice152 & ~state.slice23;
        state.slice152 = state.slice8 ^ state.slice152;
        state.slice1 = state.slice152 ^ state.slice1;

        // slice1 now has its new value, and a run of short groups mixes it with slice114, slice61,
        // slice103, slice109, slice16, slice72 and slice50, each group reusing one scratch field
        // for its product.
        state.slice152 = state.slice1;
        state.slice152 = state.slice152 & state.slice114;
        state.slice152 = state.slice16 ^ state.slice152;

        // (slice1 & slice61) ^ slice61 equals slice61 & ~slice1; the lane slice1=1, slice61=1
        // gives 1 ^ 1 = 0, the lane slice1=0, slice61=1 gives 0 ^ 1 = 1.
        state.slice8 = state.slice1;
        state.slice8 = state.slice8 & state.slice61;
        state.slice8 = state.slice61 ^ state.slice8;
        state.slice8 = state.slice8 & ~state.slice50;
        state.slice8 = state.slice103 ^ state.slice8;
        // ORing with slice38 sets lanes where slice38 is 1, so the XOR with slice153 a few lines
        // down yields ~slice153 there instead of a mixed value.
        state.slice8 = state.slice38 | state.slice8;

        state.slice88 = state.slice1;
        state.slice88 = state.slice88 & state.slice103;
        state.slice88 = state.slice164 ^ state.slice88;

        // (slice1 & slice109) ^ slice109 again reduces to slice109 & ~slice1 before slice50 is
        // XORed in; the result completes slice8.
        state.slice153 = state.slice1;
        state.slice153 = state.slice153 & state.slice109;
        state.slice153 = state.slice109 ^ state.slice153;
        state.slice153 = state.slice153 ^ state.slice50;
        state.slice8 = state.slice153 ^ state.slice8;

        // slice153 is reused as scratch: this value is spent on slice139 before the next group
        // overwrites it.
        state.slice153 = state.slice1;
        state.slice153 = state.slice153 & ~state.slice103;
        state.slice153 = state.slice72 ^ state.slice153;
        state.slice153 = state.slice153 ^ state.slice50;
        state.slice139 ^= state.slice153;

        // This slice153 value, (slice1 & ~slice16) ^ slice103, is not overwritten until the
        // slice69 chain that completes slice54 has consumed it, so no write to slice153 may be
        // inserted in between.
        state.slice153 = state.slice1;
        state.slice153 = state.slice153 & ~state.slice16;
        state.slice153 = state.slice103 ^ state.slice153;

        // slice73 is built before slice164 is XORed with slice1 further down, so it sees
        // slice164's value on entry to transform.
        state.slice73 = state.slice1;
        state.slice73 = state.slice73 & ~state.slice61;
        state.slice73 = state.slice164 ^ state.slice73;

        state.slice97 = state.slice1;
        state.slice97 = state.slice97 & ~state.slice72;
        state.slice97 = state.slice10 ^ state.slice97;
        // slice50 & slice97 zeroes lanes where slice50 is 0, so slice114 alone passes into
        // slice137 there.
        state.slice97 = state.slice50 & state.slice97;
        state.slice97 = state.slice114 ^ state.slice97;
        state.slice137 ^= state.slice97;
        // ORing slice30 after the XOR sets lanes where slice30 is 1, so those lanes of slice137
        // hold 1 until slice141 is XORed into it.
        state.slice137 = state.slice137 | state.slice30;

        state.slice97 = state.slice1;
        state.slice97 = state.slice97 & state.slice61;
        state.slice97 = state.slice72 ^ state.slice97;
        state.slice97 = state.slice97 & ~state.slice50;
        // slice88 here is the value just built from slice1 & slice103 and slice164, not the one
        // XORed into slice152 earlier.
        state.slice97 = state.slice88 ^ state.slice97;
        state.slice81 ^= state.slice97;
        // Where slice30 is 1 the masked term is 0, so slice122 receives only slice139, which
        // carries the slice153 XOR from above, in those lanes.
        state.slice81 = state.slice81 & ~state.slice30;
        state.slice81 = state.slice139 ^ state.slice81;
        state.slice122 ^= state.slice81;

        // The new slice122 is crossed with slice56, slice108, slice39 and slice33 here; most of
        // these products wait until slice23 has been updated and are then combined with it.
        state.slice81 = state.slice56;
        state.slice81 = state.slice81 & ~state.slice122;
        state.slice139 = state.slice108;
        state.slice139 = state.slice139 & ~state.slice122;
        // slice139 still holds slice108 & ~slice122, so slice97 and slice88 both become slice56 &
        // slice108 & ~slice122 before later XORs in this group make them differ.
        state.slice97 = state.slice56;
        state.slice97 = state.slice97 & state.slice139;
        state.slice88 = state.slice56;
        state.slice88 = state.slice88 & state.slice139;
        state.slice72 = state.slice39;
        state.slice72 = state.slice72 & ~state.slice122;
        // slice120 takes slice122 & ~slice108 before slice114 is narrowed by slice56 and XORed
        // with slice108; moving the slice120 XOR lower would fold the narrowed value instead.
        state.slice114 = state.slice122;
        state.slice114 = state.slice114 & ~state.slice108;
        state.slice120 ^= state.slice114;
        state.slice114 = state.slice56 & state.slice114;
        state.slice114 = state.slice108 ^ state.slice114;
        state.slice10 = state.slice122;
        state.slice10 = state.slice10 & state.slice33;
        // slice32 now holds slice122 ^ slice108, and several products below read it before it is
        // replaced by slice122 & slice39.
        state.slice32 = state.slice122 ^ state.slice108;
        state.slice157 = state.slice32 ^ state.slice56;
        state.slice148 = state.slice56;
        state.slice148 = state.slice148 & state.slice32;
        state.slice148 = state.slice122 ^ state.slice148;
        state.slice88 = state.slice32 ^ state.slice88;
        // (slice56 & slice32) ^ slice32 reduces to slice32 & ~slice56: slice56=0, slice32=1 gives
        // 0 ^ 1 = 1, while slice56=1, slice32=1 gives 1 ^ 1 = 0.
        state.slice146 = state.slice56;
        state.slice146 = state.slice146 & state.slice32;
        state.slice146 = state.slice32 ^ state.slice146;
        state.slice118 = state.slice56;
        state.slice118 = state.slice118 & ~state.slice32;
        // slice117 reads slice139 before slice139 is reassigned two lines later, so it combines
        // slice56 & slice122 with slice108 & ~slice122.
        state.slice117 = state.slice56;
        state.slice117 = state.slice117 & state.slice122;
        state.slice117 = state.slice139 ^ state.slice117;
        state.slice139 = state.slice56;
        state.slice139 = state.slice139 & state.slice122;
        state.slice139 = state.slice32 ^ state.slice139;

        state.slice100 = state.slice108;
        state.slice100 = state.slice100 | state.slice122;
        state.slice118 = state.slice100 ^ state.slice118;
        state.slice97 = state.slice100 ^ state.slice97;
        // slice100 & ~slice108 is (slice108 | slice122) & ~slice108, i.e. slice122 & ~slice108;
        // slice74 then keeps slice56 only where that is 0 and XORs slice32.
        state.slice74 = state.slice100;
        state.slice74 = state.slice74 & ~state.slice108;
        state.slice74 = state.slice56 & ~state.slice74;
        state.slice74 = state.slice32 ^ state.slice74;
        state.slice32 = state.slice122;
        state.slice32 = state.slice32 & state.slice39;
        state.slice94 = state.slice56;
        state.slice94 = state.slice94 & state.slice122;
        state.slice66 = state.slice122;
        state.slice66 = state.slice66 & state.slice108;
        // (slice56 & ~slice66) ^ slice66 equals slice56 | slice66: where slice66 is 1 the lane
        // gives 0 ^ 1 = 1, elsewhere it gives slice56.
        state.slice87 = state.slice56;
        state.slice87 = state.slice87 & ~state.slice66;
        state.slice87 = state.slice66 ^ state.slice87;
        // slice108 & ~(slice122 & slice108) equals slice108 & ~slice122, the same product slice139
        // held at the start of this group.
        state.slice128 = state.slice108;
        state.slice128 = state.slice128 & ~state.slice66;
        state.slice81 = state.slice128 ^ state.slice81;
        state.slice95 = state.slice56;
        state.slice95 = state.slice95 & state.slice66;
        state.slice3 = state.slice56;
        state.slice3 = state.slice3 & state.slice66;
        state.slice3 = state.slice122 ^ state.slice3;

        // slice109 has not been written yet in transform, so this product uses the value slice109
        // had on entry.
        state.slice76 = state.slice1;
        state.slice76 = state.slice76 & ~state.slice109;
        state.slice76 = state.slice103 ^ state.slice76;
        // slice164 was read by the slice88 and slice73 products above before this XOR with slice1,
        // so those products saw its entry value.
        state.slice164 ^= state.slice1;

        // slice152 is (slice1 & slice114) ^ slice16 at this point; slice69 and the new slice152
        // share the term slice164 | slice50 but differ in the value XORed onto it.
        state.slice69 = state.slice164;
        state.slice69 = state.slice69 | state.slice50;
        state.slice69 = state.slice152 ^ state.slice69;
        state.slice152 = state.slice164;
        state.slice152 = state.slice152 | state.slice50;
        state.slice152 = state.slice76 ^ state.slice152;
        state.slice152 = state.slice38 | state.slice152;
        // Where slice38 is 1 the OR forces slice164 to 1, so it ends as ~slice69; elsewhere it
        // ends as (slice164 & ~slice50) ^ slice73 ^ slice69.
        state.slice164 = state.slice164 & ~state.slice50;
        state.slice164 = state.slice73 ^ state.slice164;
        state.slice164 = state.slice38 | state.slice164;
        state.slice164 = state.slice69 ^ state.slice164;

        // The final slice69 XORs in the slice153 value from the slice16 group above, which is why
        // that scratch value had to survive until here.
        state.slice69 = state.slice1;
        state.slice69 = state.slice69 & ~state.slice103;
        state.slice69 = state.slice109 ^ state.slice69;
        state.slice69 = state.slice69 & ~state.slice50;
        state.slice69 = state.slice153 ^ state.slice69;

        // Where slice30 is 1 only slice164 reaches slice54, since the masked combination of
        // slice152 and slice69 is 0 in those lanes.
        state.slice152 ^= state.slice69;
        state.slice152 = state.slice152 & ~state.slice30;
        state.slice152 = state.slice164 ^ state.slice152;
        state.slice54 ^= state.slice152;

        // Products of the new slice54 are prepared now and read much later, once slice29 and
        // slice24 are final.
        state.slice152 = state.slice54;
        state.slice152 = state.slice152 | state.slice12;
        state.slice164 = state.slice54;
        state.slice164 = state.slice164 & ~state.slice44;

        // slice69 is rebuilt as (slice1 & ~slice103 & ~slice50) ^ slice73; it then flows through
        // slice141 and slice137 into slice49 by cascade.
        state.slice69 = state.slice1;
        state.slice69 = state.slice69 & ~state.slice103;
        state.slice69 = state.slice69 & ~state.slice50;
        state.slice69 = state.slice73 ^ state.slice69;
        // slice49 gains the new slice69, slice141's prior value and the slice137 built earlier
        // from slice97 and slice30, because each XOR reads the field just updated.
        state.slice141 ^= state.slice69;
        state.slice137 ^= state.slice141;
        state.slice49 ^= state.slice137;

        // The new slice49 is now crossed with the slice6/slice15 products from the top; most
        // groups below end with a mask by slice21 or slice49.
        state.slice137 = state.slice49;
        state.slice137 = state.slice137 | state.slice6;
        state.slice137 = state.slice143 ^ state.slice137;
        // slice141 reads slice137 before slice137 is masked by ~slice21; with the two lines
        // swapped, slice21 & ~(slice137 & ~slice21) would reduce to slice21 in every lane.
        state.slice141 = state.slice21;
        state.slice141 = state.slice141 & ~state.slice137;
        state.slice137 = state.slice137 & ~state.slice21;

        // slice125 is slice6 & ~slice15 and slice104 is slice6 & slice15 from the top group; in
        // lanes where slice21 is 1 the mask leaves 0, so the result is slice49.
        state.slice69 = state.slice125;
        state.slice69 = state.slice69 & ~state.slice49;
        state.slice69 = state.slice104 ^ state.slice69;
        state.slice69 = state.slice69 & ~state.slice21;
        state.slice69 = state.slice49 ^ state.slice69;

        // slice73 is masked by slice21 last, so it is 0 wherever slice21 is 0 until slice153 is
        // XORed into it.
        state.slice73 = state.slice49;
        state.slice73 = state.slice73 | state.slice102;
        state.slice73 = state.slice58 ^ state.slice73;
        state.slice73 = state.slice21 & state.slice73;

        // (slice15 & ~slice49) ^ slice15 reduces to slice15 & slice49: the lane slice15=1,
        // slice49=1 gives 0 ^ 1 = 1.
        state.slice153 = state.slice15;
        state.slice153 = state.slice153 & ~state.slice49;
        state.slice153 = state.slice15 ^ state.slice153;
        state.slice116 ^= state.slice153;

        // Same mask as before but XORed with slice47 (slice6 ^ slice15), so the lane slice15=1,
        // slice49=0 gives 1 ^ slice47; the result goes into both slice126 and slice73.
        state.slice153 = state.slice15;
        state.slice153 = state.slice153 & ~state.slice49;
        state.slice153 = state.slice47 ^ state.slice153;
        state.slice126 ^= state.slice153;
        state.slice73 = state.slice153 ^ state.slice73;

        // slice102 is still slice15 | slice6 here; the ~slice21 mask zeroes lanes where slice21 is
        // 1 before the rebuilt slice102 is XORed in further down.
        state.slice153 = state.slice49;
        state.slice153 = state.slice153 | state.slice47;
        state.slice153 = state.slice102 ^ state.slice153;
        state.slice153 = state.slice153 & ~state.slice21;

        // slice58 still holds slice15 & slice6 at this point; it is read here and for slice73
        // before being rebuilt from slice49 below.
        state.slice109 = state.slice49;
        state.slice109 = state.slice109 | state.slice58;
        state.slice109 = state.slice47 ^ state.slice109;

        state.slice76 = state.slice49;
        state.slice76 = state.slice76 | state.slice125;
        state.slice76 = state.slice47 ^ state.slice76;

        state.slice77 = state.slice125;
        state.slice77 = state.slice77 & ~state.slice49;
        state.slice77 = state.slice6 ^ state.slice77;
        state.slice77 = state.slice77 & state.slice21;

        // Same shape as the slice69 group but starting from slice143 (slice15 | slice6) and
        // without the final XOR with slice49; slice125 is added to it later.
        state.slice163 = state.slice143;
        state.slice163 = state.slice163 & ~state.slice49;
        state.slice163 = state.slice104 ^ state.slice163;
        state.slice163 = state.slice163 & ~state.slice21;

        // Rebuilt in stages: the unmasked value goes into slice141 first, then the masked form
        // gains slice49; swapping the steps would hand slice141 the masked value.
        state.slice58 = state.slice49 | state.slice58;
        state.slice58 = state.slice6 ^ state.slice58;

        state.slice141 ^= state.slice58;
        state.slice58 = state.slice58 & ~state.slice21;
        state.slice58 = state.slice49 ^ state.slice58;

        // slice112 takes slice21 & slice104 before slice104 is ORed with slice21; after the OR,
        // lanes with slice21 set hold ~slice109.
        state.slice104 = state.slice49;
        state.slice104 = state.slice104 | state.slice125;
        state.slice104 = state.slice6 ^ state.slice104;
        state.slice112 = state.slice21;
        state.slice112 = state.slice112 & state.slice104;
        state.slice104 = state.slice104 | state.slice21;
        state.slice104 = state.slice109 ^ state.slice104;
        // slice102 becomes (slice15 | slice6 | slice49) ^ slice125 and is shared by slice153 and
        // slice112 before being overwritten in the slice17 block.
        state.slice102 = state.slice102 | state.slice49;
        state.slice102 = state.slice125 ^ state.slice102;
        state.slice153 = state.slice102 ^ state.slice153;
        state.slice112 = state.slice102 ^ state.slice112;

        // slice125 narrows to slice6 & ~slice15 & ~slice49 and feeds both slice163 and slice161.
        state.slice125 = state.slice125 & ~state.slice49;
        state.slice163 = state.slice125 ^ state.slice163;
        state.slice161 = state.slice125 ^ state.slice161;
        // slice47 reads slice80 (slice15 & ~slice6) before slice80 is masked by ~slice49, and only
        // the masked form reaches slice137.
        state.slice47 = state.slice47 & ~state.slice49;
        state.slice47 = state.slice143 ^ state.slice47;
        state.slice47 = state.slice47 & ~state.slice21;
        state.slice47 = state.slice80 ^ state.slice47;
        state.slice80 = state.slice80 & ~state.slice49;
        state.slice137 = state.slice80 ^ state.slice137;
        // slice103 has not been written before this point, so its entry value is used; where
        // slice30 is 1 the OR forces slice144 to 1 and slice17 is flipped by ~slice8.
        state.slice103 = state.slice1 & state.slice103;
        state.slice103 = state.slice103 & ~state.slice50;
        state.slice144 = state.slice103 ^ state.slice144;
        state.slice144 = state.slice30 | state.slice144;
        state.slice144 = state.slice8 ^ state.slice144;
        state.slice17 = state.slice144 ^ state.slice17;

        // slice17 is final for this block: from here to the slice26 mask below it is paired with
        // slice31, slice135, slice149, slice14 and slice26.
        state.slice144 = state.slice14;
        state.slice144 = state.slice144 & state.slice17;

        // slice17 & ~slice31 feeds slice103 and slice151, and slice8 keeps it until being narrowed
        // to slice135 & slice17 & ~slice31.
        state.slice8 = state.slice17;
        state.slice8 = state.slice8 & ~state.slice31;
        state.slice103 = state.slice135;
        state.slice103 = state.slice103 & state.slice8;
        // slice151 held slice135 & slice31 and now becomes (slice17 & ~slice31) ^ (slice135 &
        // slice31); slice80 and slice143 both take its AND with slice149.
        state.slice151 = state.slice8 ^ state.slice151;
        state.slice80 = state.slice149;
        state.slice80 = state.slice80 & state.slice151;
        state.slice143 = state.slice149;
        state.slice143 = state.slice143 & state.slice151;
        // (slice149 & ~slice151) ^ slice151 reduces to slice149 | slice151: a lane with slice151=1
        // gives 0 ^ 1 = 1, one with slice151=0 gives slice149.
        state.slice125 = state.slice149;
        state.slice125 = state.slice125 & ~state.slice151;
        state.slice125 = state.slice151 ^ state.slice125;
        state.slice8 = state.slice135 & state.slice8;
        // slice102 was fully consumed by slice153 and slice112 above, so it can now hold slice14 &
        // ~slice17 & slice26.
        state.slice102 = state.slice14;
        state.slice102 = state.slice102 & ~state.slice17;
        state.slice102 = state.slice102 & state.slice26;
        // slice109 = slice17 | slice31 is XORed with slice111 (slice135 & ~slice31); the lane
        // slice17=1, slice31=0, slice135=1 gives 1 ^ 1 = 0.
        state.slice109 = state.slice17 | state.slice31;
        state.slice111 = state.slice109 ^ state.slice111;
        state.slice93 = state.slice149;
        state.slice93 = state.slice93 & state.slice111;
        state.slice90 = state.slice149;
        state.slice90 = state.slice90 & ~state.slice111;
        state.slice90 = state.slice151 ^ state.slice90;
        // slice93 and slice90 read slice111 before this mask; afterwards slice111 keeps only lanes
        // where slice149 is 0.
        state.slice111 = state.slice111 & ~state.slice149;
        // slice151 is reassigned only after slice90 has read its previous value.
        state.slice151 = state.slice149;
        state.slice151 = state.slice151 & ~state.slice109;
        state.slice150 = state.slice135;
        state.slice150 = state.slice150 & state.slice109;
        state.slice151 = state.slice150 ^ state.slice151;
        state.slice150 = state.slice109 ^ state.slice135;
        state.slice150 = state.slice150 & ~state.slice149;
        state.slice92 = state.slice135;
        state.slice92 = state.slice92 & ~state.slice109;
        state.slice92 = state.slice31 ^ state.slice92;
        state.slice143 = state.slice92 ^ state.slice143;
        // slice109 & ~slice31 is (slice17 | slice31) & ~slice31, which equals slice17 & ~slice31;
        // slice43 and slice78 then split slice92 ^ slice135 by slice149.
        state.slice92 = state.slice109 & ~state.slice31;
        state.slice43 = state.slice92;
        state.slice43 = state.slice43 ^ state.slice135;
        state.slice78 = state.slice149;
        state.slice78 = state.slice78 & ~state.slice43;
        state.slice43 = state.slice149 & state.slice43;
        // slice103 held slice135 & slice17 & ~slice31; XOR with slice92 (slice17 & ~slice31)
        // leaves slice17 & ~slice31 & ~slice135, which flows into slice111 and slice35.
        state.slice103 ^= state.slice92;
        state.slice111 = state.slice103 ^ state.slice111;
        state.slice35 ^= state.slice103;
        // (slice14 & ~slice17) ^ slice17 equals slice14 | slice17, so slice92 becomes slice26 &
        // ~(slice14 | slice17).
        state.slice92 = state.slice14;
        state.slice92 = state.slice92 & ~state.slice17;
        state.slice92 = state.slice17 ^ state.slice92;
        state.slice92 = state.slice26 & ~state.slice92;
        state.slice86 = state.slice14;
        state.slice86 = state.slice86 & state.slice17;
        state.slice166 = state.slice31;
        state.slice166 = state.slice166 & state.slice17;
        state.slice166 = state.slice135 & state.slice166;
        // slice167 = slice17 ^ slice31 is read by slice168, slice64, slice106 and slice109 below
        // and stays unchanged until the slice46 block reuses the field.
        state.slice167 = state.slice17 ^ state.slice31;
        state.slice168 = state.slice135 & ~state.slice167;
        // slice64 still held slice135 & ~slice31; the two XORs add slice167 and slice149.
        state.slice64 ^= state.slice167;
        state.slice64 ^= state.slice149;
        // slice80 takes slice106 right after slice106 gains slice167, which frees slice106 to be
        // rebuilt as slice149 & ((slice135 & ~slice167) ^ slice109).
        state.slice106 ^= state.slice167;
        state.slice80 ^= state.slice106;
        state.slice106 = state.slice135 & ~state.slice167;
        state.slice106 = state.slice109 ^ state.slice106;
        state.slice106 = state.slice149 & state.slice106;
        // (slice135 & ~slice167) ^ slice167 equals slice135 | slice167; the XOR with slice78
        // completes slice78.
        state.slice109 = state.slice135;
        state.slice109 = state.slice109 & ~state.slice167;
        state.slice109 = state.slice167 ^ state.slice109;
        state.slice78 = state.slice109 ^ state.slice78;
        // slice109 is reused for slice31 & ~slice17, which finishes slice168 and is XORed into
        // slice8.
        state.slice109 = state.slice31;
        state.slice109 = state.slice109 & ~state.slice17;
        state.slice168 = state.slice109 ^ state.slice168;
        state.slice106 = state.slice168 ^ state.slice106;
        // slice8 is unchanged across the next three XORs, so slice150, slice43 and slice93 all
        // receive the same value, (slice135 & slice17 & ~slice31) ^ (slice31 & ~slice17).
        state.slice8 ^= state.slice109;
        state.slice150 ^= state.slice8;
        state.slice43 = state.slice43 ^ state.slice8;
        state.slice93 ^= state.slice8;
        // slice166 still holds slice31 & slice17 & slice135 here; it is XORed into slice8 before
        // being reused for slice26 & ~slice17.
        state.slice8 = state.slice135;
        state.slice8 = state.slice8 & ~state.slice17;
        state.slice8 = state.slice149 & ~state.slice8;
        state.slice8 ^= state.slice166;
        state.slice166 = state.slice26;
        state.slice166 = state.slice166 & ~state.slice17;

        // slice60 is read for the first product and only then overwritten; slice7 here is the
        // slice7 & ~slice41 value from near the top.
        state.slice109 = state.slice60;
        state.slice109 = state.slice109 & ~state.slice7;
        state.slice109 = state.slice52 & ~state.slice109;
        state.slice60 = state.slice7 & state.slice60;
        state.slice60 = state.slice83 ^ state.slice60;
        state.slice109 = state.slice60 ^ state.slice109;
        // Cascade: slice46 gains the entry value of slice98 and the new slice109, after which
        // slice98 is free for reuse.
        state.slice98 ^= state.slice109;
        state.slice46 ^= state.slice98;
        // Where slice154 is 0 slice147 becomes 0; elsewhere it is the complement of (slice147 &
        // ~slice46) ^ slice22.
        state.slice147 = state.slice147 & ~state.slice46;
        state.slice147 = state.slice22 ^ state.slice147;
        state.slice147 = state.slice154 & ~state.slice147;

        // slice22 was read in its entry form by slice147 just above and is only now rebuilt.
        state.slice22 = state.slice142;
        state.slice22 = state.slice22 & ~state.slice46;
        state.slice22 = state.slice9 ^ state.slice22;
        state.slice22 = state.slice22 & state.slice154;

        // The new slice46 is crossed with slice48, slice134, slice96, slice34 and slice57 from
        // here until slice23 is updated.
        state.slice98 = state.slice48;
        state.slice98 = state.slice98 & state.slice46;
        state.slice98 = state.slice98 & ~state.slice96;
        state.slice109 = state.slice134;
        state.slice109 = state.slice109 & state.slice46;
        state.slice60 = state.slice48;
        // slice60 becomes slice48 & slice134 & slice46 & ~slice96, while slice109 keeps slice48 &
        // slice134 & slice46 until it is combined with slice136.
        state.slice60 = state.slice60 & state.slice109;
        state.slice60 = state.slice60 & ~state.slice96;
        state.slice109 = state.slice48 & state.slice109;

        // slice123, slice133 and slice68 are read in their entry form here, before the products
        // below overwrite them.
        state.slice136 = state.slice46 | state.slice136;
        state.slice136 = state.slice123 ^ state.slice136;
        state.slice28 = state.slice46 | state.slice28;
        state.slice28 = state.slice133 ^ state.slice28;
        // Where slice154 is 0 slice82 reduces to slice136; where it is 1 it becomes slice136 ^
        // ~((slice82 & ~slice46) ^ slice68).
        state.slice82 = state.slice82 & ~state.slice46;
        state.slice82 = state.slice68 ^ state.slice82;
        state.slice82 = state.slice154 & ~state.slice82;
        state.slice82 = state.slice136 ^ state.slice82;

        // slice136 is reassigned as slice134 & ~slice46; slice68 and slice133 both take slice48 &
        // slice134 & ~slice46 before slice68 is changed further.
        state.slice136 = state.slice134;
        state.slice136 = state.slice136 & ~state.slice46;
        state.slice68 = state.slice48;
        state.slice68 = state.slice68 & state.slice136;
        state.slice133 = state.slice48;
        state.slice133 = state.slice133 & state.slice136;
        state.slice109 = state.slice136 ^ state.slice109;
        state.slice109 = state.slice109 & ~state.slice96;
        // slice46 | (slice134 & ~slice46) equals slice46 | slice134: the lane slice46=0,
        // slice134=1 gives 0 | 1 = 1.
        state.slice136 = state.slice46 | state.slice136;
        state.slice123 = state.slice48;
        state.slice123 = state.slice123 & state.slice136;
        // slice123 reads the OR value before slice136 is narrowed by slice48 and XORed with
        // slice46, which then completes slice98.
        state.slice136 = state.slice48 & state.slice136;
        state.slice136 = state.slice46 ^ state.slice136;
        state.slice98 = state.slice136 ^ state.slice98;

        // slice68 is masked by slice96 before slice46 is XORed in, so where slice96 is 0 it
        // becomes slice46 and then slice34 & slice46.
        state.slice136 = state.slice46;
        state.slice136 = state.slice136 & ~state.slice134;
        state.slice68 = state.slice136 ^ state.slice68;
        state.slice68 = state.slice68 & state.slice96;
        state.slice68 = state.slice46 ^ state.slice68;
        state.slice68 = state.slice34 & state.slice68;

        state.slice83 = state.slice48;
        state.slice83 = state.slice83 & ~state.slice136;
        state.slice7 = state.slice136 & ~state.slice96;
        // slice46 & ~(slice46 & ~slice134) equals slice46 & slice134: the lane slice46=1,
        // slice134=0 gives 1 & ~1 = 0.
        state.slice52 = state.slice46;
        state.slice52 = state.slice52 & ~state.slice136;
        state.slice168 = state.slice48;
        state.slice168 = state.slice168 & ~state.slice52;
        // (slice48 & ~slice136) ^ slice136 equals slice48 | slice136, and slice169 then becomes
        // slice96 | slice167 by the same identity before the slice34 mask.
        state.slice167 = state.slice48;
        state.slice167 = state.slice167 & ~state.slice136;
        state.slice167 = state.slice136 ^ state.slice167;
        state.slice169 = state.slice96;
        state.slice169 = state.slice169 & ~state.slice167;
        state.slice169 = state.slice167 ^ state.slice169;
        state.slice169 = state.slice34 & state.slice169;
        // slice7 held slice136 & ~slice96 and now gains slice167; slice65 uses it after slice136
        // has been XORed in and the sum complemented under the slice34 mask.
        state.slice7 = state.slice167 ^ state.slice7;
        state.slice65 ^= state.slice136;
        state.slice65 = state.slice34 & ~state.slice65;
        state.slice65 = state.slice7 ^ state.slice65;
        // Where slice57 is 0 slice65 ends at 0.
        state.slice65 = state.slice57 & ~state.slice65;

        // slice7 and slice136 are reused: slice136 becomes slice134 | slice46 | slice96, then
        // slice7 becomes (slice48 & ~(slice134 | slice46)) ^ slice134.
        state.slice7 = state.slice134;
        state.slice7 = state.slice7 | state.slice46;
        state.slice136 = state.slice7 | state.slice96;
        state.slice7 = state.slice48 & ~state.slice7;
        state.slice7 = state.slice134 ^ state.slice7;
        state.slice167 = state.slice7;
        state.slice167 = state.slice167 & ~state.slice96;
        state.slice167 = state.slice134 ^ state.slice167;
        state.slice167 = state.slice34 & ~state.slice167;
        // slice170 and the next slice52 come from one product: slice52 takes slice170 ^ slice96
        // before slice170 is ORed with slice96.
        state.slice170 = state.slice48;
        state.slice170 = state.slice170 & state.slice46;
        state.slice170 = state.slice52 ^ state.slice170;
        state.slice52 = state.slice170 ^ state.slice96;
        state.slice170 = state.slice170 | state.slice96;
        state.slice171 = state.slice48;
        state.slice171 = state.slice171 & state.slice46;
        state.slice171 = state.slice134 ^ state.slice171;
        state.slice136 = state.slice171 ^ state.slice136;
        state.slice136 = state.slice34 & ~state.slice136;
        // slice59 reads slice145 before slice145 is replaced with slice134 ^ slice46 two lines
        // later.
        state.slice59 = state.slice59 & ~state.slice46;
        state.slice59 = state.slice145 ^ state.slice59;
        state.slice145 = state.slice134 ^ state.slice46;
        // slice171 starts as slice48 & ~(slice134 ^ slice46) & slice96 and, after the slice34
        // mask, gains slice52 from just above.
        state.slice171 = state.slice48;
        state.slice171 = state.slice171 & ~state.slice145;
        state.slice171 = state.slice96 & state.slice171;
        state.slice171 = state.slice46 ^ state.slice171;
        state.slice171 = state.slice34 & ~state.slice171;
        state.slice171 = state.slice52 ^ state.slice171;
        // Where slice57 is 1 slice52 becomes the complement of (((slice145 & ~slice96) ^ slice7) &
        // slice34) ^ slice60; where slice57 is 0 it is 0.
        state.slice52 = state.slice145;
        state.slice52 = state.slice52 & ~state.slice96;
        state.slice52 = state.slice7 ^ state.slice52;
        state.slice52 = state.slice34 & state.slice52;
        state.slice52 = state.slice60 ^ state.slice52;
        state.slice52 = state.slice57 & ~state.slice52;
        // slice168, slice170 and slice68 chain so that slice68 gains slice145 ^ slice168 ^
        // slice170, using their values before this line.
        state.slice168 = state.slice145 ^ state.slice168;
        state.slice170 = state.slice168 ^ state.slice170;
        state.slice68 ^= state.slice170;
        // Where slice57 is 0 the mask leaves slice171 alone as the value XORed into slice23.
        state.slice83 = state.slice145 ^ state.slice83;
        state.slice136 = state.slice83 ^ state.slice136;
        state.slice136 = state.slice136 & state.slice57;
        state.slice136 = state.slice171 ^ state.slice136;
        state.slice23 ^= state.slice136;

        // slice23 is final here; the products prepared from slice122 are now each combined with it
        // and mostly masked by slice132 or slice5.
        state.slice114 = state.slice23 | state.slice114;
        state.slice114 = state.slice120 ^ state.slice114;
        // slice114 becomes slice132 & ((slice23 | slice114) ^ slice120), so lanes with slice132 =
        // 0 give 0.
        state.slice114 = state.slice132 & state.slice114;
        state.slice95 = state.slice23 | state.slice95;
        state.slice95 = state.slice88 ^ state.slice95;
        // slice157 still holds slice122 ^ slice108 ^ slice56 here, and slice3 holds (slice56 &
        // slice66) ^ slice122.
        state.slice88 = state.slice23 | state.slice157;
        state.slice88 = state.slice3 ^ state.slice88;
        state.slice88 = state.slice132 & ~state.slice88;
        // slice128 (slice108 & ~slice122) and slice81 are both read here before being replaced.
        state.slice128 = state.slice23 | state.slice128;
        state.slice128 = state.slice81 ^ state.slice128;
        state.slice100 = state.slice23 | state.slice100;
        state.slice100 = state.slice120 ^ state.slice100;
        state.slice100 = state.slice132 & ~state.slice100;
        state.slice100 = state.slice128 ^ state.slice100;
        // slice139 holds (slice56 & slice122) ^ slice32; the result completes slice88, which waits
        // for slice41.
        state.slice128 = state.slice139;
        state.slice128 = state.slice128 & ~state.slice23;
        state.slice128 = state.slice74 ^ state.slice128;
        state.slice88 ^= state.slice128;

        // slice127 is read in its entry form before being combined with slice72 further down.
        state.slice127 = state.slice127 & ~state.slice23;
        state.slice127 = state.slice39 ^ state.slice127;
        state.slice127 = state.slice122 | state.slice127;

        state.slice128 = state.slice23;
        state.slice128 = state.slice128 | state.slice39;
        state.slice128 = state.slice33 ^ state.slice128;
        state.slice128 = state.slice122 & state.slice128;

        // slice81 is read a second time; it has not been written since the slice128 XOR, so both
        // uses see the same value.
        state.slice81 = state.slice23 | state.slice81;
        state.slice81 = state.slice87 ^ state.slice81;
        state.slice81 = state.slice132 & state.slice81;

        // slice113 is read in its entry form here and again below before being rebuilt with
        // slice140 and slice122.
        state.slice87 = state.slice113;
        state.slice87 = state.slice87 & ~state.slice23;
        state.slice87 = state.slice39 ^ state.slice87;
        state.slice146 |= state.slice23;
        state.slice146 = state.slice157 ^ state.slice146;
        // slice119 = (slice23 | slice119) ^ slice33 is XORed into slice32 here and into slice39
        // later, so both see the same value.
        state.slice119 = state.slice23 | state.slice119;
        state.slice119 = state.slice33 ^ state.slice119;
        state.slice32 ^= state.slice119;
        state.slice32 = state.slice5 & ~state.slice32;

        // slice155 is read in its entry form before being rebuilt from slice97 below; this
        // slice157 feeds both slice72 and slice10.
        state.slice157 = state.slice23;
        state.slice157 = state.slice157 | state.slice140;
        state.slice157 = state.slice155 ^ state.slice157;
        state.slice72 ^= state.slice157;
        state.slice72 = state.slice5 & ~state.slice72;
        state.slice10 ^= state.slice157;

        // Where slice132 is 0 slice157 equals slice97; where it is 1, ~(slice97 ^ slice23) ^
        // slice97 reduces to ~slice23, so slice23=1 gives 0.
        state.slice157 = state.slice97;
        state.slice157 = state.slice157 ^ state.slice23;
        state.slice157 = state.slice132 & ~state.slice157;
        state.slice157 = state.slice97 ^ state.slice157;

        state.slice97 = state.slice23;
        state.slice97 = state.slice97 | state.slice39;
        state.slice97 = state.slice15 ^ state.slice97;
        // slice97 = (slice23 | slice39) ^ slice15 is used twice: masked into slice155 and XORed
        // into slice127.
        state.slice155 = state.slice97;
        state.slice155 = state.slice155 & ~state.slice122;
        state.slice155 = state.slice15 ^ state.slice155;
        state.slice155 = state.slice5 & state.slice155;

        state.slice127 ^= state.slice97;
        state.slice72 ^= state.slice127;
        // slice127 takes slice72 & slice124 before slice72 is ORed with slice124, after which
        // lanes with slice124 = 1 hold 1 in slice72.
        state.slice127 = state.slice72;
        state.slice127 = state.slice127 & state.slice124;
        state.slice72 |= state.slice124;

        state.slice94 = state.slice94 & state.slice23;
        state.slice94 = state.slice132 & ~state.slice94;
        state.slice94 = state.slice95 ^ state.slice94;

        // slice87 captured the entry slice113 earlier; this rebuild ends by XORing that slice87
        // back in.
        state.slice113 = state.slice113 & ~state.slice23;
        state.slice113 = state.slice140 ^ state.slice113;
        state.slice113 = state.slice122 | state.slice113;
        state.slice113 = state.slice87 ^ state.slice113;

        // slice113 takes slice32 | slice124 before slice32 is narrowed to slice32 & slice124.
        state.slice32 ^= state.slice113;
        state.slice113 = state.slice32;
        state.slice113 = state.slice113 | state.slice124;

        state.slice32 = state.slice32 & state.slice124;

        // (slice23 | slice39) ^ slice39 equals slice23 & ~slice39: the lane slice23=1, slice39=1
        // gives 1 ^ 1 = 0.
        state.slice87 = state.slice23;
        state.slice87 = state.slice87 | state.slice39;
        state.slice87 = state.slice39 ^ state.slice87;
        // slice39 is overwritten only after every read of its entry value in this block.
        state.slice39 = state.slice87;
        state.slice39 = state.slice39 | state.slice122;
        state.slice39 = state.slice119 ^ state.slice39;
        // slice155 gains slice39 and then flows into slice127 and slice72, which are XORed into
        // slice53 and slice63.
        state.slice155 ^= state.slice39;
        state.slice127 = state.slice155 ^ state.slice127;
        state.slice53 = state.slice127 ^ state.slice53;
        state.slice72 = state.slice155 ^ state.slice72;
        state.slice63 = state.slice72 ^ state.slice63;
        // slice128 ends as slice10 ^ (slice5 & ~(slice87 ^ slice128)) and reaches slice75 through
        // slice113 and slice32 through the next XOR.
        state.slice128 = state.slice87 ^ state.slice128;
        state.slice128 = state.slice5 & ~state.slice128;
        state.slice128 = state.slice10 ^ state.slice128;
        state.slice113 = state.slice128 ^ state.slice113;
        state.slice75 = state.slice113 ^ state.slice75;
        state.slice32 = state.slice128 ^ state.slice32;
        // slice48 is still its entry value here; it is reassigned only later, with slice145 and
        // slice96.
        state.slice32 = state.slice32 ^ state.slice48;
        // slice66 still holds slice122 & slice108 and slice139 its value before the OR below;
        // slice139 must be read here because it is replaced a few lines on.
        state.slice66 = state.slice23 & ~state.slice66;
        state.slice66 = state.slice139 ^ state.slice66;
        state.slice114 = state.slice66 ^ state.slice114;
        state.slice117 = state.slice117 & ~state.slice23;
        state.slice117 = state.slice118 ^ state.slice117;
        state.slice117 = state.slice132 & ~state.slice117;
        // slice139 = (slice23 | slice139) ^ slice56 completes slice81, whose earlier form was
        // masked by slice132.
        state.slice139 = state.slice23 | state.slice139;
        state.slice139 = state.slice56 ^ state.slice139;
        state.slice81 = state.slice139 ^ state.slice81;
        // Where slice132 is 0 slice148 becomes slice146; where it is 1 it becomes slice146 ^
        // ~(slice148 & ~slice23).
        state.slice148 = state.slice148 & ~state.slice23;
        state.slice148 = state.slice132 & ~state.slice148;
        state.slice148 = state.slice146 ^ state.slice148;

        // Cascade over slice46-block values: slice52 ends as its prior value XOR the new slice167,
        // slice109, slice123 and slice145.
        state.slice123 ^= state.slice145;
        state.slice109 = state.slice123 ^ state.slice109;
        state.slice167 = state.slice109 ^ state.slice167;
        state.slice52 = state.slice167 ^ state.slice52;

        // slice71 reads the new slice105 and is masked by ~slice27; this partial value is XORed
        // with slice118 and masked by slice6 below.
        state.slice105 ^= state.slice52;
        state.slice71 ^= state.slice105;
        state.slice71 = state.slice71 & ~state.slice27;

        // (slice37 & ~slice105) ^ slice105 equals slice37 | slice105; the lane slice105=1 gives 0
        // ^ 1 = 1.
        state.slice52 = state.slice37;
        state.slice52 = state.slice52 & ~state.slice105;
        state.slice52 = state.slice105 ^ state.slice52;
        state.slice52 = state.slice6 & state.slice52;
        // The new slice105 is crossed with slice37, slice21, slice6, slice27 and slice135 here,
        // and the results are folded into slice30, slice134, slice42 and slice18.
        state.slice167 = state.slice37;
        state.slice167 = state.slice167 & ~state.slice105;
        state.slice109 = state.slice21;
        state.slice109 = state.slice109 ^ state.slice105;
        state.slice123 = state.slice37;
        state.slice123 = state.slice123 & ~state.slice109;
        state.slice146 = state.slice37;
        state.slice146 = state.slice146 & state.slice105;
        state.slice139 = state.slice6;
        state.slice139 = state.slice139 & ~state.slice105;
        // slice118 = slice21 | slice105 is read by slice71, slice66, slice128, slice113, slice123
        // and slice10 before being narrowed by ~slice105.
        state.slice118 = state.slice21;
        state.slice118 = state.slice118 | state.slice105;
        state.slice71 = state.slice118 ^ state.slice71;
        state.slice71 = state.slice6 & state.slice71;
        state.slice66 = state.slice118;
        state.slice66 = state.slice66 & ~state.slice27;

        state.slice128 = state.slice118;
        state.slice128 = state.slice128 ^ state.slice37;

        state.slice113 = state.slice37;
        state.slice113 = state.slice113 & state.slice118;

        state.slice123 = state.slice118 ^ state.slice123;

        state.slice123 = state.slice27 & ~state.slice123;
        // slice10 combines slice37 & slice118 with slice105, ORs slice27, and XORs slice118 ^
        // slice37 taken before slice128 is reassigned.
        state.slice10 = state.slice37;
        state.slice10 = state.slice10 & state.slice118;
        state.slice10 = state.slice105 ^ state.slice10;
        state.slice10 = state.slice27 | state.slice10;
        state.slice10 ^= state.slice128;
        state.slice128 = state.slice37;
        state.slice128 = state.slice128 & ~state.slice118;
        state.slice128 = state.slice128 & ~state.slice27;
        // (slice21 | slice105) & ~slice105 equals slice21 & ~slice105: the lane slice21=1,
        // slice105=1 gives 0.
        state.slice118 = state.slice118 & ~state.slice105;

        // slice87 and slice40 read this slice167 before the field is reused for slice105 &
        // slice21.
        state.slice167 = state.slice118 ^ state.slice167;
        state.slice87 = state.slice27 | state.slice167;
        state.slice40 ^= state.slice167;
        state.slice40 = state.slice6 & state.slice40;
        state.slice167 = state.slice105;
        state.slice167 = state.slice167 & state.slice21;
        state.slice158 = state.slice167 ^ state.slice158;
        state.slice158 = state.slice158 & ~state.slice27;
        state.slice158 = state.slice118 ^ state.slice158;

        // slice113 gains slice105 & slice21 and slice118 is reused for slice27 | slice113.
        state.slice113 = state.slice167 ^ state.slice113;
        state.slice118 = state.slice27 | state.slice113;

        // slice72 and slice158 both take slice70 & ~slice27 from the updated slice70; slice155 is
        // masked by ~slice135 at the end, so lanes with slice135 = 1 give 0.
        state.slice70 ^= state.slice167;
        state.slice72 = state.slice70 & ~state.slice27;
        state.slice155 = state.slice27 | state.slice70;
        state.slice155 = state.slice6 & ~state.slice155;
        state.slice155 = state.slice158 ^ state.slice155;
        state.slice155 = state.slice135 & ~state.slice155;
        state.slice158 = state.slice70;
        state.slice158 = state.slice158 & ~state.slice27;
        state.slice158 = state.slice167 ^ state.slice158;

        // slice70 is masked again by slice27 after slice72 and slice158 have read it, then ends as
        // slice139 ^ slice70 before being XORed into slice30.
        state.slice70 = state.slice70 & ~state.slice27;
        state.slice70 = state.slice113 ^ state.slice70;
        state.slice70 = state.slice6 & state.slice70;
        state.slice70 = state.slice123 ^ state.slice70;
        state.slice70 = state.slice135 & ~state.slice70;
        // (slice37 & slice167) ^ slice167 equals slice167 & ~slice37.
        state.slice123 = state.slice37;
        state.slice123 = state.slice123 & state.slice167;
        state.slice123 = state.slice167 ^ state.slice123;
        state.slice146 = state.slice167 ^ state.slice146;
        state.slice87 ^= state.slice146;
        state.slice139 = state.slice87 ^ state.slice139;
        state.slice70 = state.slice139 ^ state.slice70;
        state.slice30 ^= state.slice70;

        // slice167 becomes (slice105 & slice21) ^ slice37 and is read by slice72, slice10 and
        // slice66.
        state.slice167 ^= state.slice37;
        state.slice72 = state.slice167 ^ state.slice72;
        state.slice72 = state.slice6 & ~state.slice72;
        state.slice72 = state.slice10 ^ state.slice72;
        state.slice10 = state.slice167;
        state.slice10 = state.slice10 & ~state.slice27;
        state.slice10 = state.slice123 ^ state.slice10;
        state.slice10 = state.slice6 & state.slice10;
        state.slice10 = state.slice158 ^ state.slice10;
        // Where slice135 is 1 the masked term is 0 and slice134 receives slice72 alone.
        state.slice10 = state.slice135 & ~state.slice10;
        state.slice10 = state.slice72 ^ state.slice10;
        state.slice134 = state.slice10 ^ state.slice134;
        // slice71 gains slice66 and passes through slice155 into slice42.
        state.slice66 = state.slice167 ^ state.slice66;
        state.slice71 ^= state.slice66;
        state.slice155 = state.slice71 ^ state.slice155;
        state.slice42 ^= state.slice155;

        // slice155 = slice105 & ~slice21 is read by slice71 before being narrowed by slice37 and
        // XORed with slice109 (slice21 ^ slice105).
        state.slice155 = state.slice105;
        state.slice155 = state.slice155 & ~state.slice21;
        state.slice71 = state.slice37;
        state.slice71 = state.slice71 & state.slice155;
        state.slice71 = state.slice21 ^ state.slice71;
        state.slice128 = state.slice71 ^ state.slice128;
        state.slice40 ^= state.slice128;
        // Where slice135 is 0 slice40 reduces to slice52 before the XOR into slice18.
        state.slice40 = state.slice135 & state.slice40;
        state.slice155 = state.slice37 & state.slice155;
        state.slice155 = state.slice109 ^ state.slice155;
        state.slice118 ^= state.slice155;
        state.slice52 = state.slice118 ^ state.slice52;
        state.slice40 ^= state.slice52;

        state.slice18 ^= state.slice40;

        // slice48 gains slice145 (slice134 ^ slice46) and slice96, then the cascade passes it
        // through slice169 and slice65 into slice4.
        state.slice48 ^= state.slice145;
        state.slice48 = state.slice48 ^ state.slice96;
        state.slice169 = state.slice48 ^ state.slice169;
        state.slice65 = state.slice169 ^ state.slice65;
        state.slice4 ^= state.slice65;

        // slice107 is read in its entry form before mixing with the new slice4.
        state.slice107 = state.slice107 & ~state.slice4;
        state.slice107 = state.slice56 ^ state.slice107;
        state.slice65 = state.slice46;
        // slice79 is read in its entry form before being replaced with slice46 & ~slice79.
        state.slice65 = state.slice65 | state.slice79;
        state.slice65 = state.slice130 ^ state.slice65;
        state.slice65 = state.slice154 & ~state.slice65;
        state.slice65 = state.slice28 ^ state.slice65;
        // Masking by ~slice129 zeroes slice65 where slice129 is 1, so slice36 there receives only
        // slice138 ^ slice110.
        state.slice65 = state.slice65 & ~state.slice129;
        state.slice79 = state.slice46 & ~state.slice79;
        state.slice160 = state.slice160 & ~state.slice46;
        state.slice160 = state.slice154 & ~state.slice160;
        state.slice160 = state.slice59 ^ state.slice160;
        state.slice59 = state.slice46;
        state.slice59 = state.slice59 & ~state.slice156;
        state.slice59 = state.slice142 ^ state.slice59;
        state.slice59 = state.slice154 & ~state.slice59;
        // Where slice129 is 1 the OR sets slice147 to 1.
        state.slice165 = state.slice165 & ~state.slice46;
        state.slice147 = state.slice165 ^ state.slice147;
        state.slice147 = state.slice129 | state.slice147;
        state.slice110 = state.slice46 | state.slice110;
        state.slice110 = state.slice91 ^ state.slice110;
        state.slice138 ^= state.slice110;
        state.slice65 = state.slice138 ^ state.slice65;
        state.slice36 ^= state.slice65;

        // The new slice36 meets values from the slice49 block; where slice124 is 1 the OR forces
        // slice126 to 1, so slice50 is flipped where slice47 is 0.
        state.slice126 = state.slice126 & ~state.slice36;
        state.slice126 = state.slice137 ^ state.slice126;
        state.slice126 = state.slice124 | state.slice126;
        state.slice153 = state.slice153 & ~state.slice36;
        state.slice153 = state.slice141 ^ state.slice153;
        state.slice47 = state.slice36 | state.slice47;
        state.slice47 = state.slice73 ^ state.slice47;
        state.slice126 = state.slice47 ^ state.slice126;
        state.slice50 ^= state.slice126;

        // (slice50 | slice30) & ~slice30 equals slice50 & ~slice30, so slice47 equals slice73, and
        // slice30 & ~(slice50 & slice30) makes slice137 equal slice65.
        state.slice126 = state.slice50 | state.slice30;

        state.slice47 = state.slice126 & ~state.slice30;
        state.slice73 = state.slice50 & ~state.slice30;
        state.slice141 = state.slice50 & state.slice30;
        state.slice137 = state.slice30 & ~state.slice141;
        state.slice65 = state.slice30 & ~state.slice50;
        state.slice138 = state.slice50 ^ state.slice30;
        // (slice36 | slice76) ^ slice76 equals slice36 & ~slice76; where slice124 is 1 slice0 is
        // flipped by ~slice153.
        state.slice110 = state.slice36 | state.slice76;
        state.slice110 = state.slice76 ^ state.slice110;
        state.slice110 = state.slice124 | state.slice110;
        state.slice110 = state.slice153 ^ state.slice110;
        state.slice0 ^= state.slice110;

        // Where slice124 is 1 the OR sets slice116 to 1 before it gains slice69.
        state.slice116 = state.slice116 & ~state.slice36;
        state.slice116 = state.slice58 ^ state.slice116;
        state.slice116 = state.slice124 | state.slice116;

        // slice77 is read by the slice161 chain below, then reused for slice161 & slice32.
        state.slice77 = state.slice36 | state.slice77;
        state.slice77 = state.slice112 ^ state.slice77;

        state.slice161 = state.slice36 | state.slice161;
        state.slice161 = state.slice163 ^ state.slice161;
        state.slice161 = state.slice161 & ~state.slice124;
        state.slice161 = state.slice77 ^ state.slice161;
        // slice161 is complete after the XOR with slice57; slice77 and slice163 read it here and
        // the slice117 block reads it heavily.
        state.slice161 ^= state.slice57;
        state.slice77 = state.slice161;
        state.slice77 = state.slice77 & state.slice32;
        state.slice163 = state.slice32 ^ state.slice161;
        state.slice163 = state.slice134 & ~state.slice163;

        // slice104 still holds the slice49-block value here; the result reaches slice45.
        state.slice69 = state.slice69 & ~state.slice36;
        state.slice69 = state.slice104 ^ state.slice69;
        state.slice116 = state.slice69 ^ state.slice116;
        state.slice45 ^= state.slice116;

        // (slice45 & ~slice30) ^ slice30 equals slice45 | slice30.
        state.slice116 = state.slice45;
        state.slice116 = state.slice116 & ~state.slice30;

        state.slice69 = state.slice45;
        state.slice69 = state.slice69 & ~state.slice30;
        state.slice69 = state.slice30 ^ state.slice69;

        state.slice104 = state.slice45;
        state.slice104 = state.slice104 & state.slice30;

        // slice156 is read in its entry form here, before it is reused for slice56 ^ slice29.
        state.slice159 = state.slice46 | state.slice159;
        state.slice159 = state.slice156 ^ state.slice159;

        state.slice22 ^= state.slice159;

        // slice147 carries the slice129 OR from the slice46 block; adding slice22 completes the
        // value XORed into slice29.
        state.slice147 ^= state.slice22;
        state.slice29 ^= state.slice147;

        // slice29 is final: it is crossed with slice12, slice44, slice54, slice56, slice132,
        // slice4 and slice19 through the slice51 update.
        state.slice147 = state.slice12;
        state.slice147 = state.slice147 & ~state.slice29;
        state.slice147 = state.slice54 | state.slice147;

        state.slice22 = state.slice12 & state.slice29;

        // slice131 has held slice12 & ~slice44 since the start; this yields slice54 & (slice29 ^
        // slice131).
        state.slice131 = state.slice29 ^ state.slice131;
        state.slice131 = state.slice54 & state.slice131;

        state.slice159 = state.slice29 ^ state.slice132;
        state.slice159 ^= state.slice4;
        // slice112 takes slice132 & ~(slice56 ^ slice29) before slice156 gains slice132.
        state.slice156 = state.slice56;
        state.slice156 = state.slice156 ^ state.slice29;
        state.slice112 = state.slice132 & ~state.slice156;
        state.slice156 = state.slice156 ^ state.slice132;
        // (slice132 & ~slice29) ^ slice29 equals slice132 | slice29: the lane slice29=1 gives 0 ^
        // 1 = 1.
        state.slice58 = state.slice132 & ~state.slice29;
        state.slice58 = state.slice29 ^ state.slice58;

        state.slice110 = state.slice4 & state.slice29;

        state.slice153 = state.slice44;
        state.slice153 = state.slice153 | state.slice29;
        state.slice76 = state.slice12 & ~state.slice153;

        state.slice165 = state.slice12 & ~state.slice153;

        // slice28 = slice56 & ~slice29 is read by slice130, slice169 and slice48 before being
        // widened.
        state.slice142 = state.slice132;
        state.slice142 = state.slice142 & ~state.slice29;
        state.slice28 = state.slice56;
        state.slice28 = state.slice28 & ~state.slice29;
        state.slice130 = state.slice132;
        state.slice130 = state.slice130 & state.slice28;
        state.slice130 = state.slice4 | state.slice130;
        state.slice169 = state.slice132;
        state.slice169 = state.slice169 & ~state.slice28;
        // (slice132 & slice28) ^ slice28 equals slice28 & ~slice132.
        state.slice48 = state.slice132;
        state.slice48 = state.slice48 & state.slice28;
        state.slice48 = state.slice28 ^ state.slice48;
        state.slice48 = state.slice4 & state.slice48;
        state.slice48 = state.slice12 | state.slice48;
        // slice29 | (slice56 & ~slice29) equals slice29 | slice56; slice145 and slice112 both read
        // it.
        state.slice28 = state.slice29 | state.slice28;
        state.slice145 = state.slice28 ^ state.slice132;
        state.slice145 = state.slice4 & state.slice145;
        state.slice112 = state.slice28 ^ state.slice112;

        state.slice28 = state.slice12;
        state.slice28 = state.slice28 & state.slice29;
        state.slice28 = state.slice153 ^ state.slice28;
        state.slice40 = state.slice44;
        state.slice40 = state.slice40 & state.slice29;
        state.slice40 = state.slice12 & state.slice40;
        state.slice40 = state.slice29 ^ state.slice40;

        // slice52 = slice44 ^ slice29; slice118 combines it with slice12 and splits by slice54
        // into slice155 and the OR form.
        state.slice52 = state.slice44 ^ state.slice29;
        state.slice118 = state.slice12;
        state.slice118 = state.slice118 & state.slice52;
        state.slice118 = state.slice29 ^ state.slice118;
        state.slice155 = state.slice54;
        state.slice155 = state.slice155 & ~state.slice118;
        state.slice118 = state.slice54 | state.slice118;
        state.slice109 = state.slice12;
        state.slice109 = state.slice109 & ~state.slice52;
        // slice128 and slice109 receive the same masked value slice12 & ~slice52 & ~slice54 before
        // slice109 gains slice40.
        state.slice128 = state.slice109 & ~state.slice54;
        state.slice109 = state.slice109 & ~state.slice54;
        state.slice109 = state.slice40 ^ state.slice109;
        // slice29 | (slice44 & ~slice29) equals slice29 | slice44, which feeds slice66 and
        // slice101.
        state.slice40 = state.slice44;
        state.slice40 = state.slice40 & ~state.slice29;
        state.slice71 = state.slice29 | state.slice40;
        state.slice66 = state.slice12;
        state.slice66 = state.slice66 & state.slice71;
        state.slice101 = state.slice71 ^ state.slice101;
        state.slice71 = state.slice12;
        state.slice71 = state.slice71 & ~state.slice40;
        state.slice71 = state.slice52 ^ state.slice71;

        // slice67 started as slice12 & slice44 and now gains slice44 & ~slice29; slice52 reads it
        // before it gains slice54.
        state.slice67 ^= state.slice40;
        state.slice52 = state.slice67;
        state.slice52 = state.slice52 & ~state.slice54;
        state.slice52 = state.slice71 ^ state.slice52;
        state.slice67 = state.slice67 ^ state.slice54;
        state.slice165 = state.slice40 ^ state.slice165;
        state.slice71 = state.slice165;
        state.slice71 = state.slice71 & ~state.slice54;
        state.slice71 = state.slice28 ^ state.slice71;
        state.slice165 = state.slice165 & ~state.slice54;

        // Java evaluates the right side before assigning, so slice40 on the right is its previous
        // value; slice28 and slice40 both start from slice12 & ~slice40.
        state.slice28 = state.slice12;
        state.slice28 = state.slice28 & ~state.slice40;
        state.slice40 = state.slice12 & ~state.slice40;
        state.slice40 = state.slice153 ^ state.slice40;
        state.slice40 = state.slice54 | state.slice40;
        state.slice40 = state.slice101 ^ state.slice40;

        // slice29 & ~(slice29 & ~slice44) equals slice29 & slice44: the lane slice29=1, slice44=0
        // gives 0.
        state.slice153 = state.slice29;
        state.slice153 = state.slice153 & ~state.slice44;
        state.slice167 = state.slice29;
        state.slice167 = state.slice167 & ~state.slice153;
        // slice162 started as slice12 & slice44 and now gains slice29 & slice44; it then flows
        // into slice152 and slice147.
        state.slice162 ^= state.slice167;
        state.slice152 ^= state.slice162;
        state.slice147 = state.slice162 ^ state.slice147;
        state.slice118 = state.slice167 ^ state.slice118;
        state.slice22 = state.slice167 ^ state.slice22;
        state.slice155 ^= state.slice22;
        // slice155 reads slice22 before the OR with slice54.
        state.slice22 = state.slice54 | state.slice22;

        // slice128 reads slice66 after the XOR with slice153 and before slice66 is rebuilt.
        state.slice66 ^= state.slice153;
        state.slice128 = state.slice66 ^ state.slice128;
        state.slice66 = state.slice12;
        state.slice66 = state.slice66 & state.slice153;
        state.slice66 = state.slice66 & ~state.slice54;
        state.slice66 = state.slice76 ^ state.slice66;

        // slice28 gains slice153 and is XORed into both slice165 and slice131 before being
        // rebuilt.
        state.slice28 ^= state.slice153;
        state.slice165 ^= state.slice28;

        state.slice131 ^= state.slice28;
        // (slice12 & ~slice29) ^ slice29 equals slice12 | slice29.
        state.slice28 = state.slice12;
        state.slice28 = state.slice28 & ~state.slice29;
        state.slice28 = state.slice29 ^ state.slice28;
        state.slice28 = state.slice54 & ~state.slice28;
        state.slice28 = state.slice101 ^ state.slice28;

        // slice101 = slice56 & slice29; slice153 = slice132 & slice101 is read later by slice112.
        state.slice101 = state.slice56 & state.slice29;
        state.slice153 = state.slice132 & state.slice101;
        state.slice99 ^= state.slice101;
        state.slice99 = state.slice99 & ~state.slice4;

        state.slice99 = state.slice112 ^ state.slice99;
        state.slice99 = state.slice99 & ~state.slice12;
        state.slice169 = state.slice101 ^ state.slice169;
        state.slice169 = state.slice169 & ~state.slice12;

        // slice101 widens to slice29 | slice56 and feeds slice142, slice112 and slice76.
        state.slice101 = state.slice29;
        state.slice101 = state.slice101 | state.slice56;
        state.slice142 = state.slice101 ^ state.slice142;
        state.slice142 = state.slice142 | state.slice4;
        state.slice142 = state.slice58 ^ state.slice142;

        // Where slice19 is 1 the mask zeroes slice112.
        state.slice112 = state.slice101;
        state.slice112 = state.slice112 | state.slice12;
        state.slice112 = state.slice153 ^ state.slice112;
        state.slice112 = state.slice112 & ~state.slice19;

        // slice153 = slice29 & ~slice56; slice76 = (slice132 & ~slice153) ^ slice101 goes into
        // slice169 and slice145.
        state.slice153 = state.slice29;
        state.slice153 = state.slice153 & ~state.slice56;
        state.slice76 = state.slice132;
        state.slice76 = state.slice76 & ~state.slice153;
        state.slice76 = state.slice101 ^ state.slice76;
        state.slice169 = state.slice76 ^ state.slice169;
        state.slice169 = state.slice169 | state.slice19;

        // slice145 is (slice28 ^ slice132) & slice4 using the widened slice28; it gains slice76
        // and passes into slice48 before being reused.
        state.slice145 ^= state.slice76;
        state.slice48 = state.slice145 ^ state.slice48;
        state.slice145 = state.slice132;
        state.slice145 = state.slice145 & ~state.slice153;
        // slice76 reads slice145 before slice145 is masked by ~slice4 and XORed with slice156;
        // their sum goes into slice11.
        state.slice76 = state.slice4;
        state.slice76 = state.slice76 & ~state.slice145;
        state.slice76 = state.slice58 ^ state.slice76;
        state.slice76 = state.slice76 & ~state.slice12;
        state.slice145 = state.slice145 & ~state.slice4;
        state.slice145 = state.slice156 ^ state.slice145;
        state.slice76 = state.slice145 ^ state.slice76;
        state.slice112 = state.slice76 ^ state.slice112;
        state.slice11 ^= state.slice112;

        // slice107 is read in its slice4-block form before being rebuilt; where slice19 is 1
        // slice112 ends as ~slice107 ^ slice96.
        state.slice112 = state.slice132;
        state.slice112 = state.slice112 & state.slice153;
        state.slice112 = state.slice12 | state.slice112;
        state.slice112 = state.slice107 ^ state.slice112;
        state.slice112 = state.slice19 | state.slice112;
        // slice153 becomes (slice132 & slice29 & ~slice56) ^ slice56 before feeding slice107 and
        // slice110.
        state.slice153 = state.slice132 & state.slice153;
        state.slice153 = state.slice56 ^ state.slice153;
        state.slice107 = state.slice4 & ~state.slice153;
        state.slice107 = state.slice56 ^ state.slice107;
        state.slice107 = state.slice12 | state.slice107;
        state.slice107 = state.slice159 ^ state.slice107;
        state.slice112 = state.slice107 ^ state.slice112;
        state.slice112 = state.slice96 ^ state.slice112;

        // Where slice19 is 1 the OR forces slice110 to 1, so slice55 is flipped where slice48 is
        // 0.
        state.slice110 ^= state.slice153;
        state.slice110 = state.slice110 & ~state.slice12;
        state.slice110 = state.slice142 ^ state.slice110;
        state.slice110 = state.slice19 | state.slice110;
        state.slice110 = state.slice48 ^ state.slice110;
        state.slice55 ^= state.slice110;
        state.slice110 = state.slice45;
        state.slice110 = state.slice110 & ~state.slice55;
        state.slice110 = state.slice63 | state.slice110;

        // slice48 = (slice132 & ~slice29) ^ slice56 starts a cascade through slice130, slice99 and
        // slice169 into slice51.
        state.slice48 = state.slice132 & ~state.slice29;
        state.slice48 = state.slice56 ^ state.slice48;
        state.slice130 = state.slice48 ^ state.slice130;
        state.slice99 = state.slice130 ^ state.slice99;
        state.slice169 = state.slice99 ^ state.slice169;
        state.slice51 ^= state.slice169;
        // slice169 is reused as slice18 | slice51 for the slice13 block.
        state.slice169 = state.slice18 | state.slice51;
        // slice91's entry value was read earlier and is now replaced; where slice129 is 1 slice2
        // is flipped by ~slice160.
        state.slice91 = state.slice46 & ~state.slice91;
        state.slice59 = state.slice91 ^ state.slice59;
        state.slice59 = state.slice129 | state.slice59;
        state.slice59 = state.slice160 ^ state.slice59;
        state.slice2 ^= state.slice59;
        // Values from the slice17 block are gated by the new slice2 in the form (slice2 & x) ^ y
        // or (slice2 & ~x) ^ y, so lanes where slice2 is 0 keep y.
        state.slice103 = state.slice2 & ~state.slice103;
        state.slice103 = state.slice43 ^ state.slice103;
        state.slice125 = state.slice2 & state.slice125;
        state.slice125 = state.slice64 ^ state.slice125;
        state.slice80 = state.slice2 & ~state.slice80;
        state.slice80 = state.slice8 ^ state.slice80;
        // Where slice27 is 1 the OR forces slice80 to 1, so slice80 ends as ~slice125 there.
        state.slice80 = state.slice27 | state.slice80;
        state.slice80 = state.slice125 ^ state.slice80;

        state.slice89 ^= state.slice80;
        state.slice35 = state.slice2 & state.slice35;
        state.slice35 = state.slice143 ^ state.slice35;

        state.slice35 = state.slice35 & ~state.slice27;
        state.slice106 = state.slice2 & state.slice106;
        state.slice106 = state.slice111 ^ state.slice106;
        state.slice106 = state.slice27 | state.slice106;
        // (slice2 & ~slice78) ^ slice78 equals slice2 | slice78.
        state.slice111 = state.slice2 & ~state.slice78;
        state.slice111 = state.slice78 ^ state.slice111;
        state.slice111 = state.slice111 & ~state.slice27;
        state.slice111 = state.slice103 ^ state.slice111;
        state.slice38 = state.slice111 ^ state.slice38;

        // slice111 and slice103 take products of the new slice38 with slice30 and slice138.
        state.slice111 = state.slice38 & ~state.slice30;
        state.slice103 = state.slice138 ^ state.slice38;
        state.slice92 = state.slice2 & state.slice92;
        state.slice93 = state.slice2 & ~state.slice93;
        state.slice93 = state.slice90 ^ state.slice93;
        state.slice106 = state.slice93 ^ state.slice106;
        state.slice9 = state.slice106 ^ state.slice9;
        state.slice151 = state.slice2 & ~state.slice151;
        state.slice151 = state.slice150 ^ state.slice151;
        state.slice35 = state.slice151 ^ state.slice35;
        // slice25 gains slice35, and slice35 is reused for slice11 ^ slice25.
        state.slice25 = state.slice35 ^ state.slice25;
        state.slice35 = state.slice11 ^ state.slice25;

        // The new slice25 is combined with slice0, slice11 and slice53.
        state.slice151 = state.slice0 | state.slice25;
        state.slice150 = state.slice25 & ~state.slice0;
        state.slice106 = state.slice11 & state.slice25;
        state.slice93 = state.slice53 & state.slice106;

        state.slice90 = state.slice0 | state.slice25;
        // slice25 & ~(slice25 & ~slice11) equals slice25 & slice11.
        state.slice78 = state.slice25 & ~state.slice11;
        state.slice143 = state.slice25 & ~state.slice78;
        state.slice80 = state.slice53 & state.slice25;
        state.slice125 = state.slice0 | state.slice25;
        state.slice8 = state.slice11 | state.slice25;
        state.slice64 = state.slice11 & ~state.slice25;
        // slice25 | (slice11 & ~slice25) equals slice25 | slice11, the value slice8 holds.
        state.slice43 = state.slice25 | state.slice64;

        // slice79 holds slice46 & ~slice79 from earlier; where slice129 is 1 the OR forces slice85
        // to 1, so slice41 gains ~slice82.
        state.slice85 = state.slice46 & ~state.slice85;
        state.slice85 = state.slice85 & state.slice154;
        state.slice85 = state.slice79 ^ state.slice85;
        state.slice85 = state.slice129 | state.slice85;
        state.slice85 = state.slice82 ^ state.slice85;
        state.slice41 ^= state.slice85;
        // slice117 combines the new slice41 with slice94 and slice46 and drives the
        // slice161/slice32/slice134 block.
        state.slice117 = state.slice41 & ~state.slice117;
        state.slice117 = state.slice94 ^ state.slice117;
        state.slice117 = state.slice117 ^ state.slice46;
        // slice117, slice32, slice161, slice134 and slice112 form products here; masks by slice112
        // come last in each group.
        state.slice94 = state.slice117;
        state.slice94 = state.slice94 | state.slice32;
        state.slice85 = state.slice161 & ~state.slice94;
        state.slice82 = state.slice94 & ~state.slice134;
        state.slice79 = state.slice94 ^ state.slice161;
        state.slice79 = state.slice79 & state.slice134;
        state.slice59 = state.slice161;
        state.slice59 = state.slice59 & state.slice94;
        state.slice59 = state.slice134 & ~state.slice59;
        state.slice59 = state.slice161 ^ state.slice59;
        // (slice117 | slice32) & ~slice32 equals slice117 & ~slice32.
        state.slice160 = state.slice94;
        state.slice160 = state.slice160 & ~state.slice32;
        state.slice91 = state.slice161 & ~state.slice160;
        state.slice91 = state.slice117 ^ state.slice91;
        state.slice91 = state.slice91 & state.slice134;
        state.slice99 = state.slice161;
        state.slice99 = state.slice99 & ~state.slice160;
        state.slice85 = state.slice160 ^ state.slice85;
        state.slice85 = state.slice134 & ~state.slice85;
        // slice160 is reused as slice161 & ~slice94 only after slice85 has read it.
        state.slice160 = state.slice161;
        state.slice160 = state.slice160 & ~state.slice94;
        state.slice130 = state.slice161;
        state.slice130 = state.slice130 & state.slice117;
        state.slice130 = state.slice94 ^ state.slice130;
        state.slice94 = state.slice32;
        state.slice94 = state.slice94 & ~state.slice117;
        state.slice48 = state.slice161;
        state.slice48 = state.slice48 & ~state.slice117;
        state.slice48 = state.slice32 ^ state.slice48;
        state.slice48 = state.slice134 & ~state.slice48;
        state.slice142 = state.slice117 & state.slice134;
        state.slice153 = state.slice117 & state.slice32;
        state.slice107 = state.slice161 & state.slice153;
        state.slice107 = state.slice134 & ~state.slice107;
        // slice32 & ~(slice117 & slice32) equals slice32 & ~slice117.
        state.slice159 = state.slice32 & ~state.slice153;
        state.slice76 = state.slice134 & ~state.slice159;
        state.slice76 = state.slice130 ^ state.slice76;
        // Where slice112 is 0 this is 0, so slice76 ends as slice160.
        state.slice76 = state.slice112 & ~state.slice76;

        // Where slice134 is 1 the OR forces slice160 to 1, so it ends as ~slice161.
        state.slice160 = state.slice159 ^ state.slice160;
        state.slice160 = state.slice134 | state.slice160;
        state.slice160 = state.slice161 ^ state.slice160;
        state.slice76 = state.slice160 ^ state.slice76;
        state.slice160 = state.slice153 ^ state.slice161;
        state.slice159 = state.slice160;
        state.slice159 = state.slice159 & state.slice134;
        state.slice159 = state.slice32 ^ state.slice159;
        state.slice159 = state.slice112 & state.slice159;
        state.slice82 = state.slice160 ^ state.slice82;
        state.slice99 = state.slice153 ^ state.slice99;
        state.slice163 = state.slice99 ^ state.slice163;
        // slice99 is reused as slice161 & ~slice117; where slice112 is 0 slice79 ends as slice59.
        state.slice99 = state.slice161;
        state.slice99 = state.slice99 & ~state.slice117;
        state.slice79 = state.slice99 ^ state.slice79;
        state.slice79 = state.slice112 & ~state.slice79;
        state.slice79 = state.slice59 ^ state.slice79;
        // slice159 gains slice59 before slice59 is masked by slice112.
        state.slice59 = state.slice161;
        state.slice59 = state.slice59 & state.slice117;
        state.slice59 = state.slice59 & state.slice134;
        state.slice159 = state.slice59 ^ state.slice159;
        state.slice59 = state.slice112 & ~state.slice59;
        state.slice99 = state.slice117;
        state.slice99 = state.slice99 & ~state.slice32;
        state.slice48 = state.slice99 ^ state.slice48;

        state.slice48 = state.slice112 & state.slice48;
        state.slice48 = state.slice163 ^ state.slice48;
        // slice99 feeds slice163 and slice142 under masks by slice112.
        state.slice99 = state.slice161 & state.slice99;
        state.slice99 = state.slice153 ^ state.slice99;
        state.slice163 = state.slice134 | state.slice99;
        state.slice163 = state.slice112 & ~state.slice163;
        state.slice163 = state.slice82 ^ state.slice163;
        state.slice142 = state.slice99 ^ state.slice142;
        state.slice142 = state.slice112 & ~state.slice142;
        // slice99 = slice117 ^ slice32 is read by slice77 and slice107 and by its own next value.
        state.slice99 = state.slice117 ^ state.slice32;
        state.slice77 = state.slice99 ^ state.slice77;
        state.slice107 = state.slice77 ^ state.slice107;

        state.slice59 = state.slice107 ^ state.slice59;
        state.slice107 = state.slice161;
        state.slice107 = state.slice107 & state.slice99;
        state.slice107 = state.slice153 ^ state.slice107;
        state.slice91 = state.slice107 ^ state.slice91;
        // slice91 gains slice112 after slice107.
        state.slice91 = state.slice91 ^ state.slice112;
        state.slice99 = state.slice161 & ~state.slice99;
        state.slice99 = state.slice94 ^ state.slice99;
        state.slice85 = state.slice99 ^ state.slice85;
        state.slice142 = state.slice85 ^ state.slice142;

        // slice100 from the slice23 block is gated by slice41 and completes slice13.
        state.slice100 = state.slice100 & state.slice41;
        state.slice100 = state.slice114 ^ state.slice100;
        state.slice13 ^= state.slice100;
        state.slice100 = state.slice13 & ~state.slice18;

        // The new slice13 is combined with slice18 and slice51.
        state.slice114 = state.slice18 | state.slice13;
        state.slice85 = state.slice13 ^ state.slice51;
        state.slice99 = state.slice18 | state.slice85;
        state.slice94 = state.slice18 | state.slice85;
        // (slice18 | slice85) ^ slice85 equals slice18 & ~slice85.
        state.slice94 = state.slice94 ^ state.slice85;
        state.slice107 = state.slice85 ^ state.slice18;
        state.slice100 = state.slice100 ^ state.slice85;
        state.slice85 = state.slice51 & ~state.slice13;
        state.slice153 = state.slice85 & ~state.slice18;
        // (slice85 & ~slice18) ^ slice85 equals slice85 & slice18.
        state.slice153 = state.slice85 ^ state.slice153;
        state.slice77 = state.slice13 & ~state.slice51;
        state.slice82 = state.slice77 & ~state.slice18;

        state.slice160 = state.slice13 & state.slice51;
        // slice51 & ~(slice13 & slice51) equals slice51 & ~slice13.
        state.slice130 = state.slice51 & ~state.slice160;
        state.slice145 = state.slice18 | state.slice130;
        state.slice145 = state.slice160 ^ state.slice145;
        state.slice156 = state.slice18 | state.slice130;
        // (slice18 | slice130) ^ slice130 equals slice18 & ~slice130.
        state.slice156 = state.slice130 ^ state.slice156;
        state.slice58 = state.slice18 | state.slice130;
        state.slice58 = state.slice13 ^ state.slice58;
        state.slice101 = state.slice160 ^ state.slice18;
        state.slice167 = state.slice160 & ~state.slice18;

        state.slice162 = state.slice51 | state.slice13;
        state.slice10 = state.slice162 & ~state.slice18;
        state.slice10 = state.slice130 ^ state.slice10;
        // (slice18 | slice162) ^ slice162 equals slice18 & ~slice162.
        state.slice130 = state.slice18 | state.slice162;
        state.slice130 = state.slice162 ^ state.slice130;
        state.slice72 = state.slice162 & ~state.slice18;
        state.slice72 = state.slice160 ^ state.slice72;
        // slice169 holds slice18 | slice51 here.
        state.slice169 = state.slice162 ^ state.slice169;
        // (slice51 | slice13) & ~slice51 equals slice13 & ~slice51.
        state.slice158 = state.slice162 & ~state.slice51;

        state.slice123 = state.slice18 | state.slice158;
        state.slice123 = state.slice51 ^ state.slice123;
        // slice77 equals slice158 here, so the result is slice18 & ~(slice13 & ~slice51).
        state.slice158 = state.slice18 | state.slice158;
        state.slice158 = state.slice77 ^ state.slice158;
        state.slice99 = state.slice162 ^ state.slice99;
        state.slice77 = state.slice13 & ~state.slice18;
        state.slice77 = state.slice162 ^ state.slice77;
        state.slice162 = state.slice13 & ~state.slice18;

        state.slice162 = state.slice85 ^ state.slice162;

        // slice157 gated by slice41 and XORed with slice148 goes into slice1.
        state.slice157 = state.slice41 & state.slice157;
        state.slice157 = state.slice148 ^ state.slice157;
        state.slice1 ^= state.slice157;

        // slice81 is rebuilt from slice41 and slice88, then slice115 is updated.
        state.slice81 = state.slice41 & ~state.slice81;
        state.slice81 = state.slice88 ^ state.slice81;
        state.slice115 ^= state.slice81;
        state.slice81 = state.slice115 & ~state.slice134;

        // slice115 & ~(slice115 & ~slice134) equals slice115 & slice134, the value slice157 takes.
        state.slice88 = state.slice115 & ~state.slice81;
        state.slice157 = state.slice115 & state.slice134;
        state.slice148 = state.slice134 & ~state.slice115;
        // (slice134 & ~slice115) | slice115 equals slice134 | slice115, the value slice70 takes.
        state.slice85 = state.slice148 | state.slice115;

        state.slice70 = state.slice134 | state.slice115;
        state.slice139 = state.slice89 & state.slice115;
        // slice96 is first written here, so every earlier read saw its entry value; where slice57
        // is 0 slice24 gains slice68.
        state.slice96 = state.slice46 & ~state.slice96;
        state.slice96 = state.slice133 ^ state.slice96;

        state.slice96 = state.slice34 & ~state.slice96;
        state.slice96 = state.slice98 ^ state.slice96;

        state.slice96 = state.slice57 & state.slice96;
        state.slice96 = state.slice68 ^ state.slice96;

        state.slice24 ^= state.slice96;

        // slice24 ORs into values from the slice29 block.
        state.slice71 = state.slice24 | state.slice71;
        state.slice71 = state.slice67 ^ state.slice71;

        state.slice66 = state.slice24 | state.slice66;
        state.slice66 = state.slice147 ^ state.slice66;

        // Where slice62 is 0 the masked slice128 is 0, so slice121 receives slice40 only.
        state.slice128 = state.slice128 & ~state.slice24;
        state.slice128 = state.slice152 ^ state.slice128;
        state.slice128 = state.slice128 & state.slice62;

        state.slice40 = state.slice24 | state.slice40;
        state.slice40 = state.slice165 ^ state.slice40;
        state.slice128 = state.slice40 ^ state.slice128;

        state.slice121 ^= state.slice128;

        // The new slice24 is combined with slice17, slice14, slice26, slice2 and slice62.
        state.slice128 = state.slice24;
        state.slice128 = state.slice128 & ~state.slice17;
        // slice17 | (slice24 & ~slice17) equals slice17 | slice24.
        state.slice40 = state.slice17 | state.slice128;
        state.slice40 = state.slice14 & state.slice40;
        state.slice40 = state.slice24 ^ state.slice40;
        // slice102 still holds slice14 & ~slice17 & slice26.
        state.slice102 ^= state.slice40;
        state.slice102 = state.slice2 & state.slice102;

        state.slice165 = state.slice14;
        state.slice165 = state.slice165 & state.slice128;
        state.slice152 = state.slice26 & ~state.slice128;
        // (slice14 & slice128) ^ slice128 equals slice128 & ~slice14.
        state.slice147 = state.slice14;
        state.slice147 = state.slice147 & state.slice128;
        state.slice147 = state.slice128 ^ state.slice147;

        // slice164 holds slice54 & ~slice44 from earlier.
        state.slice118 = state.slice118 & ~state.slice24;
        state.slice118 = state.slice164 ^ state.slice118;
        state.slice118 = state.slice62 & ~state.slice118;
        // slice164 is reused as slice24 | slice17.
        state.slice164 = state.slice24 | state.slice17;
        state.slice128 = state.slice14 & ~state.slice164;
        // slice166 holds slice26 & ~slice17 here.
        state.slice166 = state.slice128 ^ state.slice166;
        state.slice92 ^= state.slice166;
        state.slice92 = state.slice62 & ~state.slice92;
        // slice144 holds slice14 & slice17 here.
        state.slice144 = state.slice164 ^ state.slice144;
        state.slice144 = state.slice26 & ~state.slice144;
        state.slice164 = state.slice164 ^ state.slice14;
        state.slice164 = state.slice26 & ~state.slice164;

        state.slice166 = state.slice17;
        state.slice166 = state.slice166 & ~state.slice24;
        // slice17 & ~(slice17 & ~slice24) equals slice17 & slice24; slice86 held slice14 &
        // slice17.
        state.slice67 = state.slice17;
        state.slice67 = state.slice67 & ~state.slice166;
        state.slice86 ^= state.slice67;

        state.slice96 = state.slice14;
        state.slice96 = state.slice96 & state.slice166;

        // slice166 = (slice17 & ~slice24) ^ slice14 is read by slice68 and slice152.
        state.slice166 = state.slice166 ^ state.slice14;
        state.slice68 = state.slice166 & ~state.slice26;
        state.slice68 = state.slice2 & ~state.slice68;
        state.slice152 = state.slice166 ^ state.slice152;
        state.slice166 = state.slice166 & ~state.slice26;
        state.slice166 = state.slice128 ^ state.slice166;
        state.slice166 = state.slice2 & state.slice166;
        // (slice14 & slice24) ^ slice24 equals slice24 & ~slice14.
        state.slice57 = state.slice14 & state.slice24;
        state.slice57 = state.slice24 ^ state.slice57;
        // slice98 = slice24 ^ slice17; slice133 adds slice14, masks by slice26, then XORs slice40.
        state.slice98 = state.slice24 ^ state.slice17;
        state.slice133 = state.slice98 ^ state.slice14;
        state.slice133 = state.slice133 & state.slice26;
        state.slice133 = state.slice40 ^ state.slice133;
    }
}
