/*
 * Pull-to-refresh handler for SavedStatusFragment.
 */
package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.status.saved.SavedStatusFragment;

/**
 * A pull-to-refresh reloads the saved statuses.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SavedStatusFragment fragment;

    public RefreshListener(SavedStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The reload goes through the view model; the refresh indicator is not touched here.
        fragment.getViewModel().loadSavedStatuses();
    }
}
