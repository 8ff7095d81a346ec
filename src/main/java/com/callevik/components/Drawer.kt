/*
 * Builds the app's navigation drawer as one Compose function. The drawer shows a header with the
 * device IP address, then a plan section, then the navigation rows, then a version footer. The IP
 * comes from the view model's LiveData and the version from the package manager. The plan section
 * has two branches chosen by PTABilling.isPRO(): free users get a restore-purchases card and an
 * upgrade card, and PRO users get a card with their expiry or lifetime status. Every plan card
 * closes the drawer through the view model's scaffold state, while navigation rows only hand their
 * route to the caller.
 */
package com.callevik.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import com.callevik.R
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.billing.PTABilling
import com.callevik.model.NavigationBase
import com.callevik.model.screensFromDrawer
import com.callevik.ui.theme.color.blue300
import com.callevik.ui.theme.color.darkBlue
import com.callevik.ui.theme.color.darkBlue800
import com.callevik.ui.theme.color.yellow
import com.callevik.ui.theme.typography.avenir
import com.callevik.util.DialogUtils
import com.callevik.viewmodel.MainViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Renders the drawer column and wires each card and row to its action. Row clicks are reported
 * through onDestinationClicked, so the caller decides how to navigate and whether to close the
 * drawer.
 */
@Composable
fun Drawer(
    viewModel: MainViewModel,
    modifier: Modifier = Modifier,
    onDestinationClicked: (route: String) -> Unit
) {
    // Starts as an empty string, so the header shows a blank IP line until the LiveData emits a
    // value.
    val ipAddress by viewModel.ipAddress.observeAsState("")
    val context = LocalContext.current
    // Remembered across recompositions so the version lookup below runs only once; it stays
    // "Unknown" if that lookup throws.
    var versionName by remember { mutableStateOf("Unknown") }
    val scope = rememberCoroutineScope()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val maxWidth = 320.dp
    // Caps the drawer at 320dp. A 280dp-wide screen gets a 280dp pane, and a 411dp screen gets
    // 320dp.
    val paneWidth = min(screenWidth, maxWidth)

    // A constant key makes this run once when the drawer enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = true) {
        val pm = context.packageManager
        val packageName = context.packageName
        // With no flags, getPackageInfo returns only the basic package fields, which is enough for
        // versionName.
        val flags = 0
        try {
            val packageInfo = pm.getPackageInfo(packageName, flags)
            // Writing the state triggers a recomposition, which puts the new text in the footer.
            versionName = "VERSION ${packageInfo.versionName}"
        } catch (norNameFoundException: Exception) {
            // Any exception only logs, so the footer keeps its previous text.
            norNameFoundException.printStackTrace()
        }
    }

    // The vertical scroll lets the entries be reached when their total height exceeds the screen,
    // such as in landscape.
    Box(modifier = modifier
        .width(paneWidth)
        .verticalScroll(rememberScrollState())) {
        // Children stack top to bottom in source order, so moving a block here moves it in the
        // drawer.
        Column(
            modifier = modifier.fillMaxSize(), content = {

                // Drawer header
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(90.dp)
                        .padding(bottom = 10.dp)
                        .background(darkBlue),
                    verticalAlignment = Alignment.Bottom,
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_my_home),
                            contentDescription = "avatar",
                            modifier = Modifier
                                .size(55.dp)
                                .padding(start = 10.dp, bottom = 10.dp)
                        )
                        Column(
                            modifier = modifier.padding(start = 15.dp, bottom = 10.dp),
                            content = {
                                Text(
                                    text = stringResource(R.string.title_ip).uppercase(),
                                    color = blue300, fontSize = 10.sp,
                                    fontFamily = avenir
                                )
                                Spacer(modifier = Modifier.height(4.dp))
                                Text(
                                    text = ipAddress,
                                    color = Color.White, fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = avenir,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                        )
                    }
                )

                SectionTitle(
                    title = stringResource(R.string.menu_your_plan_title)
                )

                if (!PTABilling.isPRO()) {
                    // Free-tier card; tapping it re-checks purchases with the store rather than
                    // opening the paywall.
                    DrawerPlan(
                        bgColor = Color(0xFF0761AC).copy(alpha = 0.06f),
                        title = stringResource(R.string.title_free_activated_title),
                        titleFontSize = 14.sp,
                        desc = stringResource(R.string.title_free_activated_subtitle),
                        icon = R.drawable.ic_plan_tick,
                        titleColor = darkBlue,
                        descColor = darkBlue
                    ) {
                        // Closing the drawer animates and suspends, so it runs in a coroutine. The
                        // safe calls skip the close when the view model has no scaffold state. The
                        // restore below starts at once, without waiting for the close to finish.
                        scope.launch {
                            viewModel.getScaffoldState()?.drawerState?.close()
                        }

                        // forceRefresh asks the billing layer to refresh instead of reusing what
                        // it has. Either outcome is reported with an alert dialog built from the
                        // drawer's context.
                        PTABilling.restorePurchases(
                            forceRefresh = true,
                            onError = {
                                DialogUtils.showAlertDialog(
                                    context,
                                    context.getString(R.string.settings_restore_purchases_error_alert_title),
                                    context.getString(R.string.settings_restore_purchases_error_alert_message),
                                    context.getString(R.string.generic_ok_button)
                                )
                            },
                            onSuccess = {
                                DialogUtils.showAlertDialog(
                                    context,
                                    context.getString(R.string.settings_restore_purchases_success_alert_title),
                                    context.getString(R.string.settings_restore_purchases_success_alert_message),
                                    context.getString(R.string.generic_ok_button)
                                )
                            }
                        )
                    }
                    // Gap between the two free-tier cards, which would otherwise touch.
                    Spacer(modifier = Modifier.height(5.dp))

                    // Upgrade card; after starting the drawer close it launches PaywallActivity as
                    // a separate screen.
                    DrawerPlan(
                        bgColor = darkBlue800,
                        title = stringResource(R.string.title_upgrade),
                        titleFontSize = 14.sp,
                        desc = stringResource(R.string.subtitle_upgrade),
                        icon = R.drawable.ic_pro,
                        titleColor = Color.White,
                        descColor = yellow
                    ) {
                        scope.launch {
                            viewModel.getScaffoldState()?.drawerState?.close()
                        }
                        val intent = Intent(context, PaywallActivity::class.java)
                        context.startActivity(intent)
                    }
                } else {
                    // Built on each recomposition of this branch with the device locale. It gives
                    // a two-digit day and month followed by a four-digit year.
                    val dateFormat =
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    // A null expiration date is treated as a purchase without an end and picks the
                    // lifetime text below.
                    val date = PTABilling.getExpirationDate()
                    // The formatted date fills the placeholder of the "activated until" string
                    // resource.
                    val subtitle: String = if (date != null) {
                        stringResource(
                            R.string.title_pro_activated_until,
                            dateFormat.format(date)
                        )
                    } else {
                        // Shown for a PRO user with no expiration date.
                        stringResource(R.string.title_pro_activated_lifetime)
                    }
                    // PRO status card; its description is the expiry or lifetime subtitle chosen
                    // above.
                    DrawerPlan(
                        bgColor = darkBlue800,
                        title = stringResource(R.string.title_pro_activated),
                        titleFontSize = 14.sp,
                        desc = subtitle,
                        icon = R.drawable.ic_pro,
                        titleColor = Color.White,
                        descColor = yellow
                    ) {
                        // As in the free-tier cards, the drawer close is started before any other
                        // action.
                        scope.launch {
                            viewModel.getScaffoldState()?.drawerState?.close()
                        }
                        // Only users without a one-time upgrade are sent to the subscriptions
                        // page, where a subscription can be managed. For single-upgrade buyers the
                        // tap only closes the drawer.
                        if (!PTABilling.hasPurchasedSingleUpgrade()) {
                            // ACTION_VIEW with an https Uri lets the system pick an app that can
                            // open the link.
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/account/subscriptions")
                            )
                            // Started from the drawer's context, the same one used for the paywall
                            // intent.
                            context.startActivity(intent)
                        }
                    }
                }

                screensFromDrawer.forEach { item ->
                    Spacer(modifier = Modifier.height(14.dp))
                    // Entries titled with the app name get no heading and no row. The 14dp spacer
                    // above is still added for them.
                    if (item.title != R.string.app_name) {
                        // Before certain entries a section heading is inserted, so the headings
                        // appear wherever those four screens sit in screensFromDrawer. All other
                        // entries get no heading.
                        when (item) {
                            NavigationBase.DrawerScreens.Settings -> SectionTitle(
                                title = stringResource(R.string.title_configuration)
                            )

                            NavigationBase.DrawerScreens.ContactUs -> SectionTitle(
                                title = stringResource(R.string.title_troubleshooting)
                            )

                            NavigationBase.DrawerScreens.ShareIdea -> SectionTitle(
                                title = stringResource(R.string.menu_more_title)
                            )

                            NavigationBase.DrawerScreens.PrivacyPolicy -> SectionTitle(
                                title = stringResource(R.string.menu_legal_title)
                            )

                            else -> {}
                        }

                        // Whole-row click target, 40dp high. The route also serves as the icon's
                        // content description. Below the loop, the footer shows versionName in
                        // gray, centred under the last row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onDestinationClicked(item.route) }
                                .height(40.dp)
                                .background(Color.Transparent),
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                Image(
                                    painter = painterResource(id = item.icon),
                                    contentDescription = item.route,
                                    modifier = Modifier
                                        .height(35.dp)
                                        .width(35.dp)
                                        .padding(start = 10.dp),
                                    contentScale = ContentScale.Fit
                                )
                                Spacer(modifier = Modifier.width(7.dp))

                                Text(
                                    text = stringResource(id = item.title),
                                    modifier = Modifier.padding(start = 10.dp),
                                    color = darkBlue800,
                                    fontSize = 16.sp,
                                    fontFamily = avenir
                                )
                                Spacer(modifier = Modifier.weight(1f))

                                Icon(
                                    painter = painterResource(id = R.drawable.baseline_arrow_forward),
                                    contentDescription = "Arrow Forward",
                                    modifier = Modifier
                                        .padding(end = 10.dp)
                                        .size(14.dp)
                                )
                            }
                        )
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    contentAlignment = Alignment.Center,
                    content = {
                        Text(
                            text = versionName,
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                            color = Color.Gray, fontSize = 13.sp,
                            fontFamily = avenir
                        )
                    }
                )
            }
        )
    }
}
