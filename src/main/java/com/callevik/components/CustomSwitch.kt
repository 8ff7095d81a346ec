/*
 * Draws a stateless toggle switch as a rounded 41 by 22 dp track with an 18 dp white round thumb
 * stacked over it in the same outer box. The caller owns the state: taps on the track or the thumb
 * call onCheckedChange with the inverse of checked, and the switch only changes once the caller
 * passes the new value back in.
 */
package com.callevik.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CustomSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // requiredWidth and requiredHeight keep the 41 by 22 dp size even when the caller's modifier
    // or the parent's constraints ask for another, so the thumb offsets below stay matched to the
    // track.
    Box(
        modifier = modifier
            .requiredWidth(41.dp)
            .requiredHeight(22.dp)
    ) {
        Box(
            modifier = Modifier
                .requiredWidth(width = 41.dp)
                .requiredHeight(height = 22.dp)
        ) {
            Box(
                modifier = Modifier
                    .requiredWidth(width = 41.dp)
                    .requiredHeight(height = 22.dp)
            ) {
                Box(
                    modifier = Modifier
                        .requiredWidth(width = 41.dp)
                        .requiredHeight(height = 22.dp)
                ) {
                    // A 30 dp corner radius is more than half the 22 dp height, so both ends of
                    // the track are fully round; the fill colour switches on checked.
                    Box(
                        modifier = Modifier
                            .requiredWidth(width = 41.dp)
                            .requiredHeight(height = 22.dp)
                            .clip(shape = RoundedCornerShape(30.dp))
                            .background(color = if (checked) Color(0xFF064E8A) else Color(0xFFDCE7F1))
                            .clickable {
                                onCheckedChange(!checked)

                            }
                    )
                }
            }
        }
        // Declared after the track, so it draws on top. Off: x = 2 leaves 2 dp on the left, top
        // and bottom (22 - 2 - 18 = 2). On: x = 20 puts its right edge at 38 dp, 3 dp short of the
        // 41 dp track end. The move is not animated.
        Box(
            modifier = Modifier
                .align(alignment = Alignment.TopStart)
                .offset(x = if (checked) 20.dp else 2.dp, y = 2.dp)
                .requiredSize(size = 18.dp)
                .clip(shape = CircleShape)
                .background(color = Color.White)
                .clickable {
                    // Taps that land on the thumb go to its own handler, which sends the same
                    // inverted value as the track.
                    onCheckedChange(!checked)
                }
        )
    }
}
