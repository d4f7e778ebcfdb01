/*
 * Holds the wires as package-private, mutable fields with no methods, and the circuits read and
 * assign them directly. The class declares no constructor, so a new instance starts with every
 * wire at 0, and a circuit that reads a wire before any step writes it sees 0 in all lanes. Bit k
 * of every wire is lane k, so one bitwise operator does 32 separate one-bit operations: 0b0101 ^
 * 0b0011 gives 0b0110, with lanes 1 and 2 set. Because the fields are rewritten in place, each
 * step sees whatever the step before it left. No field is volatile or synchronized.
 */
package unnamed;

/**
 * The shared words that the three bitsliced circuits read and rewrite in place: the t, w and slice
 * wires. Each int is 32 independent one-bit lanes.
 */
final class BitsliceState {
    /**
     * The t wires run from t0 to t170 with no gaps, 171 fields in all.
     */
    int t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11;
    int t12, t13, t14, t15, t16, t17, t18, t19, t20, t21, t22, t23;
    int t24, t25, t26, t27, t28, t29, t30, t31, t32, t33, t34, t35;
    int t36, t37, t38, t39, t40, t41, t42, t43, t44, t45, t46, t47;
    int t48, t49, t50, t51, t52, t53, t54, t55, t56, t57, t58, t59;
    int t60, t61, t62, t63, t64, t65, t66, t67, t68, t69, t70, t71;
    int t72, t73, t74, t75, t76, t77, t78, t79, t80, t81, t82, t83;
    int t84, t85, t86, t87, t88, t89, t90, t91, t92, t93, t94, t95;
    int t96, t97, t98, t99, t100, t101, t102, t103, t104, t105, t106, t107;
    int t108, t109, t110, t111, t112, t113, t114, t115, t116, t117, t118, t119;
    int t120, t121, t122, t123, t124, t125, t126, t127, t128, t129, t130, t131;
    int t132, t133, t134, t135, t136, t137, t138, t139, t140, t141, t142, t143;
    int t144, t145, t146, t147, t148, t149, t150, t151, t152, t153, t154, t155;
    int t156, t157, t158, t159, t160, t161, t162, t163, t164, t165, t166, t167;
    int t168, t169, t170;
    /**
     * The w wires are numbered in four runs that start at 0, 100, 200 and 300, 160 fields in all.
     * Numbers that are not declared, such as w4, w12, w16, w46 and w103, have no field.
     */
    int w0, w1, w2, w3, w5, w6, w7, w8, w9, w10, w11, w13;
    int w14, w15, w17, w18, w19, w20, w21, w22, w23, w24, w25, w26;
    int w27, w28, w29, w30, w31, w32, w33, w34, w35, w36, w37, w38;
    int w39, w40, w41, w42, w43, w44, w45, w47, w48, w49, w50, w51;
    int w52, w53, w100, w101, w102, w104, w105, w106, w107, w108, w109, w110;
    int w111, w112, w113, w114, w115, w116, w117, w118, w119, w120, w121, w122;
    int w123, w124, w125, w126, w127, w128, w129, w130, w131, w132, w133, w134;
    int w135, w136, w137, w138, w139, w140, w141, w142, w143, w144, w145, w146;
    int w147, w148, w149, w150, w151, w200, w201, w202, w203, w204, w205, w206;
    int w207, w208, w209, w210, w211, w212, w213, w214, w215, w216, w217, w218;
    int w219, w220, w221, w222, w223, w224, w225, w226, w227, w228, w229, w230;
    int w231, w232, w233, w234, w235, w236, w237, w238, w239, w240, w241, w242;
    int w243, w244, w245, w246, w247, w248, w249, w250, w251, w300, w301, w302;
    int w303, w304, w305, w306;
    /**
     * The slice wires run from slice0 to slice181 with no gaps, 182 fields in all.
     */
    int slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice7, slice8, slice9, slice10, slice11;
    int slice12, slice13, slice14, slice15, slice16, slice17, slice18, slice19, slice20, slice21, slice22, slice23;
    int slice24, slice25, slice26, slice27, slice28, slice29, slice30, slice31, slice32, slice33, slice34, slice35;
    int slice36, slice37, slice38, slice39, slice40, slice41, slice42, slice43, slice44, slice45, slice46, slice47;
    int slice48, slice49, slice50, slice51, slice52, slice53, slice54, slice55, slice56, slice57, slice58, slice59;
    int slice60, slice61, slice62, slice63, slice64, slice65, slice66, slice67, slice68, slice69, slice70, slice71;
    int slice72, slice73, slice74, slice75, slice76, slice77, slice78, slice79, slice80, slice81, slice82, slice83;
    int slice84, slice85, slice86, slice87, slice88, slice89, slice90, slice91, slice92, slice93, slice94, slice95;
    int slice96, slice97, slice98, slice99, slice100, slice101, slice102, slice103, slice104, slice105, slice106, slice107;
    int slice108, slice109, slice110, slice111, slice112, slice113, slice114, slice115, slice116, slice117, slice118, slice119;
    int slice120, slice121, slice122, slice123, slice124, slice125, slice126, slice127, slice128, slice129, slice130, slice131;
    int slice132, slice133, slice134, slice135, slice136, slice137, slice138, slice139, slice140, slice141, slice142, slice143;
    int slice144, slice145, slice146, slice147, slice148, slice149, slice150, slice151, slice152, slice153, slice154, slice155;
    int slice156, slice157, slice158, slice159, slice160, slice161, slice162, slice163, slice164, slice165, slice166, slice167;
    int slice168, slice169, slice170, slice171, slice172, slice173, slice174, slice175, slice176, slice177, slice178, slice179;
    int slice180, slice181;
}
