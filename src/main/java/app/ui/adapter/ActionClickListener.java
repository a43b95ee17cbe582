/*
 * Handles a click along one of two paths chosen by action. Value 0 sends the clicked row's adapter
 * position and item to the MediaAdapter's onOptionsClick callback. Any other value sends the
 * item's uri to WhatsApp with a share intent started from SavedStatusFragment, then closes the
 * options sheet. The untyped owner and extra fields are cast on each click, so they must match the
 * chosen path.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.model.MediaItem;

import app.status.saved.SavedStatusFragment;

public final class ActionClickListener implements View.OnClickListener {

  public final Object owner;

  public final Object extra;

  public final MediaItem media;

  // 0: item click in MediaAdapter, otherwise share to WhatsApp from SavedStatusFragment
  public final int action;

  public ActionClickListener(Object owner, Object extra, MediaItem media, int action) {
    this.action = action;
    this.owner = owner;
    this.extra = extra;
    this.media = media;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0:
        {
          var adapter = (MediaAdapter) owner;
          var holder = (MediaAdapter.MediaHolder) extra;

          // The position is read at click time so the row's current position is reported.
          // RecyclerView returns NO_POSITION (-1) while the holder is unbound or a layout is
          // pending.
          Integer position = holder.getAdapterPosition();
          adapter.onOptionsClick.invoke(position, media);
          break;
        }

      default:
        {
          var fragment = (SavedStatusFragment) owner;
          var optionsDialog = (BottomSheetDialog) extra;

          var shareWaIntent = new Intent();
          shareWaIntent.setAction(Intent.ACTION_SEND);
          // Lets the receiving app read the content uri passed in EXTRA_STREAM.
          shareWaIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          shareWaIntent.setType("image/*");
          shareWaIntent.putExtra(Intent.EXTRA_STREAM, media.uri);
          shareWaIntent.setPackage("com.whatsapp");
          // If this call throws, for example when no matching app is installed, the dismiss below
          // is not reached.
          fragment.startActivity(shareWaIntent);

          optionsDialog.dismiss();
          break;
        }
    }
  }
}
