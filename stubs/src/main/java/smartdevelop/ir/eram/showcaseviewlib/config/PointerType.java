// Stand-in for showcaseview (smartdevelop.ir.eram.showcaseviewlib) PointerType: the mark drawn between the target view and
// the message box.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType {
    circle,
    arrow,
    none
}
