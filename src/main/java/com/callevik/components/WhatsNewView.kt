/*
 * Shows a full-screen list of feature highlights above a button that closes the screen, and on
 * Android 13 and later asks for notification permission first when it has not been granted.
 * WhatsNewView builds four FeatureData entries and renders a title plus one FeatureView per entry
 * in a scrolling list, with CtaButton pinned below it. The button's click checks the SDK level and
 * the current grant state, then either calls onDismiss directly or launches the permission
 * request. In that second case the request's result callback calls onDismiss, whatever the user
 * answers.
 */
package com.callevik.components

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.callevik.R
import com.callevik.ui.theme.apptheme.themeBlue
import com.callevik.ui.theme.typography.avenir

/**
 * "What's New" screen.
 *
 * The screen presents a list of new features/improvements and provides a CTA button
 * that either requests notification permission (Android 13+) or simply dismisses the view.
 *
 * @param onDismiss Callback invoked when the user taps the CTA button.
 */
@Composable
fun WhatsNewView(onDismiss: () -> Unit) {
    // The context is read here during composition because LocalContext cannot be read inside the
    // click lambda, which runs outside composition; it is used only for checkSelfPermission.
    val context = LocalContext.current

    // Launcher for the POST_NOTIFICATIONS permission request
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            // Dismiss the screen regardless of the result
            onDismiss()
        }
    )

    // List of features to highlight
    val features = listOf(
        FeatureData(
            icon = R.drawable.format_paint,
            title = R.string.whats_new_ui_feature_title,
            description = R.string.whats_new_ui_feature_description
        ),
        FeatureData(
            icon = R.drawable.cloud,
            title = R.string.whats_new_cloud_feature_title,
            description = R.string.whats_new_cloud_feature_description
        ),
        FeatureData(
            icon = R.drawable.add_to_photos,
            title = R.string.whats_new_media_feature_title,
            description = R.string.whats_new_media_feature_description
        ),
        FeatureData(
            icon = R.drawable.campaign,
            title = R.string.whats_new_notifications_feature_title,
            // Show different description depending on the SDK version
            description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // This TIRAMISU check must stay in step with the one in the click handler, because
                // only on API 33 and above does the button actually request the permission this
                // description goes with.
                R.string.whats_new_notifications_feature_description
            } else {
                // On lower SDKs, for example API 31, this alternate text is shown and the button
                // dismisses straight away without any permission prompt.
                R.string.whats_new_notifications_feature_no_permission_description
            }
        )
    )

    // The white background on the Surface keeps the screen opaque, so whatever sits behind this
    // view does not show through.
    Surface(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp, vertical = 30.dp)
        ) {
            // weight(1f) gives the list only the height left after the button is measured, so the
            // button stays at the bottom and long content scrolls instead of pushing the button
            // off screen.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Header title
                item {
                    // The title is the first lazy item rather than a fixed header, so it scrolls
                    // away together with the features; fillMaxWidth plus TextAlign.Center is what
                    // centres the text.
                    Text(
                        text = stringResource(R.string.whats_new_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(vertical = 40.dp),
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = avenir,
                        textAlign = TextAlign.Center
                    )
                }

                // Feature list
                items(features) { feature ->
                    FeatureView(
                        icon = feature.icon,
                        titleRes = feature.title,
                        descriptionRes = feature.description
                    )
                }
            }

            // CTA button
            CtaButton(
                modifier = Modifier,
                backgroundColor = themeBlue,
                text = stringResource(R.string.whats_new_button),
                textColor = Color.White,
                onClick = {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The permission is checked on every click, so a grant made earlier, or in
                        // system settings, skips the prompt.
                        when {
                            // Permission already granted -> dismiss
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED -> {
                                // No dialog is launched on this path, so the launcher's result
                                // callback never fires and onDismiss has to be called here.
                                onDismiss()
                            }

                            // Otherwise request permission
                            else -> {
                                // Dismissal is left to the launcher's result callback, so the
                                // screen stays up until the system dialog returns, and it closes
                                // whether the permission was granted or denied.
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    } else {
                        // Below Android 13 no runtime notification permission is needed
                        onDismiss()
                    }
                }
            )
        }
    }
}

/**
 * Small container that renders a single feature item.
 *
 * @param icon Drawable resource ID.
 * @param titleRes Title string resource ID.
 * @param descriptionRes Description string resource ID.
 */
@Composable
fun FeatureView(@DrawableRes icon: Int, titleRes: Int, descriptionRes: Int) {

    // Centring vertically keeps the icon aligned with the middle of the two text lines, even when
    // the description wraps to several lines.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8dp padding is taken from inside the 50dp size, which leaves 34dp for the tinted
        // glyph.
        Icon(
            painter = painterResource(icon),
            contentDescription = null, // decorative only
            modifier = Modifier
                .size(50.dp)
                .padding(8.dp),
            tint = themeBlue
        )
        // weight(1f) gives the text the width left after the icon, so long titles and descriptions
        // wrap instead of overflowing the row.
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = 8.dp)) {
            Text(
                text = stringResource(titleRes),
                fontWeight = FontWeight.Bold,
                fontFamily = avenir
            )
            Text(
                text = stringResource(descriptionRes),
                color = Color.Gray,
                fontFamily = avenir
            )
        }
    }
}

/**
 * Preview composable for design purposes.
 */
@Preview(showBackground = true)
@Composable
fun WhatsNewPreview() {
    // A no-op callback lets the preview render the button without a host that reacts to dismissal.
    WhatsNewView(onDismiss = {})
}
