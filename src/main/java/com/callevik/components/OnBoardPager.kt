/*
 * Shows a horizontally paged onboarding flow whose background color follows the current page, with
 * a page indicator drawn over its top edge. Pages 0 to 3 render OnBoardIntroView and page 4
 * renders OnBoardPriceView, and both receive the same exit callback. checkAndPermitFileAccess
 * checks a set of permissions: when all are granted it moves the shared PagerState forward or
 * exits on the last page, and otherwise it requests only the missing ones. The preview builds four
 * sample items and a PagerState sized from them.
 */
package com.callevik.components

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.ContextCompat
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.callevik.R
import com.callevik.model.OnBoardModel
import com.callevik.ui.theme.apptheme.darkBlue
import com.callevik.ui.theme.apptheme.onboardBlue
import com.callevik.ui.theme.apptheme.onboardBlue600
import com.callevik.ui.theme.apptheme.onboardViolate200
import com.callevik.ui.theme.apptheme.onboardYellow
import com.callevik.ui.theme.apptheme.themeBlue
import com.callevik.ui.theme.color.colorBlue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pages are drawn by index straight into items, so items needs an entry for every page the
 * PagerState can reach. Page numbers other than 0 to 4 match no branch and show nothing.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnBoardPager(
    items: List<OnBoardModel>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    onExitOnboarding: () -> Unit,
) {
    // The indicator Box is declared after the Column, so it is drawn on top of the full-size pager
    // content.
    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = items[pagerState.currentPage].backgroundColor),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The number of pages comes from pagerState, not from items.size.
            HorizontalPager(pagerState) { page ->
                when (page) {
                    in 0..3 -> {
                        OnBoardIntroView(
                            item = items[page],
                            pagerState = pagerState,
                            onExitOnboarding = onExitOnboarding,
                        )
                    }
                    // This branch reads items[4], so items must have at least five entries
                    // whenever pageCount exceeds 4.
                    4 -> {
                        OnBoardPriceView(
                            item = items[page],
                            dismissRequest = onExitOnboarding,
                        )
                    }
                }
            }
        }
        // currentPage and pagerState are both passed to the indicator.
        Box(modifier = Modifier.align(alignment = Alignment.TopCenter).fillMaxWidth()) {
            PagerIndicator(currentPage = pagerState.currentPage, items = items, pagerState = pagerState)
        }
    }
}

// Moves to the next page (or leaves onboarding) when every permission is granted,
// otherwise requests the missing ones.
@ExperimentalPagerApi
fun checkAndPermitFileAccess(
    context: Context,
    permissions: Array<String>,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    onExitOnboarding: () -> Unit
){

    val permittedPermissions = ArrayList<String>()
    val unPermittedPermissions = ArrayList<String>()

    // Each permission is checked on its own, so a permission listed twice is sorted, and
    // requested, twice.
    permissions.forEach { permission ->
        if(
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) permittedPermissions.add(permission)
        else unPermittedPermissions.add(permission)
    }

    // An empty permissions array also lands here, so with nothing to request the pager simply
    // advances.
    if(unPermittedPermissions.isEmpty()){
        // animateScrollToPage suspends, which is why both the scroll and the exit callback run
        // inside a coroutine on the supplied scope.
        coroutineScope.launch {
            // Example: with pageCount 5 and currentPage 3, 4 < 5, so it scrolls to page 4. On page
            // 4, 5 is not below 5, so onExitOnboarding runs instead.
            if( pagerState.currentPage+1 < pagerState.pageCount )
                pagerState.animateScrollToPage(pagerState.currentPage+1)
            else
                onExitOnboarding()
        }
    }else{
        // Only the missing permissions are requested. The pager is not moved here; what happens
        // next depends on the result callback registered with this launcher.
        launcher.launch(
            unPermittedPermissions.toTypedArray()
        )
    }

}
@OptIn(ExperimentalPagerApi::class)
@Composable
@Preview(showBackground = true)
fun OnBoardPagerPreview() {

    val context = LocalContext.current
    // Each sample item takes its title, message and button text from string resources and has its
    // own background color and image offsets.
    val onboardData =
        arrayListOf<OnBoardModel>().apply {
            add(
                OnBoardModel(
                    1, R.drawable.onboarding_1,
                    context.resources.getString(R.string.onboarding_1_title),
                    context.resources.getString(R.string.onboarding_1_message),
                    context.resources.getString(R.string.onboarding_1_button),
                    onboardYellow, darkBlue, onboardViolate200, themeBlue, xOffset = 0, yOffset = 5
                )
            )
            add(
                OnBoardModel(
                    2, R.drawable.onboarding_2,
                    context.resources.getString(R.string.onboarding_2_title),
                    context.resources.getString(R.string.onboarding_2_message),
                    context.resources.getString(R.string.onboarding_2_button),
                    onboardBlue, darkBlue, onboardViolate200, themeBlue, xOffset = -70, yOffset = 58
                )
            )
            add(
                OnBoardModel(
                    3, R.drawable.onboarding_3,
                    context.resources.getString(R.string.onboarding_3_title),
                    context.resources.getString(R.string.onboarding_3_message),
                    context.resources.getString(R.string.onboarding_3_button),
                    onboardBlue600, darkBlue, onboardViolate200, themeBlue, xOffset = 0, yOffset = 65
                )
            )
            add(
                OnBoardModel(
                    4, R.drawable.onboarding_4,
                    context.resources.getString(R.string.onboarding_4_title),
                    context.resources.getString(R.string.onboarding_4_message),
                    context.resources.getString(R.string.onboarding_4_button),
                    onboardViolate200, darkBlue, onboardViolate200, themeBlue, xOffset = 0, yOffset = 80
                )
            )
        }
    // The page count equals the four sample items, so page 4 and the price view are never reached
    // in the preview. initialPage 1 opens the preview on the second item.
    val pagerState = rememberPagerState(
        onboardData.size,
        initialPage = 1,
        initialOffscreenLimit = 2,
        infiniteLoop = false
    )
    // The exit callback does nothing, so finishing onboarding in the preview has no effect.
    OnBoardPager(
        items = onboardData,
        pagerState = pagerState,
        modifier = Modifier.fillMaxWidth().background(
            color = colorBlue
        ),
        onExitOnboarding = {},

        )
}
