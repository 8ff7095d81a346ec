/*
 * Holds a composable lambda showing the settings screen with a fresh view model.
 */
package com.callevik.fragments.navmenu

import androidx.compose.runtime.Composable

import com.callevik.viewmodel.MainViewModel

internal val `lambda-1`: @Composable () -> Unit = {
    SettingsScreen(viewModel = MainViewModel())
}
