/*
 * Shows the saved media as a two-column grid with pull-to-refresh, an empty-state layout and an
 * options sheet per item. The constructor wires the view model lazily, the adapter with its tap
 * and menu callbacks, and the launcher for delete confirmations; onCreateView then binds views by
 * hand and starts observing the view model's list, loading flag and message. binding exists only
 * between onCreateView and onDestroyView, and the callbacks that read it assert it is non-null.
 * The options sheet stores selectedMedia before its buttons can be tapped, and the delete
 * coroutine reads it back.
 */
package app.status.saved;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galdezo.statussaver.R;
import com.galdezo.statussaver.ui.recent_status.saved.SavedStatusViewModel;
import com.galdezo.statussaver.ui.recent_status.videos.VideoPlayerActivity;

import com.galdezo.statussaver.databinding.BottomSheetOptionsBinding;
import com.galdezo.statussaver.databinding.FragmentSavedStatusBinding;
import com.galdezo.statussaver.databinding.NoStatusLayoutBinding;

import app.model.MediaItem;
import app.packages.FragmentViewModelHelper;
import app.ui.adapter.ActionClickListener;
import app.ui.adapter.MediaAdapter;

import callback.DeleteResultCallback;
import callback.RefreshListener;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/*
 *  SHOW LIST OF ALL SAVED STATUS
 */

public final class SavedStatusFragment extends BaseHiltFragment {
    public static final int DEFAULT_INT = 0;

    /**
     * Null outside the view's lifetime; observers and onResume assert it is set.
     */
    public FragmentSavedStatusBinding binding;
    public final ViewModelLazy viewModel;
    /**
     * Written when an item's options sheet opens and read by DeleteStatusCoroutine to choose what
     * the view model removes; it keeps the last opened item.
     */
    public MediaItem selectedMedia;
    public final MediaAdapter adapter;
    /**
     * Registered in the constructor because activity-result launchers must be registered before
     * the fragment is created; results go to DeleteResultCallback.
     */
    public final ActivityResultLauncher intentLauncher;

