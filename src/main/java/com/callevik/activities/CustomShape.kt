/*
 * Clips content to a rectangle starting at the top-left corner, using the layout's full height and
 * whichever is smaller of its width and 320dp.
 */
package com.callevik.activities

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.callevik.util.ViewUtils
import kotlin.math.min

class CustomShape : Shape {
    // Rectangle anchored at the left edge, at most 320dp wide
    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        // min() picks the width: if 320dp converts to 960px on a 1080px-wide layout, the rectangle
        // spans x 0 to 960, and a narrower layout keeps its full width.
        val leftRect = Rect(Offset.Zero, Offset(min(size.width, ViewUtils.dp2px(320f).toFloat()), size.height))
        return Outline.Rectangle(leftRect)
    }
}
