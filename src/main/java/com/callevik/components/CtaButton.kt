/*
 * Draws a filled Material button of fixed height whose 25dp corner radius is half that height, so
 * both ends are fully round. The caller supplies the colours, label, width and click handler.
 */
package com.callevik.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callevik.ui.theme.typography.avenir

/**
 * Pill-shaped 50dp call-to-action button. The width comes from modifier, and textColor is used as
 * the button's content colour.
 */
@Composable
fun CtaButton(
    modifier: Modifier,
    backgroundColor: Color,
    text: String,
    textColor: Color,
    onClick: () -> Unit
) {
    // Button passes contentColor down to its content, so the Text below has no colour of its own
    // and takes textColor from there.
    Button(
        onClick = onClick,
        modifier = modifier.height(50.dp),
        shape = RoundedCornerShape(25.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor
        )
    ) {
        // Size, weight and font are fixed here; only the label changes from call to call.
        Text(text = text, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = avenir)
    }
}
