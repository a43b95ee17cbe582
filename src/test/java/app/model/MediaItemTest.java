/*
 * Checks that MediaItem survives a parcel round trip, that an EmptyContentItem comes back as a
 * plain ad item, how ContentType maps codes to names and back, and what ContentType.extract reads.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaItemTest {

    private static MediaItem roundTrip(MediaItem item) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset to 0 or createFromParcel would
        // read past the data.
        parcel.setDataPosition(0);
        MediaItem back = MediaItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void parcelRoundTripKeepsEveryField() {
        MediaItem back = roundTrip(new MediaItem("a.mp4", Uri.parse("content://x/a.mp4"), true, 1));
        assertEquals("a.mp4", back.fileName);
        assertEquals(Uri.parse("content://x/a.mp4"), back.uri);
        assertTrue(back.isPinned);
        assertEquals(1, back.contentType);
    }

    @Test
    public void emptyContentItemComesBackAsPlainAdItem() {
        MediaItem back = roundTrip(new EmptyContentItem());
        // CREATOR builds a plain MediaItem, so the subclass is not kept; only its field values
        // come back.
        assertSame(MediaItem.class, back.getClass());
        assertEquals(2, back.contentType);
        assertEquals("", back.fileName);
        assertFalse(back.isPinned);
    }

    @Test
    public void contentTypeNamesGoBothWays() {
        assertEquals("REGULAR", ContentType.contentTypeName(1));
        assertEquals("AD", ContentType.contentTypeName(2));
        assertEquals(1, ContentType.contentTypeFromName("REGULAR"));
        assertEquals(2, ContentType.contentTypeFromName("AD"));
        // Lookups are strict: an unknown code or a null name throws NullPointerException, and the
        // name match is case-sensitive, so "ad" gets IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> ContentType.contentTypeName(0));
        assertThrows(NullPointerException.class, () -> ContentType.contentTypeFromName(null));
        assertThrows(IllegalArgumentException.class, () -> ContentType.contentTypeFromName("ad"));
        // An unknown content type, here 3, also throws NullPointerException when written to a
        // parcel.
        assertThrows(NullPointerException.class,
                () -> new MediaItem("x", Uri.EMPTY, false, 3).writeToParcel(Parcel.obtain(), 0));
    }

    @Test
    public void extractGivesTheInstallerOrEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        // With no installer recorded, extract gives the empty string; once one is set on the
        // package manager, it returns that package name.
        assertEquals("", new ContentType().extract(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertEquals("com.android.vending", new ContentType().extract(app));
    }
}
