/*
 * Immutable content for one screen (image, title, description and call-to-action text), with a
 * Compose color for each and integer x/y offsets, keyed by position.
 */
package com.callevik.model

import androidx.compose.ui.graphics.Color

data class OnBoardModel(
    val position: Int,
    val image: Int,
    val title: String,
    val desc: String,
    val cta: String,
    val backgroundColor: Color,
    val titleColor: Color,
    val descColor: Color,
    val ctaColor: Color,
    val xOffset: Int,
    val yOffset: Int,
)
