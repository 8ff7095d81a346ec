package com.callevik.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.callevik.ui.theme.typography.avenir

/**
 * Font sizes in sp; min must not be larger than max.
 */
data class FontSizeRange(val min: TextUnit, val max: TextUnit)

/**
 * Starts at fontSizeRange.max and lowers the size by 1sp per layout pass while the text overflows
 * its bounds or maxLines, stopping at fontSizeRange.min. Nothing is drawn until a size fits or the
 * minimum is reached; text that still overflows at the minimum is cut with overflow. A new text
 * or range starts again from the maximum.
 */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
) {
    var fontSize by remember(text, fontSizeRange) { mutableStateOf(fontSizeRange.max) }
    var readyToDraw by remember(text, fontSizeRange) { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        fontSize = fontSize,
        fontFamily = avenir,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && fontSize > fontSizeRange.min) {
                fontSize = (fontSize.value - 1f).coerceAtLeast(fontSizeRange.min.value).sp
            } else {
                readyToDraw = true
            }
        }
    )
}
