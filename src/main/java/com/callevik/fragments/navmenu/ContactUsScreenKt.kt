/*
 * Opens a support email with a recent log dump attached. The screen marks itself current, then a
 * one-time launched effect writes logcat to a file, shares it through a file provider and opens a
 * chooser. Finally it pops itself off the back stack so the user returns to the prior screen.
 */
package com.callevik.fragments.navmenu

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.navigation.NavController

import com.callevik.R
import com.callevik.Utils
import com.callevik.model.NavigationBase
import com.callevik.viewmodel.MainViewModel

import java.io.File
import java.io.IOException

@Composable
fun ContactUsScreen(viewModel: MainViewModel, navController: NavController) {
    viewModel.setCurrentScreen(NavigationBase.DrawerScreens.ContactUs)
    val context = LocalContext.current
    // The constant key means the effect starts once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(key1 = "navigate") {
        sendContactUsEmail(context)
        navController.popBackStack()
    }
}

private fun sendContactUsEmail(context: Context) {
    val file = File(context.getExternalFilesDir(null), "logcat.txt")
    try {
        // An old dump is deleted and a fresh empty file created so the attachment holds only this
        // run's log.
        if (file.exists() && file.delete()) {
            file.createNewFile()
        }
        // Dumps the latest 500 lines of logcat into the file and waits until it is written.
        val process = Runtime.getRuntime().exec("logcat -d -t 500 -f " + file.absolutePath)
        process.waitFor()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    // The authority must match a provider declared as the package name plus ".provider", or this
    // call throws.
    val uri = FileProvider.getUriForFile(
        context,
        context.packageName + ".provider",
        file
    )

    val emailIntent = Intent(
        Intent.ACTION_SENDTO,
        Uri.fromParts(
            "mailto", "", null
        )
    )

    val message = """
    ${context.getString(R.string.email_report_bug)}
    User identifier: ${Utils.id(context)}
    Device: ${Build.DEVICE}
    Device Model: ${Build.MODEL}
    OS version: ${Build.VERSION.SDK_INT}
    Application Version: 4.1.2
    """.trimIndent()

    emailIntent?.let {
        it.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@photoapp.example"))
        it.putExtra(Intent.EXTRA_STREAM, uri)
        it.putExtra(Intent.EXTRA_SUBJECT, "Diagnostics")
        it.putExtra(Intent.EXTRA_TEXT, message)
    }

    // Each app that can handle the intent gets read and write access to the attachment URI, since
    // the chooser may hand it to any of them.
    val resInfoList = context.packageManager
        .queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY)
    for (resolveInfo in resInfoList) {
        context.grantUriPermission(
            resolveInfo.activityInfo.packageName,
            uri,
            (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        )
    }

    context.startActivity(Intent.createChooser(emailIntent, "Share via"))
}
