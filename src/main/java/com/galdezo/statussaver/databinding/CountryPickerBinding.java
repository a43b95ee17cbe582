/*
 * Holds the country picker's views, which the caller finds and passes in.
 */
package com.galdezo.statussaver.databinding;

import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of country_select_dialog.
 */
public final class CountryPickerBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final EditText etSearchView;
    public final RecyclerView rvCountries;

    /**
     * No lookups happen here, and views are stored exactly as given, null included.
     */
    public CountryPickerBinding(CoordinatorLayout root, EditText etSearchView, RecyclerView rvCountries) {
        this.root = root;
        this.etSearchView = etSearchView;
        this.rvCountries = rvCountries;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
