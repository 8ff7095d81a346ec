/*
 * Shows the view model's ipAddress value and runs two staggered ripple animations. When the view
 * is created it starts the animations and then writes ipAddress into a text view, reading it just
 * once. The base class uses getViewBinding to get the layout binding.
 */
package com.callevik.fragments.computer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.callevik.databinding.FragmentFromWebBinding
import com.callevik.viewmodel.MainViewModel
import com.callevik.fragments.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseFragment::class)
class WebFragment : Hilt_WebFragment<FragmentFromWebBinding, MainViewModel>() {
    override val viewModel by viewModels<MainViewModel>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewItems()
        setUpActions()
    }

    private fun setUpActions() {
        binding.myIpAddress.text = viewModel.ipAddress.value.toString()
    }

    private fun initViewItems() {
        binding.rippleLayout.startRippleAnimation()
        // Start the second ripple half a second later so the two animations are staggered
        viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.IO) {
            delay(500)
            // Views must be changed on the main thread.
            withContext(Dispatchers.Main) {
                binding.ripple2Layout.startRippleAnimation()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFromWebBinding {
        // Passing false leaves attaching the view to the fragment machinery.
        return FragmentFromWebBinding.inflate(inflater, container, false)
    }
}
