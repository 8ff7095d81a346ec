/*
 * Wraps a composable lambda so that invoking the wrapper renders it.
 */
package com.callevik.activities

import androidx.compose.runtime.Composable

private class AppScaffoldTopBarContent(
    private val topBar: @Composable () -> Unit
) {
    @Composable
    fun invoke() {
        topBar()
    }
}
