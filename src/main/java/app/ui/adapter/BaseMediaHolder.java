/*
 * Common base for the media list's row holders, built from a view binding's root, with bind
 * filling a row from its item.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.model.MediaItem;

public abstract class BaseMediaHolder extends RecyclerView.ViewHolder {

  public BaseMediaHolder(ViewBinding binding) {
    super(binding.getRoot());
  }

  public abstract void bind(MediaItem media);
}
