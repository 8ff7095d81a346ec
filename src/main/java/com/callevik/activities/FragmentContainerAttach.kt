/*
 * Puts the held HomeFragment into a FragmentContainerView by replacing the container's contents
 * through the activity's support fragment manager.
 */
package com.callevik.activities

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentContainerView
import com.callevik.fragments.HomeFragment

internal class FragmentContainerAttach(
    private val context: Context,
    private val viewId: Int,
    private val fragment: State<HomeFragment>
) : Function1<FragmentContainerView, Unit> {
    override fun invoke(view: FragmentContainerView) {
        // Deferred until the container is attached so the view id can be resolved
        view.post {
            (context as AppCompatActivity).apply {
                // The context must be an AppCompatActivity or the cast throws; if the id is not in
                // the view hierarchy yet, nothing is committed.
                if (findViewById<ViewGroup>(viewId) != null) {
                    // With commitAllowingStateLoss the commit still runs after the activity has
                    // saved its state, where commit() would throw.
                    supportFragmentManager.beginTransaction()
                        .replace(viewId, fragment.value)
                        .commitAllowingStateLoss()
                }

            }

        }
    }
}
