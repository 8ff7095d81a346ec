package com.callevik.ui.theme.shape

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Provided by AppTheme next to the colors, typography and dimensions. No screen reads a shape
 * from it yet, so it declares none; shapes are still built inline or taken from MaterialTheme.
 */
class AppShapes

/**
 * Static local: providing a different value recomposes the whole subtree below it.
 */
val LocalShapes: ProvidableCompositionLocal<AppShapes> = staticCompositionLocalOf { AppShapes() }
