/*
 * Shows the onboarding price page as a rounded surface that follows the paywall view model's
 * state, drawing a paywall footer for a loaded offering and a fallback component otherwise. The
 * view model supplies the state and also listens to the paywall, so its flow picks the branch and
 * its callbacks receive paywall events.
 */
package com.callevik.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.callevik.R
import com.callevik.activities.paywall.PaywallState
import com.callevik.activities.paywall.PaywallViewModel
import com.callevik.model.OnBoardModel
import com.callevik.ui.theme.apptheme.darkBlue
import com.callevik.ui.theme.apptheme.onboardViolate200
import com.callevik.ui.theme.apptheme.themeBlue
import com.callevik.ui.theme.typography.avenir
import com.revenuecat.purchases.ui.revenuecatui.PaywallFooter
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import com.revenuecat.purchases.ui.revenuecatui.fonts.CustomFontProvider

@Composable
fun OnBoardPriceView(
    item: OnBoardModel,
    dismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recompositions
    // reuse the same state instead of creating a new one.
    val viewModel = viewModel<PaywallViewModel>()
    // Padding comes before background, so the 90dp top gap stays outside the coloured area.
    Surface(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 90.dp)
            .background(item.backgroundColor)
            .clip(
                RoundedCornerShape(topEnd = 30.dp, topStart = 30.dp)
            )
    ) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // collectAsState recomposes this block whenever the state flow emits, which switches
            // the branch shown.
            when (val value = viewModel.state.collectAsState().value) {
                is PaywallState.Loading -> {
                    PaywallComponent(PaddingValues(), true)
                }

                is PaywallState.Loaded -> {
                    // dismissRequest goes to the builder, so closing the paywall runs the caller's
                    // callback.
                    val options = PaywallOptions.Builder(dismissRequest)
                        .setOffering(value.offering)
                        .setListener(viewModel)
                        .setFontProvider(CustomFontProvider(avenir))
                        .build()
                    PaywallFooter(options = options) { }
                }

                is PaywallState.Error -> {
                    // Error renders exactly the same call as Loading, so the two states look alike
                    // on screen.
                    PaywallComponent(PaddingValues(), true)
                }
            }
        } }
}

@Composable
@Preview(showBackground = true)
fun OnBoardPriceViewPreview() {
    OnBoardPriceView(
        OnBoardModel(
            5, R.drawable.transparent, "", "", "", darkBlue, darkBlue, onboardViolate200, themeBlue, 0, 0
        ), dismissRequest = {})
}
