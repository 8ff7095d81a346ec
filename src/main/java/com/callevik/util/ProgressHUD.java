/*
 * Builds a loading overlay and attaches it to a parent layout while the object is being
 * constructed. The overlay is a dimmed horizontal bar that absorbs clicks and holds a spinning
 * progress bar and a text label. The three short constructors only choose layout params and then
 * delegate to the general one: fill a RelativeLayout, fill a FrameLayout, or cover one view inside
 * a RelativeLayout. The overlay starts hidden. show, hide and setVisible all go through showHide,
 * and setText can change the label at any time.
 */
package com.callevik.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressHUD
{
    private Context mContext;
    /**
     * Owned overlay view; every visibility change acts on this container, not on its children.
     */
    private LinearLayout mContainer;
    private TextView mTextView;
    public ProgressHUD(Context context, RelativeLayout parent)
    {
        this(context, parent, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }
    public ProgressHUD(Context context,FrameLayout parent)
    {
        this(context, parent, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT ));
    }

    /**
     * hudunderview is the id of a view in parent; makeLayoutParams aligns the overlay to that
     * view's edges.
     */
    public ProgressHUD(Context context, RelativeLayout parent, int hudunderview)
    {
        this(context, parent, makeLayoutParams(hudunderview));
    }

    public ProgressHUD(Context context, ViewGroup parent, ViewGroup.LayoutParams params)
    {
        mContext = context;

        mContainer = new LinearLayout(mContext);
        // ARGB colour with alpha 0x88 over black, so the content behind shows through dimmed.
        mContainer.setBackgroundColor(0x88000000);
        // Clickable so taps land on the overlay and do not reach the views beneath it while it is
        // shown.
        mContainer.setClickable(true);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);

        ProgressBar pb = new ProgressBar(mContext);
        pb.setIndeterminate(true);

        mTextView = new TextView(mContext);

        mContainer.addView(pb);
        mContainer.addView(mTextView);
        // Starts GONE, so the overlay takes no layout space until the first show.
        mContainer.setVisibility(View.GONE);
        // Added as the parent's last child, so it draws above the views already in the parent.
        parent.addView(mContainer, params);
    }

    // Covers the given view, stretching from the parent's top down to that view's bottom
    private static RelativeLayout.LayoutParams makeLayoutParams(int hudunderview)
    {
        // Fill-parent size is only a starting point; the ALIGN rules below set the actual top,
        // bottom, left and right edges.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, hudunderview);
        params.addRule(RelativeLayout.ALIGN_LEFT, hudunderview);
        params.addRule(RelativeLayout.ALIGN_RIGHT, hudunderview);
        return params;
    }

    public CharSequence getText()
    {
        return mTextView.getText();
    }

    public void setText(CharSequence text)
    {
        mTextView.setText(text);
    }

    public void show()
    {
        showHide(true);
    }

    public void hide()
    {
        showHide(false);
    }

    public void setVisible(boolean anycheck){
        showHide(anycheck);
    }

    /**
     * Hiding sets INVISIBLE rather than GONE, so after the first show the hidden overlay keeps its
     * layout space; only the initial state is GONE.
     */
    private void showHide(boolean anycheck){
        if (anycheck)
            mContainer.setVisibility(View.VISIBLE);
        else
            mContainer.setVisibility(View.INVISIBLE);
    }
}
