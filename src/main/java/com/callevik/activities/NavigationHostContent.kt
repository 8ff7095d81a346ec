/*
 * Provides the content of a navigation destination. Each composition marks Home as the current
 * screen in the view model and calls the activity's MyFragmentContainer with the drawer-open flag
 * fixed at construction.
 */
package com.callevik.activities

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.callevik.model.NavigationBase
import com.callevik.viewmodel.MainViewModel

internal class NavigationHostContent(
    private val viewModel: MainViewModel,
    private val activity: MainActivity,
    private val isDrawerOpen: Boolean
) {
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        viewModel.setCurrentScreen(NavigationBase.DrawerScreens.Home)
        activity.MyFragmentContainer(isDrawerOpen)

    }
}
