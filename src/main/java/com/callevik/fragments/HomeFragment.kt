/*
 * Home screen with send and receive cards. Both cards open TransferSelectActivity, and an
 * is_receive extra picks the direction. A view-model LiveData swaps the ripple animation for a
 * no-Wi-Fi layout. When created through newInstance from the share menu, the screen redirects
 * once, either to the paywall or to the send flow. A saved flag stops that redirect from repeating
 * after rotation or recreation.
 */
package com.callevik.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import com.callevik.MediaManager
import com.callevik.R
import com.callevik.Utils
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.activities.sendreceive.TransferSelectActivity
import com.callevik.databinding.FragmentHomeBinding
import com.callevik.viewmodel.HomeViewModel

import com.callevik.fragments.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding, HomeViewModel>() {

    override val viewModel: HomeViewModel by viewModels()

    private var shareRedirectDone = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag must be restored before initViewItems reads it. Otherwise a recreated fragment
        // would redirect a second time.
        if (savedInstanceState != null) {
            shareRedirectDone = savedInstanceState.getBoolean(STATE_SHARE_REDIRECT_DONE, shareRedirectDone)
        }

        initViewItems()
        setUpActions()
    }

    private fun setUpActions() {
        binding.receiveCard.setOnClickListener {
            startReceiveAction()
        }
        binding.sendCard.setOnClickListener {
            startSendAction()
        }
    }

    private fun initViewItems() {
        binding.rippleLayout.startRippleAnimation()
        binding.myDeviceName.text = Utils.getDeviceName(context)

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Each value shows exactly one of the two layouts.
        viewModel.isWifiConnected.observe(viewLifecycleOwner) { connected ->
            if (connected) {
                binding.rippleLayout.visibility = View.VISIBLE
                binding.layoutNoWifi.visibility = View.GONE
            } else {
                binding.rippleLayout.visibility = View.GONE
                binding.layoutNoWifi.visibility = View.VISIBLE
            }
        }

        // Runs once per fragment; the flag is kept across view recreation and in the saved state.
        if (fromShareMenu && !shareRedirectDone) {
            shareRedirectDone = true
            // When an upgrade is needed, the MediaManager lists are cleared and the paywall opens
            // instead of the send flow.
            if (upgrade) {
                MediaManager.SINGLETON.clearAllList()
                startActivity(Intent(activity, PaywallActivity::class.java))
            } else {
                startSendAction()
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBinding = FragmentHomeBinding.inflate(inflater, container, false)

    private fun startReceiveAction() {
        val intent = Intent(context, TransferSelectActivity::class.java)
        // One activity serves both directions, and this extra picks receive. startSendAction
        // differs only in passing false.
        intent.putExtra("is_receive", true)
        startActivity(intent)
        // This swaps the activity transition for a slide-up animation. It does nothing if the
        // fragment is detached.
        activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    private fun startSendAction() {
        val intent = Intent(context, TransferSelectActivity::class.java)
        intent.putExtra("is_receive", false)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SHARE_REDIRECT_DONE, shareRedirectDone)
    }

    override fun onResume() {
        super.onResume()
        // On every resume, the MediaManager lists are cleared unless the fragment came from the
        // share menu. From the share menu they are left for the send redirect.
        if (!fromShareMenu) {
            MediaManager.SINGLETON.clearAllList()
        }
    }

    /**
     * Both flags are read from the arguments on each access. requireArguments throws if the
     * fragment was built without arguments, so create it through newInstance.
     */
    private val fromShareMenu: Boolean
        get() = requireArguments().getBoolean(ARG_FROM_SHARE_MENU)

    private val upgrade: Boolean
        get() = requireArguments().getBoolean(ARG_UPGRADE_NEEDED)

    companion object {
        private const val ARG_FROM_SHARE_MENU = "argFromShareMenu"
        private const val ARG_UPGRADE_NEEDED = "argUpgradeNeeded"
        private const val STATE_SHARE_REDIRECT_DONE = "stateShareRedirectDone"

        // Puts both flags into the arguments bundle so they survive recreation. Neither flag has a
        // default, so callers must pass both.
        fun newInstance(fromShareMenu: Boolean, upgrade: Boolean): HomeFragment {
            return HomeFragment().also {
                it.arguments = bundleOf(
                    ARG_FROM_SHARE_MENU to fromShareMenu,
                    ARG_UPGRADE_NEEDED to upgrade
                )
            }
        }
    }

}
