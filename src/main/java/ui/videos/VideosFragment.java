/*
 * Shows recent video statuses in a two-column grid and lets the user open, share or save each one.
 * The constructor builds the MediaAdapter with two callbacks: one opens VideoPlayerActivity, the
 * other shows a bottom sheet of options. It also sets up a lazily created VideosFragmentViewModel
 * whose store owner is this fragment. onCreateView binds the layout and observes three view model
 * streams: the video list, the loading flag and a message resource id. onResume attaches the
 * refresh listener, and onDestroyView drops the binding.
 */
package ui.videos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.adapter.MediaAdapter;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galdezo.statussaver.R;
import com.galdezo.statussaver.ui.recent_status.videos.VideoPlayerActivity;
import com.galdezo.statussaver.ui.recent_status.videos.VideosFragmentViewModel;

import com.galdezo.statussaver.databinding.BottomSheetOptionsBinding;
import com.galdezo.statussaver.databinding.FragmentVideosBinding;
import com.galdezo.statussaver.databinding.NoStatusLayoutBinding;

import app.packages.FragmentViewModelHelper;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.model.MediaItem;

import util.ViewUtils;

public final class VideosFragment extends HiltBaseFragment {

    /**
     * Holds no view model until the first getViewModel call. Store, extras and factory come from
     * the three suppliers built in the constructor.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Created once per fragment instance. The same adapter is reattached to each new RecyclerView
     * in onCreateView.
     */
    public final MediaAdapter mediaAdapter;
    /**
     * Non-null only between onCreateView and onDestroyView. The observers and onResume read it
     * without a null check, so they depend on running inside that window.
     */
    public FragmentVideosBinding binding;
    public static final int ZERO = 0;

    public VideosFragment() {
        // Adapter callback taking (position, item). The position is unboxed and discarded, and
        // only the item's Uri is used.
        final class OpenVideoLambda extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object position, Object item) {
                ((Number) position).intValue();
                MediaItem media = (MediaItem) item;

                Fragment fragment = VideosFragment.this;
                Intent intent = new Intent(fragment.getActivity(), VideoPlayerActivity.class);
                // The Uri is passed as its string form under the video_uri key.
                intent.putExtra("video_uri", media.uri.toString());
                fragment.startActivity(intent);
                return Unit.INSTANCE;
            }

