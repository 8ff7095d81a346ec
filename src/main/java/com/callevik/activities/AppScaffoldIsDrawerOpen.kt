/*
 * Exposes whether the scaffold drawer is open at the moment of the call, as a no-argument
 * function.
 */
package com.callevik.activities

import androidx.compose.material.ScaffoldState

private class AppScaffoldIsDrawerOpen(
    private val scaffoldState: ScaffoldState
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return scaffoldState.drawerState.isOpen
    }
}
