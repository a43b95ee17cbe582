/*
 * Robolectric tests that drive MainActivity through its recent-status tabs, saved list, option
 * dialogs, gallery and video player. Before each test a statuses folder is filled with files and
 * its location stored for the app, and each test then calls start() to build the activity and wait
 * for the images tab to load. Row helpers lay the RecyclerView out at a fixed size so that view
 * holders exist before a click, and pullToRefresh calls the refresh listener directly. Results are
 * read from Robolectric shadows: the latest toast, the latest dialog and the next started intent.
 */
package com.galdezo.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.galdezo.statussaver.ui.gallery.GalleryFragment;
import com.galdezo.statussaver.ui.recent_status.videos.VideoPlayerActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Folder made by StatusesFolder.withFiles; one test deletes a file from it after loading to
     * make a listed status disappear.
     */
    private File statuses;
    /**
     * Kept so that close() can shut the activity; it stays null if a test fails before start().
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Screen screen;

    @Before
    public void phoneHasStatuses() throws Exception {
        StatusesFolder.registerProvider();
        // Seven files: five images, one video and .nomedia. The images tab later counts 6 rows
        // (five images plus one ad slot) and the videos tab counts 1, so .nomedia is not listed.
        statuses = StatusesFolder.withFiles("a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg", "v1.mp4", ".nomedia");
        // Must run before start(). The empty-path test removes the "path" preference after this
        // call to undo it.
        StatusesFolder.storePath(RuntimeEnvironment.getApplication(), StatusesFolder.DOCUMENT_ID);
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        screen = new Screen(activity);
        // Loading runs asynchronously, so the adapters may be empty until this condition holds;
        // the tests read item counts right after start().
        StatusesFolder.idleUntil(() -> screen.loaded(0));
    }

    /** Activities left open would follow a night mode change of a later test. */
    @After
    public void close() {
        if (controller != null) {
            controller.close();
        }
    }

    private RecyclerView list(int tab) {
        return screen.list(tab);
    }

    private RecyclerView showTab(int tab) throws Exception {
        return screen.showTab(tab);
    }

    /**
     * Without a measure and layout pass the RecyclerView binds no view holders, and
     * findViewHolderForAdapterPosition would return null here. The 1080 by 1920 size must be tall
     * enough to hold the requested position.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A viewId of 0 clicks the whole row instead of a child view.
     */
    private static void click(RecyclerView list, int position, int viewId) {
        View item = item(list, position);
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    /**
     * Finds the button inside the options dialog that the latest bt_options click opened.
     */
    private static void clickOption(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * The list's parent must be a SwipeRefreshLayout. Its listener sits in the private field
     * mListener, so reflection reads it and calls onRefresh without a swipe gesture; a renamed
     * field would make getDeclaredField throw.
     */
    private static void pullToRefresh(RecyclerView list) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void startsOnTheRecentStatusesWithThreeTabs() throws Exception {
        start();
        assertEquals(R.id.navigation_recent_status,
                NavHostFragment.findNavController(screen.destination()).getCurrentDestination().getId());
        TabLayout tabs = screen.destination().requireView().findViewById(R.id.tabs);
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        assertEquals("Saved", tabs.getTabAt(2).getText());
        // No interstitial ad is loaded when the activity starts.
        assertNull(activity.getInterstitialAd());
    }

    @Test
    public void imagesAndVideosTabsListTheFolderWithAdSlots() throws Exception {
        start();
        RecyclerView images = list(0);
        // Six rows hold five images plus one ad slot. View type 1 at position 4 is the ad and type
        // 0 at position 5 is an image that comes after it.
        assertEquals(6, images.getAdapter().getItemCount());
        assertEquals(1, images.getAdapter().getItemViewType(4));
        assertEquals(0, images.getAdapter().getItemViewType(5));
        View adSlot = item(images, 4);
        // No ad has loaded, so the slot shows its empty view and hides the ad content.
        assertEquals(View.VISIBLE, adSlot.findViewById(R.id.ad_empty).getVisibility());
        assertEquals(View.GONE, adSlot.findViewById(R.id.ad_content).getVisibility());
        assertEquals(View.GONE, item(images, 0).findViewById(R.id.bt_play_video).getVisibility());

        RecyclerView videos = showTab(1);
        assertEquals(1, videos.getAdapter().getItemCount());

        // Adds v2.mp4 to the folder that is already listed. Only the refresh makes the videos
        // count go from 1 to 2.
        StatusesFolder.withFiles("v2.mp4");
        pullToRefresh(videos);
        StatusesFolder.idleUntil(() -> videos.getAdapter().getItemCount() == 2);
        assertEquals(2, videos.getAdapter().getItemCount());
    }

    @Test
    public void emptyPathShowsTheNoStatusLayout() throws Exception {
        // commit() writes the change at once, before start() reads the preferences, so the
        // activity finds no path.
        RuntimeEnvironment.getApplication().getSharedPreferences("status_saver", 0).edit().remove("path").commit();
        start();
        assertEquals(0, list(0).getAdapter().getItemCount());
        // The no-status layout sits two levels above the list, next to its SwipeRefreshLayout.
        View noStatus = ((View) list(0).getParent().getParent()).findViewById(R.id.no_status_layout);
        assertEquals(View.VISIBLE, noStatus.getVisibility());
    }

    @Test
    public void savedStatusesAreListedSharedOpenedAndDeleted() throws Exception {
        start();
        RecyclerView savedList = showTab(2);
        assertEquals(0, savedList.getAdapter().getItemCount());
        RecyclerView videos = showTab(1);
        click(videos, 0, R.id.bt_options);
        clickOption(R.id.bt_save);
        StatusesFolder.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
        // Saved files go to Pictures/Status Saver. The assertion expects the copy to hold the text
        // "v1.mp4", which is the content the test folder gives that file.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Status Saver/v1.mp4");
        assertEquals("v1.mp4", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
        File savedImage = new File(saved.getParentFile(), "w1.jpg");
        // Four empty images are placed straight in the saved folder, so after a refresh the saved
        // tab counts 5: v1.mp4 and w1 to w4.
        for (String name : new String[] {"w1.jpg", "w2.jpg", "w3.jpg", "w4.jpg"}) {
            new File(saved.getParentFile(), name).createNewFile();
        }

        showTab(2);
        pullToRefresh(savedList);
        StatusesFolder.idleUntil(() -> savedList.getAdapter().getItemCount() == 5);
        assertEquals(5, savedList.getAdapter().getItemCount());
        click(savedList, 0, R.id.bt_options);
        // Rows in the saved tab hide the save option.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.bt_save).getVisibility());
        clickOption(R.id.bt_share_whatsapp);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Saved files are shared through the app's provider under its "saved" path, not as file
        // URIs.
        assertEquals("content://com.galdezo.statussaver.provider/saved/v1.mp4", uri.toString());

        // A second refresh makes new items for rows that are not bound again.
        pullToRefresh(savedList);
        StatusesFolder.idleUntil(() -> screen.loaded(2));
        // Position 1 is w1.jpg, the file checked as deleted below.
        click(savedList, 1, R.id.bt_options);
        clickOption(R.id.bt_delete);
        StatusesFolder.idleUntil(() -> savedList.getAdapter().getItemCount() == 4);
        assertFalse(savedImage.exists());
        assertEquals(4, savedList.getAdapter().getItemCount());
        assertEquals("Status deleted", ShadowToast.getTextOfLatestToast());

        // The list is now v1.mp4, w2.jpg, w3.jpg, w4.jpg: the second image is the gallery's second.
        click(savedList, 2, 0);
        // Running the main looper lets the navigation to the gallery finish before its view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pages = (ViewPager2) screen.destination().requireView();
        // The gallery holds only the saved images: three, because the video at position 0 is left
        // out. That is why w3.jpg is index 1.
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("w3.jpg", ((GalleryFragment.GalleryAdapter) pages.getAdapter()).getImages().get(1).fileName);
    }

    @Test
    public void videoOptionsShareTheStatusUri() throws Exception {
        start();
        RecyclerView videos = showTab(1);
        click(videos, 0, R.id.bt_options);
        // Recent statuses can't be deleted, so their dialog hides the delete option.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.bt_delete).getVisibility());
        clickOption(R.id.bt_share_whatsapp);
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("video/*", whatsapp.getType());
        Uri status = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(status.toString().endsWith("v1.mp4"));

        click(videos, 0, R.id.bt_options);
        clickOption(R.id.bt_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps an intent with the same stream and no package, so any app can receive
        // it, unlike the WhatsApp share above.
        assertEquals(status, shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(shared.getPackage());
    }

    @Test
    public void savingAStatusThatIsGoneTellsItWasNotSaved() throws Exception {
        start();
        RecyclerView videos = showTab(1);
        // The file is removed after the list has loaded, so the row still exists while saving it
        // fails.
        new File(statuses, "v1.mp4").delete();
        click(videos, 0, R.id.bt_options);
        clickOption(R.id.bt_save);
        StatusesFolder.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not save the status", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageOptionsShareAndSave() throws Exception {
        start();
        click(list(0), 0, R.id.bt_options);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.bt_delete).getVisibility());
        clickOption(R.id.bt_share_whatsapp);
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("image/*", whatsapp.getType());
        assertTrue(((Uri) whatsapp.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("a.jpg"));

        click(list(0), 0, R.id.bt_options);
        clickOption(R.id.bt_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        click(list(0), 0, R.id.bt_options);
        clickOption(R.id.bt_save);
        // Saving runs asynchronously, so the test waits for this exact toast before it checks the
        // file.
        StatusesFolder.idleUntil(() -> "Status saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Status Saver/a.jpg").exists());
    }

    @Test
    public void tappingAVideoPlaysIt() throws Exception {
        start();
        // Tapping the row itself (viewId 0) starts the player activity.
        click(showTab(1), 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video_uri").endsWith("v1.mp4"));

        // The player is built from the captured intent to check that it hands the same URI to its
        // VideoView, the first child of the content view.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        VideoView video = (VideoView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(play.getStringExtra("video_uri"), shadowOf(video).getVideoURIString());

        // The row's play button plays the video too.
        click(showTab(1), 0, R.id.bt_play_video);
        // showTab returns the list of the tab that is already shown, and its play button starts
        // the same URI.
        assertEquals(play.getStringExtra("video_uri"), shadowOf(activity).getNextStartedActivity().getStringExtra("video_uri"));
    }

    @Test
    public void tappingAnImageOpensTheGalleryOnIt() throws Exception {
        start();
        // After a refresh the rows keep the items they were bound with.
        pullToRefresh(list(0));
        StatusesFolder.idleUntil(() -> screen.loaded(0));
        // The item is captured before the click, and the URIs are compared rather than the
        // objects, because the refresh made new items.
        MediaItem tapped = ((app.ui.adapter.MediaAdapter) list(0).getAdapter()).getCurrentList().get(5);
        click(list(0), 5, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment gallery = screen.destination();
        assertTrue(gallery instanceof GalleryFragment);
        ViewPager2 pages = (ViewPager2) gallery.requireView();
        assertEquals(5, pages.getAdapter().getItemCount());
        // Adapter position 5 becomes gallery index 4 because the ad slot at position 4 is not an
        // image.
        assertEquals(4, pages.getCurrentItem());
        assertEquals(tapped.uri, ((GalleryFragment.GalleryAdapter) pages.getAdapter()).getImages().get(4).uri);
    }
}
