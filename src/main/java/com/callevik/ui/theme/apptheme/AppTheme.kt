/*
 * Exposes the current theme values through composition locals and installs new ones for a subtree.
 * Each accessor reads the nearest provided value, so they can only be read during composition. The
 * AppTheme function defaults every argument to the value already provided, so a caller can
 * override one part, such as colors, and inherit the rest from the enclosing theme.
 */
package com.callevik.ui.theme.apptheme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

import com.callevik.ui.theme.color.AppColors
import com.callevik.ui.theme.color.LocalColors
import com.callevik.ui.theme.dimensions.AppDimensions
import com.callevik.ui.theme.dimensions.LocalDimensions
import com.callevik.ui.theme.shape.AppShapes
import com.callevik.ui.theme.shape.LocalShapes
import com.callevik.ui.theme.typography.AppTypography
import com.callevik.ui.theme.typography.LocalTypography

object AppTheme {
    val colors: AppColors
        @Composable
        get() = LocalColors.current

    val typography: AppTypography
        @Composable
        get() = LocalTypography.current

    val dimensions: AppDimensions
        @Composable
        get() = LocalDimensions.current

    val shapes: AppShapes
        @Composable
        get() = LocalShapes.current

    @Composable
    fun AppTheme(
        colors: AppColors = AppTheme.colors,
        typography: AppTypography = AppTheme.typography,
        dimensions: AppDimensions = AppTheme.dimensions,
        shapes: AppShapes = AppTheme.shapes,
        content: @Composable () -> Unit,
    ) {
        // A copy made on first composition is remembered, then updateColorsFrom is called with the
        // latest colors on every recomposition, so the provided object keeps one identity.
        val rememberedColors = remember { colors.copy() }.also { it.updateColorsFrom(colors) }

        CompositionLocalProvider(
            LocalColors provides rememberedColors,
            LocalTypography provides typography,
            LocalDimensions provides dimensions,
            LocalShapes provides shapes,
        ) {
            content()
        }
    }
}
