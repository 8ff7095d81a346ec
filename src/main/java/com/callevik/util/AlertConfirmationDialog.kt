package com.callevik.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A yes/no question such as "cancel the upload?". The dialog is built but not shown, so the caller
 * calls show(). Either button closes it after running its callback.
 */
object AlertConfirmationDialog {
    fun build(
        context: Context,
        title: String?,
        body: String?,
        positiveButtonOnclick: () -> Unit,
        negativeButtonOnclick: () -> Unit
    ): AlertDialog =
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(body)
            .setPositiveButton(android.R.string.ok) { _, _ -> positiveButtonOnclick() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> negativeButtonOnclick() }
            .create()
}
