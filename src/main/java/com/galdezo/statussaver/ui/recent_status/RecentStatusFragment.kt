/*
 * Sets up the main tabbed screen: a pager filled by MediaPagerAdapter and labelled through
 * TabLayoutMediator, plus a permission bottom sheet shown as a child fragment while the statuses
 * can't be read. Once the sheet gets access it calls loadStatuses, which reaches the Images and
 * Videos tabs through the same child fragment manager and asks their view models to load again.
 */
package com.galdezo.statussaver.ui.recent_status

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.MediaPagerAdapter
import app.ui.images.ImagesFragment
import com.galdezo.statussaver.R
import com.galdezo.statussaver.StatusSaverApplication
import com.galdezo.statussaver.ui.PermissionRequestFragment
import com.google.android.material.tabs.TabLayoutMediator
import ui.videos.VideosFragment

/** The start destination: the Images, Videos and Saved tabs, under the permission sheet while the app has no access to the statuses. */
class RecentStatusFragment : Fragment(R.layout.fragment_recent_status) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        // The adapter uses the child fragment manager and the view lifecycle, so the tab fragments
        // are children of this fragment; loadStatuses relies on that to find them.
        pager.adapter = MediaPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        val titles = intArrayOf(R.string.tab_images, R.string.tab_videos, R.string.tab_saved)
        // titles must match the adapter's page order and count, as position indexes straight into
        // it.
        TabLayoutMediator(view.findViewById(R.id.tabs), pager) { tab, position -> tab.setText(titles[position]) }.attach()
        // The tag lookup stops a second sheet from being shown when the view is rebuilt while a
        // restored sheet is still attached.
        if (!hasAccess() && childFragmentManager.findFragmentByTag(PERMISSION_SHEET) == null) {
            PermissionRequestFragment().show(childFragmentManager, PERMISSION_SHEET)
        }
    }

    /** Loads the Images and Videos tabs again, once the permission sheet has given access to the statuses. */
    fun loadStatuses() = childFragmentManager.fragments.forEach {
        (it as? ImagesFragment)?.viewModel?.loadImages()
        (it as? VideosFragment)?.viewModel?.loadVideos()
    }

    /** From API 30 the statuses are read through a folder tree the user picked; below, with the storage permission. */
    private fun hasAccess(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val preferences = (requireActivity().application as StatusSaverApplication).component.preferencesStore
            // A null or empty stored "path" counts as no folder picked yet.
            !preferences.sharedPreferences.getString("path", "").isNullOrEmpty()
        } else {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }

    private companion object {
        const val PERMISSION_SHEET = "permission"
    }
}
