/*
 * Holds the direct-chat screen's five views, passed in by the caller in the order the class
 * comment gives.
 */
package com.galdezo.statussaver.databinding;

import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_direct_chat: a the root, b Send, c the country, d the message, e the phone.
 */
public final class DirectChatBinding implements ViewBinding {
    public final ScrollView a;
    public final MaterialButton b;
    public final TextInputLayout c;
    public final TextInputLayout d;
    public final TextInputLayout e;

    public DirectChatBinding(ScrollView a, MaterialButton b, TextInputLayout c, TextInputLayout d, TextInputLayout e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public ScrollView getRoot() {
        // The scroll view a is the root.
        return a;
    }
}
