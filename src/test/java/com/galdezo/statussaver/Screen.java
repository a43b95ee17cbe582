/*
 * Reads MainActivity's state for the tests: the current destination of the navigation host and the
 * RecyclerView in each page of the recent statuses tabs. list() returns null until a page and its
 * view exist, loaded() also waits for the refresh indicator to stop, and showTab() switches the
 * pager and waits on loaded().
 */
package com.galdezo.statussaver;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * What MainActivity shows: the current destination and the lists of the recent statuses tabs.
 */
public final class Screen {
    private final MainActivity activity;

    public Screen(MainActivity activity) {
        this.activity = activity;
    }

    public Fragment destination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        // The fragment shown by the NavHostFragment is its primary navigation fragment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list of the tab at the given position, once its page is made. */
    public RecyclerView list(int tab) {
        // ViewPager2's fragment adapter tags each page "f" followed by its item id, which here is
        // the tab position.
        Fragment page = destination().getChildFragmentManager().findFragmentByTag("f" + tab);
        if (page == null || page.getView() == null) {
            return null;
        }
        RecyclerView videos = page.requireView().findViewById(R.id.rv_videos);
        // The Videos page uses rv_videos and the other pages use rv_statuses.
        return videos != null ? videos : page.requireView().findViewById(R.id.rv_statuses);
    }

    /** Whether the tab's list is made and its statuses loaded. */
    public boolean loaded(int tab) {
        // A tab counts as loaded once its list exists and its SwipeRefreshLayout has stopped
        // refreshing.
        return list(tab) != null && !((SwipeRefreshLayout) list(tab).getParent()).isRefreshing();
    }

    public RecyclerView showTab(int tab) throws InterruptedException {
        ViewPager2 pager = destination().requireView().findViewById(R.id.pager);
        // Switching without smooth scrolling moves the pager at once, and the test then waits
        // until the tab's page is made and loaded.
        pager.setCurrentItem(tab, false);
        StatusesFolder.idleUntil(() -> loaded(tab));
        return list(tab);
    }
}
