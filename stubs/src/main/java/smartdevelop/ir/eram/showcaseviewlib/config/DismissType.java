// Stand-in for showcaseview (smartdevelop.ir.eram.showcaseviewlib) DismissType: which touch on the guide overlay dismisses it.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    /** A touch outside the message box. */
    outside,
    /** Any touch. */
    anywhere,
    /** A touch on the target view. */
    targetView,
    /** A touch on the message box. */
    selfView,
    /** A touch outside both the target view and the message box. */
    outsideTargetAndMessage
}
