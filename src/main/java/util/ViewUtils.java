/*
 * Small visibility helpers; a hidden view is set to GONE, so it takes no layout space rather than
 * leaving a blank gap.
 */
package util;

import android.view.View;

/**
 * View helpers shared by the lists and the ad template.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Shows the view, or removes it from the layout.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The play badge of a status row: shown for a pinned (video) item only.
     */
    public static void updatePinnedState(View badge, boolean isPinned) {
        setVisible(badge, isPinned);
    }
}
