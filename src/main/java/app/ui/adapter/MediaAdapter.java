/*
 * Shows a diffed list of media items in two row kinds, status items and native ad slots, chosen
 * per item by MediaTypeMapper from its content type. Status rows load the thumbnail with Glide and
 * wire three click listeners that forward the item to the callbacks given at construction. Ad rows
 * show one of the ads in nativeAds, which callers fill and the adapter only reads.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.nativead.NativeAd;

import com.galdezo.statussaver.databinding.NativeAdItemBinding;
import com.galdezo.statussaver.databinding.StatusItemBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mapping.MediaTypeMapper;

import app.model.MediaItem;

import util.ViewUtils;

public final class MediaAdapter extends ListAdapter<MediaItem, BaseMediaHolder> {

  public final Function2<Integer, MediaItem, Unit> onOptionsClick;
  public final Function1<MediaItem, Unit> onPlayClick;
  /**
   * Read by NativeAdHolder at bind time, so rows bound before ads are added stay empty until they
   * are bound again.
   */
  public final ArrayList<NativeAd> nativeAds = new ArrayList<>();

  public MediaAdapter(
    Function2<? super Integer, ? super MediaItem, Unit> onOptionsClick,
    Function1<? super MediaItem, Unit> onPlayClick
  ) {
    super(new MediaDiffCallback());
    this.onOptionsClick = (Function2<Integer, MediaItem, Unit>) onOptionsClick;
    this.onPlayClick = (Function1<MediaItem, Unit>) onPlayClick;
  }

  @Override
  public int getItemViewType(int position) {
    return MediaTypeMapper.toViewType(getItem(position).contentType);
  }

  @Override
  public BaseMediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Both bindings are inflated for each holder, and only the one matching viewType is kept.
    StatusItemBinding statusItemBinding = StatusItemBinding.inflate(inflater, parent, false);
    NativeAdItemBinding nativeAdItemBinding = NativeAdItemBinding.inflate(inflater, parent, false);

    // 0 is a status item, 1 is a native ad slot
    BaseMediaHolder holder;
    switch (viewType) {
      case 0:
        holder = new MediaHolder(statusItemBinding);
        break;

      case 1:
        holder = new NativeAdHolder(nativeAdItemBinding);
        break;

      default:
        throw new IllegalArgumentException("Incorrect viewtype provided");
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(BaseMediaHolder holder, int position) {
    final var media = getItem(position);
    holder.bind(media);
  }

  public final class MediaHolder extends BaseMediaHolder {

    public final StatusItemBinding binding;

    public MediaHolder(StatusItemBinding binding) {
      super(binding);
      this.binding = binding;
    }

    @Override
    public void bind(MediaItem media) {
      var binding = this.binding;
      // A 120 ms cross-fade runs as the thumbnail loads from the item's uri.
      var requestOptions = DrawableTransitionOptions.withCrossFade(120);
      var requestBuilder = Glide
        .with(binding.root.getContext())
        .load(media.uri)
        .transition(requestOptions);

      requestBuilder.into(binding.ivThumbnail);

      var btPlayVideo = binding.btPlayVideo;
      ViewUtils.updatePinnedState(btPlayVideo, media.isPinned);

      var mediaAdapter = MediaAdapter.this;
      // The play button reports the position and item to onOptionsClick, and the options button
      // passes the item to onPlayClick. The whole row reports the position and item to
      // onOptionsClick through ActionClickListener action 0.
      binding.btPlayVideo.setOnClickListener(new MediaPlayClickListener(mediaAdapter, this, media));
      binding.btOptions.setOnClickListener(new MediaClickListener(mediaAdapter, media));
      binding.root.setOnClickListener(
        new ActionClickListener(mediaAdapter, this, media, 0)
      );
    }
  }

  public final class NativeAdHolder extends BaseMediaHolder {

    public final NativeAdItemBinding binding;

    public NativeAdHolder(NativeAdItemBinding binding) {
      super(binding);
      this.binding = binding;
    }

    @Override
    public void bind(MediaItem media) {
      // ad slots cycle through up to four loaded native ads
      var index = (getAdapterPosition() % 4);
      if (nativeAds.size() > index) {
        var nativeAd = nativeAds.get(index);
        this.binding.root.setNativeAd(nativeAd);
      } else {
        // Clears any ad left from an earlier bind of this recycled row.
        var nativeAd = (NativeAd) null;
        this.binding.root.setNativeAd(nativeAd);
      }
    }
  }
}
