/*
 * Supplies the three pages of a ViewPager2: images at position 0, videos at 1 and saved statuses
 * at 2. The fragments are created once with the adapter, and createFragment returns the stored
 * instance rather than a new one. A position outside 0 to 2 throws from the list lookup.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.images.ImagesFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.status.saved.SavedStatusFragment;

import ui.videos.VideosFragment;

public final class MediaPagerAdapter extends FragmentStateAdapter {

  public final List<Fragment> fragments = CollectionsKt.listOf(
    new Fragment[] { new ImagesFragment(), new VideosFragment(), new SavedStatusFragment() }
  );

  public MediaPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
    super(fm, lifecycle);
  }

  @Override
  public int getItemCount() {
    return fragments.size();
  }

  @Override
  public Fragment createFragment(int position) {
    return fragments.get(position);
  }
}
