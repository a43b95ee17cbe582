package com.galdezo.statussaver.ui.direct_chat;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.v_2;

import app.model.Country;

public final class DirectChatViewModel extends m0_2 {
    public final v_2<Boolean> sendingState;
    public String phoneNumber;
    public String message;
    public Country selectedCountry;

    public DirectChatViewModel() {
        // Default country is entry 79, so COUNTRIES needs at least 80 entries, and reordering the
        // list changes the default.
        this.selectedCountry = Country.COUNTRIES.get(79);
        // Fields start as "" rather than null, so FieldUpdater never writes null text.
        this.phoneNumber = "";
        this.message = "";
        this.sendingState = new v_2<>(Boolean.FALSE);
    }
}
