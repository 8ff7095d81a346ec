/*
 * Builds and shows a showcase overlay that circles the target view with a title and description
 * and closes on a tap anywhere. Each call replaces the stored builder and guide view, so only the
 * latest guide is held. The optional callback runs when the library's guide listener fires.
 */
package com.callevik.guide

import android.content.Context
import android.view.View
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType

object UserGuide {

    private var mGuideView: GuideView? = null
    private var builder: GuideView.Builder? = null

    fun showView(context: Context, title: String, description: String, targetView: View, onDismissCallback: OnGuideDismissedCallback?) {
        builder = GuideView.Builder(context)
                .setTitle(title)
                .setContentText(description)
                .setDismissType(DismissType.anywhere)
                .setPointerType(PointerType.circle)
                .setTargetView(targetView)
                .setGuideListener {if (onDismissCallback != null) onDismissCallback.onDismiss() }

        mGuideView = if (builder != null) builder!!.build() else null
        if (mGuideView != null) mGuideView!!.show()
    }

    /**
     * Single-method interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnGuideDismissedCallback {
        fun onDismiss()
    }
}
