/*
 * Tests the direct chat screen, which is opened from the navigation drawer, through its country
 * picker and its Send button. Each test starts MainActivity with a statuses folder already stored,
 * opens the destination from the drawer menu and reads the screen's text fields through their
 * TextInputLayouts. The picker test filters the country list by name and by dialing code and then
 * picks a row. The send test checks that WhatsApp is opened only once both a phone number and a
 * message are filled in.
 */
package com.galdezo.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.model.Country;
import app.ui.adapter.CountryAdapter;

@RunWith(RobolectricTestRunner.class)
public class DirectChatTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Fragment chat;

    @After
    public void close() {
        controller.close();
    }

    @Before
    public void openDirectChatFromTheDrawer() {
        // Storing a folder before the start keeps the permission sheet, which shows when no folder
        // is stored, from covering the screen.
        StatusesFolder.storePath(RuntimeEnvironment.getApplication(), StatusesFolder.DOCUMENT_ID);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The drawer action only queues the navigation, so the looper is idled before the
        // destination is read.
        drawer.getMenu().performIdentifierAction(R.id.navigation_direct_chat, 0);
        shadowOf(Looper.getMainLooper()).idle();
        chat = new Screen(activity).destination();
    }

    private EditText field(int id) {
        // The ids belong to TextInputLayouts, so the EditText inside each one is returned.
        return ((TextInputLayout) chat.requireView().findViewById(id)).getEditText();
    }

    @Test
    public void pickerFiltersAndAPickFillsTheCountry() throws Exception {
        // With nothing picked yet, the field shows the default country code and name.
        assertEquals("+91 India", field(R.id.et_country_code).getText().toString());
        field(R.id.et_country_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a child DialogFragment of the chat fragment, found by its tag and shown
        // only after the click has been idled.
        DialogFragment picker = (DialogFragment) chat.getChildFragmentManager().findFragmentByTag("Country picker");
        RecyclerView countries = picker.requireDialog().findViewById(R.id.rv_countries);
        CountryAdapter adapter = (CountryAdapter) countries.getAdapter();
        // With an empty search, every entry of Country.COUNTRIES is listed.
        assertEquals(Country.COUNTRIES.size(), adapter.getItemCount());

        ((EditText) picker.requireDialog().findViewById(R.id.et_search_view)).setText("zeal");
        // The filtered list is applied asynchronously, so the test idles until the expected size
        // appears instead of asserting at once.
        StatusesFolder.idleUntil(() -> adapter.getCurrentList().size() == 1);
        assertEquals("New Zealand", adapter.getCurrentList().get(0).countryName);
        ((EditText) picker.requireDialog().findViewById(R.id.et_search_view)).setText("+44");
        // A search by dialing code also matches: "+44" leaves five countries.
        StatusesFolder.idleUntil(() -> adapter.getCurrentList().size() == 5);
        assertEquals(5, adapter.getCurrentList().size());

        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create the view
        // holder for position 0 so that it can be clicked.
        countries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        countries.layout(0, 0, 1080, 1920);
        countries.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the first "+44" row writes "+44 England" into the field and dismisses the
        // picker, so its tag no longer resolves.
        assertEquals("+44 England", field(R.id.et_country_code).getText().toString());
        assertNull(chat.getChildFragmentManager().findFragmentByTag("Country picker"));
    }

    @Test
    public void sendOpensTheChatInWhatsAppOnlyWithAPhoneAndAMessage() {
        field(R.id.et_phone).setText("5551234");
        chat.requireView().findViewById(R.id.bt_send).performClick();
        // With a phone number but no message, Send starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        field(R.id.et_message).setText("hi there");
        chat.requireView().findViewById(R.id.bt_send).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        // The link joins the default code 91 to the phone 5551234, giving 915551234, and carries
        // the message URL-encoded, so "hi there" becomes "hi+there".
        assertEquals("https://wa.me/915551234?text=hi+there", send.getDataString());
    }
}
