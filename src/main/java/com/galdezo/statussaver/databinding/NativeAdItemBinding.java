/*
 * Inflates the native ad row and keeps its root, which is the TemplateView itself, so root and
 * getRoot give the same view.
 */
package com.galdezo.statussaver.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galdezo.statussaver.R;
import com.galdezo.statussaver.ui.adview.TemplateView;

/**
 * Views of native_ad_item.
 */
public final class NativeAdItemBinding implements ViewBinding {
    public final TemplateView root;

    private NativeAdItemBinding(TemplateView root) {
        this.root = root;
    }

    public static NativeAdItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs the returned view to be the layout's TemplateView, and LayoutInflater
        // returns that only when attachToParent is false; with true it returns parent.
        return new NativeAdItemBinding((TemplateView) inflater.inflate(R.layout.native_ad_item, parent, attachToParent));
    }

    @Override
    public TemplateView getRoot() {
        return root;
    }
}
