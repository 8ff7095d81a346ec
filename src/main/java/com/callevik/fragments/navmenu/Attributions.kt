/*
 * Shows the bundled attributions page: it marks this drawer screen as current on the view model,
 * then centres a web view loading a local asset.
 */
package com.callevik.fragments.navmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.callevik.components.WebViewContainer
import com.callevik.model.NavigationBase
import com.callevik.viewmodel.MainViewModel

@Composable
fun Attributions(modifier: Modifier = Modifier, viewModel: MainViewModel) {
    // Remembered so the path survives recomposition; nothing here changes it.
    val state = remember {
        mutableStateOf("file:///android_asset/attributions.html")
    }
    // Runs on every recomposition, not only the first.
    viewModel.setCurrentScreen(NavigationBase.DrawerScreens.Attributions)
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WebViewContainer(state.value)
    }
}
