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
fun PrivacyScreen(viewModel: MainViewModel) {
    // Like Terms, this sets the current screen on every recomposition.
    viewModel.setCurrentScreen(NavigationBase.DrawerScreens.PrivacyPolicy)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The policy is loaded from a fixed web address next to the terms page.
        WebViewContainer("https://sample-vendor.example/privacy/app/")
    }
}
