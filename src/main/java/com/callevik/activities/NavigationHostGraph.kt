/*
 * Registers the composable destinations for the main activity's navigation host: a home route plus
 * one route for each drawer screen. An instance is itself the graph-builder lambda, so invoking it
 * with a NavGraphBuilder adds every destination to that builder. All screens share the same
 * MainViewModel, and several also receive the NavController. The drawer-open flag is captured when
 * the instance is built and goes only to the home content, so a changed flag reaches that content
 * only through a new instance.
 */
package com.callevik.activities

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.callevik.fragments.navmenu.Attributions
import com.callevik.fragments.navmenu.ContactUsScreen
import com.callevik.fragments.navmenu.FaqsScreen
import com.callevik.fragments.navmenu.IdeaScreen
import com.callevik.fragments.navmenu.PrivacyScreen
import com.callevik.fragments.navmenu.RateOurAppScreen
import com.callevik.fragments.navmenu.RecommendScreen
import com.callevik.fragments.navmenu.SettingsScreen
import com.callevik.fragments.navmenu.TermsScreen
import com.callevik.model.NavigationBase.DrawerScreens
import com.callevik.viewmodel.MainViewModel

/**
 * Builds the navigation graph for the main activity's navigation host.
 */
internal class NavigationHostGraph(
    private val viewModel: MainViewModel,
    private val activity: MainActivity,
    private val isDrawerOpen: Boolean,
    private val navController: NavController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        graph.apply {
            // The home route is a literal string, unlike the drawer routes, so any navigation to
            // it must use exactly this text.
            composable("home") {
                // The home content object is built here and then invoked with this destination's
                // back stack entry.
                NavigationHostContent(viewModel, activity, isDrawerOpen).run { invoke(it) }
            }
            composable(DrawerScreens.Settings.route) {
                SettingsScreen(viewModel = viewModel)
            }
            composable(DrawerScreens.ContactUs.route) {
                ContactUsScreen(viewModel = viewModel, navController = navController)
            }
            composable(DrawerScreens.Faqs.route) {
                FaqsScreen(viewModel = viewModel)
            }
            composable(DrawerScreens.ShareIdea.route) {
                IdeaScreen(viewModel = viewModel, navController = navController)
            }
            composable(DrawerScreens.Recommend.route) {
                RecommendScreen(viewModel = viewModel, navController = navController)
            }
            composable(DrawerScreens.RateOurApp.route) {
                RateOurAppScreen(viewModel = viewModel, navController = navController)
            }
            composable(DrawerScreens.Attributions.route) {
                Attributions(viewModel = viewModel)
            }
            composable(DrawerScreens.PrivacyPolicy.route) {
                PrivacyScreen(viewModel = viewModel)
            }
            composable(DrawerScreens.TermsServices.route) {
                TermsScreen(viewModel = viewModel)
            }
        }
    }
}
