/*
 * Draws the paywall as a white, vertically scrolling Column that either fills the screen or sits
 * as a sheet over the lower part of it, depending on isFromOnBoard. Inside it, a LazyColumn takes
 * the remaining height through weight(1f) and lists six text items. The caller's PaddingValues are
 * applied after the scroll modifier in both modes. A preview function renders the full-screen
 * variant.
 */
package com.callevik.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * In sheet mode the start and end padding are resolved with LayoutDirection.Ltr whatever the
 * current direction is, so the left and right values are always read as start and end.
 */
@Composable
fun PaywallComponent(paddingValues: PaddingValues, isFromOnBoard: Boolean) {
    // The sheet takes 80% of the available height and is shifted down by 20% of the screen height.
    // On an 800dp screen that is 640dp shifted by 160dp, so it ends at the screen bottom when the
    // parent fills the screen. Clipping comes before the background so the white fill takes the
    // rounded corners.
    Column(
        // Full screen when shown during onboarding, otherwise a bottom sheet with rounded top corners
        modifier = if (isFromOnBoard) Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(paddingValues) else Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.8f)
            .offset(y = (LocalConfiguration.current.screenHeightDp.dp.value * 0.2f).dp)
            .clip(RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp))
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(
                start = paddingValues.calculateStartPadding(layoutDirection = LayoutDirection.Ltr),
                top = paddingValues.calculateTopPadding(),
                end = paddingValues.calculateEndPadding(layoutDirection = LayoutDirection.Ltr),
                bottom = paddingValues.calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Each item is fixed at 500dp, so the six items give 3000dp of content.
            item {
                Text(
                    text = "1",
                    modifier = Modifier.height(500.dp)
                )
            }
            item {
                Text(
                    text = "2",
                    modifier = Modifier.height(500.dp)
                )
            }
            item {
                Text(
                    text = "3",
                    modifier = Modifier.height(500.dp)
                )
            }
            item {
                Text(
                    text = "4",
                    modifier = Modifier.height(500.dp)
                )
            }
            item {
                Text(
                    text = "5",
                    modifier = Modifier.height(500.dp)
                )
            }
            item {
                Text(
                    text = "6",
                    modifier = Modifier.height(500.dp)
                )
            }
        }
    }
}


/**
 * Passes empty PaddingValues, so no inset is applied in the full-screen variant.
 */
@Composable
fun PaywallComponentPreview() {
    PaywallComponent(PaddingValues(), true)
}
