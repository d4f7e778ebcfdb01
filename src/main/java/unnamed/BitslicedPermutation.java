/*
 * Runs one fixed boolean circuit over the integer words held in a shared BitsliceState. Only &, |,
 * ^ and ~ are used, so each bit position of those words is an independent lane, and every lane
 * goes through the same gate sequence at once. The class keeps only the state reference given to
 * its constructor, and permute reads and rewrites that object's fields in place, so the owner of
 * the state sees the result when the call returns. The gates run in one straight line with no
 * branches or loops. Many fields serve first as inputs, then as scratch, and some take their final
 * value by XOR into their incoming contents, so the statement order is part of the result.
 */
package unnamed;

/**
 * Has no mutable fields of its own, so all working values live in the shared state. Two instances
 * built on the same state object act on the same words, and no locking is done here.
 */
final class BitslicedPermutation implements BlockTransform {
  /**
   * Holds the reference for the instance's lifetime. Every gate in permute reads and writes
   * through it, so values carry between calls in the state object, not in this class.
   */
  private final BitsliceState state;

  /**
   * Stores the given reference as is, without checking it. A null state is accepted here and only
   * fails, with NullPointerException, at the first field access inside permute.
   */
  BitslicedPermutation(BitsliceState state) {
    this.state = state;
  }

