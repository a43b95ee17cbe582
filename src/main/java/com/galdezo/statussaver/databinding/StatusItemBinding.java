/*
 * Inflates one status row and finds its thumbnail, play badge and options button once, so a list
 * holder can reuse them on every bind without searching again.
 */
package com.galdezo.statussaver.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.galdezo.statussaver.R;

/**
 * Views of status_item.
 */
public final class StatusItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivThumbnail;
    public final ImageView btPlayVideo;
    public final ImageButton btOptions;

    private StatusItemBinding(FrameLayout root) {
        this.root = root;
        // findViewById gives null when status_item lacks the id, and the final field then stays
        // null.
        this.ivThumbnail = root.findViewById(R.id.iv_thumbnail);
        this.btPlayVideo = root.findViewById(R.id.bt_play_video);
        this.btOptions = root.findViewById(R.id.bt_options);
    }

    public static StatusItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As with the ad row, the cast holds for the inflated root only when attachToParent is
        // false.
        return new StatusItemBinding((FrameLayout) inflater.inflate(R.layout.status_item, parent, attachToParent));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
