/*
 * Click listener holding a media item and the row holder that shows it. On click it reads the
 * holder's current adapter position and passes it with the item to the adapter's onOptionsClick
 * callback, the same callback the row click uses.
 */
package app.ui.adapter;

import android.view.View;

import app.model.MediaItem;

public final class MediaPlayClickListener implements View.OnClickListener {

  public final MediaAdapter adapter;

  // holder of the clicked item
  public final MediaAdapter.MediaHolder holder;

  // media item
  public final MediaItem media;

  public MediaPlayClickListener(
    MediaAdapter adapter,
    MediaAdapter.MediaHolder holder,
    MediaItem media
  ) {
    this.adapter = adapter;
    this.holder = holder;
    this.media = media;
  }

  @Override
  public void onClick(View view) {
    Integer position = holder.getAdapterPosition();
    adapter.onOptionsClick.invoke(position, media);
  }
}
