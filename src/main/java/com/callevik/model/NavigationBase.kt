/*
 * Defines the app's navigation destinations as a sealed hierarchy: each destination carries a
 * route string and a string-resource title, and drawer destinations also carry a drawable icon id.
 * The screensFromDrawer list gathers all ten drawer objects in a fixed order, so code that walks
 * it sees them in that sequence.
 */
package com.callevik.model

import androidx.annotation.StringRes
import com.callevik.R

/**
 * Because the class is sealed, its subtypes are fixed at compile time, so a when over
 * NavigationBase can cover every case without an else branch.
 */
sealed class NavigationBase(val route: String, @StringRes val title: Int) {


    sealed class DrawerScreens(route: String, val icon: Int, title: Int): NavigationBase(route, title) {

        /**
         * Home reuses the app name as its title instead of a screen-specific string.
         */
        data object Home : DrawerScreens("home", R.drawable.ic_my_home, R.string.app_name)
        data object Settings : DrawerScreens("Settings", R.drawable.ic_settings_home, R.string.settings_title)
        data object ContactUs : DrawerScreens("contact_us", R.drawable.ic_contact, R.string.title_contact)
        data object Faqs : DrawerScreens("faqs", R.drawable.ic_help_home, R.string.title_help)
        data object ShareIdea : DrawerScreens("I_have_an_Idea", R.drawable.ic_advice, R.string.title_suggest_feature)
        data object Recommend : DrawerScreens("recommend_our_app", R.drawable.ic_recommend, R.string.title_recommend)
        data object RateOurApp : DrawerScreens("rate_our_app", R.drawable.ic_rate_our_app, R.string.title_rate)
        data object PrivacyPolicy : DrawerScreens("privacy_policy", R.drawable.ic_privacy_policy, R.string.menu_privacy_policy_title)
        data object TermsServices : DrawerScreens("terms_service", R.drawable.ic_news_home, R.string.menu_terms_of_service_title)
        data object Attributions : DrawerScreens("attributions", R.drawable.ic_attributes, R.string.menu_attributions_title)
    }

}

/**
 * Entries come out in this order for anyone iterating it.
 */
val screensFromDrawer = listOf(
    NavigationBase.DrawerScreens.Home,
    NavigationBase.DrawerScreens.Settings,
    NavigationBase.DrawerScreens.ContactUs,
    NavigationBase.DrawerScreens.Faqs,
    NavigationBase.DrawerScreens.ShareIdea,
    NavigationBase.DrawerScreens.Recommend,
    NavigationBase.DrawerScreens.RateOurApp,
    NavigationBase.DrawerScreens.PrivacyPolicy,
    NavigationBase.DrawerScreens.TermsServices,
    NavigationBase.DrawerScreens.Attributions
)
