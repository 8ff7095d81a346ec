/*
 * Builds a busy overlay, a spinner beside a text label on a translucent black background, and adds
 * it to a given parent layout when constructed. The convenience constructors only choose layout
 * params, either filling the parent or matching an anchor view, and all of them pass into the
 * ViewGroup constructor. After that the overlay is driven through show, hide or setVisible, which
 * fade it with ViewUtils, while setText changes the label.
 */
package com.syteren.android.kiosk.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteren.android.kiosk.utils.ViewUtils;

public class ProgressHUD {

    private Context mContext;
    private LinearLayout mContainer;
    private TextView mTextView;

    public ProgressHUD(Context context, RelativeLayout layout) {
        this(context, layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public ProgressHUD(Context context, FrameLayout layout) {
        this(context, layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public ProgressHUD(Context context, RelativeLayout layout, int anchor) {
        this(context, layout, makeLayoutParams(anchor));
    }

    public ProgressHUD(Context context, ViewGroup layout, ViewGroup.LayoutParams params) {
        mContext = context;

        mContainer = new LinearLayout(mContext);
        mContainer.setBackgroundColor(0x88000000);
        // Because the container is clickable, it takes touches on its area, so views underneath
        // don't receive them while it covers them.
        mContainer.setClickable(true);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);

        ProgressBar progressBar = new ProgressBar(mContext);
        progressBar.setIndeterminate(true);

        mTextView = new TextView(context);

        mContainer.addView(progressBar);
        mContainer.addView(mTextView);

        // Added hidden, so creating a HUD doesn't cover the layout until it is shown.
        mContainer.setVisibility(View.GONE);

        layout.addView(mContainer, params);

    }

    /**
     * The overlay spans from the parent's top down to the anchor's bottom edge, between the
     * anchor's left and right edges. It therefore covers the anchor and everything above it, at
     * the anchor's width.
     */
    private static RelativeLayout.LayoutParams makeLayoutParams(int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, anchor);
        params.addRule(RelativeLayout.ALIGN_LEFT, anchor);
        params.addRule(RelativeLayout.ALIGN_RIGHT, anchor);
        return params;
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void show() {
        showHide(true);
    }

    public void hide() {
        showHide(false);
    }

    public void setVisible(boolean isVisible) {
        showHide(isVisible);
    }

    private void showHide(boolean isShow) {
        float alpha = isShow ? 1f : 0f;
        ViewUtils.animateViewAlpha(mContext, mContainer, alpha);
    }


}
