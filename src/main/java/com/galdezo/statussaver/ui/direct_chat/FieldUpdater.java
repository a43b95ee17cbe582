/*
 * Runs as the sendingState observer. The Boolean it receives is cast but does not decide what is
 * written, so every call rewrites the country, phone and message fields.
 */
package com.galdezo.statussaver.ui.direct_chat;

import android.widget.TextView;

import com.galdezo.statussaver.databinding.DirectChatBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Refreshes the input fields from the view model.
public final class FieldUpdater extends Lambda implements Function1 {
    public final DirectChatFragment fragment;

    public FieldUpdater(DirectChatFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        DirectChatBinding binding = fragment.binding;
        // This holds only while the view exists, which the observer's view-lifecycle owner
        // ensures.
        Intrinsics.checkNotNull(binding);
        TextView editText = binding.c.getEditText();
        if (editText != null) {
            DirectChatViewModel viewModel = fragment.getViewModel();
            // The text is isoCode, a space, then countryName. For example, isoCode "AB" with name
            // "Sample" gives "AB Sample".
            editText.setText(viewModel.selectedCountry.isoCode + " " + viewModel.selectedCountry.countryName);
        }
        TextView editText2 = binding.e.getEditText();
        if (editText2 != null) {
            // setText fires the fragment's text watchers, which write the same value back to the
            // view model.
            editText2.setText(fragment.getViewModel().phoneNumber);
        }
        TextView editText3 = binding.d.getEditText();
        if (editText3 != null) {
            editText3.setText(fragment.getViewModel().message);
        }
        return Unit.INSTANCE;
    }
}
