/*
 * Supplies the scaffold's drawer content as a column-scoped composable that renders Drawer with
 * the view model. Clicking a destination launches a coroutine in the given scope that closes the
 * drawer and then navigates to the clicked route.
 */
package com.callevik.activities

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.callevik.components.Drawer
import com.callevik.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppScaffoldContent(
    private val viewModel: MainViewModel,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val navController: NavHostController
) {
    @Composable
    fun ColumnScope.invoke() =
        Drawer(viewModel, onDestinationClicked = { route ->
            scope.launch {
                // Close the drawer first, then navigate keeping only the start destination below
                scaffoldState.drawerState.close()
                // close() suspends until the drawer has shut, so navigation starts only after
                // that.
                navController.navigate(route) {
                    popUpTo(navController.graph.startDestinationId)
                    // A route already on top of the stack is not pushed a second time.
                    launchSingleTop = true
                }
            }

        })
}
