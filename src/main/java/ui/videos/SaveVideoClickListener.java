/*
 * Handles a tap on the save option. It starts a coroutine on the videos view model's scope that
 * runs SaveVideoBlock with the chosen video's Uri and file name, and then dismisses the bottom
 * sheet.
 */
package ui.videos;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galdezo.statussaver.ui.recent_status.videos.VideosFragmentViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SaveVideoClickListener implements View.OnClickListener {
    public final VideosFragment fragment;
    public final Uri uri;
    public final String fileName;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        VideosFragment fragment = this.fragment;
        Uri uri = this.uri;
        String fileName = this.fileName;
        BottomSheetDialog optionsDialog = this.dialog;

        // The scope belongs to the view model, not to the view. The save therefore keeps running
        // after the dialog closes or the fragment's view is recreated, and it is cancelled only
        // when the view model is cleared.
        VideosFragmentViewModel viewModel = fragment.getViewModel();
        // The view model, Uri and file name go into SaveVideoBlock, launched on the view model's
        // scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveVideoBlock(viewModel, uri, fileName, null));
        // Dismissal does not wait for the coroutine. With the default start mode the block has
        // only been scheduled by the time launch returns.
        optionsDialog.dismiss();
    }

    public SaveVideoClickListener(
            VideosFragment fragment, Uri uri, String fileName, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.uri = uri;
        this.fileName = fileName;
        this.dialog = dialog;
    }
}
