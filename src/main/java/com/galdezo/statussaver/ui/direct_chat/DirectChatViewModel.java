/*
 * Holds the direct chat input across configuration changes: the chosen country, the phone text,
 * the message text and a sendingState flag that the fragment observes. These start as list entry
 * 79, empty strings and FALSE.
 */
package com.galdezo.statussaver.ui.direct_chat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Country;

public final class DirectChatViewModel extends ViewModel {
    public final MutableLiveData<Boolean> sendingState;
    public String phoneNumber;
    public String message;
    public Country selectedCountry;

    public DirectChatViewModel() {
        this.selectedCountry = Country.COUNTRIES.get(79);
        this.phoneNumber = "";
        this.message = "";
        this.sendingState = new MutableLiveData<>(Boolean.FALSE);
    }
}
