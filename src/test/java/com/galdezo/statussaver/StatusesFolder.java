package com.galdezo.statussaver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import com.android.externalstorage.ExternalStorageProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The phone's side of the statuses: the documents stand-in registered as the system would, and
 * the statuses folder the messaging app keeps.
 */
public final class StatusesFolder {
    public static final String DOCUMENT_ID = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    private StatusesFolder() {
    }

    /**
     * Registers the documents stand-in under the system's authority, over the phone's primary
     * storage volume. Robolectric keeps the public folders (Pictures) apart from the external
     * storage and has no volume; a phone keeps them in it, as here.
     */
    public static void registerProvider() {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
    }

    public static Uri treeUri(String documentId) {
        return DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, documentId);
    }

    /** Stores the tree of the given document as the app's statuses folder, as the permission sheet does. */
    public static void storePath(Context context, String documentId) {
        context.getSharedPreferences("status_saver", Context.MODE_PRIVATE).edit()
                .putString("path", treeUri(documentId).toString()).commit();
    }

    /** The statuses folder on the phone's storage, with the given files in it. */
    public static File withFiles(String... names) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), DOCUMENT_ID.substring("primary:".length()));
        folder.mkdirs();
        for (String name : names) {
            Files.write(new File(folder, name).toPath(), name.getBytes());
        }
        return folder;
    }

    /** Runs the main looper until the condition holds; background loads post their results to it. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
