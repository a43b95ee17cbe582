/*
 * Hand-written binding for one country row; the code and name text views are found by id when the
 * binding is built.
 */
package com.galdezo.statussaver.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galdezo.statussaver.R;

/**
 * Views of country_item.
 */
public final class CountryItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvCountryCode;
    public final TextView tvCountryName;

    private CountryItemBinding(LinearLayout root) {
        this.root = root;
        this.tvCountryCode = root.findViewById(R.id.tv_country_code);
        this.tvCountryName = root.findViewById(R.id.tv_country_name);
    }

    public static CountryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, so the cast and the lookups then
        // apply to the parent.
        return new CountryItemBinding((LinearLayout) inflater.inflate(R.layout.country_item, parent, attachToParent));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
