/*
 * Renders one onboarding page from an OnBoardModel: an image capped at half the screen height,
 * above a white card with the title, a description that sizes itself to fit, and a call-to-action
 * button. The button's action depends on item.position. Position 2 asks for storage permissions
 * when they are missing, position 4 asks for notification permission on Android 13 and later, and
 * other positions scroll the shared PagerState forward one page. Both permission requests go
 * through one launcher, whose result callback moves to the next page or calls onExitOnboarding
 * when no page follows. The screen height picks between larger and smaller text settings.
 */
package com.callevik.components

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.callevik.PermissionsManager
import com.callevik.model.OnBoardModel
import com.callevik.ui.theme.typography.avenir
import kotlinx.coroutines.launch

@ExperimentalAnimationApi
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnBoardIntroView(
    item: OnBoardModel,
    pagerState: PagerState,
    onExitOnboarding: () -> Unit
) {
    // Coroutines launched from the button and from the launcher callback run in this
    // composition-bound scope, so they are cancelled if the page leaves composition.
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // For example, a 640dp-tall screen gives false, which selects a 16sp title, a 12–14sp
    // description range and at most 6 description lines, instead of 22sp, 14–17sp and 8 lines.
    val showBigImage = screenHeight > 650.dp

    // The launcher is registered during composition because it cannot be created inside a click
    // handler. Both permission steps share it, and its callback does not read the returned grant
    // map, so the pager moves on whatever the user chose.
    val launcher =
        rememberLauncherForActivityResult(
            contract =
            ActivityResultContracts.RequestMultiplePermissions(),
            onResult = {
                // TODO need to check if we gave access or not
                scope.launch {
                    // Guards the last page: with 5 pages and currentPage 4, 5 < 5 is false, so
                    // onboarding exits instead of scrolling past the end.
                    if (pagerState.currentPage + 1 < pagerState.pageCount) {
                        val destinationPage = pagerState.currentPage + 1
                        // A 300 ms FastOutSlowInEasing tween, the same timing most button-driven
                        // page changes below use.
                        pagerState.animateScrollToPage(
                            page = destinationPage,
                            animationSpec = tween(
                                durationMillis = 300,
                                easing = FastOutSlowInEasing
                            )
                        )
                    } else {
                        onExitOnboarding()
                    }
                }
            }
        )
    // The background is applied before systemBarsPadding, so the page color fills the area behind
    // the system bars while the content stays clear of them. Arrangement.Bottom stacks the image
    // and card against the bottom edge.
    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(item.backgroundColor)
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Bottom
    ) {
        // Limits the image area to half the screen height, and clipToBounds cuts off any part of
        // the shifted image that would otherwise draw outside that area.
        Box(
            Modifier
                .heightIn(min = 0.dp, max = screenHeight / 2)
                .clipToBounds()
        ) {
            // The model's xOffset and yOffset, read as dp, shift the picture inside the clipped
            // box. The title doubles as the accessibility description.
            Image(
                painter = painterResource(item.image),
                contentDescription = item.title,
                modifier =
                Modifier
                    .offset(x = item.xOffset.dp, y = item.yOffset.dp),
            )
        }

        // The card is also capped at half the screen height, so image and card together never
        // exceed it. Only the top corners are rounded, which joins the card to the bottom edge.
        Card(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 0.dp, max = screenHeight / 2)
                .clip(
                    RoundedCornerShape(
                        topStart = 30.dp,
                        topEnd = 30.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                ),
            backgroundColor = Color.White,
            elevation = 0.dp
        ) {
            // Read inside the composable scope so the click lambda below can capture it for the
            // permission checks.
            val context = LocalContext.current
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title
                Text(
                    text = item.title,
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 25.dp, end = 20.dp, bottom = 0.dp),
                    color = Color(0xFF010243),
                    fontSize = if (showBigImage) 22.sp else 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = avenir,
                    textAlign = TextAlign.Center
                )

                // Description
                AutoResizeText(
                    text = item.desc,
                    fontSizeRange = if (showBigImage) FontSizeRange(14.sp, 17.sp) else FontSizeRange(
                        12.sp,
                        14.sp
                    ),
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (showBigImage) 8 else 6
                )

                // space between the text and the cta, basically to push the button to the bottom of screen
                Spacer(Modifier.weight(1f))

                // The Spacer's weight above pushes this box to the bottom of the card, and its
                // 20dp padding keeps the button off the card edges.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The click lambda chooses its action from item.position, the step number
                    // stored in the model, and not from pagerState.currentPage.
                    CtaButton(
                        Modifier.fillMaxWidth(),
                        Color(0xFF0761AC),
                        item.cta,
                        Color(0xffffffff)
                    ) {
                        // Positions 1, 2 and 4 have dedicated branches. Every other value falls
                        // through to a plain move to the next page.
                        when (item.position) {
                            // file access permission page
                            2 -> run {
                                // if no permission, ask for it
                                if (!PermissionsManager.isStoragePermissionGranted(context)) {
                                    // When the permission is missing, the launcher is handed over,
                                    // so the page change happens in the launcher's result callback
                                    // after the system dialog closes rather than here.
                                    checkAndPermitFileAccess(
                                        context,
                                        PermissionsManager.getStoragePermissions(),
                                        launcher,
                                        pagerState,
                                        scope,
                                        onExitOnboarding
                                    )
                                } else {
                                    // if we already have permission: move to next step
                                    scope.launch {
                                        // With storage access already granted, no dialog is shown
                                        // and the pager moves straight to the following page.
                                        pagerState.animateScrollToPage(
                                            page = pagerState.currentPage + 1,
                                            animationSpec = tween(
                                                durationMillis = 300,
                                                easing = FastOutSlowInEasing
                                            )
                                        )
                                    }
                                }
                            }
                            // Step 1 has no permission work and only moves to the next page.
                            1 -> {
                                scope.launch {
                                    pagerState.animateScrollToPage(
                                        pagerState.currentPage + 1,
                                        animationSpec = tween(
                                            durationMillis = 300,
                                            easing = FastOutSlowInEasing
                                        )
                                    )
                                }
                            }
                            4 -> {
                                // POST_NOTIFICATIONS is a runtime permission only from API 33, so
                                // older devices have nothing to request at this step.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // The same helper is reused with a one-element array holding
                                    // the notification permission. The shared launcher's callback
                                    // then advances or ends onboarding.
                                    checkAndPermitFileAccess(
                                        context,
                                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                        launcher,
                                        pagerState,
                                        scope,
                                        onExitOnboarding
                                    )
                                } else {
                                    scope.launch {
                                        // Makes the same advance-or-exit decision as the launcher
                                        // callback, but uses the pager's default animation instead
                                        // of the 300 ms tween.
                                        if (pagerState.currentPage + 1 < pagerState.pageCount) {
                                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                        } else {
                                            onExitOnboarding()
                                        }
                                    }
                                }
                            }
                            // other steps
                            else -> {
                                // Covers positions other than 1, 2 and 4 with the same forward
                                // scroll used by step 1.
                                scope.launch {
                                    pagerState.animateScrollToPage(
                                        pagerState.currentPage + 1,
                                        animationSpec = tween(
                                            durationMillis = 300,
                                            easing = FastOutSlowInEasing
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
