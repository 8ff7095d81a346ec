/*
 * Shows a two-tab pager screen for transferring files with a computer, titled for receiving or
 * sending by the "is_receive" intent extra. onCreate inflates the binding before initView, which
 * reads it, then wires up the pager, the tab labels, the back button and, for non-PRO users, a
 * banner ad.
 */
package com.callevik.activities.computer

import android.os.Bundle
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayoutMediator
import com.callevik.R
import com.callevik.adapter.ViewPagerAdapter
import com.callevik.billing.PTABilling
import com.callevik.databinding.ActivityFromComputerBinding
import com.callevik.activities.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class ComputerBaseActivity : Hilt_ComputerBaseActivity() {
    private lateinit var binding: ActivityFromComputerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFromComputerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        // When the extra is missing it defaults to false, so the screen shows the send title.
        val isReceive = intent.getBooleanExtra("is_receive", false)

        binding.tabBar.appbarTitle.setText(
            if (isReceive) R.string.transfer_receive_from_computer_title
            else R.string.transfer_send_to_computer_title
        )
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, lifecycle)

        // attach needs the adapter set first, since the mediator builds its tabs from it;
        // positions other than 0 and 1 get no label.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.transfer_computer_connection_app_title)
                1 -> tab.setText(R.string.transfer_computer_connection_web_title)
            }
        }.attach()

        binding.tabBar.back.setOnClickListener { finish() }
        // The ad view is created and added to the container before loadBanner is called with the
        // banner id.
        if (!PTABilling.isPRO()) {
            adView = AdView(this)
            binding.adViewContainer.addView(adView)
            loadBanner(getString(R.string.desktop_connect_banner_id))
        }
    }

}
