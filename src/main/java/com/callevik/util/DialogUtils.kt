/*
 * Builds and shows modal dialogs from a Context: a two-button confirm dialog, an upgrade prompt
 * built on top of it, a three-choice device authorization prompt, a one-button alert and a
 * text-entry dialog with a custom layout. Taps come back to the caller through DialogClickListener
 * or a plain lambda. The confirm dialog calls accept() or cancel(), and the edit dialog calls
 * accept(value) with the typed text. Every method builds and shows its dialog in one call, so no
 * state is kept between calls.
 */
package com.callevik.util

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevik.DeviceAuthManager
import com.callevik.R
import com.callevik.activities.paywall.PaywallActivity

object DialogUtils {
    /**
     * The negative button calls cancel() and the positive button calls the no-argument accept().
     * When the listener is null, either button only dismisses the dialog.
     */
    fun showDialog(
        context: Context,
        title: String?,
        message: String?,
        confirmationText: String?,
        cancelText: String?,
        dialogClickListener: DialogClickListener?
    ) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(
                cancelText
            ) { _: DialogInterface?, _: Int ->
                dialogClickListener?.cancel()
            }
            .setPositiveButton(
                confirmationText
            ) { _: DialogInterface?, _: Int ->
                dialogClickListener?.accept()
            }
            .show()
    }

    /**
     * Fills showDialog with the localized free-limit strings. Only the upgrade button does any
     * work: it starts PaywallActivity from the same context that shows the dialog.
     */
    fun upgradeDialog(context: Context) {
        showDialog(
            context,
            context.getString(R.string.alert_free_limit_reached_title),
            context.getString(R.string.alert_free_limit_reached_message),
            context.getString(R.string.alert_free_limit_reached_upgrade_button),
            context.getString(R.string.generic_cancel_button),
            object : DialogClickListener {
                // showDialog's positive button reaches this no-argument overload, so this is the
                // code path for the upgrade button.
                override fun accept() {
                    val intent = Intent(context, PaywallActivity::class.java)
                    context.startActivity(intent)
                }

                override fun accept(value: String) {
                    TODO("Not yet implemented")
                }


                override fun cancel() {
                    println("Not yet implemented")
                }
            })
    }

    /**
     * deviceName is formatted into the localized message, and deviceId is only handed on to
     * DeviceAuthManager. "Always" calls addAndPersist, "one time" calls addToMemoryOnly, and "no"
     * does nothing. Because setCancelable(false) blocks dismissal by back press or outside tap,
     * the dialog closes only through one of these three buttons.
     */
    fun selectAccessDialog(deviceId: String, deviceName: String, context: Context) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.generic_authorization_required)
            .setMessage(
                String.format(
                    context.getString(R.string.alert_trying_to_connect_device_message),
                    deviceName
                )
            )
            .setNeutralButton(
                R.string.generic_no_button
            ) { _: DialogInterface?, _: Int -> }
            .setPositiveButton(
                R.string.alert_trying_to_connect_always_button
            ) { _: DialogInterface?, _: Int ->
                DeviceAuthManager.SINGLETON.addAndPersist(
                    deviceId,
                    deviceName
                )
            }
            .setNegativeButton(
                R.string.alert_trying_to_connect_one_time_button
            ) { _: DialogInterface?, _: Int ->
                DeviceAuthManager.SINGLETON.addToMemoryOnly(
                    deviceId,
                    deviceName
                )
            }
            .setCancelable(false)
            .show()
    }

    /**
     * A null title falls back to the app name. The dialog cannot be cancelled, so the positive
     * button is the only way to close it. That button runs dialogClickListener when one is given.
     */
    fun showAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        confirmationText: String?, dialogClickListener: (() -> Unit)? = null
    ) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title ?: context.getString(R.string.app_name))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                confirmationText
            ) { _: DialogInterface?, _: Int -> dialogClickListener?.invoke() }
            .show()
    }


    /**
     * Only accept(value) is ever called on the listener. Cancel just dismisses the dialog and
     * never calls cancel().
     */
    fun showEditDialog(
        context: Context,
        title: String?,
        message: String?,
        confirmationText: String?,
        value: String?,
        isNumeric: Boolean,
        dialogClickListener: DialogClickListener
    ) {

        // The buttons here are plain TextViews from the layout, not AlertDialog buttons, so their
        // clicks are wired by hand further down.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.custom_edit_dialog, null)

        val dialogTitle: TextView = dialogView.findViewById(R.id.dialogTitle)

        val dialogMessage: TextView = dialogView.findViewById(R.id.dialogMessage)

        val editText: EditText = dialogView.findViewById(R.id.dialogEditText)

        val btnCancel: TextView = dialogView.findViewById(R.id.dialogNegativeButton)

        val btnOk: TextView = dialogView.findViewById(R.id.dialogPositiveButton)

        dialogTitle.text = title ?: context.getString(R.string.app_name)
        dialogMessage.text = message
        btnOk.text = confirmationText
        // With isNumeric set, the keyboard class is digits only and LengthFilter caps the text at
        // 5 characters, so typing 123456 leaves 12345.
        if (isNumeric) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            val filterArray = arrayOfNulls<InputFilter>(1)
            filterArray[0] = InputFilter.LengthFilter(5)
            editText.filters = filterArray as Array<InputFilter>
        }

        // The dialog has to exist before the button listeners below, because both listeners
        // capture it in order to dismiss it.
        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        // This runs after the filters are installed, so they also apply to the prefilled value:
        // "1234567" shows as "12345" when isNumeric is set.
        editText.setText(value)

        editText.requestFocus()
        // The text is read at tap time and passed on before the dialog is dismissed.
        btnOk.setOnClickListener {
            dialogClickListener.accept(editText.text.toString())
            dialog.dismiss()

        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * All three callbacks must be implemented, even though each dialog uses only some of them:
     * showDialog uses accept() and cancel(), and showEditDialog uses accept(value).
     */
    interface DialogClickListener {
        fun accept()
        fun accept(value: String)
        fun cancel()
    }
}
