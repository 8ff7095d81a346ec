// Stand-in for showcaseview (smartdevelop.ir.eram.showcaseviewlib) GuideView: a simple overlay of our own, not the
// library's spotlight drawing. show() adds a dimmed full-window view with a title/content message box next to the target
// view (plus a small circle or line pointing at it) to the activity's decor view; the touch chosen by DismissType removes
// it and calls the GuideListener's onDismiss(targetView).
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {

    private static final int DIM_COLOR = 0xB3000000;

    private final View targetView;
    private final DismissType dismissType;
    private final PointerType pointerType;
    private final GuideListener guideListener;
    private final LinearLayout messageBox;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean showing;

    private GuideView(Context context, Builder builder) {
        super(context);
        this.targetView = builder.targetView;
        this.dismissType = builder.dismissType != null ? builder.dismissType : DismissType.targetView;
        this.pointerType = builder.pointerType != null ? builder.pointerType : PointerType.circle;
        this.guideListener = builder.guideListener;
        this.density = context.getResources().getDisplayMetrics().density;

        setWillNotDraw(false);
        setClickable(true);
        setBackgroundColor(DIM_COLOR);
        pointerPaint.setColor(Color.WHITE);
        pointerPaint.setStrokeWidth(dp(2));

        messageBox = new LinearLayout(context);
        messageBox.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        messageBox.setPadding(pad, pad, pad, pad);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(dp(6));
        messageBox.setBackground(box);

        if (builder.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            messageBox.addView(titleView);
        }
        if (builder.contentText != null) {
            TextView contentView = new TextView(context);
            contentView.setText(builder.contentText);
            contentView.setTextColor(Color.DKGRAY);
            contentView.setTextSize(14);
            messageBox.addView(contentView);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = dp(16);
        lp.setMargins(margin, 0, margin, 0);
        addView(messageBox, lp);
    }

    /** Adds the overlay on top of the activity's content. Does nothing if it is already showing. */
    public void show() {
        if (showing) {
            return;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("GuideView needs an Activity context to show itself");
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    /** Removes the overlay and tells the GuideListener, passing the target view. Does nothing if not showing. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (guideListener != null) {
            guideListener.onDismiss(targetView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect target = targetRect();
        boolean onTarget = target != null && target.contains(x, y);
        boolean onMessage = messageRect().contains(x, y);
        boolean dismissNow;
        switch (dismissType) {
            case anywhere:
                dismissNow = true;
                break;
            case outside:
                dismissNow = !onMessage;
                break;
            case targetView:
                dismissNow = onTarget;
                break;
            case selfView:
                dismissNow = onMessage;
                break;
            case outsideTargetAndMessage:
            default:
                dismissNow = !onTarget && !onMessage;
                break;
        }
        if (dismissNow) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The whole overlay (message box included) is one touch surface; the dismiss rule decides what a touch does.
        return onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        int boxW = messageBox.getMeasuredWidth();
        int boxH = messageBox.getMeasuredHeight();
        int gap = dp(24);
        Rect target = targetRect();
        int boxLeft;
        int boxTop;
        if (target == null) {
            boxLeft = (width - boxW) / 2;
            boxTop = (height - boxH) / 2;
        } else {
            boxLeft = target.centerX() - boxW / 2;
            boxTop = target.centerY() < height / 2 ? target.bottom + gap : target.top - gap - boxH;
        }
        int margin = dp(16);
        boxLeft = Math.max(margin, Math.min(boxLeft, width - margin - boxW));
        boxTop = Math.max(0, Math.min(boxTop, height - boxH));
        messageBox.layout(boxLeft, boxTop, boxLeft + boxW, boxTop + boxH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect target = targetRect();
        if (target == null || pointerType == PointerType.none) {
            return;
        }
        Rect box = messageRect();
        boolean below = box.top >= target.bottom;
        float x = Math.max(box.left, Math.min(target.centerX(), box.right));
        float targetEdge = below ? target.bottom : target.top;
        float boxEdge = below ? box.top : box.bottom;
        if (pointerType == PointerType.circle) {
            canvas.drawCircle(x, targetEdge, dp(6), pointerPaint);
        }
        canvas.drawLine(x, targetEdge, x, boxEdge, pointerPaint);
    }

    /** The target view's bounds in this overlay's coordinates, or null when there is no laid-out target. */
    private Rect targetRect() {
        if (targetView == null || targetView.getWidth() == 0 && targetView.getHeight() == 0) {
            return null;
        }
        int[] targetLoc = new int[2];
        int[] selfLoc = new int[2];
        targetView.getLocationInWindow(targetLoc);
        getLocationInWindow(selfLoc);
        int l = targetLoc[0] - selfLoc[0];
        int t = targetLoc[1] - selfLoc[1];
        return new Rect(l, t, l + targetView.getWidth(), t + targetView.getHeight());
    }

    private Rect messageRect() {
        return new Rect(messageBox.getLeft(), messageBox.getTop(), messageBox.getRight(), messageBox.getBottom());
    }

    private int dp(float value) {
        return Math.round(value * density);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String contentText;
        private DismissType dismissType;
        private PointerType pointerType;
        private View targetView;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setPointerType(PointerType pointerType) {
            this.pointerType = pointerType;
            return this;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, this);
        }
    }
}
