/*
 * Declares the shared avenir font family and the composition local that passes an AppTypography
 * down the UI tree.
 */
package com.callevik.ui.theme.typography

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.callevik.R

val avenir = FontFamily(
    Font(R.font.avenir_catalog)
)

/**
 * Reading it without a provider yields a default AppTypography(), and changing a provided value
 * recomposes everything under that provider.
 */
val LocalTypography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography() }
