/*
 * Draws one settings row whose trailing control and click action depend on the preference key
 * passed in. SettingsComponent keeps per-row state for the switch value, the port dialog's
 * visibility and the port text. Taps on the row, on the switch and on the port chip all go through
 * settingClicked. That function runs an action and shows an alert, opens the port dialog, or flips
 * a boolean and writes it back. Confirming the port dialog stores or removes the port before the
 * optional updateIpAddress callback runs.
 */
package com.callevik.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.callevik.DeviceAuthManager
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.ui.theme.apptheme.AppTheme
import com.callevik.ui.theme.typography.avenir
import com.callevik.util.DialogUtils

@Composable
fun SettingsComponent(icon:Int, title: String, desc: String, sharedPrefKey:String, updateIpAddress: (() -> Unit)? = null){
    // The port row shows a chip rather than a switch, so its flag is fixed at false. Other keys
    // read their stored boolean with a default of true. The `== true` turns a null from the safe
    // call into false.
    val isChecked = remember { mutableStateOf(if (sharedPrefKey == "Ctrl_Http_Port") false else CalleVikApp.getSharedController()?.getBoolean(sharedPrefKey, true) == true) }
    val context = LocalContext.current
    val isPortDialogVisible = remember { mutableStateOf(false) }
    // Only the port row uses this value. It is the stored port string, or "8080" when getString
    // returns null. Every other key gets an empty string.
    val selectedPort = remember { mutableStateOf(if (sharedPrefKey == "Ctrl_Http_Port") CalleVikApp.getSharedController().getString(sharedPrefKey) ?: "8080" else "") }

    // Tapping anywhere on the row has the same effect as tapping its trailing control, since both
    // call settingClicked.
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(Color.Transparent)
        .clickable { settingClicked(context, isPortDialogVisible, isChecked, sharedPrefKey) },
        verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "Title",
            modifier = Modifier
                .height(35.dp)
                .width(35.dp)
                .padding(start = 10.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The "Ctrl_Sound" row shows only its title, slightly smaller, and leaves out the
            // description.
            if(sharedPrefKey == "Ctrl_Sound") {
                Text(text = title, color = Color(0xFF010243), fontSize = 15.sp, fontFamily = avenir)
            }else{
                Text(text = title, color = Color(0xFF010243), fontSize = 16.sp, fontFamily = avenir)
                Text(text = desc, color = Color(0xFF8586A7), fontSize = 13.sp, fontFamily = avenir)
            }
        }


        // The trailing control is chosen by key. The two action rows get a forward arrow, the port
        // row gets a chip showing selectedPort, and every other key gets a switch. The switch
        // ignores the value it is handed and toggles through settingClicked instead.
        when(sharedPrefKey){
            "Ctrl_Clear_Cache", "Ctrl_Forget_dev" -> {
                Icon(
                    painterResource(id = R.drawable.baseline_arrow_forward),
                    contentDescription = "Arrow Forward",
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(14.dp))
            }

            "Ctrl_Http_Port" -> {
                SmallChipView(modifier = Modifier.padding(start = 10.dp, end = 10.dp), text = selectedPort.value, color = AppTheme.colors.information,
                    onClick = {
                        settingClicked(context, isPortDialogVisible, isChecked, sharedPrefKey)
                    })
            }

            else -> {
                CustomSwitch(
                    modifier = Modifier.padding(end = 10.dp),
                    checked = isChecked.value,
                    onCheckedChange = {
                        settingClicked(context, isPortDialogVisible, isChecked, sharedPrefKey)
                    },
                )
            }
        }
    }

    if(isPortDialogVisible.value){

        // This state is remembered only while the dialog is composed. Each opening starts from the
        // current selectedPort, and Cancel throws away any edits.
        val modifiedPort = remember{mutableStateOf(selectedPort.value)}
        MyAlertDialog(
            title = { Text("Port Number") },
            content = {
                OutlinedTextField(
                    value = modifiedPort.value,
                    onValueChange = {
                        modifiedPort.value = it
                    },
                    label = { Text("Choose a port number") }
                )
            },
            dismissButton = {
                TextButton(onClick = {
                    isPortDialogVisible.value = false
                }) {
                    Text("Cancel")
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    if(modifiedPort.value != context.getString(R.string.setting_default_port) && modifiedPort.value.toIntOrNull() == null){
                        // Text that is neither the default-port string nor a parsable Int leaves
                        // the dialog open and saves nothing. For example, "80a" gives a null from
                        // toIntOrNull, so the handler returns here.
                        return@TextButton
                    }
                    selectedPort.value = modifiedPort.value
                    isPortDialogVisible.value = false

                    // To reset the port to default
                    if(modifiedPort.value == context.getString(R.string.setting_default_port)){
                        DeviceUtils().removePortNumber(context)
                    }else{
                        // toInt cannot throw here. Text that is not the default string only
                        // reaches this point after toIntOrNull returned a number.
                        DeviceUtils().savePortNumber(context = context, portNumber = selectedPort.value.toInt())
                    }
                    // After the port is stored, so the address shown elsewhere has the new port.
                    updateIpAddress?.invoke()

                }) {
                    Text("OK")
                }
            },
            onDismiss = {
                isPortDialogVisible.value = false
            },
        )
    }
}

/**
 * Handles a row tap by key. "Ctrl_Forget_dev" deletes every entry through DeviceAuthManager and
 * then shows its alert. "Ctrl_Clear_Cache" shows its alert message. The port key only opens the
 * dialog. Every other key is treated as a stored boolean.
 */
private fun settingClicked(context: Context, isPortDialogVisible: MutableState<Boolean>, isChecked: MutableState<Boolean>, sharedPrefKey: String) {

    when (sharedPrefKey) {
        "Ctrl_Forget_dev" -> {
            DeviceAuthManager.SINGLETON.deleteAll()
            val message = context.getString(R.string.settings_forget_devices_success_alert_message)
            showDialog(message = message, context = context)
        }

        "Ctrl_Clear_Cache" -> {
            val message = context.getString(R.string.settings_clear_cache_success_alert_message)
            showDialog(message = message, context = context)
        }

        "Ctrl_Http_Port" -> {
            isPortDialogVisible.value = true
        }

        else -> {
            // The state is flipped before it is written, so the stored value matches what the
            // switch now shows. For example, true becomes false, and false is saved.
            isChecked.value = isChecked.value.not()
            CalleVikApp.getSharedController().setBoolean(sharedPrefKey, isChecked.value)
        }
    }

}

/**
 * Places the four slots inside a Compose Dialog on a Surface with the theme's medium shape.
 * onDismiss runs for the Dialog's own dismiss requests, such as a back press or a tap outside.
 */
@Composable
fun MyAlertDialog(
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    dismissButton: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit,
    onDismiss: () -> Unit
) {

    Dialog(onDismissRequest = onDismiss)
    {
        Surface(
            shape = MaterialTheme.shapes.medium
        ) {
            AlertDialogContent(
                title,content,dismissButton,confirmButton
            )
        }
    }

}

// Common Methods
fun showDialog(message: String, context: Context){
    // Shows a platform alert through DialogUtils with no title, the given message and the generic
    // OK label.
    DialogUtils.showAlertDialog(context = context, title = null, message = message,
        confirmationText = context.getString(R.string.generic_ok_button))
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview(){
    // The key "sort" matches no special case, so the preview renders a switch row that reads its
    // stored boolean with a default of true.
    SettingsComponent(icon = R.drawable.ic_settings_sort, title = "Sort files before saving", desc = "Organize files chronologically instead of using the selection order", sharedPrefKey = "sort")
}
