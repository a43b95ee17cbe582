/*
 * Tests the permission sheet that MainActivity shows when no statuses folder is stored. Setup
 * fills the folder with two images and one video but stores no path, then starts the activity and
 * waits for the Images tab. The tests click the sheet's buttons, answer the folder picker through
 * the shadow activity and check that a picked tree or granted permissions store access, close the
 * sheet and load both tabs. The sheet is found by its tag each time, so a null result means it was
 * dismissed.
 */
package com.galdezo.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;

import androidx.fragment.app.DialogFragment;

import com.android.externalstorage.ExternalStorageProvider;
import com.galdezo.statussaver.ui.PermissionRequestFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionSheetTest {
    /**
     * The same preferences file in which the app stores the folder under "path".
     */
    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("status_saver", 0);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Screen screen;

    @After
    public void close() {
        controller.close();
    }

    @Before
    public void startWithoutAccess() throws Exception {
        // No path is stored, which is the case that makes the sheet appear.
        StatusesFolder.registerProvider();
        StatusesFolder.withFiles("a.jpg", "b.jpg", "v.mp4");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        screen = new Screen(activity);
        StatusesFolder.idleUntil(() -> screen.loaded(0));
    }

    private DialogFragment sheet() {
        // The sheet is a child fragment of the current destination with the tag "permission".
        return (DialogFragment) screen.destination().getChildFragmentManager().findFragmentByTag("permission");
    }

    private void click(int id) throws InterruptedException {
        sheet().requireDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the folder picker that Allow started, as the system would. */
    private void answerPicker(int resultCode, Intent data) throws InterruptedException {
        click(R.id.bt_allow);
        // The picker was started for a result, and receiveResult sends the answer back to the same
        // request intent.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Images and Videos tabs list the folder's statuses, with no pull to refresh. */
    private void assertTabsListTheFolder() throws InterruptedException {
        // Loading is asynchronous, so the test waits until two images and one video are listed.
        StatusesFolder.idleUntil(() -> screen.list(0).getAdapter().getItemCount() == 2
                && screen.list(1).getAdapter().getItemCount() == 1);
        assertEquals(2, screen.list(0).getAdapter().getItemCount());
        assertEquals(1, screen.list(1).getAdapter().getItemCount());
    }

    @Test
    public void sheetShowsWithoutAFolderAndStaysOnATapOutside() {
        assertTrue(sheet().requireDialog().isShowing());
        // A tap outside the sheet does not close it.
        assertFalse(shadowOf(sheet().requireDialog()).isCancelableOnTouchOutside());
        assertEquals(0, screen.list(0).getAdapter().getItemCount());
    }

    @Test
    public void allowOpensTheFolderPickerAtTheStatusesFolder() throws Exception {
        click(R.id.bt_allow);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker opens at the statuses document of the external storage provider.
        assertEquals(DocumentsContract.buildDocumentUri(ExternalStorageProvider.AUTHORITY, StatusesFolder.DOCUMENT_ID),
                picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
    }

    @Test
    public void pickedTreeBecomesTheStatusesFolder() throws Exception {
        // The Videos page is created before the folder is picked, so screen.list(1) is not null
        // when assertTabsListTheFolder checks it.
        screen.showTab(1);
        Uri tree = StatusesFolder.treeUri(StatusesFolder.DOCUMENT_ID);
        answerPicker(Activity.RESULT_OK, new Intent().setData(tree));

        // The picked tree is stored as a string under "path", its permission is persisted and the
        // sheet is dismissed.
        assertEquals(tree.toString(), preferences.getString("path", ""));
        assertEquals(tree, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertTrue(sheet() == null);

        assertTabsListTheFolder();
    }

    /**
     * Below API 30 Allow asks for the storage permissions, which this SDK 35 host can't run: the
     * sheet's launcher answers at once, all granted, as it does when they are already given.
     */
    @Test
    public void grantedPermissionsLoadTheTabsAndCloseTheSheet() throws Exception {
        screen.showTab(1);
        // This host reads the statuses through the stored folder.
        StatusesFolder.storePath(activity, StatusesFolder.DOCUMENT_ID);
        PermissionRequestFragment sheet = (PermissionRequestFragment) sheet();
        // Once the permissions are granted, the launcher's result reports all of them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(sheet.permissions);
        sheet.permissionLauncher.launch(sheet.permissions);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sheet() == null);
        assertTabsListTheFolder();
    }

    @Test
    public void backingOutKeepsTheSheetAndCancelClosesIt() throws Exception {
        // Backing out of the picker leaves the sheet showing and stores no path.
        answerPicker(Activity.RESULT_CANCELED, null);
        assertTrue(sheet().requireDialog().isShowing());
        assertEquals("", preferences.getString("path", ""));

        click(R.id.bt_cancel);
        assertTrue(sheet() == null);
    }
}
