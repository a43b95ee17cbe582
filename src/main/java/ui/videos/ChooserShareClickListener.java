/*
 * Handles a tap on the generic share option. It sends the video Uri in an ACTION_SEND intent
 * wrapped in the system chooser, lets the receiving app read that Uri, and then dismisses the
 * options bottom sheet.
 */
package ui.videos;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ChooserShareClickListener implements View.OnClickListener {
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
        // setFlags replaces any flags already set instead of adding to them. The read grant lets
        // the chosen app open a content Uri it could not otherwise read.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // A null title makes the chooser show its default heading.
        fragment.startActivity(Intent.createChooser(intent, null));
        optionsDialog.dismiss();
    }

    public ChooserShareClickListener(VideosFragment fragment, BottomSheetDialog dialog, Uri uri) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.uri = uri;
    }
}
