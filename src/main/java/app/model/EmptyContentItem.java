/*
 * A MediaItem placeholder: empty name and Uri, unpinned, content type 2 (AD).
 */
package app.model;

import android.net.Uri;

public final class EmptyContentItem extends MediaItem {
    public EmptyContentItem() {
        super("", Uri.parse(""), false, 2);
    }
}
