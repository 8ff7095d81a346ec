package com.callevik.ui.theme.apptheme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

import com.callevik.ui.theme.typography.avenir

/**
 * Material theme of the home scaffold: the top bar and other primary surfaces are themeBlue with
 * white content, and Material text defaults to the avenir family.
 */
@Composable
fun BottomNavWithSideBarTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(
            primary = themeBlue,
            primaryVariant = darkBlue,
            secondary = onboardYellow
        ),
        typography = Typography(defaultFontFamily = avenir),
        content = content
    )
}
