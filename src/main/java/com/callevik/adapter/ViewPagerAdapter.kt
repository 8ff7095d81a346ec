/*
 * Supplies a two-page ViewPager2, building a new DesktopFragment for position 0 and a WebFragment
 * for position 1 whenever the pager asks.
 */
package com.callevik.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.callevik.fragments.computer.DesktopFragment
import com.callevik.fragments.computer.WebFragment

class ViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    public override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DesktopFragment()
            1 -> WebFragment()
            else -> throw IllegalArgumentException("Invalid position")
        }
    }

    public override fun getItemCount(): Int {
        // This count must match the positions handled in createFragment; any higher position would
        // reach the throw.
        return 2
    }
}
