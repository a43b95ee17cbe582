/*
 * Hand-written view binding for activity_main that looks up its views by id once, at construction.
 */
package com.galdezo.statussaver.databinding;

import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.galdezo.statussaver.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/**
 * Views of activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout root;
    public final MaterialToolbar toolbar;
    public final NavigationView navView;

    private ActivityMainBinding(DrawerLayout root) {
        this.root = root;
        // findViewById gives null for an id missing from the layout.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.navView = root.findViewById(R.id.nav_view);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller attaches the root; the layout's
        // root must be a DrawerLayout.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public DrawerLayout getRoot() {
        return root;
    }
}
