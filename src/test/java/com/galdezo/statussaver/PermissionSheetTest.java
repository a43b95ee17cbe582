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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.externalstorage.ExternalStorageProvider;

import java.lang.reflect.Field;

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
        StatusesFolder.registerProvider();
        StatusesFolder.withFiles("a.jpg", "b.jpg");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        screen = new Screen(activity);
        StatusesFolder.idleUntil(() -> screen.loaded(0));
    }

    private DialogFragment sheet() {
        return (DialogFragment) screen.destination().getChildFragmentManager().findFragmentByTag("permission");
    }

    private void click(int id) throws InterruptedException {
        sheet().requireDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the folder picker that Allow started, as the system would. */
    private void answerPicker(int resultCode, Intent data) throws InterruptedException {
        click(R.id.bt_allow);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sheetShowsWithoutAFolderAndStaysOnATapOutside() {
        assertTrue(sheet().requireDialog().isShowing());
        assertFalse(shadowOf(sheet().requireDialog()).isCancelableOnTouchOutside());
        assertEquals(0, screen.list(0).getAdapter().getItemCount());
    }

    @Test
    public void allowOpensTheFolderPickerAtTheStatusesFolder() throws Exception {
        click(R.id.bt_allow);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        assertEquals(DocumentsContract.buildDocumentUri(ExternalStorageProvider.AUTHORITY, StatusesFolder.DOCUMENT_ID),
                picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
    }

    @Test
    public void pickedTreeBecomesTheStatusesFolder() throws Exception {
        Uri tree = StatusesFolder.treeUri(StatusesFolder.DOCUMENT_ID);
        answerPicker(Activity.RESULT_OK, new Intent().setData(tree));

        assertEquals(tree.toString(), preferences.getString("path", ""));
        assertEquals(tree, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertTrue(sheet() == null);

        RecyclerView images = screen.list(0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(images.getParent())).onRefresh();
        StatusesFolder.idleUntil(() -> images.getAdapter().getItemCount() == 2);
        assertEquals(2, images.getAdapter().getItemCount());
    }

    @Test
    public void backingOutKeepsTheSheetAndCancelClosesIt() throws Exception {
        answerPicker(Activity.RESULT_CANCELED, null);
        assertTrue(sheet().requireDialog().isShowing());
        assertEquals("", preferences.getString("path", ""));

        click(R.id.bt_cancel);
        assertTrue(sheet() == null);
    }
}
