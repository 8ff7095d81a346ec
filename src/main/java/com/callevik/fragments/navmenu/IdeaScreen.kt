package com.callevik.fragments.navmenu

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.callevik.R
import com.callevik.model.NavigationBase
import com.callevik.viewmodel.MainViewModel

@Composable
fun IdeaScreen(viewModel: MainViewModel, navController: NavController) {
    viewModel.setCurrentScreen(NavigationBase.DrawerScreens.ShareIdea)
    val context = LocalContext.current
    // Like ContactUs: the constant key runs this once on entry, then the screen leaves at once.
    LaunchedEffect(key1 = "navigate") {
        sendIdeaEmail(context)
        navController.popBackStack()
    }
}

/**
 * Opens a chooser of e-mail apps with a new message to the support address, its subject set to
 * the "Suggest a feature" title. With no e-mail app the chooser just reports that.
 */
private fun sendIdeaEmail(context: Context) {
    val subject = context.getString(R.string.title_suggest_feature)
    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@photoapp.example", null))
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@photoapp.example"))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)

    context.startActivity(Intent.createChooser(emailIntent, subject))
}
