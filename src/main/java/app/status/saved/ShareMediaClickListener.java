/*
 * Shares one media item from its options sheet: it sends the item's uri as an image stream through
 * the system chooser, then closes the sheet.
 */
package app.status.saved;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import app.model.MediaItem;

public final class ShareMediaClickListener implements View.OnClickListener{
    public final SavedStatusFragment fragment;
    public final BottomSheetDialog optionsDialog;
    public final MediaItem media;

    public ShareMediaClickListener(SavedStatusFragment fragment, BottomSheetDialog optionsDialog, MediaItem media) {
        this.fragment = fragment;
        this.optionsDialog = optionsDialog;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        final int defaultInt = SavedStatusFragment.DEFAULT_INT;
        final SavedStatusFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final BottomSheetDialog optionsDialog = this.optionsDialog;
        Intrinsics.checkNotNullParameter(optionsDialog, "$optionsDialog");
        final MediaItem media = this.media;
        Intrinsics.checkNotNullParameter(media, "$media");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // setFlags replaces all flags with a read grant, letting the chosen app open the content
        // uri.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, media.uri);
        // A null title keeps the chooser's default heading; the sheet closes right after the
        // chooser starts.
        fragment.startActivity(Intent.createChooser(intent, null));
        optionsDialog.dismiss();
    }
}
