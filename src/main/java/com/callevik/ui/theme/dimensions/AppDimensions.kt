package com.callevik.ui.theme.dimensions

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Provided by AppTheme next to the colors, typography and shapes. No screen reads a dimension
 * from it yet, so it declares none; sizes are still written inline with dp.
 */
class AppDimensions

/**
 * Static local: providing a different value recomposes the whole subtree below it.
 */
val LocalDimensions: ProvidableCompositionLocal<AppDimensions> = staticCompositionLocalOf { AppDimensions() }
