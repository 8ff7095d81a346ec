/*
 * Shows the terms of service page in a WebViewContainer that fills a centered Column, after
 * marking TermsServices as the current drawer screen in the view model.
 */
package com.callevik.fragments.navmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.callevik.components.WebViewContainer
import com.callevik.model.NavigationBase
import com.callevik.viewmodel.MainViewModel

@Composable
fun TermsScreen(modifier: Modifier = Modifier, viewModel: MainViewModel) {
    // Like the settings screen, this runs on every recomposition, not only once.
    viewModel.setCurrentScreen(NavigationBase.DrawerScreens.TermsServices)
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The page address is a fixed literal, so the content always loads over the network.
        WebViewContainer("https://sample-vendor.example/terms/app/")
    }
}
