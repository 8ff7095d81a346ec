/*
 * Builds the ordered list of onboarding pager pages. It has four fixed pages, plus a paywall page
 * added last only when isProUser is false, so the list holds 4 or 5 entries. Each page pairs
 * localized title, message and button strings with a drawable, four colors and an x/y offset pair
 * handed unchanged to OnBoardModel. No state is kept, and each call returns a new list.
 */
package com.callevik.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.callevik.R
import com.callevik.model.OnBoardModel
import com.callevik.ui.theme.apptheme.darkBlue
import com.callevik.ui.theme.apptheme.onboardBlue
import com.callevik.ui.theme.apptheme.onboardBlue600
import com.callevik.ui.theme.apptheme.onboardViolate200
import com.callevik.ui.theme.apptheme.onboardYellow
import com.callevik.ui.theme.apptheme.themeBlue

class OnBoardViewModel: ViewModel() {
    /**
     * Strings are resolved through the given context at call time, so they follow that context's
     * locale.
     */
    fun populatePagerData(context: Context, isProUser: Boolean): ArrayList<OnBoardModel> {
        val onboardingList = ArrayList<OnBoardModel>()

        // Page 1
        val title1 = context.resources.getString(R.string.onboarding_1_title)
        val description1 = context.resources.getString(R.string.onboarding_1_message)
        val nextButton1 = context.resources.getString(R.string.onboarding_1_button)

        // The first argument is the page number. It runs 1 to 5 in insertion order, so it always
        // equals the list index plus one.
        onboardingList.add(
            OnBoardModel(
                1,
                image = R.drawable.onboarding_1,
                title = title1,
                desc = description1,
                cta = nextButton1,
                backgroundColor = onboardYellow,
                titleColor = darkBlue,
                descColor = onboardViolate200,
                ctaColor = themeBlue,
                xOffset = 0,
                yOffset = 5
            )
        )

        // Page 2
        val title2 = context.resources.getString(R.string.onboarding_2_title)
        val description2 = context.resources.getString(R.string.onboarding_2_message)
        val nextButton2 = context.resources.getString(R.string.onboarding_2_button)

        // Page 2 is the only page with a negative xOffset. The other pages keep x at 0 and differ
        // only in yOffset: 5, 58, 65, 80, then 0 on the paywall.
        onboardingList.add(
            OnBoardModel(
                2,
                image = R.drawable.onboarding_2,
                title = title2,
                desc = description2,
                cta = nextButton2,
                backgroundColor = onboardBlue,
                titleColor = darkBlue,
                descColor = onboardViolate200,
                ctaColor = themeBlue,
                xOffset = -70,
                yOffset = 58
            )
        )

        // Page 3
        val title3 = context.resources.getString(R.string.onboarding_3_title)
        val description3 = context.resources.getString(R.string.onboarding_3_message)
        val nextButton3 = context.resources.getString(R.string.onboarding_3_button)

        // Pages 1 to 3 share the same title, description and CTA colors and differ only in
        // background color.
        onboardingList.add(
            OnBoardModel(
                3,
                image = R.drawable.onboarding_3,
                title = title3,
                desc = description3,
                cta = nextButton3,
                backgroundColor = onboardBlue600,
                titleColor = darkBlue,
                descColor = onboardViolate200,
                ctaColor = themeBlue,
                xOffset = 0,
                yOffset = 65
            )
        )

        // Page 4
        val title4 = context.resources.getString(R.string.onboarding_4_title)
        val description4 = context.resources.getString(R.string.onboarding_4_message)
        val nextButton4 = context.resources.getString(R.string.onboarding_4_button)

        // Page 4 is the only fixed page that colors its description darkBlue instead of
        // onboardViolate200. Its background reuses onboardViolate200.
        onboardingList.add(
            OnBoardModel(
                4,
                image = R.drawable.onboarding_4,
                title = title4,
                desc = description4,
                cta = nextButton4,
                backgroundColor = onboardViolate200,
                titleColor = darkBlue,
                descColor = darkBlue,
                ctaColor = themeBlue,
                xOffset = 0,
                yOffset = 80
            )
        )

        // Page 5 (paywall, shown only to non-pro users)
        if (!isProUser) {
            // The paywall page uses the paywall strings in place of onboarding strings, and a
            // transparent drawable in place of an illustration.
            val title5 = context.resources.getString(R.string.paywall_title)
            val description5 = context.resources.getString(R.string.paywall_message)
            val nextButton5 = context.resources.getString(R.string.paywall_upgrade_button)

            // This page swaps the colors used by page 1, with a darkBlue background and an
            // onboardYellow title.
            onboardingList.add(
                OnBoardModel(
                    5,
                    image = R.drawable.transparent,
                    title = title5,
                    desc = description5,
                    cta = nextButton5,
                    backgroundColor = darkBlue,
                    titleColor = onboardYellow,
                    descColor = onboardViolate200,
                    ctaColor = themeBlue,
                    xOffset = 0,
                    yOffset = 0
                )
            )
        }

        // Pro users get 4 entries here and everyone else gets 5. The returned ArrayList is mutable
        // and is not kept by the view model.
        return onboardingList
    }

}
