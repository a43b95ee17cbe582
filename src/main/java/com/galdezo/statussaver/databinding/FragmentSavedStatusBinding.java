/*
 * Binding for the statuses screen whose views are passed in rather than looked up; ImagesFragment
 * builds it by hand from findViewById.
 */
package com.galdezo.statussaver.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_saved_status.
 */
public final class FragmentSavedStatusBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * A nested binding for the empty-list placeholder, whose root ImagesFragment shows when there
     * are no images.
     */
    public final NoStatusLayoutBinding noStatusLayout;
    public final RecyclerView rvStatuses;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentSavedStatusBinding(CoordinatorLayout root, NoStatusLayoutBinding noStatusLayout, RecyclerView rvStatuses,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.noStatusLayout = noStatusLayout;
        this.rvStatuses = rvStatuses;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
