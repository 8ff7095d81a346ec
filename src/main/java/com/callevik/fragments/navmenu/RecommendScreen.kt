package com.callevik.fragments.navmenu

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.callevik.R
import com.callevik.model.NavigationBase
import com.callevik.viewmodel.MainViewModel

@Composable
fun RecommendScreen(viewModel: MainViewModel, navController: NavController) {
    viewModel.setCurrentScreen(NavigationBase.DrawerScreens.Recommend)
    val context = LocalContext.current
    // Runs once on entry; the screen leaves as soon as the share chooser is started.
    LaunchedEffect(key1 = "navigate") {
        shareApp(context)
        navController.popBackStack()
    }
}

/**
 * Shares the app's recommendation text followed by its Play Store page, built from this
 * package's name, through the system share chooser.
 */
private fun shareApp(context: Context) {
    val storeLink = "https://play.google.com/store/apps/details?id=" + context.packageName
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(
        Intent.EXTRA_TEXT,
        context.getString(R.string.askshare_alert_dialog_share_msg) + "\n" + storeLink
    )

    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.title_recommend)))
}
