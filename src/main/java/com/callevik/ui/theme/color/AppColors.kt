package com.callevik.ui.theme.color

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val colorBlue = Color(0xFF1E73BE)
val blue300 = Color(0xFF64B5F6)
val darkBlue = Color(0xFF0D2A5C)
val darkBlue800 = Color(0xFF0D47A1)
val yellow = Color(0xFFFFD600)

/**
 * Each colour is held in snapshot state, so updateColorsFrom can change a colour in place and
 * only the composables reading it recompose. The default information blue keeps white text
 * readable on top of it.
 */
class AppColors(information: Color = Color(0xFF0761AC)) {
    var information by mutableStateOf(information)
        private set

    fun copy(): AppColors = AppColors(information)

    fun updateColorsFrom(other: AppColors) {
        information = other.information
    }
}

/**
 * Static local, like LocalTypography. AppTheme provides one remembered instance and updates it in
 * place, so the provided value itself never changes.
 */
val LocalColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors() }
