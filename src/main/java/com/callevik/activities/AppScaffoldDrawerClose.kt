/*
 * Turns closing the scaffold drawer into a no-argument function; each call launches a coroutine
 * because close() suspends.
 */
package com.callevik.activities

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class AppScaffoldDrawerClose(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            scaffoldState.drawerState.close()
        }
    }
}
