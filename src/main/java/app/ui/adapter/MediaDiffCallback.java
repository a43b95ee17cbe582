/*
 * Diffs media items for MediaAdapter. A row is the same item when its uri matches, and unchanged
 * when its content type also matches, so a type change under the same uri rebinds the row in
 * place.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.model.MediaItem;

public final class MediaDiffCallback extends DiffUtil.ItemCallback<MediaItem> {

  // same uri and same content type
  @Override
  public boolean areContentsTheSame(MediaItem oldItem, MediaItem newItem) {
    return (
      Objects.equals(oldItem.uri, newItem.uri) && (oldItem.contentType == newItem.contentType)
    );
  }

  // same uri
  @Override
  public boolean areItemsTheSame(MediaItem oldItem, MediaItem newItem) {
    return Objects.equals(oldItem.uri, newItem.uri);
  }
}
