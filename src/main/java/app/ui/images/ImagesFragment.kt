/*
 * Shows the view model's images in a two-column grid, with a placeholder when the list is empty
 * and pull-to-refresh calling loadImages. The fragment keeps one adapter for its whole life and
 * rebuilds the binding in each onCreateView. All three LiveData are observed with the view
 * lifecycle. The view model's message carries a string resource id, with -1 meaning none; the
 * fragment shows it as a toast and then resets it. Saving runs in the view model's scope through
 * its dataSource, and the fragment only reports the outcome.
 */
package app.ui.images

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.model.MediaItem
import app.ui.adapter.MediaAdapter
import com.galdezo.statussaver.R
import com.galdezo.statussaver.databinding.BottomSheetOptionsBinding
import com.galdezo.statussaver.databinding.FragmentSavedStatusBinding
import com.galdezo.statussaver.databinding.NoStatusLayoutBinding
import com.galdezo.statussaver.ui.recent_status.images.ImagesFragmentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import ui.videos.HiltBaseFragment
import util.ViewUtils

/**
 * Grid of image statuses, the images' counterpart of VideosFragment: a tap opens the gallery on
 * that image, the options share to WhatsApp, share through the chooser and save.
 */
class ImagesFragment : HiltBaseFragment() {
    /**
     * The view model outlives the view, so each new view registers its observers again.
     */
    val viewModel: ImagesFragmentViewModel by viewModels()
    private var binding: FragmentSavedStatusBinding? = null
    /**
     * One adapter for the fragment's life, attached to each new RecyclerView; a tap opens the
     * gallery and the second callback opens the options sheet.
     */
    private val adapter = MediaAdapter({ _, media -> openGallery(media) }, { media -> showOptions(media) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToRoot false, adding the view is left to the fragment manager; the layout's
        // root must be a CoordinatorLayout or the cast throws.
        val root = inflater.inflate(R.layout.fragment_saved_status, container, false) as CoordinatorLayout
        val binding = FragmentSavedStatusBinding(
            root, NoStatusLayoutBinding(root.findViewById(R.id.no_status_layout)),
            root.findViewById(R.id.rv_statuses), root.findViewById(R.id.swipe_refresh_layout)
        )
        this.binding = binding
        binding.rvStatuses.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvStatuses.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadImages() }
        viewModel.imagesView.observe(viewLifecycleOwner) { images ->
            adapter.submitList(images)
            ViewUtils.setVisible(binding.noStatusLayout.root, images.isEmpty())
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefreshLayout.isRefreshing = it }
        // LiveData hands its last value to each new observer, so resetting to -1 keeps the toast
        // from showing again when the view is recreated.
        viewModel.messageView.observe(viewLifecycleOwner) { message ->
            if (message != -1) {
                Toast.makeText(requireContext(), getString(message), Toast.LENGTH_SHORT).show()
                viewModel.message.value = -1
            }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun openGallery(media: MediaItem) {
        // Only items whose contentType is 1 go to the gallery, copied into an ArrayList for the
        // bundle; a null list becomes empty.
        val images = ArrayList(viewModel.imagesView.value.orEmpty().filter { it.contentType == 1 })
        findNavController().navigate(
            R.id.action_navigation_recent_status_to_galleryFragment,
            bundleOf("images" to images, "startPos" to images.indexOfFirst { it.uri == media.uri })
        )
    }

    private fun showOptions(media: MediaItem) {
        val options = BottomSheetOptionsBinding.inflate(layoutInflater)
        // The delete button is hidden on this sheet.
        ViewUtils.setVisible(options.btDelete, false)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(options.root)
        dialog.show()
        options.btShareWhatsapp.setOnClickListener { share(media.uri, "com.whatsapp"); dialog.dismiss() }
        options.btShare.setOnClickListener { share(media.uri, null); dialog.dismiss() }
        options.btSave.setOnClickListener {
            // The save runs in the view model's scope, so it keeps going after the sheet is
            // dismissed; any exception becomes the failure message.
            viewModel.viewModelScope.launch {
                viewModel.message.value = try {
                    viewModel.dataSource.saveStatus(media.uri, media.fileName)
                    R.string.status_saved_message
                } catch (e: Exception) {
                    R.string.status_not_saved_message
                }
            }
            dialog.dismiss()
        }
    }

    /** Sends the image to the given app, or through the chooser when there is none. */
    private fun share(uri: Uri, packageName: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setPackage(packageName)
        // With no package given, the untitled chooser lets the user pick the target app.
        startActivity(if (packageName == null) Intent.createChooser(intent, null) else intent)
    }
}
