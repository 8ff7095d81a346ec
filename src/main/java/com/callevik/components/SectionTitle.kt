/*
 * Renders a section heading as gray, semibold, 14sp Avenir text with 10dp horizontal and 8dp
 * vertical padding.
 */
package com.callevik.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callevik.ui.theme.typography.avenir
import java.util.Locale

@Composable
fun SectionTitle(title: String) {
    // Locale.ROOT keeps the uppercasing independent of the device language. For example, "title"
    // becomes "TITLE" even under a Turkish locale.
    Text(
        text = title.uppercase(Locale.ROOT),
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 8.dp),
        color = Color.Gray,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = avenir
    )
}
