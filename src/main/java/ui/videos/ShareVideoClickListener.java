/*
 * Handles a tap on the direct share option. It sends the video Uri by ACTION_SEND with read
 * permission only to the package set by setPackage, without a chooser, and then dismisses the
 * bottom sheet.
 */
package ui.videos;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShareVideoClickListener implements View.OnClickListener {
    public final VideosFragment fragment;
    public final BottomSheetDialog dialog;
    public final Uri uri;

    @Override
    public final void onClick(View v) {
        VideosFragment fragment = this.fragment;
        BottomSheetDialog optionsDialog = this.dialog;
        Uri uri = this.uri;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Limiting the intent to one package skips the chooser. If no activity in that package
        // accepts the intent, startActivity throws ActivityNotFoundException.
        intent.setPackage("com.whatsapp");
        fragment.startActivity(intent);
        optionsDialog.dismiss();
    }

    public ShareVideoClickListener(VideosFragment fragment, BottomSheetDialog dialog, Uri uri) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.uri = uri;
    }
}
