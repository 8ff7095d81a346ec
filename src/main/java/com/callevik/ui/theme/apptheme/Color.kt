package com.callevik.ui.theme.apptheme

import androidx.compose.ui.graphics.Color

// Onboarding page backgrounds are light enough for darkBlue text, and themeBlue is dark enough
// for white text.
val darkBlue = Color(0xFF0D2A5C)
val themeBlue = Color(0xFF0761AC)
val onboardBlue = Color(0xFF87CEEB)
val onboardBlue600 = Color(0xFF64B5F6)
val onboardViolate200 = Color(0xFFCE93D8)
val onboardYellow = Color(0xFFFFD600)
