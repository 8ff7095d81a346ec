/*
 * Builds the scrollable settings screen and marks it as the current drawer screen in the view
 * model. SettingsScreen alternates section headers from TextWithIconAndDot with SettingsComponent
 * rows, and each row gets an icon, a title, a description and a string key passed as
 * sharedPrefKey. Only the HTTP port row also gets a callback, which forwards to the view model's
 * updateIpAddress. DefaultPreview renders the screen inside the app theme with a freshly built
 * view model.
 */
package com.callevik.fragments.navmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callevik.R
import com.callevik.components.SettingsComponent
import com.callevik.model.NavigationBase
import com.callevik.ui.theme.apptheme.BottomNavWithSideBarTheme
import com.callevik.ui.theme.typography.avenir
import com.callevik.viewmodel.MainViewModel

@Composable
fun SettingsScreen(modifier: Modifier = Modifier, viewModel: MainViewModel) {
    // This call sits directly in the composable body, so it runs again on every recomposition, not
    // only when the screen first appears.
    viewModel.setCurrentScreen(NavigationBase.DrawerScreens.Settings)
    // rememberScrollState keeps the scroll position across recompositions; a plain ScrollState
    // created here would reset to the top each time.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Section 1: Sound and notifications
        TextWithIconAndDot(stringResource(R.string.settings_sound_notifications_title))

        SettingsComponent(
            icon = R.drawable.ic_settings_sound,
            title = stringResource(R.string.settings_sound_title),
            desc = "",
            sharedPrefKey = "Ctrl_Sound"
        )

        // Section 2: Authorizations
        TextWithIconAndDot(stringResource(R.string.settings_authorizations_title))

        SettingsComponent(
            icon = R.drawable.ic_settings_autorize,
            title = stringResource(R.string.settings_authorize_title),
            desc = stringResource(R.string.settings_authorize_subtitle),
            sharedPrefKey = "Ctrl_Auth_Connect"
        )

        SettingsComponent(
            icon = R.drawable.ic_settings_delete,
            title = stringResource(R.string.settings_forget_devices_title),
            desc = stringResource(R.string.settings_forget_devices_subtitle),
            sharedPrefKey = "Ctrl_Forget_dev"
        )

        // Section 3: System
        TextWithIconAndDot(stringResource(R.string.settings_system_title))

        // This row is the only one given updateIpAddress, so an IP refresh can be triggered only
        // from the HTTP port setting.
        SettingsComponent(
            icon = R.drawable.ic_settings_http,
            title = stringResource(R.string.settings_http_port_title),
            desc = stringResource(R.string.settings_http_port_subtitle),
            sharedPrefKey = "Ctrl_Http_Port",
            updateIpAddress = { viewModel.updateIpAddress()}
        )
    }

}

@Composable
private fun TextWithIconAndDot(title: String) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 20.dp, end = 5.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Kotlin's uppercase() is locale-invariant, so headers come out in the same letters
        // whatever the device language.
        Text(
            text = title.uppercase(),
            color = Color(0xFF8586A7),
            fontFamily = avenir,
            style = TextStyle(fontSize = 16.sp)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    BottomNavWithSideBarTheme {
        // The preview constructs MainViewModel directly, so that class must keep a no-argument
        // constructor for the preview to render.
        SettingsScreen(viewModel = MainViewModel())
    }
}
