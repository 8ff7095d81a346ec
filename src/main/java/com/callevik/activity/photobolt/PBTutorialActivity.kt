/*
 * Shows a five-page swipeable tutorial. onCreate builds a fixed list of page models, hands them to
 * a PagerAdapter and links the tab strip to the pager so tabs track pages. For each position the
 * adapter inflates one page layout and fills the title, image and main text from the model. It
 * then styles the secondary text by position: chosen phrases are coloured on the first and last
 * pages, and the whole text is coloured on the middle three. Only the last page shows the button
 * row, which either closes the screen or opens the help screen.
 */
package com.callevik.activity.photobolt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import com.callevik.R
import com.callevik.activity.HelpActivity
import com.callevik.databinding.TutorialPageLayoutBinding
import com.callevik.databinding.WalkthroughPhotoboltActivityBinding

class PBTutorialActivity : PBBaseActivity() {

    companion object {
        /**
         * Returns a bare intent with no extras.
         */
        @JvmStatic
        fun getCallingIntent(context: Context) =
            Intent(context, PBTutorialActivity::class.java)
    }

    /**
     * Assigned in onCreate before any use, so reading it earlier throws.
     */
    private lateinit var binding: WalkthroughPhotoboltActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalkthroughPhotoboltActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter is attached before setupWithViewPager so the tab layout can build one tab
        // per page from the adapter's count.
        binding.photosViewpager.adapter = TutorialAdapter(getTutorialModels())
        binding.tabLayout.setupWithViewPager(binding.photosViewpager)
    }

    /**
     * List order is page order. The position branches in instantiateItem assume exactly these five
     * pages in this order, so a page appended here would fall to the plain-text branch.
     */
    private fun getTutorialModels(): List<TutorialModel> {
        return listOf(
            TutorialModel(
                R.string.ls_tutorial_page_one_title,
                R.drawable.as_onboarding_1,
                R.string.ls_tutorial_page_one_main_message,
                R.string.ls_tutorial_page_one_second_message
            ),
            TutorialModel(
                R.string.ls_tutorial_page_two_title,
                R.drawable.as_onboarding_4,
                R.string.ls_tutorial_page_two_main_message,
                R.string.ls_tutorial_page_two_second_message
            ),
            TutorialModel(
                R.string.ls_tutorial_page_three_title,
                R.drawable.as_onboarding_3,
                R.string.ls_tutorial_page_three_main_message,
                R.string.ls_tutorial_page_three_second_message
            ),
            TutorialModel(
                R.string.ls_tutorial_page_four_title,
                R.drawable.as_onboarding_2,
                R.string.ls_tutorial_page_four_main_message,
                R.string.ls_tutorial_page_four_second_message
            ),
            TutorialModel(
                R.string.ls_tutorial_page_five_title,
                R.drawable.as_onboarding_5,
                R.string.ls_tutorial_page_five_main_message,
                R.string.ls_tutorial_page_five_second_message
            )
        )
    }

    /**
     * Holds only resource ids, so text and images are resolved when each page is inflated.
     */
    private data class TutorialModel(
        @StringRes val title: Int,
        @DrawableRes val image: Int,
        @StringRes val mainMessage: Int,
        @StringRes val secondaryMessage: Int
    )

    private inner class TutorialAdapter(private val models: List<TutorialModel>) : PagerAdapter() {

        /**
         * The page is inflated with attachToParent false and added to the container at the end.
         * Its root view is returned as the page key, which isViewFromObject and destroyItem rely
         * on.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val model = models[position]
            val pageBinding = TutorialPageLayoutBinding.inflate(
                LayoutInflater.from(this@PBTutorialActivity),
                container,
                false
            )
            pageBinding.tutorialPageTitleTv.setText(model.title)
            pageBinding.tutorialPageMainMessageTv.setText(model.mainMessage)
            pageBinding.tutorialPageImageIv.setImageResource(model.image)
            // The secondary message is resolved to a String here because the spans below index
            // into the actual text.
            val secondaryMessage = getString(model.secondaryMessage)
            when (position) {
                0 -> {
                    // Both phrases are looked up inside the message, and only their first
                    // occurrence is coloured.
                    val textsToChange = listOf(
                        getString(R.string.ls_tutorial_page_one_second_message_easily_send),
                        getString(R.string.ls_tutorial_page_one_second_message_anyone)
                    )
                    val spannable =
                        getColorizedText(
                            textsToChange,
                            secondaryMessage,
                            ContextCompat.getColor(baseContext, R.color.ios_yellow)
                        )
                    pageBinding.tutorialPageSecondMessageTv.setText(spannable)
                }
                1, 2, 3 -> {
                    // One span covers the whole message, from 0 to its length; an empty message
                    // gets a zero-length span.
                    val spannableString = SpannableStringBuilder(secondaryMessage)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                baseContext,
                                R.color.ios_yellow
                            )
                        ),
                        0,
                        secondaryMessage.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    pageBinding.tutorialPageSecondMessageTv.setText(spannableString)
                }
                4 -> {
                    val email = "support@mailhost.example"
                    // The hard-coded address is coloured only if it appears verbatim in the
                    // localized message.
                    val spannable =
                        getColorizedText(
                            listOf(email),
                            secondaryMessage,
                            ContextCompat.getColor(baseContext, R.color.ios_yellow)
                        )
                    pageBinding.tutorialPageSecondMessageTv.setText(spannable)
                    // Only the last page makes the button row visible; other pages keep the
                    // layout's default.
                    pageBinding.tutorialPageContainerBtnsLl.isVisible = true
                    pageBinding.tutorialPageStartBtn.setOnClickListener {
                        finish()
                    }
                    pageBinding.tutorialPageReadAllTv.setOnClickListener {
                        // Opens the help screen with the URL taken from a string resource.
                        startActivity(
                            HelpActivity.getCallingIntent(
                                baseContext,
                                getString(R.string.send_to_someone_url)
                            )
                        )
                    }
                }
                else -> {
                    // This branch is reached only for positions beyond the five built pages, and
                    // then the message is shown uncoloured.
                    pageBinding.tutorialPageSecondMessageTv.setText(model.secondaryMessage)
                }
            }
            container.addView(pageBinding.root)
            return pageBinding.root
        }

        /**
         * Returns the full text with each found phrase coloured in targetColor; phrases are
         * handled independently.
         */
        private fun getColorizedText(
            textsToChange: List<String>,
            fullText: String,
            targetColor: Int
        ): Spannable {
            val spannableString = SpannableStringBuilder(fullText)
            textsToChange.forEach {
                // Only the first match is used. For example, a 6-character phrase found at index
                // 10 gets a span from 10 to 16, with the end exclusive.
                val indexOf = fullText.indexOf(it)
                // A phrase missing from the text is skipped and nothing is coloured for it
                if (indexOf < 0) return@forEach
                val endIndex = indexOf.plus(it.length)
                spannableString.setSpan(
                    ForegroundColorSpan(targetColor),
                    indexOf,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

        /**
         * The page count comes straight from the model list, so it stays five as long as the list
         * is unchanged.
         */
        override fun getCount() = models.size

        /**
         * The object passed in is the root view that instantiateItem returned, so the cast holds.
         */
        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) =
            collection.removeView(view as View)

        override fun isViewFromObject(view: View, `object`: Any) = view === `object`
    }
}
