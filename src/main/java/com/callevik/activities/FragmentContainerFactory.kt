/*
 * Creates a FragmentContainerView that fills its parent and carries the given id, which fragment
 * transactions use to target this container.
 */
package com.callevik.activities

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView

internal class FragmentContainerFactory(private val viewId: Int) : (Context) -> FragmentContainerView {
    override fun invoke(ctx: Context): FragmentContainerView = FragmentContainerView(ctx).apply {
        id = viewId
        layoutParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
