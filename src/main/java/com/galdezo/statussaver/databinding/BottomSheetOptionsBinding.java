/*
 * Hand-written binding for the options sheet. inflate builds the sheet's root, and the constructor
 * finds the four buttons by id and aliases one as the main action.
 */
package com.galdezo.statussaver.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galdezo.statussaver.R;

/**
 * Views of bottom_sheet_options. btAction is the sheet's main action, sharing to WhatsApp: the
 * same view as btShareWhatsapp.
 */
public final class BottomSheetOptionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btSave;
    public final TextView btDelete;
    public final TextView btShare;
    public final TextView btShareWhatsapp;
    public final TextView btAction;

    private BottomSheetOptionsBinding(LinearLayout root) {
        this.root = root;
        this.btSave = root.findViewById(R.id.bt_save);
        this.btDelete = root.findViewById(R.id.bt_delete);
        this.btShare = root.findViewById(R.id.bt_share);
        this.btShareWhatsapp = root.findViewById(R.id.bt_share_whatsapp);
        // An alias, not a second view: a listener set through either field lands on the same
        // button.
        this.btAction = btShareWhatsapp;
    }

    public static BottomSheetOptionsBinding inflate(LayoutInflater inflater) {
        // The sheet is inflated with no parent, so the dialog that shows it attaches it; the
        // layout's root must be a LinearLayout.
        return new BottomSheetOptionsBinding(
                (LinearLayout) inflater.inflate(R.layout.bottom_sheet_options, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
