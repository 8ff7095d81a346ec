/*
 * Shows the online help pages: it marks the FAQ drawer entry as current on the view model and
 * centres a web view container loading a remote page.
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
fun FaqsScreen(
    modifier: Modifier = Modifier,
    viewModel: MainViewModel
) {
    // Called on every recomposition of this screen.
    viewModel.setCurrentScreen(NavigationBase.DrawerScreens.Faqs)
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WebViewContainer("https://www.photoapp.example/help/")
    }
}
