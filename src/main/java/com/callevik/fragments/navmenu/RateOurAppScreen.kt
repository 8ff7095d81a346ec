package com.callevik.fragments.navmenu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.callevik.model.NavigationBase
import com.callevik.viewmodel.MainViewModel

@Composable
fun RateOurAppScreen(viewModel: MainViewModel, navController: NavController) {
    viewModel.setCurrentScreen(NavigationBase.DrawerScreens.RateOurApp)
    val context = LocalContext.current
    // Runs once on entry; the screen leaves as soon as the store page is started.
    LaunchedEffect(key1 = "navigate") {
        openStorePage(context)
        navController.popBackStack()
    }
}

/**
 * Opens this package's page in a store app through a market:// link. Without a store app the same
 * page is opened on the Play Store web site instead.
 */
private fun openStorePage(context: Context) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
    } catch (e: ActivityNotFoundException) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            )
        )
    }
}
