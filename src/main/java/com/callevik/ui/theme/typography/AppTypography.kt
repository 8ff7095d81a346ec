/*
 * Defines the app's named text styles as an immutable data class. Every default style uses the
 * avenir family at a fixed sp size, and callers can replace single entries through the constructor
 * or copy(). LocalTypography supplies these defaults when no other value is provided.
 */
package com.callevik.ui.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Sizes step down from 48 sp for bigTitle to 10 sp for overline. Only body sets a line height (24
 * sp), and only overline adds letter spacing (1.25 sp).
 */
data class AppTypography(
    val bigTitle: TextStyle = TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = avenir
    ),
    val h1: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = avenir
    ),
    val h2: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = avenir
    ),
    val subtitle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = avenir
    ),
    val body: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = avenir,
        lineHeight = 24.sp
    ),
    val button: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = avenir
    ),
    val caption: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = avenir
    ),
    val overline: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = avenir,
        letterSpacing = 1.25.sp
    )
)
