/*
 * Holds the permission sheet's root and its two buttons, found elsewhere and passed in; getRoot
 * returns a, so a is the view the sheet shows.
 */
package com.galdezo.statussaver.databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of permission_bottom_sheet: a the root, b Allow, c Cancel.
 */
public final class PermissionBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout a;
    public final Button b;
    public final Button c;

    public PermissionBottomSheetBinding(ConstraintLayout a, Button b, Button c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public ConstraintLayout getRoot() {
        return a;
    }
}