  // Evaluates a fixed boolean circuit over the wires held in the shared state; the buffers are not read or written.
  @Override
  public final void processBlock(final byte[] input, final byte[] output) {
    // The first two gates chain. t2 picks up t1 ^ t0 through the fresh t0, so t2 ends as t0 ^ t1 ^
    // t2 of the incoming values, and t0 is then reused as scratch.
    state.t0 = state.t1 ^ state.t0;
    state.t2 = state.t0 ^ state.t2;
    // t0 and t4 receive the same AND of t2 and t3, and t5 and t6 receive the same AND-NOT. Each
    // copy is later combined with a different term. For example, t2=1100 and t3=1010 give 1000 for
    // the AND and 0100 for t2 & ~t3.
    state.t0 = state.t2 & state.t3;
    state.t4 = state.t2 & state.t3;
    state.t5 = state.t2 & ~state.t3;
    state.t6 = state.t2 & ~state.t3;
    // t7 stays live well past this block. Besides feeding the t10 chain, it is folded into t25,
    // then narrowed by ~t28 and used as a selector.
    state.t7 = state.t8 & state.t9;
    // Builds t10 by alternating mask and XOR steps: AND with t11, XOR t12, clear bits set in t13,
    // XOR t14, OR t15, XOR t1. The incoming t1 is used because t1 is not overwritten until after
    // t16 is updated.
    state.t10 = state.t7 & state.t11;
    state.t10 = state.t12 ^ state.t10;
    state.t10 = state.t10 & ~state.t13;
    state.t10 = state.t14 ^ state.t10;
    state.t10 = state.t15 | state.t10;
    state.t10 = state.t1 ^ state.t10;
    // t16 takes its new value here by XOR-ing in t10, and every later gate that reads t16 sees
    // this updated word.
    state.t16 = state.t10 ^ state.t16;
    // Derives combinations of the new t16 with t17 that the t80-controlled block reuses many
    // times. With t16=1100 and t17=1010: t10 is 1000, t1 is 0110, t12 is 1110, t19 is 0100, t20 is
    // 1110, t21 is 0010 and t23 is 1000.
    state.t10 = state.t16 & state.t17;
    state.t1 = state.t16 ^ state.t17;
    state.t14 = state.t18 | state.t1;
    state.t12 = state.t17 | state.t16;
    state.t19 = state.t16 & ~state.t17;
    state.t20 = state.t17 | state.t19;
    state.t21 = state.t17 & ~state.t16;
    state.t22 = state.t18 | state.t21;
    state.t23 = state.t17 & ~state.t21;
    state.t24 = state.t18 | state.t23;
    // Three XOR steps run in sequence: t25 gains t7, t26 gains the new t25, and t27 gains the new
    // t26. t27 therefore ends as t7 ^ t25 ^ t26 ^ t27 of the values on entry.
    state.t25 = state.t7 ^ state.t25;
    state.t26 = state.t25 ^ state.t26;
    state.t27 = state.t26 ^ state.t27;
    // t7 is narrowed by t28 and mixed with the old t29, then becomes the selector for the next
    // t29. Swapping these statements would feed the new t29 into t7 instead.
    state.t7 = state.t7 & ~state.t28;
    state.t7 = state.t29 ^ state.t7;
    state.t29 = state.t11 & ~state.t7;
    state.t29 = state.t30 ^ state.t29;
    // Another XOR cascade: t31, t32 and t33 each absorb the previous new value. t33 ends as t29 ^
    // t31 ^ t32 ^ t33, with t29 taken after its update.
    state.t31 = state.t29 ^ state.t31;
    state.t32 = state.t31 ^ state.t32;
    state.t33 = state.t32 ^ state.t33;
    // t35 absorbs a term built from t7, t15 and the running t27. The new t35 is then paired with
    // t36 to make four masked words.
    state.t34 = state.t7 ^ state.t34;
    state.t34 = state.t15 | state.t34;
    state.t34 = state.t27 ^ state.t34;
    state.t35 = state.t34 ^ state.t35;
    // t34 and t27 both receive t36 & t35, and t7 and t32 both receive t36 & ~t35. Each copy later
    // diverges when it is XORed with different terms.
    state.t34 = state.t36 & state.t35;
    state.t27 = state.t36 & state.t35;
    state.t7 = state.t36 & ~state.t35;
    state.t32 = state.t36 & ~state.t35;
    state.t37 = state.t38 ^ state.t37;
    state.t39 = state.t37 ^ state.t39;
    // These two steps reduce to t40 & ~t41 of the incoming values, because (a | b) ^ b clears
    // exactly the bits of b. With t40=1100 and t41=1010, the OR gives 1110 and the XOR leaves
    // 0100.
    state.t40 = state.t40 | state.t41;
    state.t40 = state.t41 ^ state.t40;
    // The chain ends by XOR into t45's old value. The new t45 is the selector for most of the
    // following block, so its incoming contents reach every gate that uses it.
    state.t42 = state.t40 ^ state.t42;
    state.t43 = state.t42 ^ state.t43;
    state.t43 = state.t43 & ~state.t44;
    state.t43 = state.t39 ^ state.t43;
    state.t45 = state.t43 ^ state.t45;
    state.t43 = state.t45 & state.t46;
    state.t43 = state.t47 ^ state.t43;
    // Reduces to t48 & ~t45, because (x & y) ^ y clears the bits where x is set. With t45=1100 and
    // t48=1010, the steps give 1000 and then 0010.
    state.t39 = state.t45 & state.t48;
    state.t39 = state.t48 ^ state.t39;
    state.t39 = state.t39 & ~state.t49;
    state.t39 = state.t50 ^ state.t39;
    state.t39 = state.t51 | state.t39;
    state.t42 = state.t45 & state.t50;
    state.t42 = state.t52 ^ state.t42;
    // By the same identity this is t53 & ~t45, and t49 is then XORed in.
    state.t37 = state.t45 & state.t53;
    state.t37 = state.t53 ^ state.t37;
    state.t37 = state.t37 ^ state.t49;
    state.t39 = state.t37 ^ state.t39;
    state.t37 = state.t45 & ~state.t50;
    state.t37 = state.t54 ^ state.t37;
    state.t37 = state.t37 ^ state.t49;
    state.t55 = state.t37 ^ state.t55;
    state.t37 = state.t45 & ~state.t47;
    state.t37 = state.t50 ^ state.t37;
    state.t38 = state.t45 & ~state.t48;
    state.t38 = state.t52 ^ state.t38;
    state.t31 = state.t45 & ~state.t54;
    state.t31 = state.t56 ^ state.t31;
    state.t31 = state.t49 & state.t31;
    state.t31 = state.t46 ^ state.t31;
    state.t57 = state.t31 ^ state.t57;
    // t57 takes t58's bits by OR after its XOR fold. Bits set in t58 therefore stay set in t57
    // until t57 is reassigned from t79.
    state.t57 = state.t57 | state.t58;
    state.t31 = state.t45 & state.t48;
    state.t31 = state.t54 ^ state.t31;
    state.t31 = state.t31 & ~state.t49;
    state.t31 = state.t42 ^ state.t31;
    state.t59 = state.t31 ^ state.t59;
    state.t59 = state.t59 & ~state.t58;
    state.t59 = state.t55 ^ state.t59;
    // t60 gets its value here. Together with t61, t62 and t63 it is the input to the next group of
    // gates.
    state.t60 = state.t59 ^ state.t60;
    state.t59 = state.t61 & ~state.t60;
    state.t55 = state.t62 & ~state.t60;
    // t31 and t42 get the same AND of t61 with the new t55, which is t62 & ~t60. Each therefore
    // equals t61 & t62 & ~t60 until it is combined with a different term.
    state.t31 = state.t61 & state.t55;
    state.t42 = state.t61 & state.t55;
    state.t54 = state.t63 & ~state.t60;
    state.t46 = state.t60 & ~state.t62;
    state.t64 = state.t46 ^ state.t64;
    state.t46 = state.t61 & state.t46;
    state.t46 = state.t62 ^ state.t46;
    state.t56 = state.t60 & state.t65;
    // Replaces the earlier t29 with t60 ^ t62. t30, t26, t25 and t66 are all built from this
    // value.
    state.t29 = state.t60 ^ state.t62;
    state.t30 = state.t29 ^ state.t61;
    state.t26 = state.t61 & state.t29;
    state.t26 = state.t60 ^ state.t26;
    state.t42 = state.t29 ^ state.t42;
    // t29 ^ (t61 & t29) equals t29 & ~t61, so t25 holds the bits of t29 outside t61.
    state.t25 = state.t61 & state.t29;
    state.t25 = state.t29 ^ state.t25;
    state.t66 = state.t61 & ~state.t29;
    state.t67 = state.t61 & state.t60;
    state.t67 = state.t55 ^ state.t67;
    state.t55 = state.t61 & state.t60;
    state.t55 = state.t29 ^ state.t55;
    state.t68 = state.t62 | state.t60;
    state.t66 = state.t68 ^ state.t66;
    state.t31 = state.t68 ^ state.t31;
    // t68 & ~t62 equals t60 & ~t62, because t68 is t62 | t60. t69 thus ends as t29 ^ (t61 & ~(t60
    // & ~t62)).
    state.t69 = state.t68 & ~state.t62;
    state.t69 = state.t61 & ~state.t69;
    state.t69 = state.t29 ^ state.t69;
    state.t29 = state.t60 & state.t63;
    state.t70 = state.t61 & state.t60;
    state.t71 = state.t60 & state.t62;
    // These two steps give t61 | t71, because XOR-ing t71 into t61 & ~t71 adds back exactly the
    // bits of t71. With t61=1100 and t71=1010: 0100, then 1110.
    state.t72 = state.t61 & ~state.t71;
    state.t72 = state.t71 ^ state.t72;
    state.t73 = state.t62 & ~state.t71;
    state.t59 = state.t73 ^ state.t59;
    // t74 and t75 take the same AND of t61 and t71. t75 is then XORed with t60, while t74 waits
    // for the t44 block.
    state.t74 = state.t61 & state.t71;
    state.t75 = state.t61 & state.t71;
    state.t75 = state.t60 ^ state.t75;
    state.t76 = state.t45 & ~state.t53;
    state.t76 = state.t50 ^ state.t76;
    // t52 is updated in place by XOR with t45. It then drives three branches: OR with t49 twice,
    // and AND-NOT with t49 before the t38 term.
    state.t52 = state.t52 ^ state.t45;
    state.t77 = state.t52 | state.t49;
    state.t77 = state.t43 ^ state.t77;
    state.t43 = state.t52 | state.t49;
    state.t43 = state.t76 ^ state.t43;
    state.t43 = state.t51 | state.t43;
    state.t52 = state.t52 & ~state.t49;
    state.t52 = state.t38 ^ state.t52;
    state.t52 = state.t51 | state.t52;
    state.t52 = state.t77 ^ state.t52;
    state.t77 = state.t45 & ~state.t50;
    state.t77 = state.t53 ^ state.t77;
    state.t77 = state.t77 & ~state.t49;
    state.t77 = state.t37 ^ state.t77;
    state.t43 = state.t77 ^ state.t43;
    state.t43 = state.t43 & ~state.t58;
    state.t43 = state.t52 ^ state.t43;
    // t78 is folded here and paired at once with t2 and t3, which keep the values set at the start
    // of permute. The resulting t43 and t52 are used much later, once t157 exists.
    state.t78 = state.t43 ^ state.t78;
    state.t43 = state.t78 | state.t2;
    state.t52 = state.t78 & ~state.t3;
    state.t77 = state.t45 & ~state.t50;
    state.t77 = state.t77 & ~state.t49;
    state.t77 = state.t38 ^ state.t77;
    // t79, t57 and then t80 absorb the chain in turn. The new t80 is the control word for the next
    // block, where most gates mask t16 to t23 by t80 and then by t18.
    state.t79 = state.t77 ^ state.t79;
    state.t57 = state.t79 ^ state.t57;
    state.t80 = state.t57 ^ state.t80;
    // Computes t57 = t20 ^ (t80 | t16) and splits it by t18. t79 takes the bits of t18 outside
    // t57, and the new t57 takes the bits outside t18. t79 goes first because the second statement
    // overwrites t57.
    state.t57 = state.t80 | state.t16;
    state.t57 = state.t20 ^ state.t57;
    state.t79 = state.t18 & ~state.t57;
    state.t57 = state.t57 & ~state.t18;
    state.t77 = state.t19 & ~state.t80;
    state.t77 = state.t10 ^ state.t77;
    state.t77 = state.t77 & ~state.t18;
    state.t77 = state.t80 ^ state.t77;
    state.t38 = state.t80 | state.t12;
    state.t38 = state.t23 ^ state.t38;
    state.t38 = state.t18 & state.t38;
    // These two steps reduce to t17 & t80, since t17 ^ (t17 & ~t80) keeps the bits of t17 where
    // t80 is set. That value is then XORed into t14.
    state.t37 = state.t17 & ~state.t80;
    state.t37 = state.t17 ^ state.t37;
    state.t14 = state.t37 ^ state.t14;
    // t37 is rebuilt as t1 ^ (t17 & ~t80), using the t1 derived from t16 and t17. It updates both
    // t24 and the t38 built just above.
    state.t37 = state.t17 & ~state.t80;
    state.t37 = state.t1 ^ state.t37;
    state.t24 = state.t37 ^ state.t24;
    state.t38 = state.t37 ^ state.t38;
    state.t37 = state.t80 | state.t1;
    state.t37 = state.t12 ^ state.t37;
    state.t37 = state.t37 & ~state.t18;
    state.t53 = state.t80 | state.t23;
    state.t53 = state.t1 ^ state.t53;
    state.t76 = state.t80 | state.t19;
    state.t76 = state.t1 ^ state.t76;
    state.t82 = state.t19 & ~state.t80;
    state.t82 = state.t16 ^ state.t82;
    state.t82 = state.t82 & state.t18;
    state.t83 = state.t20 & ~state.t80;
    state.t83 = state.t10 ^ state.t83;
    state.t83 = state.t83 & ~state.t18;
    // t23 is overwritten with t16 ^ (t80 | t23) only after the t38 and t53 gates above have read
    // its earlier value. The new value goes into t79, then is masked by ~t18 and XORed with t80.
    state.t23 = state.t80 | state.t23;
    state.t23 = state.t16 ^ state.t23;
    state.t79 = state.t23 ^ state.t79;
    state.t23 = state.t23 & ~state.t18;
    state.t23 = state.t80 ^ state.t23;
    // t10 becomes t16 ^ (t80 | t19). t81 takes t18 & t10 before the next statement widens t10 to
    // t18 | t10.
    state.t10 = state.t80 | state.t19;
    state.t10 = state.t16 ^ state.t10;
    state.t81 = state.t18 & state.t10;
    state.t10 = state.t18 | state.t10;
    state.t10 = state.t53 ^ state.t10;
    state.t12 = state.t80 | state.t12;
    state.t12 = state.t19 ^ state.t12;
    state.t37 = state.t12 ^ state.t37;
    state.t81 = state.t12 ^ state.t81;
    // t19 is narrowed in place to t19 & ~t80 only after the OR forms above have read it, then
    // folded into t83 and t22.
    state.t19 = state.t19 & ~state.t80;
    state.t83 = state.t19 ^ state.t83;
    state.t22 = state.t19 ^ state.t22;
    // t1 ends as t21 ^ ((t20 ^ (t1 & ~t80)) & ~t18), still using the t1 derived from t16 ^ t17.
    state.t1 = state.t1 & ~state.t80;
    state.t1 = state.t20 ^ state.t1;
    state.t1 = state.t1 & ~state.t18;
    state.t1 = state.t21 ^ state.t1;
    state.t21 = state.t21 & ~state.t80;
    state.t57 = state.t21 ^ state.t57;
    // t50 becomes t45 & t50 & ~t49. It is then folded into t84, ORed with t58, XORed with t39 and
    // finally folded into t85.
    state.t50 = state.t45 & state.t50;
    state.t50 = state.t50 & ~state.t49;
    state.t84 = state.t50 ^ state.t84;
    state.t84 = state.t58 | state.t84;
    state.t84 = state.t39 ^ state.t84;
    state.t85 = state.t84 ^ state.t85;
    state.t84 = state.t86 & state.t85;
    state.t39 = state.t85 & ~state.t35;
    state.t50 = state.t36 & state.t39;
    // t21 and t20 get the same AND of t87 with the new t34. t19 then becomes t34 | t87 through the
    // identity x ^ (y & ~x) = x | y.
    state.t34 = state.t39 ^ state.t34;
    state.t21 = state.t87 & state.t34;
    state.t20 = state.t87 & state.t34;
    state.t19 = state.t87 & ~state.t34;
    state.t19 = state.t34 ^ state.t19;
    state.t39 = state.t36 & state.t39;
    state.t12 = state.t86 & ~state.t85;
    state.t12 = state.t12 & state.t88;
    state.t53 = state.t85 | state.t35;
    state.t7 = state.t53 ^ state.t7;
    // t89, t90 and the narrowed t7 split t7 by t87. t7 is narrowed last because the first two
    // statements need its unnarrowed value.
    state.t89 = state.t87 & state.t7;
    state.t90 = state.t87 & ~state.t7;
    state.t90 = state.t34 ^ state.t90;
    state.t7 = state.t7 & ~state.t87;
    state.t34 = state.t87 & ~state.t53;
    state.t91 = state.t36 & state.t53;
    state.t34 = state.t91 ^ state.t34;
    state.t91 = state.t53 ^ state.t36;
    state.t91 = state.t91 & ~state.t87;
    state.t92 = state.t36 & ~state.t53;
    state.t92 = state.t35 ^ state.t92;
    state.t20 = state.t92 ^ state.t20;
    state.t92 = state.t53 & ~state.t35;
    state.t93 = state.t92 ^ state.t36;
    // t94 is taken from t93 before the next statement overwrites t93 with its t87-masked form.
    state.t94 = state.t87 & ~state.t93;
    state.t93 = state.t87 & state.t93;
    state.t50 = state.t92 ^ state.t50;
    state.t7 = state.t50 ^ state.t7;
    state.t95 = state.t50 ^ state.t95;
    // These three steps give t88 & ~(t85 | t86): t85 ^ (t86 & ~t85) is t85 | t86, and the final
    // AND-NOT keeps t88's bits outside it.
    state.t92 = state.t86 & ~state.t85;
    state.t92 = state.t85 ^ state.t92;
    state.t92 = state.t88 & ~state.t92;
    state.t96 = state.t86 & state.t85;
    state.t97 = state.t35 & state.t85;
    state.t97 = state.t36 & state.t97;
    // t98 = t85 ^ t35 is shared by t99, t32, t27 and t53 below.
    state.t98 = state.t85 ^ state.t35;
    state.t99 = state.t36 & ~state.t98;
    state.t32 = state.t98 ^ state.t32;
    state.t32 = state.t32 ^ state.t87;
    state.t27 = state.t98 ^ state.t27;
    state.t21 = state.t27 ^ state.t21;
    state.t27 = state.t36 & ~state.t98;
    state.t27 = state.t53 ^ state.t27;
    state.t27 = state.t87 & state.t27;
    // t98 ^ (t36 & ~t98) is t98 | t36, so this t53 is the union of the two words.
    state.t53 = state.t36 & ~state.t98;
    state.t53 = state.t98 ^ state.t53;
    state.t94 = state.t53 ^ state.t94;
    state.t53 = state.t35 & ~state.t85;
    state.t99 = state.t53 ^ state.t99;
    state.t27 = state.t99 ^ state.t27;
    state.t39 = state.t53 ^ state.t39;
    state.t91 = state.t39 ^ state.t91;
    state.t93 = state.t39 ^ state.t93;
    state.t89 = state.t39 ^ state.t89;
    state.t39 = state.t36 & ~state.t85;
    state.t39 = state.t87 & ~state.t39;
    state.t39 = state.t97 ^ state.t39;
    state.t97 = state.t88 & ~state.t85;
    // t104 is reached by folding a term into t103 and then t103 into t104, so both hold the new
    // term. t104 is the selector for the long block that follows.
    state.t53 = state.t100 & ~state.t40;
    state.t53 = state.t101 & ~state.t53;
    state.t100 = state.t40 & state.t100;
    state.t100 = state.t102 ^ state.t100;
    state.t53 = state.t100 ^ state.t53;
    state.t103 = state.t53 ^ state.t103;
    state.t104 = state.t103 ^ state.t104;
    // t105 and t106 are built from the new t104 and masked by t107, but both are only partly built
    // here. They are completed further down, once t149 and t156 are ready.
    state.t105 = state.t105 & ~state.t104;
    state.t105 = state.t106 ^ state.t105;
    state.t105 = state.t107 & ~state.t105;
    state.t106 = state.t108 & ~state.t104;
    state.t106 = state.t109 ^ state.t106;
    state.t106 = state.t106 & state.t107;
    // t141 is not rewritten until its XOR with t123 and t8 further down. Every gate in this block
    // that reads t141 or t8 therefore sees the incoming words.
    state.t103 = state.t141 & state.t104;
    state.t103 = state.t103 & ~state.t8;
    state.t53 = state.t11 & state.t104;
    state.t100 = state.t141 & state.t53;
    state.t100 = state.t100 & ~state.t8;
    state.t53 = state.t141 & state.t53;
    state.t110 = state.t104 | state.t110;
    state.t110 = state.t111 ^ state.t110;
    state.t112 = state.t104 | state.t112;
    state.t112 = state.t113 ^ state.t112;
    state.t114 = state.t114 & ~state.t104;
    state.t114 = state.t115 ^ state.t114;
    state.t114 = state.t107 & ~state.t114;
    state.t114 = state.t110 ^ state.t114;
    // From here t110 holds t11 & ~t104. t115, t113 and t53 read it before it is widened by OR with
    // t104.
    state.t110 = state.t11 & ~state.t104;
    state.t115 = state.t141 & state.t110;
    state.t113 = state.t141 & state.t110;
    state.t53 = state.t110 ^ state.t53;
    state.t53 = state.t53 & ~state.t8;
    // OR with t104 turns t11 & ~t104 into t11 | t104. With t11=1010 and t104=1100, 0010 | 1100
    // gives 1110.
    state.t110 = state.t104 | state.t110;
    state.t111 = state.t141 & state.t110;
    state.t110 = state.t141 & state.t110;
    state.t110 = state.t104 ^ state.t110;
    state.t103 = state.t110 ^ state.t103;
    state.t110 = state.t104 & ~state.t11;
    state.t115 = state.t110 ^ state.t115;
    state.t115 = state.t8 & state.t115;
    state.t115 = state.t104 ^ state.t115;
    state.t115 = state.t116 & state.t115;
    state.t102 = state.t141 & ~state.t110;
    state.t40 = state.t110 & ~state.t8;
    state.t101 = state.t104 & ~state.t110;
    state.t99 = state.t141 & ~state.t101;
    state.t98 = state.t141 & ~state.t110;
    state.t98 = state.t110 ^ state.t98;
    state.t117 = state.t8 & ~state.t98;
    state.t117 = state.t98 ^ state.t117;
    state.t117 = state.t116 & state.t117;
    state.t40 = state.t98 ^ state.t40;
    state.t118 = state.t110 ^ state.t118;
    state.t118 = state.t116 & ~state.t118;
    state.t118 = state.t40 ^ state.t118;
    state.t118 = state.t119 & ~state.t118;
    // t110 takes t11 | t104 | t8 from t40 before t40 is replaced by its t141-masked form.
    state.t40 = state.t11 | state.t104;
    state.t110 = state.t40 | state.t8;
    state.t40 = state.t141 & ~state.t40;
    state.t40 = state.t11 ^ state.t40;
    state.t98 = state.t40 & ~state.t8;
    state.t98 = state.t11 ^ state.t98;
    state.t98 = state.t116 & ~state.t98;
    // t101 receives t120 ^ t8 before t120 is widened by OR with t8, so the two words differ only
    // where t8 is set.
    state.t120 = state.t141 & state.t104;
    state.t120 = state.t101 ^ state.t120;
    state.t101 = state.t120 ^ state.t8;
    state.t120 = state.t120 | state.t8;
    state.t121 = state.t141 & state.t104;
    state.t121 = state.t11 ^ state.t121;
    state.t110 = state.t121 ^ state.t110;
    state.t110 = state.t116 & ~state.t110;
    state.t122 = state.t122 & ~state.t104;
    state.t122 = state.t123 ^ state.t122;
    // t123 = t11 ^ t104 is later folded into t99, t102, t111 and finally t141, so this one value
    // reaches several results.
    state.t123 = state.t11 ^ state.t104;
    state.t121 = state.t141 & ~state.t123;
    state.t121 = state.t8 & state.t121;
    state.t121 = state.t104 ^ state.t121;
    state.t121 = state.t116 & ~state.t121;
    state.t121 = state.t101 ^ state.t121;
    state.t101 = state.t123 & ~state.t8;
    state.t101 = state.t40 ^ state.t101;
    state.t101 = state.t116 & state.t101;
    state.t101 = state.t100 ^ state.t101;
    state.t101 = state.t119 & ~state.t101;
    state.t99 = state.t123 ^ state.t99;
    state.t120 = state.t99 ^ state.t120;
    state.t115 = state.t120 ^ state.t115;
    state.t102 = state.t123 ^ state.t102;
    state.t110 = state.t102 ^ state.t110;
    state.t110 = state.t110 & state.t119;
    state.t110 = state.t121 ^ state.t110;
    // t44 takes its new value by XOR and becomes the selector for the next block. Many gates there
    // OR t44 with a word and then XOR a second, so where t44 is set the OR part is one whatever
    // its partner holds.
    state.t44 = state.t110 ^ state.t44;
    state.t46 = state.t44 | state.t46;
    state.t46 = state.t64 ^ state.t46;
    state.t46 = state.t124 & state.t46;
    state.t74 = state.t44 | state.t74;
    state.t74 = state.t42 ^ state.t74;
    state.t42 = state.t44 | state.t30;
    state.t42 = state.t75 ^ state.t42;
    state.t42 = state.t124 & ~state.t42;
    state.t73 = state.t44 | state.t73;
    state.t73 = state.t59 ^ state.t73;
    state.t68 = state.t44 | state.t68;
    state.t68 = state.t64 ^ state.t68;
    state.t68 = state.t124 & ~state.t68;
    state.t68 = state.t73 ^ state.t68;
    state.t73 = state.t55 & ~state.t44;
    state.t73 = state.t69 ^ state.t73;
    state.t42 = state.t73 ^ state.t42;
    state.t125 = state.t125 & ~state.t44;
    state.t125 = state.t63 ^ state.t125;
    state.t125 = state.t60 | state.t125;
    state.t73 = state.t44 | state.t63;
    state.t73 = state.t65 ^ state.t73;
    state.t73 = state.t60 & state.t73;
    state.t59 = state.t44 | state.t59;
    state.t59 = state.t72 ^ state.t59;
    state.t59 = state.t124 & state.t59;
    state.t72 = state.t126 & ~state.t44;
    state.t72 = state.t63 ^ state.t72;
    state.t25 = state.t44 | state.t25;
    state.t25 = state.t30 ^ state.t25;
    // t127 becomes t65 ^ (t44 | t127). The same word is XORed into t29 here and into t63 further
    // on, and nothing changes it in between.
    state.t127 = state.t44 | state.t127;
    state.t127 = state.t65 ^ state.t127;
    state.t29 = state.t127 ^ state.t29;
    state.t29 = state.t33 & ~state.t29;
    // t30 reads the incoming t129 before t129 is rebuilt from t31 and t17.
    state.t30 = state.t44 | state.t128;
    state.t30 = state.t129 ^ state.t30;
    state.t54 = state.t30 ^ state.t54;
    state.t54 = state.t33 & ~state.t54;
    state.t56 = state.t30 ^ state.t56;
    state.t30 = state.t31 ^ state.t44;
    state.t30 = state.t124 & ~state.t30;
    state.t30 = state.t31 ^ state.t30;
    state.t31 = state.t44 | state.t63;
    state.t31 = state.t17 ^ state.t31;
    state.t129 = state.t31 & ~state.t60;
    state.t129 = state.t17 ^ state.t129;
    state.t129 = state.t33 & state.t129;
    state.t125 = state.t31 ^ state.t125;
    state.t54 = state.t125 ^ state.t54;
    // t125 and the new t54 split t54 by t130. The AND is taken first because the OR statement
    // replaces t54.
    state.t125 = state.t54 & state.t130;
    state.t54 = state.t130 | state.t54;
    state.t70 = state.t70 & state.t44;
    state.t70 = state.t124 & ~state.t70;
    state.t70 = state.t74 ^ state.t70;
    state.t126 = state.t126 & ~state.t44;
    state.t126 = state.t128 ^ state.t126;
    state.t126 = state.t60 | state.t126;
    state.t126 = state.t72 ^ state.t126;
    state.t29 = state.t126 ^ state.t29;
    // As with t54, the OR with t130 goes to t126 before t29 is narrowed by AND with t130.
    state.t126 = state.t130 | state.t29;
    state.t29 = state.t29 & state.t130;
    // These two steps give t44 & ~t63. With t44=1100 and t63=1010, the OR is 1110 and the XOR
    // leaves 0100.
    state.t72 = state.t44 | state.t63;
    state.t72 = state.t63 ^ state.t72;
    state.t63 = state.t72 | state.t60;
    state.t63 = state.t127 ^ state.t63;
    state.t129 = state.t63 ^ state.t129;
    state.t125 = state.t129 ^ state.t125;
    // t131, t15 and, after more gates, t132 each take a result by XOR, so their incoming values
    // stay mixed into the outcome.
    state.t131 = state.t125 ^ state.t131;
    state.t54 = state.t129 ^ state.t54;
    state.t15 = state.t54 ^ state.t15;
    state.t73 = state.t72 ^ state.t73;
    state.t73 = state.t33 & ~state.t73;
    state.t73 = state.t56 ^ state.t73;
    state.t126 = state.t73 ^ state.t126;
    state.t132 = state.t126 ^ state.t132;
    state.t29 = state.t73 ^ state.t29;
    // t29 picks up the incoming t141 here, before t141 itself is rewritten.
    state.t29 = state.t29 ^ state.t141;
    state.t71 = state.t44 & ~state.t71;
    state.t71 = state.t55 ^ state.t71;
    state.t46 = state.t71 ^ state.t46;
    state.t67 = state.t67 & ~state.t44;
    state.t67 = state.t66 ^ state.t67;
    state.t67 = state.t124 & ~state.t67;
    state.t55 = state.t44 | state.t55;
    state.t55 = state.t61 ^ state.t55;
    state.t59 = state.t55 ^ state.t59;
    state.t26 = state.t26 & ~state.t44;
    state.t26 = state.t124 & ~state.t26;
    state.t26 = state.t25 ^ state.t26;
    state.t111 = state.t123 ^ state.t111;
    state.t53 = state.t111 ^ state.t53;
    state.t98 = state.t53 ^ state.t98;
    state.t101 = state.t98 ^ state.t101;
    // t133 becomes the selector for the next block, with t135 and t136 as masks and t16, t18 and
    // t36 as further gates.
    state.t133 = state.t101 ^ state.t133;
    state.t134 = state.t133 ^ state.t134;
    state.t134 = state.t134 & ~state.t135;
    state.t101 = state.t136 & ~state.t133;
    state.t101 = state.t133 ^ state.t101;
    state.t101 = state.t16 & state.t101;
    state.t98 = state.t136 & ~state.t133;
    state.t53 = state.t18 ^ state.t133;
    state.t111 = state.t136 & ~state.t53;
    state.t25 = state.t136 & state.t133;
    state.t55 = state.t16 & ~state.t133;
    state.t66 = state.t18 | state.t133;
    state.t134 = state.t66 ^ state.t134;
    state.t134 = state.t16 & state.t134;
    state.t71 = state.t66 & ~state.t135;
    state.t73 = state.t66 ^ state.t136;
    state.t126 = state.t136 & state.t66;
    state.t111 = state.t66 ^ state.t111;
    state.t111 = state.t135 & ~state.t111;
    state.t56 = state.t136 & state.t66;
    state.t56 = state.t133 ^ state.t56;
    state.t56 = state.t135 | state.t56;
    state.t56 = state.t73 ^ state.t56;
    state.t73 = state.t136 & ~state.t66;
    state.t73 = state.t73 & ~state.t135;
    // Narrowing t18 | t133 by ~t133 leaves t18 & ~t133, because the bits the OR added from t133
    // are cleared again.
    state.t66 = state.t66 & ~state.t133;
    state.t98 = state.t66 ^ state.t98;
    state.t72 = state.t135 | state.t98;
    state.t170 = state.t98 ^ state.t170;
    state.t170 = state.t16 & state.t170;
    state.t98 = state.t133 & state.t18;
    state.t137 = state.t98 ^ state.t137;
    state.t137 = state.t137 & ~state.t135;
    state.t137 = state.t66 ^ state.t137;
    state.t126 = state.t98 ^ state.t126;
    state.t66 = state.t135 | state.t126;
    state.t138 = state.t98 ^ state.t138;
    // t54 and t129 read t138 in its freshly folded form, before t138 is masked by ~t135.
    state.t54 = state.t138 & ~state.t135;
    state.t129 = state.t135 | state.t138;
    state.t129 = state.t16 & ~state.t129;
    state.t129 = state.t137 ^ state.t129;
    state.t129 = state.t36 & ~state.t129;
    state.t137 = state.t138 & ~state.t135;
    state.t137 = state.t98 ^ state.t137;
    state.t138 = state.t138 & ~state.t135;
    state.t138 = state.t126 ^ state.t138;
    state.t138 = state.t16 & state.t138;
    state.t138 = state.t111 ^ state.t138;
    state.t138 = state.t36 & ~state.t138;
    // t98 ^ (t136 & t98) equals t98 & ~t136, so t111 holds the bits of t98 outside t136.
    state.t111 = state.t136 & state.t98;
    state.t111 = state.t98 ^ state.t111;
    state.t25 = state.t98 ^ state.t25;
    state.t72 = state.t25 ^ state.t72;
    state.t55 = state.t72 ^ state.t55;
    state.t138 = state.t55 ^ state.t138;
    state.t58 = state.t138 ^ state.t58;
    state.t98 = state.t98 ^ state.t136;
    state.t54 = state.t98 ^ state.t54;
    state.t54 = state.t16 & ~state.t54;
    state.t54 = state.t56 ^ state.t54;
    state.t56 = state.t98 & ~state.t135;
    state.t56 = state.t111 ^ state.t56;
    state.t56 = state.t16 & state.t56;
    state.t56 = state.t137 ^ state.t56;
    state.t56 = state.t36 & ~state.t56;
    state.t56 = state.t54 ^ state.t56;
    // t11 takes its new value here by XOR. Every later gate that masks by t11, including the t67
    // block, sees this updated word, while the t104 block above used the incoming one.
    state.t11 = state.t56 ^ state.t11;
    state.t71 = state.t98 ^ state.t71;
    state.t134 = state.t71 ^ state.t134;
    state.t129 = state.t134 ^ state.t129;
    state.t139 = state.t129 ^ state.t139;
    state.t129 = state.t133 & ~state.t18;
    state.t134 = state.t136 & state.t129;
    state.t134 = state.t18 ^ state.t134;
    state.t73 = state.t134 ^ state.t73;
    state.t170 = state.t73 ^ state.t170;
    state.t170 = state.t36 & state.t170;
    state.t129 = state.t136 & state.t129;
    state.t129 = state.t53 ^ state.t129;
    state.t66 = state.t129 ^ state.t66;
    state.t101 = state.t66 ^ state.t101;
    state.t170 = state.t101 ^ state.t170;
    state.t140 = state.t170 ^ state.t140;
    // t141 is rewritten here as t141 ^ t123 ^ t8, using t123 = t11 ^ t104 from above and the
    // incoming t8.
    state.t141 = state.t123 ^ state.t141;
    state.t141 = state.t141 ^ state.t8;
    state.t117 = state.t141 ^ state.t117;
    state.t118 = state.t117 ^ state.t118;
    state.t142 = state.t118 ^ state.t142;
    state.t143 = state.t143 & ~state.t142;
    state.t143 = state.t61 ^ state.t143;
    state.t118 = state.t104 | state.t144;
    state.t118 = state.t145 ^ state.t118;
    state.t118 = state.t107 & ~state.t118;
    state.t118 = state.t112 ^ state.t118;
    state.t118 = state.t118 & ~state.t146;
    // t144 is narrowed to t104 & ~t144 only after the gates above have read its incoming value.
    state.t144 = state.t104 & ~state.t144;
    state.t147 = state.t147 & ~state.t104;
    state.t147 = state.t107 & ~state.t147;
    state.t147 = state.t122 ^ state.t147;
    state.t122 = state.t104 & ~state.t148;
    state.t122 = state.t108 ^ state.t122;
    state.t122 = state.t107 & ~state.t122;
    state.t149 = state.t149 & ~state.t104;
    state.t105 = state.t149 ^ state.t105;
    state.t105 = state.t146 | state.t105;
    state.t150 = state.t104 | state.t150;
    state.t150 = state.t151 ^ state.t150;
    state.t152 = state.t150 ^ state.t152;
    state.t118 = state.t152 ^ state.t118;
    // t153 takes its new value and immediately masks t24, t37, t1, t14, t82, t22 and t77.
    state.t153 = state.t118 ^ state.t153;
    state.t24 = state.t24 & ~state.t153;
    state.t24 = state.t57 ^ state.t24;
    state.t24 = state.t130 | state.t24;
    state.t37 = state.t37 & ~state.t153;
    state.t37 = state.t79 ^ state.t37;
    state.t1 = state.t153 | state.t1;
    state.t1 = state.t38 ^ state.t1;
    state.t24 = state.t1 ^ state.t24;
    state.t49 = state.t24 ^ state.t49;
    // Each word here is one boolean function of t49 and t58. With t49=1100 and t58=1010: t24 is
    // 1110, t1 0100, t38 0100, t79 1000, t57 0010, t118 0010 and t152 0110.
    state.t24 = state.t49 | state.t58;
    state.t1 = state.t24 & ~state.t58;
    state.t38 = state.t49 & ~state.t58;
    state.t79 = state.t49 & state.t58;
    state.t57 = state.t58 & ~state.t79;
    state.t118 = state.t58 & ~state.t49;
    state.t152 = state.t49 ^ state.t58;
    // (t153 | t76) ^ t76 equals t153 & ~t76, so t150 starts from the bits of t153 outside t76.
    state.t150 = state.t153 | state.t76;
    state.t150 = state.t76 ^ state.t150;
    state.t150 = state.t130 | state.t150;
    state.t150 = state.t37 ^ state.t150;
    state.t154 = state.t150 ^ state.t154;
    state.t14 = state.t14 & ~state.t153;
    state.t14 = state.t23 ^ state.t14;
    state.t14 = state.t130 | state.t14;
    state.t82 = state.t153 | state.t82;
    state.t82 = state.t81 ^ state.t82;
    state.t22 = state.t153 | state.t22;
    state.t22 = state.t83 ^ state.t22;
    state.t22 = state.t22 & ~state.t130;
    state.t22 = state.t82 ^ state.t22;
    state.t22 = state.t22 ^ state.t119;
    state.t82 = state.t22 & state.t29;
    state.t83 = state.t29 ^ state.t22;
    state.t83 = state.t11 & ~state.t83;
    state.t77 = state.t77 & ~state.t153;
    state.t77 = state.t10 ^ state.t77;
    state.t14 = state.t77 ^ state.t14;
    state.t155 = state.t14 ^ state.t155;
    // t14 and t77 both start as t155 & ~t58. t77 then becomes t58 | t155 by the identity x ^ (y &
    // ~x) = x | y.
    state.t14 = state.t155 & ~state.t58;
    state.t77 = state.t155 & ~state.t58;
    state.t77 = state.t58 ^ state.t77;
    state.t10 = state.t155 & state.t58;
    state.t156 = state.t104 | state.t156;
    state.t156 = state.t148 ^ state.t156;
    state.t106 = state.t156 ^ state.t106;
    state.t105 = state.t106 ^ state.t105;
    // t157 is the selector for the largest block. It is combined with t2, t3, t61, t124, t142 and
    // t78, and several words here are built twice from the same operands so each copy can be
    // folded into a different result.
    state.t157 = state.t105 ^ state.t157;
    // t105 and t106 have already been folded into t157, so both are reused as scratch from this
    // point.
    state.t105 = state.t2 & ~state.t157;
    state.t105 = state.t78 | state.t105;
    state.t106 = state.t2 & state.t157;
    state.t6 = state.t157 ^ state.t6;
    state.t6 = state.t78 & state.t6;
    state.t156 = state.t157 ^ state.t124;
    state.t156 = state.t156 ^ state.t142;
    state.t148 = state.t61 ^ state.t157;
    state.t81 = state.t124 & ~state.t148;
    state.t148 = state.t148 ^ state.t124;
    state.t23 = state.t124 & ~state.t157;
    state.t23 = state.t157 ^ state.t23;
    state.t150 = state.t142 & state.t157;
    state.t37 = state.t3 | state.t157;
    state.t76 = state.t2 & ~state.t37;
    state.t149 = state.t2 & ~state.t37;
    state.t108 = state.t124 & ~state.t157;
    state.t112 = state.t61 & ~state.t157;
    state.t145 = state.t124 & state.t112;
    state.t145 = state.t142 | state.t145;
    state.t117 = state.t124 & ~state.t112;
    state.t141 = state.t124 & state.t112;
    state.t141 = state.t112 ^ state.t141;
    state.t141 = state.t142 & state.t141;
    state.t141 = state.t2 | state.t141;
    state.t112 = state.t157 | state.t112;
    state.t123 = state.t112 ^ state.t124;
    state.t123 = state.t142 & state.t123;
    state.t81 = state.t112 ^ state.t81;
    state.t112 = state.t2 & state.t157;
    state.t112 = state.t37 ^ state.t112;
    state.t170 = state.t3 & state.t157;
    state.t170 = state.t2 & state.t170;
    state.t170 = state.t157 ^ state.t170;
    state.t101 = state.t3 ^ state.t157;
    state.t66 = state.t2 & state.t101;
    state.t66 = state.t157 ^ state.t66;
    // t129 and t66 split t66 by t78. The AND-NOT form is taken first because the OR statement
    // overwrites t66.
    state.t129 = state.t78 & ~state.t66;
    state.t66 = state.t78 | state.t66;
    state.t53 = state.t2 & ~state.t101;
    state.t73 = state.t53 & ~state.t78;
    state.t53 = state.t53 & ~state.t78;
    state.t53 = state.t170 ^ state.t53;
    state.t170 = state.t3 & ~state.t157;
    state.t134 = state.t157 | state.t170;
    state.t71 = state.t2 & state.t134;
    state.t5 = state.t134 ^ state.t5;
    state.t134 = state.t2 & ~state.t170;
    state.t134 = state.t101 ^ state.t134;
    // t4, first set near the start as t2 & t3, takes t170 by XOR here. It is then masked by ~t78
    // and XORed with t78.
    state.t4 = state.t170 ^ state.t4;
    state.t101 = state.t4 & ~state.t78;
    state.t101 = state.t134 ^ state.t101;
    state.t4 = state.t4 ^ state.t78;
    state.t149 = state.t170 ^ state.t149;
    state.t134 = state.t149 & ~state.t78;
    state.t134 = state.t112 ^ state.t134;
    state.t149 = state.t149 & ~state.t78;
    state.t112 = state.t2 & ~state.t170;
    state.t170 = state.t2 & ~state.t170;
    state.t170 = state.t37 ^ state.t170;
    state.t170 = state.t78 | state.t170;
    state.t170 = state.t5 ^ state.t170;
    // t37 = t157 & ~t3, so t98 = t157 & ~t37 is t157 & t3. With t157=1100 and t3=1010, t37 is 0100
    // and t98 is 1000.
    state.t37 = state.t157 & ~state.t3;
    state.t98 = state.t157 & ~state.t37;
    // t0 takes t98 by XOR, and the new t0 goes into both t43 and t105.
    state.t0 = state.t98 ^ state.t0;
    state.t43 = state.t0 ^ state.t43;
    state.t105 = state.t0 ^ state.t105;
    state.t66 = state.t98 ^ state.t66;
    state.t106 = state.t98 ^ state.t106;
    state.t129 = state.t106 ^ state.t129;
    state.t106 = state.t78 | state.t106;
    state.t71 = state.t37 ^ state.t71;
    state.t73 = state.t71 ^ state.t73;
    state.t71 = state.t2 & state.t37;
    state.t71 = state.t71 & ~state.t78;
    state.t71 = state.t76 ^ state.t71;
    state.t112 = state.t37 ^ state.t112;
    state.t149 = state.t112 ^ state.t149;
    state.t6 = state.t112 ^ state.t6;
    state.t112 = state.t2 & ~state.t157;
    state.t112 = state.t157 ^ state.t112;
    state.t112 = state.t78 & ~state.t112;
    state.t112 = state.t5 ^ state.t112;
    state.t5 = state.t61 & state.t157;
    state.t37 = state.t124 & state.t5;
    state.t158 = state.t5 ^ state.t158;
    state.t158 = state.t158 & ~state.t142;
    state.t158 = state.t81 ^ state.t158;
    state.t158 = state.t158 & ~state.t2;
    state.t117 = state.t5 ^ state.t117;
    state.t117 = state.t117 & ~state.t2;
    state.t5 = state.t157 | state.t61;
    state.t108 = state.t5 ^ state.t108;
    state.t108 = state.t108 | state.t142;
    state.t108 = state.t23 ^ state.t108;
    state.t81 = state.t5 | state.t2;
    state.t81 = state.t37 ^ state.t81;
    // t159 decides which part of the t81, t117 and t150 terms survives: the AND-NOT form keeps
    // bits outside t159, and the OR forms force bits inside it to one.
    state.t81 = state.t81 & ~state.t159;
    state.t37 = state.t157 & ~state.t61;
    state.t76 = state.t124 & ~state.t37;
    state.t76 = state.t5 ^ state.t76;
    state.t117 = state.t76 ^ state.t117;
    state.t117 = state.t117 | state.t159;
    state.t123 = state.t76 ^ state.t123;
    state.t141 = state.t123 ^ state.t141;
    state.t123 = state.t124 & ~state.t37;
    state.t76 = state.t142 & ~state.t123;
    state.t76 = state.t23 ^ state.t76;
    state.t76 = state.t76 & ~state.t2;
    state.t123 = state.t123 & ~state.t142;
    state.t123 = state.t148 ^ state.t123;
    state.t76 = state.t123 ^ state.t76;
    state.t81 = state.t76 ^ state.t81;
    state.t160 = state.t81 ^ state.t160;
    state.t81 = state.t124 & state.t37;
    state.t81 = state.t2 | state.t81;
    state.t81 = state.t143 ^ state.t81;
    state.t81 = state.t159 | state.t81;
    state.t37 = state.t124 & state.t37;
    state.t37 = state.t61 ^ state.t37;
    state.t143 = state.t142 & ~state.t37;
    state.t143 = state.t61 ^ state.t143;
    state.t143 = state.t2 | state.t143;
    state.t143 = state.t156 ^ state.t143;
    state.t81 = state.t143 ^ state.t81;
    // t81 is XORed with the incoming t8, because t8 is not replaced until after the t167 fold.
    state.t81 = state.t81 ^ state.t8;
    state.t150 = state.t37 ^ state.t150;
    state.t150 = state.t150 & ~state.t2;
    state.t150 = state.t108 ^ state.t150;
    state.t150 = state.t159 | state.t150;
    state.t150 = state.t141 ^ state.t150;
    state.t161 = state.t150 ^ state.t161;
    // t150 is reused for t155 & ~t161, ORed with the t15 updated in the t44 block.
    state.t150 = state.t155 & ~state.t161;
    state.t150 = state.t15 | state.t150;
    state.t141 = state.t124 & ~state.t157;
    state.t141 = state.t61 ^ state.t141;
    state.t145 = state.t141 ^ state.t145;
    state.t158 = state.t145 ^ state.t158;
    state.t117 = state.t158 ^ state.t117;
    state.t162 = state.t117 ^ state.t162;
    state.t117 = state.t140 | state.t162;
    state.t151 = state.t104 & ~state.t151;
    state.t122 = state.t151 ^ state.t122;
    state.t122 = state.t146 | state.t122;
    state.t122 = state.t147 ^ state.t122;
    // t163 masks the prepared t50, t19, t21, t95, t27, t94, t92 and t89 words by AND or AND-NOT,
    // then XORs each with a partner from the t87 block.
    state.t163 = state.t122 ^ state.t163;
    state.t50 = state.t163 & ~state.t50;
    state.t50 = state.t93 ^ state.t50;
    state.t19 = state.t163 & state.t19;
    state.t19 = state.t32 ^ state.t19;
    state.t21 = state.t163 & ~state.t21;
    state.t21 = state.t39 ^ state.t21;
    state.t21 = state.t135 | state.t21;
    state.t21 = state.t19 ^ state.t21;
    state.t28 = state.t21 ^ state.t28;
    state.t95 = state.t163 & state.t95;
    state.t95 = state.t20 ^ state.t95;
    state.t95 = state.t95 & ~state.t135;
    state.t27 = state.t163 & state.t27;
    state.t27 = state.t7 ^ state.t27;
    state.t27 = state.t135 | state.t27;
    state.t7 = state.t163 & ~state.t94;
    state.t7 = state.t94 ^ state.t7;
    state.t7 = state.t7 & ~state.t135;
    state.t7 = state.t50 ^ state.t7;
    state.t51 = state.t7 ^ state.t51;
    state.t7 = state.t51 & ~state.t58;
    state.t50 = state.t152 ^ state.t51;
    state.t92 = state.t163 & state.t92;
    state.t89 = state.t163 & ~state.t89;
    state.t89 = state.t90 ^ state.t89;
    state.t27 = state.t89 ^ state.t27;
    state.t109 = state.t27 ^ state.t109;
    state.t34 = state.t163 & ~state.t34;
    state.t34 = state.t91 ^ state.t34;
    state.t95 = state.t34 ^ state.t95;
    state.t164 = state.t95 ^ state.t164;
    // With t160=1100 and t164=1010: t95 is 0110, t27 1000, t94 0010, t20 1000 (t164 & t160), t32
    // 0100, t93 1110 and t39 1110.
    state.t95 = state.t160 ^ state.t164;
    state.t34 = state.t154 | state.t164;
    state.t91 = state.t164 & ~state.t154;
    state.t27 = state.t160 & state.t164;
    state.t89 = state.t131 & state.t27;
    state.t90 = state.t154 | state.t164;
    state.t94 = state.t164 & ~state.t160;
    state.t20 = state.t164 & ~state.t94;
    state.t21 = state.t131 & state.t164;
    state.t19 = state.t154 | state.t164;
    state.t39 = state.t160 | state.t164;
    state.t32 = state.t160 & ~state.t164;
    state.t93 = state.t164 | state.t32;
    state.t165 = state.t104 & ~state.t165;
    state.t165 = state.t165 & state.t107;
    state.t165 = state.t144 ^ state.t165;
    state.t165 = state.t146 | state.t165;
    state.t165 = state.t114 ^ state.t165;
    // t41 takes the folded term. t67 is then gated by t41, mixed with t70 and XORed with t104 to
    // give the word this block works on.
    state.t41 = state.t165 ^ state.t41;
    state.t67 = state.t41 & ~state.t67;
    state.t67 = state.t70 ^ state.t67;
    state.t67 = state.t67 ^ state.t104;
    // Combines t67 and t29 into t70, then uses t22 as a second input and t11 and t81 as masks.
    // These build the words folded into t83, t114, t122, t141, t143, t151, t156, t144 and t108,
    // reusing many earlier names as scratch.
    state.t70 = state.t67 | state.t29;
    state.t165 = state.t22 & ~state.t70;
    state.t114 = state.t70 & ~state.t11;
    state.t144 = state.t70 ^ state.t22;
    state.t144 = state.t144 & state.t11;
    state.t122 = state.t22 & state.t70;
    state.t122 = state.t11 & ~state.t122;
    state.t122 = state.t22 ^ state.t122;
    state.t147 = state.t70 & ~state.t29;
    state.t151 = state.t22 & ~state.t147;
    state.t151 = state.t67 ^ state.t151;
    state.t151 = state.t151 & state.t11;
    state.t158 = state.t22 & ~state.t147;
    state.t165 = state.t147 ^ state.t165;
    state.t165 = state.t11 & ~state.t165;
    state.t147 = state.t22 & ~state.t70;
    state.t145 = state.t22 & state.t67;
    state.t145 = state.t70 ^ state.t145;
    // t70 is replaced by t29 & ~t67 only after the gates above have read the t67 | t29 value.
    state.t70 = state.t29 & ~state.t67;
    state.t141 = state.t22 & ~state.t67;
    state.t141 = state.t29 ^ state.t141;
    state.t141 = state.t11 & ~state.t141;
    state.t108 = state.t67 & state.t11;
    state.t37 = state.t67 & state.t29;
    state.t143 = state.t22 & state.t37;
    state.t143 = state.t11 & ~state.t143;
    state.t156 = state.t29 & ~state.t37;
    state.t76 = state.t11 & ~state.t156;
    state.t76 = state.t145 ^ state.t76;
    state.t76 = state.t81 & ~state.t76;
    state.t147 = state.t156 ^ state.t147;
    state.t147 = state.t11 | state.t147;
    state.t147 = state.t22 ^ state.t147;
    state.t76 = state.t147 ^ state.t76;
    state.t147 = state.t37 ^ state.t22;
    state.t156 = state.t147 & state.t11;
    state.t156 = state.t29 ^ state.t156;
    state.t156 = state.t81 & state.t156;
    state.t114 = state.t147 ^ state.t114;
    state.t158 = state.t37 ^ state.t158;
    state.t83 = state.t158 ^ state.t83;
    state.t158 = state.t22 & ~state.t67;
    state.t144 = state.t158 ^ state.t144;
    state.t144 = state.t81 & ~state.t144;
    state.t144 = state.t122 ^ state.t144;
    state.t122 = state.t22 & state.t67;
    state.t122 = state.t122 & state.t11;
    state.t156 = state.t122 ^ state.t156;
    state.t122 = state.t81 & ~state.t122;
    state.t158 = state.t67 & ~state.t29;
    state.t141 = state.t158 ^ state.t141;
    state.t141 = state.t81 & state.t141;
    state.t141 = state.t83 ^ state.t141;
    state.t158 = state.t22 & state.t158;
    state.t158 = state.t37 ^ state.t158;
    state.t83 = state.t11 | state.t158;
    state.t83 = state.t81 & ~state.t83;
    state.t83 = state.t114 ^ state.t83;
    state.t108 = state.t158 ^ state.t108;
    state.t108 = state.t81 & ~state.t108;
    // t158 = t67 ^ t29 feeds t82, then t143 and t122, and later the masked t158 that completes
    // t108.
    state.t158 = state.t67 ^ state.t29;
    state.t82 = state.t158 ^ state.t82;
    state.t143 = state.t82 ^ state.t143;
    state.t122 = state.t143 ^ state.t122;
    state.t143 = state.t22 & state.t158;
    state.t143 = state.t37 ^ state.t143;
    state.t151 = state.t143 ^ state.t151;
    state.t151 = state.t151 ^ state.t81;
    state.t158 = state.t22 & ~state.t158;
    state.t158 = state.t70 ^ state.t158;
    state.t165 = state.t158 ^ state.t165;
    state.t108 = state.t165 ^ state.t108;
    state.t68 = state.t68 & state.t41;
    state.t68 = state.t46 ^ state.t68;
    state.t166 = state.t68 ^ state.t166;
    // Builds combinations of t166, t162 and t140 for the final group of results. Several of them
    // repeat the same operands so that each copy can be folded separately.
    state.t68 = state.t166 & ~state.t140;
    state.t46 = state.t140 | state.t166;
    state.t165 = state.t166 ^ state.t162;
    state.t158 = state.t140 | state.t165;
    // (t140 | t165) ^ t165 equals t140 & ~t165, so t70 keeps the bits of t140 outside t165.
    state.t70 = state.t140 | state.t165;
    state.t70 = state.t165 ^ state.t70;
    state.t143 = state.t165 ^ state.t140;
    state.t68 = state.t165 ^ state.t68;
    state.t165 = state.t162 & ~state.t166;
    // t165 ^ (t165 & ~t140) equals t165 & t140. With t165=1010 and t140=1100, 0010 is cleared and
    // 1000 remains.
    state.t37 = state.t165 & ~state.t140;
    state.t37 = state.t165 ^ state.t37;
    state.t82 = state.t166 & ~state.t162;
    state.t114 = state.t82 & ~state.t140;
    state.t147 = state.t166 & state.t162;
    state.t145 = state.t162 & ~state.t147;
    state.t123 = state.t140 | state.t145;
    state.t123 = state.t147 ^ state.t123;
    state.t148 = state.t140 | state.t145;
    state.t148 = state.t145 ^ state.t148;
    state.t23 = state.t140 | state.t145;
    state.t23 = state.t166 ^ state.t23;
    state.t5 = state.t147 ^ state.t140;
    state.t98 = state.t147 & ~state.t140;
    state.t0 = state.t162 | state.t166;
    state.t56 = state.t0 & ~state.t140;
    state.t56 = state.t145 ^ state.t56;
    // By the same OR-then-XOR identity, t145 ends as t140 & ~t0.
    state.t145 = state.t140 | state.t0;
    state.t145 = state.t0 ^ state.t145;
    state.t54 = state.t0 & ~state.t140;
    state.t54 = state.t147 ^ state.t54;
    state.t117 = state.t0 ^ state.t117;
    state.t137 = state.t0 & ~state.t162;
    state.t111 = state.t140 | state.t137;
    state.t111 = state.t162 ^ state.t111;
    state.t137 = state.t140 | state.t137;
    state.t137 = state.t82 ^ state.t137;
    state.t158 = state.t0 ^ state.t158;
    state.t82 = state.t166 & ~state.t140;
    state.t82 = state.t0 ^ state.t82;
    state.t0 = state.t166 & ~state.t140;
    state.t0 = state.t165 ^ state.t0;
    // t45 is updated a second time here, long after its first value drove the early selector
    // block.
    state.t30 = state.t41 & state.t30;
    state.t30 = state.t26 ^ state.t30;
    state.t45 = state.t30 ^ state.t45;
    state.t59 = state.t41 & ~state.t59;
    state.t59 = state.t42 ^ state.t59;
    state.t9 = state.t59 ^ state.t9;
    // t42 = t9 & ~(t9 & ~t11) is t9 & t11, and t165 = (t11 & ~t9) | t9 is t11 | t9, the same value
    // as t138.
    state.t59 = state.t9 & ~state.t11;
    state.t42 = state.t9 & ~state.t59;
    state.t30 = state.t9 & state.t11;
    state.t26 = state.t11 & ~state.t9;
    state.t165 = state.t26 | state.t9;
    state.t138 = state.t11 | state.t9;
    state.t55 = state.t28 & state.t9;
    // t8 is replaced only now. t104 & ~t8 still uses its incoming value, as did every earlier gate
    // that masked by t8.
    state.t8 = state.t104 & ~state.t8;
    state.t8 = state.t113 ^ state.t8;
    state.t8 = state.t116 & ~state.t8;
    state.t8 = state.t103 ^ state.t8;
    state.t8 = state.t119 & state.t8;
    state.t8 = state.t115 ^ state.t8;
    // t167 takes the folded t8 and becomes the selector for the closing gates, together with t85,
    // t86, t88 and t168.
    state.t167 = state.t8 ^ state.t167;
    state.t134 = state.t167 | state.t134;
    state.t134 = state.t4 ^ state.t134;
    state.t71 = state.t167 | state.t71;
    state.t71 = state.t105 ^ state.t71;
    state.t73 = state.t73 & ~state.t167;
    state.t73 = state.t43 ^ state.t73;
    state.t73 = state.t73 & state.t168;
    state.t170 = state.t167 | state.t170;
    state.t170 = state.t149 ^ state.t170;
    state.t73 = state.t170 ^ state.t73;
    state.t169 = state.t73 ^ state.t169;
    // t73 = t167 & ~t85, so t85 | t73 equals t85 | t167 before t86 masks it.
    state.t73 = state.t167 & ~state.t85;
    state.t170 = state.t85 | state.t73;
    state.t170 = state.t86 & state.t170;
    state.t170 = state.t167 ^ state.t170;
    state.t12 = state.t170 ^ state.t12;
    state.t12 = state.t163 & state.t12;
    state.t149 = state.t86 & state.t73;
    state.t43 = state.t88 & ~state.t73;
    state.t105 = state.t86 & state.t73;
    state.t105 = state.t73 ^ state.t105;
    state.t66 = state.t66 & ~state.t167;
    state.t66 = state.t52 ^ state.t66;
    state.t66 = state.t168 & ~state.t66;
    state.t52 = state.t167 | state.t85;
    state.t73 = state.t86 & ~state.t52;
    state.t97 = state.t73 ^ state.t97;
    state.t92 = state.t97 ^ state.t92;
    state.t92 = state.t168 & ~state.t92;
    state.t84 = state.t52 ^ state.t84;
    state.t84 = state.t88 & ~state.t84;
    state.t52 = state.t52 ^ state.t86;
    state.t52 = state.t88 & ~state.t52;
    // t97 = t85 & ~t167, so t4 = t85 & ~t97 is t85 & t167.
    state.t97 = state.t85 & ~state.t167;
    state.t4 = state.t85 & ~state.t97;
    state.t96 = state.t4 ^ state.t96;
    // t8 now gets a fresh value, t86 & t97. Its previous contents were already folded into t167
    // above.
    state.t8 = state.t86 & state.t97;
    state.t97 = state.t97 ^ state.t86;
    state.t115 = state.t97 & ~state.t88;
    state.t115 = state.t163 & ~state.t115;
    state.t43 = state.t97 ^ state.t43;
    state.t97 = state.t97 & ~state.t88;
    state.t97 = state.t73 ^ state.t97;
    state.t97 = state.t163 & state.t97;
    // t167 ^ (t86 & t167) equals t167 & ~t86, so t119 keeps the bits of t167 outside t86.
    state.t119 = state.t86 & state.t167;
    state.t119 = state.t167 ^ state.t119;
    // The last gates build t113 from t167 ^ t85, t86, t88 and the t170 formed above. As with every
    // other result, it stays in the state object for the caller to read.
    state.t103 = state.t167 ^ state.t85;
    state.t113 = state.t103 ^ state.t86;
    state.t113 = state.t113 & state.t88;
    state.t113 = state.t170 ^ state.t113;
  }
}
