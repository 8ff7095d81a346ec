/*
 * Draws the top bar of an onboarding pager: a back button that animates one page back, a row of
 * bar indicators marking the current page, and a close button that opens MainActivity. The caller
 * passes currentPage separately from pagerState. Button visibility, enabled state and indicator
 * highlight follow currentPage, while the back button's scroll target comes from
 * pagerState.currentPage. On page 0 both buttons are hidden and disabled.
 */
package com.callevik.components

import android.app.Activity
import android.content.Intent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.callevik.R
import com.callevik.activities.MainActivity
import com.callevik.model.OnBoardModel
import kotlinx.coroutines.launch

@ExperimentalPagerApi
@Composable
fun PagerIndicator(currentPage: Int, items: List<OnBoardModel>, pagerState: PagerState) {
    val context = LocalContext.current
    // onClick is not a suspend context, so this composition-bound scope launches the suspending
    // scroll; leaving composition cancels any scroll still running.
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .padding(start = 15.dp, top = 40.dp, end = 15.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Alpha 0 keeps the button's slot in the SpaceBetween row, so the indicators do not shift
        // sideways when it is hidden on page 0; enabled false stops invisible taps.
        IconButton(
            onClick = {
                coroutineScope.launch {
                    // The target page is read from pagerState rather than the currentPage
                    // parameter; for example, on page 2 this scrolls to page 1 over 300 ms with
                    // FastOutSlowIn easing.
                    pagerState.animateScrollToPage(
                        page = pagerState.currentPage - 1,
                        animationSpec = tween(
                            durationMillis = 300,
                            easing = FastOutSlowInEasing
                        )
                    )
                }
            },
            modifier = Modifier
                .alpha(if (currentPage != 0) 1f else 0f),
            enabled = currentPage != 0,
            content = {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Previous screen",
                    tint = colorResource(id = R.color.white)
                )
            }
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // One bar per item. With 3 items and currentPage 2, bar 2 is selected and, being the
            // last, gets amber. Bars 0 and 1 are unselected and show white, because Indicator
            // ignores color when not selected.
            for (i in items.indices) {
                Indicator(
                    isSelected = i == currentPage,
                    color = if (i == currentPage) {
                        if (i == items.size - 1) {
                            Color(0xFFFFC107)
                        } else {
                            Color(0xFF0761AC)
                        }
                    } else Color(0xFF0761AC)
                )
            }
        }

        // Uses the same hide-and-disable rule on page 0 as the back button. Tapping it starts
        // MainActivity, then finishes the current screen only when the context is an Activity;
        // otherwise the finish step is skipped.
        IconButton(
            onClick = {
                val intent = Intent(context, MainActivity::class.java)
                context.startActivity(intent)
                val activity = if (context is Activity) context else null
                activity?.finish()
            },
            modifier = Modifier.alpha(if (currentPage != 0) 1f else 0f),
            enabled = currentPage != 0,
            content = {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    tint = colorResource(id = R.color.white)
                )
            }
        )
    }
}

/**
 * Draws one 25×3 dp bar with rounded ends and 3 dp padding on each side. The given color is used
 * only when isSelected is true; otherwise the bar is white.
 */
@Composable
fun Indicator(
    isSelected: Boolean,
    color: Color
) {
    Box(
        modifier = Modifier
            .padding(3.dp)
            .height(3.dp)
            .width(25.dp)
            .clip(CircleShape)
            .background(
                color = if (isSelected) color else Color.White
            )
    )
}
