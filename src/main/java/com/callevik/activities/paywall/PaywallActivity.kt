/*
 * Shows a purchase paywall: it sets window insets handling and a dark status bar, then builds a
 * Compose tree from a background image, content picked from the view model's state, and a back
 * button. While the state is loading or an error, only the static paywall component is drawn. Once
 * the state is loaded, that component becomes the main content of a RevenueCat PaywallFooter,
 * built from the loaded offering with the view model as purchase listener and a custom font. The
 * loaded state may carry a dialog title and text, which `onDialogDismissed` on the view model or
 * `finish` resolves.
 */
package com.callevik.activities.paywall

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.callevik.R
import com.callevik.components.PaywallComponent
import com.callevik.ui.theme.apptheme.AppTheme
import com.callevik.ui.theme.typography.avenir
import com.callevik.util.DialogUtils
import com.revenuecat.purchases.ui.revenuecatui.PaywallFooter
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import com.revenuecat.purchases.ui.revenuecatui.fonts.CustomFontProvider
import com.callevik.activities.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates `Hilt_PaywallActivity` as a subclass of `BaseActivity`, so this activity extends
 * the generated class instead of `BaseActivity` directly.
 */
@AndroidEntryPoint(BaseActivity::class)
class PaywallActivity : Hilt_PaywallActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing true keeps the content laid out inside the system bars, so nothing is drawn
        // beneath the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        // Uses the same colour as the Surface below, so the status bar and the screen background
        // look like one area.
        window.statusBarColor = Color(0xFF010243).toArgb()

        setContent {
            // `viewModel()` is scoped to this activity, so recompositions and configuration
            // changes reuse one instance, and that instance is also passed to the footer as its
            // listener.
            val model = viewModel<PaywallViewModel>()
            LocalContext.current
            AppTheme.AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color(0xFF010243)
                ) {
                    // Box draws its children in order, so the image is at the back, the paywall
                    // content sits over it, and the back button is on top at the top-left.
                    Box(contentAlignment = Alignment.TopStart) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_paywall_bg),
                            contentDescription = "Background Image",
                            contentScale = ContentScale.FillHeight,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp)
                        )

                        // `collectAsState` recomposes this block each time the view model emits a
                        // new state.
                        val state = model.state.collectAsState()
                        // Loading and Error render the same footer-less component, and any other
                        // state subclass renders nothing.
                        when (val currentState = state.value) {
                            is PaywallState.Loading -> {
                                // Empty padding, because there is no footer here to reserve space
                                // for.
                                PaywallComponent(paddingValues = PaddingValues(), isFromOnBoard = false)
                            }
                            is PaywallState.Error -> PaywallComponent(paddingValues = PaddingValues(), isFromOnBoard = false)
                            is PaywallState.Loaded -> PaywallFooter(
                                options = PaywallOptions.Builder(dismissRequest = { })
                                    .setOffering(currentState.offering)
                                    .setListener(model)
                                    .setFontProvider(CustomFontProvider(avenir))
                                    .build(),
                                mainContent = { paddingValues ->
                                    PaywallComponent(paddingValues = paddingValues, isFromOnBoard = false)
                                    // A pending message is shown as a dialog; closing it either leaves the screen or clears the message
                                    if (currentState.dialogTitle != null && currentState.dialogText != null) {
                                        // The title and text in the state are string resource IDs,
                                        // which `getString` resolves here.
                                        DialogUtils.showAlertDialog(
                                            this@PaywallActivity,
                                            getString(currentState.dialogTitle),
                                            getString(currentState.dialogText),
                                            getString(R.string.generic_ok_button)
                                        ) {
                                            // `dismissView` decides the outcome: true closes the
                                            // paywall activity, false keeps it open.
                                            if (currentState.dismissView) finish(
                                            ) else model.onDialogDismissed()
                                        }
                                    }
                                }
                            )
                            else -> {}
                        }
                        // Declared last so it stays above the footer and the image, and it closes
                        // the screen without any purchase.
                        IconButton(
                            onClick = {
                                finish()
                            },
                            content = { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }
                        )
                    }
                }
            }
        }
    }

    /**
     * Renders only the paywall component with zero padding under the app theme, with no view model
     * or footer involved.
     */
    @Composable
    fun PaywallPreview() {
        AppTheme.AppTheme {
            PaywallComponent(paddingValues = PaddingValues(), isFromOnBoard = false)
        }
    }
}
