/*
 * Wraps the empty-state layout's root LinearLayout, passed in ready made; FragmentVideosBinding
 * nests it as noStatusLayout.
 */
package com.galdezo.statussaver.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of no_status_layout.
 */
public final class NoStatusLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    public NoStatusLayoutBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
