/*
 * Reacts to a pull-to-refresh gesture by asking the fragment's view model to load the videos
 * again. The spinner itself follows the view model's loading stream, which VideosFragment
 * observes.
 */
package ui.videos;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideosFragment fragment;

    @Override
    public final void onRefresh() {
        VideosFragment fragment = this.fragment;
        fragment.getViewModel().loadVideos();
    }

    public SwipeRefreshListener(VideosFragment fragment) {
        this.fragment = fragment;
    }
}
