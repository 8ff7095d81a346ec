/*
 * Renders the top bar for the current screen. The title comes from that screen's string resource,
 * and both the icon and the click action depend on whether the screen is Home. The state is read
 * during composition, so a change of screen updates the title and icon.
 */
package com.callevik.activities

import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.callevik.components.TopBar
import com.callevik.model.NavigationBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppScaffoldTopBar(
    private val currentScreen: State<NavigationBase?>,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val scaffoldState: ScaffoldState
) {

    @Composable
    fun invoke() {
        // Home shows the menu icon and opens the drawer; other screens go back
        TopBar(currentScreen.value?.let { stringResource(it.title) } ?: "",
            icon = if (currentScreen.value == NavigationBase.DrawerScreens.Home) Icons.Filled.Menu else Icons.Filled.ArrowBack,
            onClick = {
                if (currentScreen.value == NavigationBase.DrawerScreens.Home) {
                // open() suspends, so it is launched in the scope rather than called directly from
                // the click handler.
                scope.launch { scaffoldState.drawerState.open() }
                } else {
                    navController.popBackStack()
                }
            })
    }
}
