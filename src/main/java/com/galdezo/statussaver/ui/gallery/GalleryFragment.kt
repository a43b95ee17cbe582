/*
 * Shows the images from the fragment arguments in a swipeable full-screen pager that opens at a
 * given position. The ViewPager2 is built in code, and its adapter makes one ImageView page per
 * item and loads the item's URI with Glide.
 */
package com.galdezo.statussaver.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.model.MediaItem
import com.bumptech.glide.Glide

/** Shows the "images" it is given one at a time, starting at "startPos"; a swipe shows the others. */
class GalleryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing "images" entry becomes an empty list and so no pages; requireArguments still
        // throws when no arguments bundle was set.
        val images = requireArguments().getParcelableArrayList<MediaItem>("images").orEmpty()
        return ViewPager2(requireContext()).apply {
            adapter = GalleryAdapter(images)
            // The adapter is set first so ViewPager2 has items to move to; false jumps without
            // animating, and a missing "startPos" reads as 0.
            setCurrentItem(requireArguments().getInt("startPos"), false)
        }
    }

    class GalleryAdapter(val images: List<MediaItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only makes ImageViews; loading into the
            // same view replaces whatever request a recycled page had.
            Glide.with(holder.itemView).load(images[position].uri).into(holder.itemView as ImageView)
        }
    }
}
