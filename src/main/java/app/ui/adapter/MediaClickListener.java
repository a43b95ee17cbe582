/*
 * Click listener holding one media item and its adapter; on click it passes that item to the
 * adapter's onPlayClick callback.
 */
package app.ui.adapter;

import android.view.View;

import app.model.MediaItem;

public final class MediaClickListener implements View.OnClickListener {

  public final MediaAdapter adapter;

  // media item
  public final MediaItem media;

  public MediaClickListener(MediaAdapter adapter, MediaItem media) {
    this.adapter = adapter;
    this.media = media;
  }

  @Override
  public void onClick(View view) {
    adapter.onPlayClick.invoke(media);
  }
}
