package com.callevik.fragments.computer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.callevik.R
import com.callevik.databinding.FragmentFromDesktopBinding
import com.callevik.viewmodel.MainViewModel
import com.callevik.fragments.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "App" tab of the computer screen: the transfer goes through the desktop app. A user without
 * the app can e-mail its download link to themselves, to open it on the computer.
 */
@AndroidEntryPoint(BaseFragment::class)
class DesktopFragment : Hilt_DesktopFragment<FragmentFromDesktopBinding, MainViewModel>() {
    /**
     * viewModels() scopes this instance to the fragment, so it is not shared with the activity or
     * sibling fragments.
     */
    override val viewModel by viewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewItems()
        setUpActions()
    }

    private fun setUpActions() {
        binding.noApp.setOnClickListener {
            sendDesktopAppLink()
        }
    }

    private fun initViewItems() {
        binding.rippleLayout.startRippleAnimation()
        // Start the second ripple half a second later so the two animations are staggered
        viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.IO) {
            delay(500)
            // The delay runs on IO, but views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                binding.ripple2Layout.startRippleAnimation()
            }
        }
    }

    /**
     * Opens an e-mail app (mailto: only, so no other app offers itself) with a message that holds
     * the desktop app's download URL. No recipient is set; the user picks their own address.
     */
    private fun sendDesktopAppLink() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.transfer_computer_no_app_email_subject))
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.transfer_computer_no_app_email_body, getString(R.string.desktop_url))
            )
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No e-mail app on this phone: the link is shown instead.
            toast(getString(R.string.desktop_url))
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFromDesktopBinding {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        return FragmentFromDesktopBinding.inflate(inflater, container, false)
    }
}
