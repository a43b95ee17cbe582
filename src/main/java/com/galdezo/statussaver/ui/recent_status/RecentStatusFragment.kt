package com.galdezo.statussaver.ui.recent_status

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.MediaPagerAdapter
import com.galdezo.statussaver.R
import com.google.android.material.tabs.TabLayoutMediator

/** The start destination: the Images, Videos and Saved tabs. */
class RecentStatusFragment : Fragment(R.layout.fragment_recent_status) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        pager.adapter = MediaPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        val titles = intArrayOf(R.string.tab_images, R.string.tab_videos, R.string.tab_saved)
        TabLayoutMediator(view.findViewById(R.id.tabs), pager) { tab, position -> tab.setText(titles[position]) }.attach()
    }
}
