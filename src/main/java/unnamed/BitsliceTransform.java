/*
 * Updates, in place, the many named words held in a BitsliceState by running one fixed,
 * branch-free network of XOR, AND, OR and AND-NOT steps. The transform keeps the state object it
 * was built with, and processBlock reads and rewrites that object's fields in one set order; the
 * two byte arrays passed in play no part. Only bitwise operators are used, so each bit position of
 * the words is worked out on its own, and one call runs the same Boolean circuit once per bit
 * position. Some fields gather results through XOR, while others are overwritten again and again
 * as scratch space, so the order of the statements carries the meaning.
 */
package unnamed;

/**
 * Meets the BlockTransform contract only in form. Every input and every result travels through the
 * BitsliceState given to the constructor, never through the block arrays.
 */
final class BitsliceTransform implements BlockTransform {

	/**
	 * Shared, mutable store of words. The constructor keeps the caller's reference, so any other
	 * holder of the same object sees every change processBlock makes, and any change that holder
	 * makes affects the next call.
	 */
	private final BitsliceState state;

	/**
	 * No null check is made here. A null state is accepted and fails only later, with a
	 * NullPointerException, at the first field access inside processBlock.
	 */
	BitsliceTransform(BitsliceState state) {
		this.state = state;
	}

	/**
	 * Runs the bitsliced gate network over the shared state words; the block
	 * arguments are neither read nor written here.
	 */
	@Override
	public final void processBlock(final byte[] in, final byte[] out) {
            // The first three steps fold w214 and w22 into w302, then fold w302 into w242, before
            // w214 and w302 are both reassigned below. Moving any of those later assignments above
            // this point would change what w242 receives.
            state.w302 ^= state.w214;
            state.w302 = state.w302 ^ state.w22;
            state.w242 ^= state.w302;
            // w215 is narrowed by w22 and mixed with the old w244. This has to happen before the
            // next statement replaces w244 with w52 XOR w101.
            state.w215 &= state.w22;
            state.w215 ^= state.w244;
            state.w244 = state.w52 ^ state.w101;
            state.w302 = state.w244 ^ state.w37;
            // An OR followed by an XOR with the same operand gives w37 AND NOT w244. For one bit
            // with w37=1 and w244=1, the OR gives 1 and the XOR gives 0. With w37=1 and w244=0 the
            // result is 1, which matches 1 AND NOT 0.
            state.w214 = state.w37 | state.w244;
            state.w214 ^= state.w244;
            state.w119 ^= state.w214;
            // The OR of w37 and w244 is computed again because the previous result was already
            // folded into w119. This time it is masked by NOT w109 and mixed into w239.
            state.w214 = state.w37 | state.w244;
            state.w214 &= ~state.w109;
            state.w214 ^= state.w249;
            state.w239 ^= state.w214;
            // w214 is rebuilt from a plain assignment several times in this stretch, so no earlier
            // value leaks into the chain that ends in its XOR with w119.
            state.w214 = state.w52 & ~state.w37;
            state.w214 ^= state.w101;
            state.w214 = state.w109 | state.w214;
            state.w214 ^= state.w232;
            state.w214 = state.w45 | state.w214;
            state.w214 ^= state.w119;
            // w119 can be reused as scratch here only because the statement just above already
            // folded its old value into w214.
            state.w119 = state.w52 ^ state.w14;
            state.w119 = state.w119 & state.w22;
            state.w119 ^= state.w241;
            state.w119 = state.w109 & ~state.w119;
            state.w119 ^= state.w215;
            state.w145 ^= state.w119;
            // w23 receives its update here. w145 and w119 are then rebuilt from it as w23 AND NOT
            // w40 and w40 OR w23, and both are held until w1 is known further down.
            state.w23 ^= state.w145;
            state.w145 = state.w23 & ~state.w40;
            state.w119 = state.w40 | state.w23;
            // w241 starts as the product w101 AND w52. w232, w229 and w137 are derived from this
            // product before w241 itself is reshaped.
            state.w241 = state.w101 & state.w52;
            state.w232 = state.w241 & state.w109;
            state.w232 ^= state.w235;
            state.w232 &= ~state.w45;
            state.w229 ^= state.w241;
            state.w116 ^= state.w229;
            state.w116 = state.w45 | state.w116;
            state.w229 = state.w241 & ~state.w37;
            state.w229 ^= state.w244;
            state.w229 = state.w109 | state.w229;
            state.w229 ^= state.w302;
            state.w131 ^= state.w229;
            state.w131 |= state.w28;
            state.w131 ^= state.w118;
            // Once w104 has absorbed w131, both w131 and w118 are reused for w40 and w23 masked by
            // NOT w104.
            state.w104 ^= state.w131;
            state.w131 = state.w40 & ~state.w104;
            state.w118 = state.w23 & ~state.w104;
            state.w229 = state.w37 | state.w241;
            state.w229 ^= state.w137;
            // (w241 AND NOT w37) XOR w241 reduces to w241 AND w37. For w241=1 and w37=0 the first
            // part is 1, and the XOR with w241 clears it to 0.
            state.w137 = state.w241 & ~state.w37;
            state.w137 ^= state.w241;
            state.w244 = state.w137 & ~state.w109;
            state.w244 ^= state.w135;
            state.w232 ^= state.w244;
            state.w232 |= state.w28;
            state.w232 ^= state.w214;
            // w106 is updated here and then stays fixed through the following block. That block
            // builds many combinations of w106 with w3, w36 and w11.
            state.w106 ^= state.w232;
            // w232 and w214 split w3 by w106: one is w3 AND w106, the other w3 AND NOT w106.
            state.w232 = state.w3 & state.w106;
            state.w214 = state.w3 & ~state.w106;
            state.w214 &= state.w11;
            state.w214 ^= state.w106;
            state.w205 ^= state.w106;
            state.w244 = state.w106 & ~state.w36;
            // w135 and w244 get the same value, w3 AND w106 AND NOT w36, and then part ways. w244
            // is reshaped at once, while w135 is held until w27 is known.
            state.w135 = state.w3 & state.w244;
            state.w244 = state.w3 & state.w244;
            state.w244 ^= state.w106;
            state.w303 ^= state.w244;
            state.w244 &= ~state.w11;
            state.w244 ^= state.w106;
            state.w235 = state.w36 & ~state.w106;
            state.w249 = state.w3 & state.w235;
            state.w249 ^= state.w235;
            state.w249 &= ~state.w11;
            state.w235 = state.w3 & state.w235;
            state.w235 = state.w11 & ~state.w235;
            state.w235 ^= state.w205;
            // w205 is reassigned three times in this block: to the OR, then the AND, of w36 and
            // w106, then to a w19 product. Each read must sit between the right pair of
            // assignments; the AND version is the one that later meets w27.
            state.w205 = state.w36 | state.w106;
            state.w200 = state.w3 & ~state.w205;
            state.w232 ^= state.w205;
            state.w232 = state.w11 & ~state.w232;
            state.w226 = state.w205 & ~state.w106;
            state.w226 = state.w3 & ~state.w226;
            state.w226 ^= state.w205;
            state.w205 = state.w36 & state.w106;
            state.w143 = state.w205 ^ state.w3;
            state.w143 = state.w11 | state.w143;
            state.w202 = state.w106 & ~state.w205;
            state.w204 = state.w3 & ~state.w202;
            state.w112 = state.w204 & state.w11;
            state.w204 = state.w11 | state.w204;
            state.w204 ^= state.w301;
            state.w202 = state.w3 & ~state.w202;
            state.w202 ^= state.w205;
            state.w143 ^= state.w202;
            state.w138 ^= state.w205;
            state.w138 = state.w11 & state.w138;
            state.w138 ^= state.w301;
            // The two statements above read w301 as an input before it is replaced here by w36 XOR
            // w106.
            state.w301 = state.w36 ^ state.w106;
            state.w230 = state.w3 & ~state.w301;
            state.w230 ^= state.w205;
            state.w232 ^= state.w230;
            state.w301 ^= state.w3;
            state.w112 ^= state.w301;
            state.w251 ^= state.w137;
            state.w251 = state.w45 | state.w251;
            state.w251 ^= state.w203;
            state.w251 &= ~state.w28;
            state.w251 ^= state.w239;
            state.w7 ^= state.w251;
            // w101 AND NOT (w101 AND w52) reduces to w101 AND NOT w52. With w101=1 and w52=1 the
            // result is 1 AND 0 = 0; with w52=0 it is 1.
            state.w241 = state.w101 & ~state.w241;
            state.w241 = state.w37 | state.w241;
            state.w241 ^= state.w248;
            state.w248 = state.w109 & ~state.w241;
            state.w248 ^= state.w302;
            state.w110 ^= state.w248;
            state.w241 &= ~state.w109;
            state.w241 ^= state.w229;
            state.w116 ^= state.w241;
            state.w116 &= ~state.w28;
            state.w116 ^= state.w110;
            // w5 changes here. The steps after it take products of w5 with w29, and some of the
            // same products are stored under two names because each copy is later changed in its
            // own way.
            state.w5 ^= state.w116;
            state.w116 = state.w5 & ~state.w29;
            state.w110 = state.w5 & state.w29;
            // w241 and w229 start out equal, both w110 AND NOT w21 with w110 = w5 AND w29. They
            // diverge later, when each takes a different XOR term.
            state.w241 = state.w110 & ~state.w21;
            state.w229 = state.w110 & ~state.w21;
            state.w248 = state.w5 & state.w29;
            // (w5 AND NOT w29) XOR w29 equals w5 OR w29. With w29=1 the result is 0 XOR 1 = 1;
            // with w29=0 it is just w5.
            state.w302 = state.w5 & ~state.w29;
            state.w302 ^= state.w29;
            state.w251 = state.w5 & state.w29;
            state.w239 = state.w5 & ~state.w29;
            state.w203 = state.w6 & ~state.w52;
            state.w220 ^= state.w203;
            state.w220 = state.w220 & ~state.w109;
            state.w220 ^= state.w215;
            state.w245 ^= state.w220;
            // w27 receives its update. The pending terms w135, w226 and w249 are then completed by
            // OR with w27, and a family of products of w53, w100 and w27 is built for use once
            // w108 is known.
            state.w27 ^= state.w245;
            state.w135 = state.w27 | state.w135;
            state.w135 ^= state.w214;
            state.w226 = state.w27 | state.w226;
            state.w226 ^= state.w202;
            state.w249 = state.w27 | state.w249;
            state.w249 ^= state.w143;
            state.w237 ^= state.w27;
            state.w143 = state.w53 | state.w27;
            // (w53 OR w27) AND NOT w27 reduces to w53 AND NOT w27. The OR itself is kept in w143
            // for w245 and w220.
            state.w202 = state.w143 & ~state.w27;
            state.w214 = state.w100 & ~state.w202;
            state.w214 ^= state.w53;
            // (w100 AND NOT w143) XOR w143 is w100 OR w143. With w143=1 the result is 1; otherwise
            // it is w100.
            state.w245 = state.w100 & ~state.w143;
            state.w245 ^= state.w143;
            state.w220 = state.w100 & ~state.w143;
            state.w215 = state.w53 & state.w27;
            // w137, w301 and w230 all start as w100 AND w215. Each becomes distinct only after its
            // own XOR, or after w108 is applied.
            state.w137 = state.w100 & state.w215;
            state.w137 ^= state.w53;
            state.w301 = state.w100 & state.w215;
            state.w230 = state.w100 & state.w215;
            state.w230 ^= state.w27;
            state.w127 = state.w53 & ~state.w27;
            state.w220 ^= state.w127;
            // w213, w133, w142 and w305 all take w100 AND w127 while w127 still holds w53 AND NOT
            // w27. w127 is overwritten last in this group, so every copy reads the value from
            // before the AND.
            state.w213 = state.w100 & state.w127;
            state.w123 = state.w127 ^ state.w100;
            state.w133 = state.w100 & state.w127;
            state.w133 ^= state.w27;
            state.w142 = state.w100 & state.w127;
            state.w305 = state.w100 & state.w127;
            state.w305 ^= state.w215;
            state.w127 = state.w100 & state.w127;
            state.w205 &= ~state.w27;
            state.w205 = state.w200 ^ state.w205;
            state.w200 = state.w100 & state.w27;
            state.w200 ^= state.w215;
            state.w306 = state.w27 & ~state.w53;
            state.w213 = state.w306 ^ state.w213;
            state.w306 = state.w100 & state.w306;
            state.w232 = state.w27 | state.w232;
            state.w232 = state.w235 ^ state.w232;
            state.w235 = state.w100 & state.w27;
            state.w235 = state.w53 ^ state.w235;
            state.w303 &= ~state.w27;
            state.w303 ^= state.w138;
            state.w204 &= ~state.w27;
            state.w204 ^= state.w112;
            // w112 is read as an input by the two statements above, then reused here for w53 XOR
            // w27.
            state.w112 = state.w53 ^ state.w27;
            state.w138 = state.w100 & ~state.w112;
            state.w306 ^= state.w112;
            state.w142 ^= state.w112;
            state.w112 = state.w100 & ~state.w112;
            state.w112 ^= state.w53;
            state.w244 &= ~state.w27;
            state.w244 ^= state.w129;
            state.w113 ^= state.w203;
            state.w216 ^= state.w113;
            // After w141 folds in the w113/w216 chain and gates by w30, w38 is updated. w141 and
            // w10 then both become w21 AND NOT w38, and w216 and w113 both become w38 OR w21; each
            // pair is changed differently once w32 is known.
            state.w141 ^= state.w216;
            state.w141 = state.w30 & ~state.w141;
            state.w141 ^= state.w10;
            state.w38 ^= state.w141;
            state.w141 = state.w21 & ~state.w38;
            state.w10 = state.w21 & ~state.w38;
            state.w216 = state.w38 | state.w21;
            state.w113 = state.w38 | state.w21;
            // (w14 OR w52) XOR w52 equals w14 AND NOT w52, which is then gated by w22.
            state.w203 = state.w14 | state.w52;
            state.w203 ^= state.w52;
            state.w203 &= state.w22;
            state.w203 ^= state.w250;
            state.w136 ^= state.w203;
            state.w136 = state.w30 & ~state.w136;
            state.w136 ^= state.w242;
            state.w9 ^= state.w136;
            state.w150 &= ~state.w32;
            state.w150 ^= state.w233;
            state.w126 ^= state.w150;
            state.w126 |= state.w102;
            state.w126 ^= state.w218;
            state.w35 ^= state.w126;
            // From this point w35 acts as a selector. Each term is either w35 AND x or w35 AND NOT
            // x, is then XORed with another field, and is often gated by w107 or w224 before being
            // combined.
            state.w114 = state.w35 & state.w114;
            state.w114 ^= state.w15;
            state.w114 |= state.w107;
            state.w15 = state.w35 & state.w121;
            state.w15 = state.w111 ^ state.w15;
            state.w15 = state.w224 | state.w15;
            state.w234 = state.w35 & state.w234;
            state.w234 ^= state.w140;
            state.w124 = state.w35 & ~state.w124;
            state.w124 ^= state.w222;
            state.w120 = state.w35 & state.w120;
            state.w120 ^= state.w122;
            state.w120 |= state.w107;
            state.w122 = state.w35 & ~state.w212;
            state.w122 ^= state.w125;
            state.w15 ^= state.w122;
            state.w121 = state.w35 & state.w121;
            state.w121 ^= state.w238;
            state.w121 = state.w224 | state.w121;
            state.w219 = state.w35 & state.w219;
            state.w219 = state.w117 ^ state.w219;
            state.w219 &= ~state.w107;
            state.w130 = state.w35 & ~state.w130;
            state.w130 ^= state.w115;
            state.w114 ^= state.w130;
            // w13 is updated here. The products of w13, w29, w5 and w21 built next feed terms
            // gated by w53 and, further down, by w108.
            state.w13 ^= state.w114;
            state.w114 = state.w29 & state.w13;
            state.w251 ^= state.w114;
            state.w251 |= state.w21;
            // w29 AND NOT (w29 AND w13) is w29 AND NOT w13. The next step keeps only the w5 bits
            // that fall outside that set.
            state.w130 = state.w29 & ~state.w114;
            state.w130 = state.w5 & ~state.w130;
            state.w130 ^= state.w114;
            state.w115 = state.w5 & state.w114;
            state.w117 = state.w5 & state.w13;
            state.w238 = state.w117 & ~state.w21;
            state.w238 ^= state.w302;
            state.w117 |= state.w21;
            state.w122 = state.w29 & ~state.w13;
            state.w122 ^= state.w5;
            state.w229 ^= state.w122;
            state.w229 = state.w229 & ~state.w53;
            state.w125 = state.w13 & ~state.w29;
            state.w222 = state.w5 & state.w125;
            state.w222 ^= state.w114;
            state.w222 |= state.w21;
            state.w222 ^= state.w130;
            state.w248 ^= state.w125;
            state.w130 = state.w248 & ~state.w21;
            state.w130 = state.w116 ^ state.w130;
            state.w130 = state.w130 & ~state.w53;
            state.w130 ^= state.w238;
            state.w248 = state.w21 & ~state.w248;
            state.w248 = state.w116 ^ state.w248;
            state.w248 = state.w53 | state.w248;
            state.w238 = state.w125 & ~state.w53;
            state.w125 |= state.w21;
            // w114 is reused as w13 OR w29, so w140 reduces to w13 AND NOT w29.
            state.w114 = state.w13 | state.w29;
            state.w140 = state.w114 ^ state.w5;
            state.w251 ^= state.w140;
            state.w140 = state.w114 & ~state.w29;
            state.w239 ^= state.w140;
            state.w111 = state.w239 | state.w21;
            state.w111 = state.w110 ^ state.w111;
            state.w111 = state.w111 & ~state.w53;
            state.w239 |= state.w21;
            state.w239 ^= state.w122;
            state.w248 ^= state.w239;
            // (w5 AND NOT w114) XOR w114 gives w5 OR w114, which at this point is w5 OR w13 OR
            // w29.
            state.w239 = state.w5 & ~state.w114;
            state.w239 ^= state.w114;
            state.w239 = state.w21 & ~state.w239;
            state.w239 = state.w302 ^ state.w239;
            state.w238 ^= state.w239;
            // w239 holds w13 XOR w29 and is folded into several terms before being reused.
            state.w239 = state.w13 ^ state.w29;
            state.w302 = state.w5 & state.w239;
            state.w302 ^= state.w140;
            state.w125 ^= state.w302;
            state.w125 &= ~state.w53;
            state.w125 ^= state.w222;
            state.w117 ^= state.w239;
            state.w229 ^= state.w117;
            state.w241 ^= state.w239;
            state.w241 |= state.w53;
            state.w241 ^= state.w251;
            state.w115 ^= state.w239;
            state.w115 &= state.w21;
            state.w115 ^= state.w116;
            state.w111 ^= state.w115;
            state.w209 = state.w35 & state.w209;
            state.w209 ^= state.w225;
            state.w121 ^= state.w209;
            state.w212 = state.w35 & ~state.w212;
            state.w212 = state.w227 ^ state.w212;
            state.w212 = state.w212 | state.w224;
            state.w201 = state.w35 & ~state.w201;
            state.w201 = state.w208 ^ state.w201;
            state.w201 &= ~state.w107;
            state.w201 = state.w124 ^ state.w201;
            state.w19 = state.w201 ^ state.w19;
            // The pending terms w205, w135, w226 and w303 are each completed with w19 and XORed
            // into w26, w30, w49 and w101. Those four fields therefore change only after w19 does.
            state.w205 = state.w19 & ~state.w205;
            state.w205 = state.w204 ^ state.w205;
            state.w26 = state.w205 ^ state.w26;
            state.w135 = state.w135 & state.w19;
            state.w135 = state.w244 ^ state.w135;
            state.w30 = state.w135 ^ state.w30;
            state.w226 = state.w19 & ~state.w226;
            state.w226 = state.w232 ^ state.w226;
            state.w49 = state.w226 ^ state.w49;
            state.w303 = state.w19 & ~state.w303;
            state.w303 = state.w249 ^ state.w303;
            state.w101 = state.w303 ^ state.w101;
            state.w211 = state.w35 & ~state.w211;
            state.w211 ^= state.w236;
            state.w212 = state.w211 ^ state.w212;
            state.w211 = state.w105 & state.w212;
            state.w211 ^= state.w121;
            // w108 receives its update. Most terms below are x AND NOT w108 or w108 OR x, pairing
            // the earlier w27 products with w108 and then gating them with w36 and w44.
            state.w108 ^= state.w211;
            state.w211 = state.w305 & ~state.w108;
            state.w211 = state.w112 ^ state.w211;
            state.w211 = state.w36 & ~state.w211;
            state.w112 = state.w214 & ~state.w108;
            state.w112 ^= state.w230;
            state.w143 = state.w143 & ~state.w108;
            state.w143 = state.w137 ^ state.w143;
            state.w143 = state.w36 & ~state.w143;
            state.w133 = state.w133 & ~state.w108;
            state.w133 ^= state.w214;
            state.w137 = state.w108 & ~state.w213;
            state.w137 ^= state.w215;
            state.w245 = state.w245 & ~state.w108;
            state.w245 = state.w27 ^ state.w245;
            state.w143 = state.w245 ^ state.w143;
            state.w143 = state.w44 | state.w143;
            state.w245 = state.w214 & ~state.w108;
            state.w245 ^= state.w305;
            state.w245 = state.w36 & state.w245;
            state.w235 = state.w108 | state.w235;
            state.w235 ^= state.w123;
            state.w245 = state.w235 ^ state.w245;
            state.w143 ^= state.w245;
            state.w8 ^= state.w143;
            state.w111 &= ~state.w108;
            state.w111 = state.w248 ^ state.w111;
            state.w28 ^= state.w111;
            // The four two-input minterms of w28 and w101 are formed here. w143 and w123 both
            // equal w28 AND NOT w101, w235 and w236 both equal w101 AND NOT w28, w245 is the AND
            // and w230 the XOR. For w28=1 and w101=0 this gives w143=w123=w230=1 and
            // w235=w236=w245=0.
            state.w111 = state.w28 | state.w101;
            state.w143 = state.w111 & ~state.w101;
            state.w245 = state.w101 & state.w28;
            state.w235 = state.w101 & ~state.w245;
            state.w123 = state.w28 & ~state.w101;
            state.w230 = state.w28 ^ state.w101;
            state.w236 = state.w101 & ~state.w28;
            state.w142 &= ~state.w108;
            state.w142 ^= state.w202;
            state.w202 = state.w108 | state.w306;
            state.w202 ^= state.w220;
            state.w202 = state.w36 & ~state.w202;
            state.w202 ^= state.w133;
            state.w130 = state.w108 | state.w130;
            state.w130 ^= state.w229;
            state.w224 ^= state.w130;
            state.w229 = state.w108 & ~state.w53;
            state.w229 ^= state.w305;
            state.w229 = state.w36 & state.w229;
            state.w229 ^= state.w137;
            state.w229 = state.w44 | state.w229;
            state.w229 ^= state.w202;
            state.w6 ^= state.w229;
            state.w301 &= ~state.w108;
            state.w301 ^= state.w127;
            state.w301 = state.w36 & ~state.w301;
            state.w301 ^= state.w112;
            state.w200 = state.w108 | state.w200;
            state.w200 ^= state.w213;
            state.w211 ^= state.w200;
            state.w125 = state.w108 & ~state.w125;
            state.w125 ^= state.w248;
            state.w24 ^= state.w125;
            state.w125 = state.w53 & ~state.w108;
            state.w125 ^= state.w237;
            state.w125 = state.w36 & ~state.w125;
            state.w238 &= ~state.w108;
            state.w238 ^= state.w241;
            state.w39 ^= state.w238;
            // w238, w241, w248, w213 and w112 all receive w30 AND w39. w200 becomes (w30 AND NOT
            // w39) XOR w39, which is w30 OR w39, and is later cleared wherever w0 is set.
            state.w238 = state.w30 & state.w39;
            state.w241 = state.w30 & state.w39;
            state.w237 = state.w30 & ~state.w39;
            state.w248 = state.w30 & state.w39;
            state.w200 = state.w30 & ~state.w39;
            state.w200 ^= state.w39;
            state.w213 = state.w30 & state.w39;
            state.w112 = state.w30 & state.w39;
            state.w214 = state.w108 | state.w214;
            state.w214 ^= state.w138;
            state.w125 ^= state.w214;
            state.w125 &= ~state.w44;
            state.w125 ^= state.w301;
            state.w107 ^= state.w125;
            state.w125 = state.w107 ^ state.w28;
            state.w215 = state.w108 | state.w215;
            state.w215 ^= state.w306;
            state.w215 = state.w36 & ~state.w215;
            state.w215 ^= state.w142;
            state.w215 = state.w44 | state.w215;
            state.w215 ^= state.w211;
            state.w215 ^= state.w105;
            state.w212 = state.w212 | state.w105;
            state.w212 ^= state.w121;
            // w50 is updated here. Together with w25, w34 and w42 it forms the next group, whose
            // terms are gated by w3 and w106 and end up in w0, w2, w20 and w14.
            state.w50 ^= state.w212;
            state.w212 = state.w25 | state.w50;
            state.w212 = state.w34 & ~state.w212;
            state.w212 ^= state.w50;
            state.w121 = state.w50 & ~state.w25;
            // w50 AND NOT (w50 AND NOT w25) reduces to w50 AND w25. For w50=1 and w25=0 the inner
            // term is 1, so the result is 0.
            state.w211 = state.w50 & ~state.w121;
            state.w142 = state.w42 | state.w211;
            state.w306 = state.w34 & state.w121;
            state.w306 ^= state.w121;
            state.w246 ^= state.w121;
            state.w246 &= ~state.w42;
            state.w246 ^= state.w217;
            state.w246 = state.w3 & state.w246;
            state.w301 = state.w34 & state.w121;
            state.w223 ^= state.w121;
            state.w246 = state.w223 ^ state.w246;
            state.w246 &= ~state.w106;
            state.w223 = state.w34 & ~state.w50;
            state.w148 ^= state.w50;
            state.w148 &= ~state.w42;
            state.w148 ^= state.w50;
            state.w148 = state.w3 & state.w148;
            state.w148 = state.w212 ^ state.w148;
            state.w148 = state.w106 | state.w148;
            state.w212 = state.w50 & ~state.w42;
            state.w212 = state.w306 ^ state.w212;
            state.w212 = state.w3 & state.w212;
            state.w212 ^= state.w206;
            state.w212 = state.w106 | state.w212;
            state.w206 = state.w25 & ~state.w50;
            state.w214 = state.w34 & ~state.w206;
            state.w214 ^= state.w50;
            state.w214 = state.w42 | state.w214;
            state.w214 ^= state.w301;
            state.w214 = state.w3 & state.w214;
            state.w301 = state.w34 & ~state.w206;
            state.w301 = state.w301 & ~state.w42;
            state.w138 = state.w206 & ~state.w42;
            state.w206 = state.w34 & state.w206;
            state.w206 = state.w25 ^ state.w206;
            state.w206 &= state.w42;
            state.w206 = state.w3 & ~state.w206;
            state.w127 = state.w25 & state.w50;
            state.w229 = state.w34 & state.w127;
            state.w229 ^= state.w50;
            state.w229 &= ~state.w42;
            state.w229 ^= state.w306;
            state.w229 = state.w3 & ~state.w229;
            state.w127 ^= state.w34;
            state.w127 &= state.w42;
            state.w127 = state.w217 ^ state.w127;
            state.w127 = state.w3 & state.w127;
            state.w217 = state.w25 ^ state.w50;
            state.w306 = state.w34 & ~state.w217;
            state.w306 ^= state.w211;
            state.w142 ^= state.w306;
            state.w127 ^= state.w142;
            state.w142 = state.w217 ^ state.w34;
            state.w306 = state.w142 ^ state.w42;
            state.w206 ^= state.w306;
            state.w148 ^= state.w206;
            state.w0 ^= state.w148;
            // This masking has to follow the update of w0 just above; placed earlier, it would use
            // the value w0 had on entry.
            state.w200 &= ~state.w0;
            state.w148 = state.w0 & state.w30;
            state.w223 ^= state.w217;
            state.w301 ^= state.w223;
            state.w229 ^= state.w301;
            state.w212 ^= state.w229;
            state.w2 ^= state.w212;
            // Minterms of w2 and w49 are formed here. w301 and w223 both equal w2 AND NOT w49,
            // w306 is w49 AND NOT w2, w206 the AND, w212 the XOR and w229 the OR. For w2=1 and
            // w49=0: w212=w229=w301=w223=1 and w206=w306=0.
            state.w212 = state.w2 ^ state.w49;
            state.w229 = state.w2 | state.w49;
            state.w301 = state.w229 & ~state.w49;
            state.w223 = state.w2 & ~state.w49;
            state.w206 = state.w49 & state.w2;
            state.w306 = state.w49 & ~state.w206;
            state.w211 = state.w34 & state.w217;
            state.w211 ^= state.w121;
            state.w138 ^= state.w211;
            state.w211 = state.w3 & state.w138;
            state.w211 ^= state.w138;
            state.w211 = state.w106 | state.w211;
            state.w211 ^= state.w127;
            state.w20 ^= state.w211;
            state.w125 = state.w125 & ~state.w20;
            state.w211 = state.w34 & ~state.w217;
            state.w211 ^= state.w217;
            state.w211 = state.w42 | state.w211;
            state.w211 = state.w142 ^ state.w211;
            state.w214 = state.w211 ^ state.w214;
            state.w246 = state.w214 ^ state.w246;
            state.w14 ^= state.w246;
            state.w221 = state.w35 & ~state.w221;
            state.w221 = state.w128 ^ state.w221;
            state.w219 = state.w221 ^ state.w219;
            // w1 is updated, and w243 is completed from it at once. Terms that were held earlier,
            // such as w145 and w119, are finished from here on.
            state.w1 ^= state.w219;
            state.w243 = state.w1 | state.w243;
            state.w243 = state.w247 ^ state.w243;
            state.w243 = state.w9 & ~state.w243;
            // w247 is w23 AND w1, so w219 = w1 AND NOT w247 reduces to w1 AND NOT w23. Most terms
            // that follow combine these with w40 and w104.
            state.w247 = state.w23 & state.w1;
            state.w219 = state.w1 & ~state.w247;
            state.w221 = state.w40 | state.w219;
            state.w221 = state.w247 ^ state.w221;
            state.w128 = state.w104 | state.w221;
            state.w246 = state.w104 | state.w219;
            state.w119 ^= state.w219;
            state.w219 = state.w219 ^ state.w40;
            state.w214 = state.w40 | state.w247;
            state.w214 = state.w1 ^ state.w214;
            state.w145 = state.w247 ^ state.w145;
            state.w145 = state.w104 | state.w145;
            state.w145 = state.w214 ^ state.w145;
            state.w214 = state.w40 | state.w247;
            state.w214 = state.w247 ^ state.w214;
            state.w214 = state.w104 | state.w214;
            state.w211 = state.w40 | state.w247;
            state.w142 = state.w147 & state.w1;
            state.w142 = state.w300 ^ state.w142;
            state.w142 = state.w9 & ~state.w142;
            state.w217 = state.w1 & ~state.w40;
            state.w127 = state.w104 | state.w217;
            state.w127 ^= state.w219;
            state.w147 = state.w147 & ~state.w1;
            state.w147 = state.w231 ^ state.w147;
            state.w243 = state.w147 ^ state.w243;
            state.w300 = state.w1 | state.w300;
            state.w300 ^= state.w210;
            state.w210 = state.w23 & ~state.w1;
            state.w149 = state.w1 | state.w149;
            state.w149 ^= state.w240;
            state.w142 = state.w149 ^ state.w142;
            state.w228 &= state.w1;
            state.w228 = state.w231 ^ state.w228;
            state.w231 = state.w23 ^ state.w1;
            state.w211 = state.w231 ^ state.w211;
            state.w211 = state.w211 & ~state.w104;
            state.w149 = state.w231 & ~state.w40;
            state.w147 = state.w40 | state.w231;
            state.w147 = state.w210 ^ state.w147;
            state.w118 ^= state.w147;
            state.w147 = state.w231 & ~state.w40;
            state.w147 = state.w23 ^ state.w147;
            state.w144 &= ~state.w1;
            state.w144 ^= state.w240;
            state.w144 = state.w9 & state.w144;
            state.w144 = state.w300 ^ state.w144;
            state.w300 = state.w104 & ~state.w144;
            state.w300 = state.w243 ^ state.w300;
            // Uses of w109 above this point see the value it had on entry. Uses below it, such as
            // the gating in the w37 block, see this updated value.
            state.w109 ^= state.w300;
            state.w144 &= ~state.w104;
            state.w144 = state.w243 ^ state.w144;
            state.w51 ^= state.w144;
            // w144, w243 and w300 all start as w51 OR w26. w300 is then XORed with w26, leaving
            // w51 AND NOT w26, while w240 takes the XOR.
            state.w144 = state.w51 | state.w26;
            state.w243 = state.w51 | state.w26;
            state.w300 = state.w51 | state.w26;
            state.w300 ^= state.w26;
            state.w240 = state.w26 ^ state.w51;
            state.w146 &= ~state.w1;
            state.w146 = state.w304 ^ state.w146;
            state.w146 = state.w9 & state.w146;
            state.w146 = state.w228 ^ state.w146;
            state.w228 = state.w104 | state.w146;
            state.w228 = state.w142 ^ state.w228;
            state.w33 ^= state.w228;
            // w228 is w0 AND NOT w33, so w304 = w0 AND NOT w228 is w0 AND w33. w138 = w0 OR (w33
            // AND NOT w0) is w0 OR w33. w133 and w220 keep only the w8 bits where both w33 and w0
            // are clear.
            state.w228 = state.w0 & ~state.w33;
            state.w304 = state.w0 & ~state.w228;
            state.w210 = state.w33 & state.w0;
            state.w219 = state.w33 & ~state.w0;
            state.w138 = state.w0 | state.w219;
            state.w121 = state.w219 & state.w8;
            state.w202 = state.w219 & state.w8;
            state.w137 = state.w33 ^ state.w0;
            state.w305 = state.w33 | state.w0;
            state.w133 = state.w8 & ~state.w305;
            state.w220 = state.w8 & ~state.w305;
            state.w303 = state.w305 & state.w8;
            // w146 still holds the value it was given before w33's update. It is narrowed here by
            // w104 to complete the term that goes into w47.
            state.w146 &= state.w104;
            state.w146 = state.w142 ^ state.w146;
            state.w47 ^= state.w146;
            state.w146 = state.w1 & ~state.w40;
            state.w146 = state.w231 ^ state.w146;
            state.w214 ^= state.w146;
            state.w146 = state.w1 & ~state.w23;
            state.w142 = state.w146 & ~state.w40;
            state.w142 = state.w247 ^ state.w142;
            state.w249 = state.w146 & ~state.w40;
            state.w249 = state.w146 ^ state.w249;
            state.w211 = state.w249 ^ state.w211;
            state.w146 = state.w146 & ~state.w40;
            state.w146 = state.w231 ^ state.w146;
            state.w128 = state.w146 ^ state.w128;
            state.w146 = state.w1 & ~state.w40;
            state.w146 = state.w247 ^ state.w146;
            state.w146 = state.w146 & ~state.w104;
            state.w247 = state.w1 | state.w23;
            state.w146 = state.w247 ^ state.w146;
            state.w231 = state.w247 & ~state.w40;
            state.w231 = state.w247 ^ state.w231;
            state.w231 = state.w104 & state.w231;
            state.w231 = state.w217 ^ state.w231;
            state.w217 = state.w40 | state.w247;
            state.w217 = state.w247 ^ state.w217;
            state.w249 = state.w104 | state.w217;
            state.w249 = state.w221 ^ state.w249;
            state.w246 = state.w217 ^ state.w246;
            state.w221 = state.w217 & state.w104;
            state.w226 = state.w247 & ~state.w1;
            state.w131 = state.w226 ^ state.w131;
            state.w221 = state.w226 ^ state.w221;
            state.w226 = state.w104 | state.w226;
            state.w226 = state.w217 ^ state.w226;
            state.w149 = state.w247 ^ state.w149;
            state.w149 = state.w104 | state.w149;
            state.w149 = state.w119 ^ state.w149;
            state.w139 = state.w35 & ~state.w139;
            state.w139 = state.w134 ^ state.w139;
            state.w120 = state.w139 ^ state.w120;
            // w32 is updated. The block that follows forms combinations of w32 with w21, w38 and
            // w29, several of them finished later by XOR with other fields in the same block.
            state.w32 ^= state.w120;
            state.w120 = state.w23 & ~state.w32;
            state.w120 = state.w32 ^ state.w120;
            state.w139 = state.w32 & ~state.w38;
            state.w134 = state.w32 ^ state.w38;
            state.w119 = state.w32 & ~state.w21;
            state.w247 = state.w119 & ~state.w38;
            state.w216 = state.w119 ^ state.w216;
            state.w216 = state.w29 & ~state.w216;
            state.w119 = state.w32 & ~state.w7;
            state.w217 = state.w38 | state.w32;
            state.w232 = state.w21 & state.w32;
            state.w135 = state.w232 & ~state.w38;
            state.w247 = state.w232 ^ state.w247;
            state.w247 = state.w29 | state.w247;
            state.w217 = state.w232 ^ state.w217;
            state.w217 ^= state.w29;
            state.w244 = state.w32 & ~state.w232;
            state.w205 = state.w38 | state.w244;
            state.w204 = state.w205 & ~state.w29;
            state.w205 = state.w205 | state.w29;
            state.w139 = state.w244 ^ state.w139;
            state.w201 = state.w232 & ~state.w29;
            state.w124 = state.w32 & ~state.w29;
            state.w208 = state.w21 & ~state.w32;
            state.w209 = state.w208 & ~state.w38;
            state.w225 = state.w208 & ~state.w38;
            state.w225 = state.w32 ^ state.w225;
            state.w225 = state.w29 & state.w225;
            state.w225 = state.w244 ^ state.w225;
            state.w141 = state.w208 ^ state.w141;
            state.w141 &= ~state.w29;
            state.w208 = state.w21 | state.w32;
            state.w209 = state.w208 ^ state.w209;
            state.w124 = state.w209 ^ state.w124;
            state.w209 = state.w38 | state.w208;
            state.w209 = state.w232 ^ state.w209;
            state.w209 = state.w209 | state.w29;
            state.w209 = state.w208 ^ state.w209;
            state.w208 = state.w38 | state.w208;
            state.w216 = state.w208 ^ state.w216;
            state.w201 = state.w208 ^ state.w201;
            state.w208 = state.w208 | state.w29;
            state.w232 = state.w32 & ~state.w38;
            state.w115 = state.w232 & ~state.w29;
            state.w115 = state.w134 ^ state.w115;
            // w134 is reused as w21 XOR w32. Its earlier value, w32 XOR w38, was already consumed
            // by w115.
            state.w134 = state.w21 ^ state.w32;
            state.w116 = state.w38 | state.w134;
            state.w116 |= state.w29;
            state.w239 = state.w38 | state.w134;
            state.w239 = state.w32 ^ state.w239;
            state.w116 = state.w239 ^ state.w116;
            state.w10 = state.w134 ^ state.w10;
            state.w208 = state.w10 ^ state.w208;
            state.w10 = state.w134 & ~state.w38;
            state.w10 = state.w29 & state.w10;
            state.w10 = state.w232 ^ state.w10;
            state.w113 = state.w134 ^ state.w113;
            state.w141 = state.w113 ^ state.w141;
            state.w135 = state.w134 ^ state.w135;
            state.w247 = state.w135 ^ state.w247;
            state.w134 = state.w134 ^ state.w38;
            state.w204 = state.w134 ^ state.w204;
            state.w207 &= ~state.w35;
            state.w207 = state.w227 ^ state.w207;
            state.w224 = state.w207 & ~state.w224;
            state.w224 = state.w234 ^ state.w224;
            state.w234 = state.w105 & state.w224;
            state.w234 = state.w15 ^ state.w234;
            // w31 receives its update. The following terms combine w31 with w32, w23 and w7 and
            // are gated by w132 and w151 before they reach w37 and w43.
            state.w31 ^= state.w234;
            state.w149 = state.w31 | state.w149;
            state.w149 = state.w131 ^ state.w149;
            state.w226 = state.w226 & ~state.w31;
            state.w226 = state.w221 ^ state.w226;
            state.w226 = state.w48 & ~state.w226;
            state.w221 = state.w23 & state.w31;
            state.w131 = state.w221 & ~state.w7;
            state.w234 = state.w31 | state.w32;
            state.w207 = state.w234 | state.w7;
            // (w31 OR w32) AND NOT w32 reduces to w31 AND NOT w32. w134, w135 and w227 then all
            // start as w23 AND NOT that value and diverge afterwards.
            state.w227 = state.w234 & ~state.w32;
            state.w134 = state.w23 & ~state.w227;
            state.w135 = state.w23 & ~state.w227;
            state.w227 = state.w23 & ~state.w227;
            state.w227 = state.w32 ^ state.w227;
            state.w227 = state.w227 & ~state.w7;
            state.w113 = state.w23 & ~state.w234;
            state.w113 = state.w7 | state.w113;
            state.w232 = state.w32 & state.w31;
            state.w135 = state.w232 ^ state.w135;
            state.w239 = state.w135 & ~state.w7;
            state.w251 = state.w32 & ~state.w232;
            state.w117 = state.w23 & state.w232;
            state.w117 = state.w232 ^ state.w117;
            state.w207 = state.w117 ^ state.w207;
            state.w246 = state.w246 & ~state.w31;
            state.w246 = state.w127 ^ state.w246;
            state.w246 = state.w48 & ~state.w246;
            state.w246 = state.w149 ^ state.w246;
            // w45 changes here. Earlier gates by w45 used its entry value, and w246 takes w45 AND
            // w111 now, to be used after w37's update.
            state.w45 ^= state.w246;
            state.w246 = state.w45 & state.w111;
            state.w147 = state.w147 & ~state.w31;
            state.w147 = state.w231 ^ state.w147;
            state.w147 = state.w48 & ~state.w147;
            state.w231 = state.w31 & ~state.w32;
            state.w149 = state.w23 & state.w231;
            state.w149 = state.w232 ^ state.w149;
            state.w131 = state.w149 ^ state.w131;
            state.w131 = state.w132 & state.w131;
            state.w131 = state.w207 ^ state.w131;
            state.w131 &= ~state.w151;
            state.w149 = state.w132 & state.w149;
            state.w207 = state.w23 & state.w231;
            state.w207 = state.w234 ^ state.w207;
            state.w207 = state.w207 | state.w7;
            state.w207 = state.w120 ^ state.w207;
            state.w207 = state.w132 & ~state.w207;
            state.w142 = state.w31 | state.w142;
            state.w142 ^= state.w214;
            state.w147 = state.w142 ^ state.w147;
            state.w18 ^= state.w147;
            state.w147 = state.w2 ^ state.w18;
            state.w142 = state.w26 & ~state.w147;
            state.w147 = state.w26 & ~state.w147;
            // (w18 AND NOT w2) XOR w2 equals w18 OR w2. Just above, w142 and w147 were set to the
            // same value, w26 AND NOT (w2 XOR w18).
            state.w214 = state.w18 & ~state.w2;
            state.w214 = state.w2 ^ state.w214;
            state.w120 = state.w23 & ~state.w31;
            state.w120 = state.w232 ^ state.w120;
            state.w239 = state.w120 ^ state.w239;
            state.w239 = state.w132 & ~state.w239;
            state.w120 = state.w23 & ~state.w31;
            state.w120 = state.w32 ^ state.w120;
            state.w120 = state.w120 & ~state.w7;
            state.w120 = state.w135 ^ state.w120;
            state.w120 = state.w132 & state.w120;
            state.w135 = state.w32 & ~state.w31;
            state.w232 = state.w23 & state.w135;
            state.w232 = state.w31 ^ state.w232;
            state.w232 = state.w232 | state.w7;
            state.w234 = state.w135 ^ state.w23;
            state.w127 = state.w7 & state.w234;
            state.w127 = state.w221 ^ state.w127;
            state.w127 = state.w132 & state.w127;
            state.w221 = state.w234 & ~state.w7;
            state.w119 ^= state.w234;
            state.w120 = state.w119 ^ state.w120;
            state.w120 &= ~state.w151;
            state.w135 = state.w23 & state.w135;
            state.w232 = state.w135 ^ state.w232;
            state.w232 = state.w132 & state.w232;
            state.w135 = state.w31 ^ state.w32;
            state.w119 = state.w23 & ~state.w135;
            state.w119 = state.w231 ^ state.w119;
            state.w119 = state.w7 & state.w119;
            state.w119 = state.w117 ^ state.w119;
            state.w119 = state.w132 & ~state.w119;
            state.w221 = state.w135 ^ state.w221;
            state.w127 = state.w221 ^ state.w127;
            state.w127 = state.w127 | state.w151;
            state.w221 = state.w135 ^ state.w7;
            state.w239 = state.w221 ^ state.w239;
            state.w120 = state.w239 ^ state.w120;
            // w37 is updated after the w28/w101 minterms were built. The long block that follows
            // mixes w37 with those minterms, gates the results with w45 and w109, and leaves them
            // in temporaries.
            state.w37 ^= state.w120;
            state.w120 = state.w37 | state.w28;
            state.w120 = state.w120 & ~state.w45;
            state.w239 = state.w28 & ~state.w37;
            state.w246 = state.w239 ^ state.w246;
            state.w246 = state.w109 & ~state.w246;
            state.w239 = state.w37 | state.w28;
            state.w239 = state.w111 ^ state.w239;
            state.w221 = state.w239 & state.w45;
            state.w239 = state.w239 & state.w45;
            state.w117 = state.w37 | state.w28;
            state.w117 = state.w245 ^ state.w117;
            state.w231 = state.w45 & ~state.w117;
            state.w230 = state.w37 | state.w230;
            state.w230 = state.w28 ^ state.w230;
            state.w222 = state.w107 & ~state.w37;
            state.w222 = state.w107 ^ state.w222;
            state.w302 = state.w222 & ~state.w28;
            state.w140 = state.w222 & ~state.w20;
            state.w114 = state.w111 & ~state.w37;
            state.w114 = state.w143 ^ state.w114;
            state.w239 = state.w114 ^ state.w239;
            state.w239 = state.w109 & ~state.w239;
            state.w114 = state.w37 | state.w107;
            state.w114 = state.w107 ^ state.w114;
            state.w122 = state.w114 & state.w28;
            state.w114 &= state.w28;
            state.w110 = state.w37 | state.w235;
            state.w126 = state.w45 | state.w110;
            state.w126 = state.w117 ^ state.w126;
            state.w246 = state.w126 ^ state.w246;
            state.w221 = state.w110 ^ state.w221;
            state.w221 = state.w109 & ~state.w221;
            state.w235 = state.w37 | state.w235;
            state.w235 = state.w111 ^ state.w235;
            state.w231 = state.w235 ^ state.w231;
            state.w110 = state.w28 & ~state.w37;
            state.w110 = state.w236 ^ state.w110;
            state.w110 = state.w110 & ~state.w45;
            state.w110 = state.w235 ^ state.w110;
            state.w110 = state.w109 & state.w110;
            state.w126 = state.w123 & ~state.w37;
            state.w126 = state.w101 ^ state.w126;
            state.w120 = state.w126 ^ state.w120;
            state.w239 = state.w120 ^ state.w239;
            state.w120 = state.w123 & ~state.w37;
            state.w117 = state.w37 | state.w107;
            state.w117 = state.w28 & ~state.w117;
            state.w117 = state.w20 | state.w117;
            state.w218 = state.w37 | state.w111;
            state.w102 = state.w37 | state.w143;
            state.w102 = state.w245 ^ state.w102;
            state.w102 = state.w45 & ~state.w102;
            state.w102 = state.w218 ^ state.w102;
            state.w110 = state.w102 ^ state.w110;
            // w111 still holds w28 OR w101 here. It is XORed with w37 and then masked by w45
            // before joining the w109-gated terms.
            state.w111 = state.w111 ^ state.w37;
            state.w111 = state.w111 & state.w45;
            state.w102 = state.w37 | state.w143;
            state.w102 = state.w143 ^ state.w102;
            state.w111 = state.w102 ^ state.w111;
            state.w111 = state.w109 & state.w111;
            state.w218 = state.w102 & ~state.w45;
            state.w218 = state.w235 ^ state.w218;
            state.w221 = state.w218 ^ state.w221;
            state.w123 = state.w123 & ~state.w37;
            state.w123 = state.w245 ^ state.w123;
            state.w245 = state.w45 & ~state.w123;
            state.w245 = state.w230 ^ state.w245;
            state.w230 = state.w37 | state.w101;
            state.w230 = state.w45 & ~state.w230;
            state.w230 = state.w126 ^ state.w230;
            state.w111 = state.w230 ^ state.w111;
            state.w230 = state.w37 | state.w107;
            state.w126 = state.w45 & ~state.w37;
            state.w126 = state.w120 ^ state.w126;
            state.w126 = state.w109 & ~state.w126;
            state.w126 = state.w245 ^ state.w126;
            state.w245 = state.w107 ^ state.w37;
            state.w302 = state.w245 ^ state.w302;
            state.w302 = state.w20 | state.w302;
            state.w143 = state.w143 ^ state.w37;
            state.w143 = state.w143 & state.w45;
            state.w143 = state.w102 ^ state.w143;
            state.w143 = state.w109 & ~state.w143;
            state.w143 = state.w231 ^ state.w143;
            state.w231 = state.w236 ^ state.w37;
            state.w231 = state.w45 & ~state.w231;
            state.w231 = state.w123 ^ state.w231;
            state.w231 = state.w109 & state.w231;
            state.w236 &= ~state.w37;
            state.w236 = state.w28 ^ state.w236;
            state.w236 = state.w45 & ~state.w236;
            state.w231 = state.w236 ^ state.w231;
            state.w236 = state.w107 & ~state.w37;
            state.w236 = state.w28 | state.w236;
            state.w236 = state.w245 ^ state.w236;
            state.w236 = state.w20 | state.w236;
            state.w134 = state.w135 ^ state.w134;
            state.w113 = state.w134 ^ state.w113;
            state.w207 = state.w113 ^ state.w207;
            state.w113 = state.w7 & state.w135;
            state.w113 = state.w234 ^ state.w113;
            state.w232 = state.w113 ^ state.w232;
            state.w127 = state.w232 ^ state.w127;
            // w41 receives its update. Terms built from w41 and the w2/w49 minterms are gated by
            // w215, w33 and w24, then folded into w132, w44, w3 and w17.
            state.w41 ^= state.w127;
            state.w127 = state.w229 & ~state.w41;
            state.w232 = state.w229 & ~state.w41;
            state.w232 = state.w301 ^ state.w232;
            state.w113 = state.w215 & state.w232;
            state.w234 = state.w206 & ~state.w41;
            state.w234 = state.w215 & state.w234;
            state.w134 = state.w223 & ~state.w41;
            state.w134 = state.w306 ^ state.w134;
            state.w134 = state.w33 & ~state.w134;
            state.w123 = state.w41 | state.w2;
            state.w123 = state.w49 ^ state.w123;
            state.w123 = state.w215 & state.w123;
            state.w102 = state.w2 & ~state.w41;
            state.w102 = state.w49 ^ state.w102;
            state.w120 = state.w2 & ~state.w41;
            state.w120 = state.w229 ^ state.w120;
            state.w120 = state.w215 & state.w120;
            state.w218 = state.w2 & ~state.w41;
            state.w218 = state.w301 ^ state.w218;
            state.w120 = state.w218 ^ state.w120;
            state.w120 = state.w33 & ~state.w120;
            state.w218 = state.w41 | state.w206;
            state.w235 = state.w215 & ~state.w218;
            state.w150 = state.w223 ^ state.w41;
            state.w234 = state.w150 ^ state.w234;
            state.w150 = state.w229 & ~state.w41;
            state.w150 = state.w2 ^ state.w150;
            state.w150 = state.w150 | state.w215;
            state.w150 = state.w102 ^ state.w150;
            state.w233 = state.w212 ^ state.w41;
            state.w233 = state.w215 & state.w233;
            state.w233 = state.w127 ^ state.w233;
            state.w233 = state.w33 & ~state.w233;
            state.w233 = state.w150 ^ state.w233;
            state.w150 = state.w41 | state.w212;
            state.w150 = state.w215 & state.w150;
            state.w150 = state.w232 ^ state.w150;
            state.w134 = state.w150 ^ state.w134;
            state.w150 = state.w2 & ~state.w41;
            state.w150 = state.w212 ^ state.w150;
            state.w150 = state.w215 & ~state.w150;
            state.w223 = state.w223 & ~state.w41;
            state.w223 = state.w229 ^ state.w223;
            // (w41 OR w2) XOR w206 is built, then OR-ed with w215 and XORed with w218. This
            // overwrites w229, whose earlier value, w2 OR w49, was last read just above.
            state.w229 = state.w41 | state.w2;
            state.w229 = state.w206 ^ state.w229;
            state.w229 = state.w229 | state.w215;
            state.w229 = state.w218 ^ state.w229;
            state.w229 = state.w33 & state.w229;
            state.w229 = state.w234 ^ state.w229;
            state.w229 = state.w24 & ~state.w229;
            state.w301 = state.w41 | state.w301;
            state.w301 = state.w206 ^ state.w301;
            state.w113 = state.w301 ^ state.w113;
            state.w301 = state.w306 ^ state.w41;
            state.w234 = state.w215 & state.w301;
            state.w234 = state.w102 ^ state.w234;
            state.w102 = state.w301 ^ state.w215;
            state.w120 = state.w102 ^ state.w120;
            state.w229 = state.w120 ^ state.w229;
            state.w132 ^= state.w229;
            state.w301 = state.w215 & ~state.w301;
            state.w301 = state.w223 ^ state.w301;
            state.w301 = state.w33 & state.w301;
            state.w301 = state.w306 ^ state.w301;
            state.w301 = state.w24 & ~state.w301;
            state.w306 = state.w2 & ~state.w41;
            state.w306 = state.w2 ^ state.w306;
            state.w150 = state.w306 ^ state.w150;
            state.w150 = state.w33 & ~state.w150;
            state.w150 = state.w113 ^ state.w150;
            state.w301 = state.w150 ^ state.w301;
            state.w44 ^= state.w301;
            state.w301 = state.w41 | state.w49;
            state.w301 = state.w206 ^ state.w301;
            state.w123 = state.w301 ^ state.w123;
            state.w123 = state.w33 & ~state.w123;
            state.w123 = state.w234 ^ state.w123;
            state.w123 = state.w123 & state.w24;
            state.w123 = state.w233 ^ state.w123;
            // w3 changes only here, after all its uses as a selector earlier in the method, so
            // those products used the value w3 had on entry.
            state.w3 ^= state.w123;
            state.w123 = state.w41 | state.w2;
            state.w235 = state.w123 ^ state.w235;
            state.w212 = state.w212 & ~state.w41;
            state.w212 = state.w33 & state.w212;
            state.w212 = state.w235 ^ state.w212;
            state.w212 = state.w24 & state.w212;
            state.w212 = state.w134 ^ state.w212;
            state.w17 ^= state.w212;
            state.w135 = state.w23 & state.w135;
            state.w135 = state.w251 ^ state.w135;
            state.w149 = state.w135 ^ state.w149;
            state.w149 = state.w151 | state.w149;
            state.w149 = state.w207 ^ state.w149;
            state.w43 ^= state.w149;
            // w207 becomes w26 XOR (w51 OR w43 OR w26), which equals (w51 OR w43) AND NOT w26.
            // With w26=1 the result is 0; otherwise it is w51 OR w43.
            state.w149 = state.w43 | state.w26;
            state.w207 = state.w51 | state.w149;
            state.w207 = state.w26 ^ state.w207;
            // (w51 OR w43) XOR w43 gives w51 AND NOT w43, and w251 takes the mirror term, w43 AND
            // NOT w51. Nothing later in this method reads these last values; they stay in the
            // state after return.
            state.w135 = state.w51 | state.w43;
            state.w135 = state.w43 ^ state.w135;
            state.w251 = state.w43 & ~state.w51;
	}
}
