package com.callevik.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callevik.ui.theme.typography.avenir

/**
 * Small rounded chip with white text on color; the whole chip is the tap target. The caller's
 * modifier goes first, so padding passed in stays outside the chip.
 */
@Composable
fun SmallChipView(modifier: Modifier = Modifier, text: String, color: Color, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(color)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = Color.White,
        fontSize = 13.sp,
        fontFamily = avenir
    )
}
