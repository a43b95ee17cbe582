/*
 * Tests the settings screen, which is opened from the navigation drawer: the theme and language
 * choices, the Rate, Share and Website rows, and the help dialog. A choice is made by clicking a
 * row and then an item of the single-choice dialog it shows. The test then checks what is stored
 * in the "settings" preferences and what AppCompatDelegate applied. Both changes recreate the
 * activity, so the settings fragment is looked up again before its views are read.
 */
package com.galdezo.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The preferences that hold the theme "mode" and the language "lang" indexes.
     */
    private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Fragment screen;

    @After
    public void close() {
        controller.close();
    }

    @Before
    public void openSettingsFromTheDrawer() {
        // The default night mode is global to the process, so it is reset here before another
        // test's theme choice can carry over.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Storing a folder keeps the permission sheet from showing at the start.
        StatusesFolder.storePath(RuntimeEnvironment.getApplication(), StatusesFolder.DOCUMENT_ID);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.navigation_settings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        screen = new Screen(activity).destination();
    }

    /** Clicks the row and picks the given item of the single-choice dialog it shows. */
    private ListView choose(int row, int item) {
        screen.requireView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking an item of the dialog's ListView applies the choice, and the idle lets the
        // resulting changes run.
        shadowOf(list).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private Intent started(int row) {
        screen.requireView().findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void themeChoiceStoresTheModeAndSetsTheNightMode() {
        ListView modes = choose(R.id.theme, 2);
        assertEquals(3, modes.getCount());
        // Item 2 of the three modes is stored as 2 and turns night mode on.
        assertEquals(2, settings.getInt("mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The night mode change recreates the activity, settings screen included.
        activity = controller.get();
        screen = new Screen(activity).destination();
        assertEquals("Dark", ((TextView) screen.requireView().findViewById(R.id.theme_label)).getText().toString());

        screen.requireView().findViewById(R.id.theme).performClick();
        // Reopening the dialog checks the stored item, 2.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void storedThemeIsAppliedAgainAtStart() {
        settings.edit().putInt("mode", 1).commit();
        ((StatusSaverApplication) RuntimeEnvironment.getApplication()).onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void languageChoiceStoresTheIndexAndShowsTheTextsInIt() {
        ListView languages = choose(R.id.language, 1);
        assertEquals(2, languages.getCount());
        // Item 1 of the two languages is stored as 1 and sets the application locales to "es".
        assertEquals(1, settings.getInt("lang", 0));
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // From API 33 the system applies the app's locale to its configuration, which Robolectric
        // does not: the test does that part, and the activity is made again as on a phone.
        RuntimeEnvironment.setQualifiers("+es");
        controller.configurationChange();
        screen = new Screen(controller.get()).destination();
        assertEquals("Idioma", ((TextView) screen.requireView().findViewById(R.id.language)).getText().toString());
    }

    @Test
    public void rateShareWebsiteAndHelp() {
        // With no activity checks, the Rate row starts the market URI.
        assertEquals("market://details?id=com.example.app", started(R.id.rate).getDataString());
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        // With activity checks on and only an http browser registered, the market URI cannot be
        // started, so Rate falls back to the Play Store web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.app", started(R.id.rate).getDataString());
        // Activity checks are turned off again, so the later rows start without a registered
        // handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        Intent share = started(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share sends a chooser whose inner intent carries the link text.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("Status saver app link:"));
        assertEquals("https://developer.example/about.html", started(R.id.website).getDataString());

        screen.requireView().findViewById(R.id.help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("Steps to use", ((TextView) help.findViewById(R.id.alertTitle)).getText().toString());
        // The help dialog shows the steps text as the first child of its custom view.
        TextView steps = (TextView) ((ViewGroup) help.findViewById(R.id.custom)).getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.help_steps), steps.getText().toString());
    }
}
