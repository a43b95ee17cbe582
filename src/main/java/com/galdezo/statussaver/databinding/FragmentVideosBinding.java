/*
 * Holds the views of the videos screen, passed in already found: the coordinator root, the nested
 * empty-state binding, the status list and its pull-to-refresh wrapper. Nothing is inflated or
 * looked up here, so the caller must supply views from one inflated layout.
 */
package com.galdezo.statussaver.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_videos.
 */
public final class FragmentVideosBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final NoStatusLayoutBinding noStatusLayout;
    public final RecyclerView rvVideos;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentVideosBinding(CoordinatorLayout root, NoStatusLayoutBinding noStatusLayout, RecyclerView rvVideos,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.noStatusLayout = noStatusLayout;
        this.rvVideos = rvVideos;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
