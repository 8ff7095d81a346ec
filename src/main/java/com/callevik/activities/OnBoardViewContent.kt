/*
 * Composable function object that shows the onboarding items in a pager, full width on a blue
 * background, and passes the exit callback through to OnBoardPager. Because invoke reads
 * items.value during composition, replacing the value of the MutableState makes this content
 * recompose with the new list.
 */
package com.callevik.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.rememberPagerState
import com.callevik.components.OnBoardPager
import com.callevik.model.OnBoardModel
import com.callevik.ui.theme.color.colorBlue

class OnBoardViewContent(
    private val onExitOnboarding: () -> Unit,
    private val items: MutableState<ArrayList<OnBoardModel>>,
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // The pager starts on the first item, doesn't wrap around after the last one, and uses an
        // offscreen limit of 2; its page count comes from the current list size.
        val pagerState = rememberPagerState(
            pageCount = items.value.size,
            initialPage = 0,
            initialOffscreenLimit = 2,
            infiniteLoop = false,
        )

        OnBoardPager(
            items = items.value,
            pagerState = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .background(colorBlue),
            onExitOnboarding = onExitOnboarding
        )
    }
}