            public OpenVideoLambda() {
                super(2);
            }
        }

        // Second adapter callback. Each time it runs, it inflates a fresh options sheet for the
        // given item and hides the sheet's delete button. It then wires share, chooser-share and
        // save to listener objects that all hold the same dialog and Uri, so any of them can close
        // the sheet.
        final class ShowOptionsLambda extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object item) {
                MediaItem media = (MediaItem) item;

                VideosFragment fragment = VideosFragment.this;
                BottomSheetOptionsBinding options = BottomSheetOptionsBinding.inflate(fragment.getLayoutInflater());
                TextView deleteButton = options.btDelete;
                ViewUtils.setVisible(deleteButton, false);
                BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                dialog.setContentView(options.root);
                dialog.show();
                Uri uri = media.uri;
                (options.btShareWhatsapp).setOnClickListener(new ShareVideoClickListener(fragment, dialog, uri));
                (options.btShare).setOnClickListener(new ChooserShareClickListener(fragment, dialog, uri));
                (options.btSave).setOnClickListener(new SaveVideoClickListener(fragment, uri, media.fileName, dialog));
                return Unit.INSTANCE;
            }

            public ShowOptionsLambda() {
                super(1);
            }
        }

        // Both callbacks capture this fragment, so the adapter holds a reference back to it.
        this.mediaAdapter = new MediaAdapter(new OpenVideoLambda(), new ShowOptionsLambda());
        FragmentOwnerSupplier ownerSupplier = new FragmentOwnerSupplier(this);
        // LazyKt.lazy caches the fragment on first access. The store, extras and factory suppliers
        // below all receive this one Lazy, so they agree on the owner.
        Lazy lazyStoreOwner = LazyKt.lazy(new StoreOwnerSupplier(ownerSupplier));

        // Because the store owner is this fragment and not its activity, the view model is tied to
        // this fragment instance and outlives each of its views.
        this.viewModel$delegate =
                FragmentViewModelHelper.createViewModelLazy(
                        this,
                        Reflection.getOrCreateKotlinClass(VideosFragmentViewModel.class),
                        new ViewModelStoreSupplier(lazyStoreOwner),
                        new DefaultExtrasSupplier(lazyStoreOwner),
                        new ViewModelFactorySupplier(this, lazyStoreOwner)
                );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, because the fragment manager adds the returned
        // root itself.
        View root = inflater.inflate(R.layout.fragment_videos, null, false);

        // Manual view binding. Each required child is looked up in turn, and id is updated before
        // each lookup. For example, when no_status_layout is found but rv_videos is not, id
        // already holds R.id.rv_videos, and the exception at the end names that view.
        int id = R.id.no_status_layout;
        View noStatusLayout = ViewBindings.findChildViewById(root, id);
        if (noStatusLayout != null) {
            NoStatusLayoutBinding noStatusLayoutBinding = new NoStatusLayoutBinding((LinearLayout) noStatusLayout);
            id = R.id.rv_videos;
            RecyclerView rvVideos = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvVideos != null) {
                id = R.id.swipe_refresh_layout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
                if (swipeRefreshLayout != null) {
                    this.binding =
                            new FragmentVideosBinding(
                                    (CoordinatorLayout) root,
                                    noStatusLayoutBinding,
                                    rvVideos,
                                    swipeRefreshLayout
                            );

                    // The result is discarded, but the call still throws IllegalStateException
                    // when the fragment has no context.
                    this.requireContext();
                    // Two columns per row, and each row shows items from the adapter built in the
                    // constructor.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
                    FragmentVideosBinding binding = this.binding;
                    (binding.rvVideos).setLayoutManager(gridLayoutManager);
                    FragmentVideosBinding binding2 = this.binding;
                    (binding2.rvVideos).setAdapter(this.mediaAdapter);

                    // Observe LiveData
                    this.getViewModel()
                            .videosView
                            .observe(
                                    this.getViewLifecycleOwner(),
                                    new FunctionObserver(
                                            new Function1() {
                                                @Override
                                                public final Object invoke(Object obj) {
                                                    // Runs for each new list while the view lifecycle is
                                                    // at least started. A list of zero items shows the
                                                    // no-status layout, and any non-empty list hides it.
                                                    List list = (List) obj;
                                                    VideosFragment videosFragment = VideosFragment.this;
                                                    // Update adapter data
                                                    videosFragment.mediaAdapter.submitList(list);
                                                    // Because the observer is registered against the
                                                    // view lifecycle owner, it is removed when the view
                                                    // is destroyed. That happens before onDestroyView
                                                    // clears binding, so binding is non-null here.
                                                    FragmentVideosBinding binding = videosFragment.binding;
                                                    LinearLayout root = binding.noStatusLayout.root;
                                                    ViewUtils.setVisible(root, list.isEmpty());
                                                    return Unit.INSTANCE;
                                                }
                                            }));

                    this.getViewModel()
                            .loading
                            .observe(
                                    this.getViewLifecycleOwner(),
                                    new FunctionObserver(
                                            new Function1() {
                                                @Override
                                                public final Object invoke(Object o) {
                                                    // The spinner is driven only by this flag. A refresh
                                                    // gesture shows it, and it stops once the view model
                                                    // reports that loading is false.
                                                    Boolean isLoading = (Boolean) o;
                                                    FragmentVideosBinding binding = VideosFragment.this.binding;
                                                    // Update swipe refresh layout
                                                    binding.swipeRefreshLayout.setRefreshing(isLoading);
                                                    return Unit.INSTANCE;
                                                }
                                            }));

                    this.getViewModel()
                            .messageView
                            .observe(
                                    this.getViewLifecycleOwner(),
                                    new FunctionObserver(
                                            new Function1() {
                                                @Override
                                                public final Object invoke(Object o) {
                                                    Integer message = (Integer) o;
                                                    // -1 means there is nothing to show. Any non-null
                                                    // value other than -1 is used as a string resource
                                                    // id and shown as a short toast. After that, the
                                                    // view model's message field is set to -1, the same
                                                    // value this observer skips.
                                                    if (message == null || message != -1) {
                                                        VideosFragment videosFragment = VideosFragment.this;
                                                        // Show toast (Context for getString)
                                                        Toast.makeText(videosFragment.requireContext(), videosFragment.getString(message), Toast.LENGTH_SHORT)
                                                                .show();
                                                        // Reset message
                                                        videosFragment.getViewModel().message.setValue(-1);
                                                    }
                                                    return Unit.INSTANCE;
                                                }
                                            }));

                    FragmentVideosBinding binding3 = this.binding;
                    CoordinatorLayout rootLayout = binding3.root;
                    return rootLayout;
                }
            }
        }

        // Reached only when one of the three lookups returned null. id then holds that view's id,
        // and getResourceName turns it into the full resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy while
        // it stays alive, for example on the back stack. Any code that reads binding after this
        // point gets null.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentVideosBinding binding = this.binding;

        // Create and set the swipe refresh listener
        SwipeRefreshListener swipeRefreshListener = new SwipeRefreshListener(this);
        // Runs on every resume. setOnRefreshListener replaces the previous listener, so only one
        // is ever attached. This assumes the view, and so binding, exists whenever the fragment
        // resumes.
        binding.swipeRefreshLayout.setOnRefreshListener(swipeRefreshListener);
    }

    public final VideosFragmentViewModel getViewModel() {
        // ViewModelLazy creates the view model through the constructor's suppliers on the first
        // call and returns the cached instance after that.
        return (VideosFragmentViewModel) this.viewModel$delegate.getValue();
    }
}
