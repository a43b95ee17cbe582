package com.galdezo.statussaver.ui.direct_chat;

import android.widget.TextView;

import ba.m_2;

import databinding.DirectChatBinding;

import ja.l_2;

import ka.h_2;
import ka.i_2;

// Refreshes the input fields from the view model.
public final class FieldUpdater extends i_2 implements l_2 {
    public final DirectChatFragment fragment;

    public FieldUpdater(DirectChatFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object g(Object obj) {
        // The emitted Boolean is unused; any emission refreshes all fields.
        Boolean bool = (Boolean) obj;
        DirectChatBinding binding = fragment.binding;
        h_2.b(binding);
        TextView editText = binding.c.getEditText();
        if (editText != null) {
            DirectChatViewModel viewModel = fragment.getViewModel();
            // Shows the ISO code, a space, then the name, e.g. isoCode "XX" and name "Name" give
            // "XX Name".
            editText.setText(viewModel.selectedCountry.isoCode + " " + viewModel.selectedCountry.countryName);
        }
        TextView editText2 = binding.e.getEditText();
        if (editText2 != null) {
            // Setting text here fires the watcher, which writes the same string back into the view
            // model.
            editText2.setText(fragment.getViewModel().phoneNumber);
        }
        TextView editText3 = binding.d.getEditText();
        if (editText3 != null) {
            editText3.setText(fragment.getViewModel().message);
        }
        return m_2.a;
    }
}