    public SavedStatusFragment() {
        // The view-model owner is this fragment, provided lazily, and the store, creation-extras
        // and factory providers all read it from that one Lazy.
        FragmentProvider ownerProvider = new FragmentProvider(this);
        Lazy owner = LazyKt.lazy(new OwnerProvider(ownerProvider));
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(owner);
        DefaultExtrasProvider extrasProvider = new DefaultExtrasProvider(owner);
        // Nothing is built here; the view model is created on the first getViewModel call from the
        // owner's store and factory.
        this.viewModel = FragmentViewModelHelper.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SavedStatusViewModel.class),
                storeProvider,
                extrasProvider, new FactoryProvider(this,
                        owner));
        // The adapter reports a tap with position and item to ItemClickListener, and a menu tap
        // with the item to MenuClickListener.
        Function2 itemClickListener = new ItemClickListener();
        Function1 menuClickListener = new MenuClickListener();
        MediaAdapter adapter = new MediaAdapter(itemClickListener, menuClickListener);
        this.adapter = adapter;
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        intentLauncher = registerForActivityResult(contract, new DeleteResultCallback(this));
    }

    /**
     * The first call creates the view model; later calls return the cached instance.
     */
    public final SavedStatusViewModel getViewModel() {
        return (SavedStatusViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and not attached; the fragment manager adds the returned root to
        // the container.
        View view = inflater.inflate(R.layout.fragment_saved_status, null, false);
        // missingId always holds the ID of the lookup in progress, so the exception below names
        // the first required child not found; a layout lacking rv_statuses fails with that ID.
        int missingId = R.id.no_status_layout;
        View noStatusView = ViewBindings.findChildViewById(view, missingId);
        if (noStatusView != null) {
            NoStatusLayoutBinding noStatusBinding = new NoStatusLayoutBinding((LinearLayout) noStatusView);
            missingId = R.id.rv_statuses;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (recyclerView != null) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
                        R.id.swipe_refresh_layout);
                if (swipeRefreshLayout != null) {
                    this.binding =
                        new FragmentSavedStatusBinding((CoordinatorLayout) view,
                                noStatusBinding, recyclerView, swipeRefreshLayout);

                    // Throws IllegalStateException if the fragment has no context, before any
                    // observer or adapter is set up.
                    requireContext();
                    setupObservers();
                    setupGridRecyclerView();

                    FragmentSavedStatusBinding binding = this.binding;
                    Intrinsics.checkNotNull(binding);
                    CoordinatorLayout root = binding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
                missingId = R.id.swipe_refresh_layout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    private void setupObservers() {
        LiveData statusList = getViewModel().statusesView;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final class StatusListObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                SavedStatusFragment fragment = SavedStatusFragment.this;

                List statuses = (List) p1;
                ListAdapter adapter = fragment.adapter;
                Intrinsics.checkNotNullExpressionValue(statuses, "data");
                // A fresh mutable copy is submitted each time, so ListAdapter diffs it even when
                // the view model republishes the same list object.
                adapter.submitList(CollectionsKt.toMutableList(statuses));
                FragmentSavedStatusBinding extPkgName1 = fragment.binding;
                Intrinsics.checkNotNull(extPkgName1);
                LinearLayout noStatusLayout = extPkgName1.noStatusLayout.root;
                Intrinsics.checkNotNullExpressionValue(noStatusLayout, "binding.noStatusLayout.root");
                // The empty-state layout is visible exactly when the list has no items.
                ViewUtils.setVisible(noStatusLayout, statuses.isEmpty());
                return Unit.INSTANCE;
            }

            public StatusListObserver() {
                super(1);
            }
        }

        StatusListObserver observer = new StatusListObserver();
        // Observing with the view lifecycle owner stops updates once the view is destroyed and
        // redelivers the latest value to a newly created view.
        statusList.observe(viewLifecycleOwner, new SavedStatusFragment.ObserverWrapper(observer));
        LiveData loading = getViewModel().loading;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();

        final class LoadingObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                SavedStatusFragment fragment = SavedStatusFragment.this;
                Boolean loading = (Boolean) p1;
                FragmentSavedStatusBinding extPkgName1 = fragment.binding;
                Intrinsics.checkNotNull(extPkgName1);
                Intrinsics.checkNotNullExpressionValue(loading, "isLoading");
                // The refresh spinner follows the view model's loading flag, including loads not
                // started by a swipe.
                extPkgName1.swipeRefreshLayout.setRefreshing(loading);
                return Unit.INSTANCE;
            }

            public LoadingObserver() {
                super(1);
            }
        }
        LoadingObserver observer2 = new LoadingObserver();
        loading.observe(viewLifecycleOwner2, new ObserverWrapper(observer2));

        LiveData messageLiveData = getViewModel().messageView;
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();

        final class ToastObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                SavedStatusFragment fragment = SavedStatusFragment.this;
                Integer message = (Integer) p1;
                // A value of -1 is ignored; after a toast the view model's message is set back to
                // -1.
                if(message == null || message.intValue() != -1) {
                    Intrinsics.checkNotNullExpressionValue(message, "message");
                    Toast.makeText(fragment.requireContext(), fragment.getString(message.intValue()),
                            Toast.LENGTH_SHORT).show();
                    fragment.getViewModel().message.setValue(-1);
                }
                return Unit.INSTANCE;
            }

            public ToastObserver() {
                super(1);
            }
        }
        ToastObserver toastObserver = new ToastObserver();
        messageLiveData.observe(viewLifecycleOwner4, new ObserverWrapper(toastObserver));
    }

    private void setupGridRecyclerView() {
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        FragmentSavedStatusBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.rvStatuses.setLayoutManager(layoutManager);
        FragmentSavedStatusBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.rvStatuses.setAdapter(adapter);
    }

    final class MenuClickListener extends Lambda implements Function1 {

        @Override
        public final Object invoke(Object p1) {
            // Called with the item whose menu was tapped; a new sheet is built each time, so the
            // button listeners capture that item and that dialog.
            MediaItem media = (MediaItem) p1;
            Intrinsics.checkNotNullParameter(media, "media");
            BottomSheetOptionsBinding view =
                    BottomSheetOptionsBinding.inflate(getLayoutInflater());

            TextView btSave = view.btSave;
            Intrinsics.checkNotNullExpressionValue(btSave, "view.btSave");
            ViewUtils.setVisible(btSave, false);
            BottomSheetDialog optionsDialog =
                    new BottomSheetDialog(requireContext());
            // Stored before the sheet is shown so the delete coroutine can read it; opening
            // another item's menu overwrites it.
            selectedMedia = media;
            optionsDialog.setContentView(view.root);
            optionsDialog.show();
            ActionClickListener actionClickListener =
                    new ActionClickListener(SavedStatusFragment.this,
                            optionsDialog, media, 1);
            view.btAction.setOnClickListener(actionClickListener);
            ShareMediaClickListener shareClickListener =
                    new ShareMediaClickListener(SavedStatusFragment.this,
                            optionsDialog, media);
            view.btShare.setOnClickListener(shareClickListener);
            DeleteMediaClickListener deleteClickListener =
                    new DeleteMediaClickListener(SavedStatusFragment.this,
                            optionsDialog, media);
            view.btDelete.setOnClickListener(deleteClickListener);
            return Unit.INSTANCE;
        }

        MenuClickListener() {
            super(1);
        }
    }

    /**
     * Item tap: p1 is the tapped row's position in the list, and p2 is the tapped item.
     */
    final class ItemClickListener extends Lambda implements Function2 {

        @Override
        public final Object invoke(Object p1, Object p2) {
            MediaItem media = (MediaItem) p2;
            Intrinsics.checkNotNullParameter(media, "media");
            Bundle args;
            // Pinned items open in VideoPlayerActivity by uri string; every other item opens the
            // gallery screen instead.
            if (media.isPinned) {
                Intent intent =
                        new Intent(SavedStatusFragment.this.getActivity(),
                                VideoPlayerActivity.class);
                intent.putExtra("video_uri", media.uri.toString());
                SavedStatusFragment.this.startActivity(intent);
            } else {
                args = new Bundle();
                args.putBoolean("from_saved_fragment", true);
                Object currentStatusList =
                        SavedStatusFragment.this.getViewModel().statusesView.getValue();
                // Throws if the list LiveData holds no value yet.
                Intrinsics.checkNotNull(currentStatusList);
                Iterable mediaItems = (Iterable) currentStatusList;
                // The gallery receives only the non-pinned items, in list order.
                final Collection destination =
                        new ArrayList();
                final Iterator iterator = mediaItems.iterator();
                Object item;
                while(iterator.hasNext()) {
                    item = iterator.next();
                    MediaItem currentItem = (MediaItem) item;
                    if (!currentItem.isPinned) {
                        destination.add(item);
                    }
                }

                final Collection list = (List) destination;
                args.putParcelableArrayList("images", new ArrayList(list));
                // startPos maps the tapped position from the full list into the filtered one: with
                // [A pinned, B, C] and a tap at position 2, the gallery gets [B, C] and startPos
                // 1.
                args.putInt("startPos", ((List) list).indexOf(((List) currentStatusList).get(((Number) p1).intValue())));
                NavHostFragment.findNavController(SavedStatusFragment.this)
                        .navigate(R.id.action_navigation_recent_status_to_galleryFragment,
                        args);
            }

            return Unit.INSTANCE;
        }

        ItemClickListener() {
            super(2);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        FragmentSavedStatusBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Set on every resume, replacing the previous listener; the RefreshListener is built on
        // this fragment.
        RefreshListener refreshListener = new RefreshListener(this);
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view be collected while the fragment instance
        // lives on, for example on the back stack; later reads fail the checkNotNull guards.
        this.binding = null;
    }

    /**
     * Adapts a function to a LiveData Observer; equality and hash follow the wrapped function, so
     * two wrappers of the same function count as the same observer.
     */
    public static final class ObserverWrapper implements Observer, FunctionAdapter {
        public final Function1 function;

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            // Only objects that are both an Observer and a FunctionAdapter can be equal, compared
            // by their delegate functions.
            if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }

        public ObserverWrapper(Function1 function) {
            this.function = function;
        }
    }

    /**
     * Supplies the fragment it was built with as the view-model owner.
     */
    public static final class FragmentProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment;
        }
    }

    public static final class OwnerProvider extends Lambda implements Function0 {
        public final Function0 ownerProvider;

        public OwnerProvider(FragmentProvider fragmentProvider) {
            super(0);
            this.ownerProvider = fragmentProvider;
        }

        @Override
        public final Object invoke() {
            // A Fragment is a ViewModelStoreOwner, so this cast holds for the fragment the
            // constructor passes in.
            return (ViewModelStoreOwner)(this.ownerProvider.invoke());
        }
    }

    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final Lazy ownerLazy;

        public ViewModelStoreProvider(Lazy ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @Override
        public final Object invoke() {
            // Reads the store of the owner held by the Lazy, which scopes the view model to that
            // owner's store.
            final ViewModelStore store = FragmentViewModelHelper.resolveOwner(this.ownerLazy).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
            return store;
        }
    }

    public static final class DefaultExtrasProvider extends Lambda implements Function0 {
        public final Lazy ownerLazy;

        public DefaultExtrasProvider(Lazy ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @Override
        public final Object invoke() {
            final ViewModelStoreOwner owner = FragmentViewModelHelper.resolveOwner(this.ownerLazy);
            final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            final CreationExtras extras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
            CreationExtras result;
            // Owners without default creation extras get the empty extras instead of null.
            if (extras == null) {
                result = CreationExtras.Empty.INSTANCE;
            }
            else {
                result = extras;
            }
            return result;
        }
    }

    public static final class FactoryProvider extends Lambda implements Function0 {
        public final Fragment fragment;
        public final Lazy ownerLazy;

        public FactoryProvider(Fragment fragment, Lazy ownerLazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = ownerLazy;
        }

        @Override
        public final Object invoke() {
            final ViewModelStoreOwner owner = FragmentViewModelHelper.resolveOwner(this.ownerLazy);
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            }
            else {
                factoryOwner = null;
            }
            ViewModelProvider.Factory factory;
            // Uses the owner's default factory and falls back to the fragment's; for this fragment
            // that is the override in BaseHiltFragment.
            if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                factory = this.fragment.getDefaultViewModelProviderFactory();
            }
            Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
            return factory;
        }
    }
}
