// Stand-in for showcaseview (smartdevelop.ir.eram.showcaseviewlib) GuideListener: told when a GuideView is dismissed.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    /** {@code view} is the target view the guide pointed at. */
    void onDismiss(View view);
}
