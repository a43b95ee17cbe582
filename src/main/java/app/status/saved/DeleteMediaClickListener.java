/*
 * Handles the delete button of a media options sheet: it finds or creates the coroutine scope
 * bound to the fragment's lifecycle, launches a DeleteStatusCoroutine for the media in it, and
 * dismisses the sheet without waiting for the deletion to finish. The scope lives in the
 * lifecycle's shared atomic reference, so clicks on the same fragment reuse one scope instead of
 * each making their own.
 */
package app.status.saved;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import app.model.MediaItem;

public final class DeleteMediaClickListener implements View.OnClickListener{
    public final SavedStatusFragment fragment;
    public final BottomSheetDialog optionsDialog;
    public final MediaItem media;

    public DeleteMediaClickListener(SavedStatusFragment fragment, BottomSheetDialog optionsDialog, MediaItem media) {

        this.fragment = fragment;
        this.optionsDialog = optionsDialog;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        final int defaultInt = SavedStatusFragment.DEFAULT_INT;
        final SavedStatusFragment fragment = this.fragment;
        // checkNotNullParameter throws NullPointerException naming the field if the constructor
        // was given null, so a badly built listener fails at click time.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final BottomSheetDialog optionsDialog = this.optionsDialog;
        Intrinsics.checkNotNullParameter(optionsDialog, "$optionsDialog");
        final MediaItem media = this.media;
        Intrinsics.checkNotNullParameter(media, "$media");
        Lifecycle lifecycle = fragment.getLifecycle();
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        // Reuse the scope stored on the fragment's lifecycle, or create and register a new one
        LifecycleCoroutineScopeImpl scope;
        while (true) {
            AtomicReference<Object> scopeRef = lifecycle.getInternalScopeRef();
            scope = (LifecycleCoroutineScopeImpl) scopeRef.get();
            if (scope != null) {
                break;
            }
            // A supervisor job keeps one failed launch from cancelling other coroutines in the
            // scope, and the main immediate dispatcher starts the work on the main thread.
            Job job = SupervisorKt.SupervisorJob(null);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineContext context = job.plus(
                    Dispatchers.getMain().getImmediate());
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
            boolean stored;
            while (true) {
                // Only the thread whose compare-and-set wins stores its scope; a loser leaves the
                // inner loop, drops its own scope, and the outer loop picks up the stored one.
                if (scopeRef.compareAndSet(null, scope)) {
                    stored = true;
                    break;
                }
                if (scopeRef.get() != null) {
                    stored = false;
                    break;
                }
            }
            if (stored) {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // register ties the scope to the lifecycle so its coroutines are cancelled once
                // the lifecycle is destroyed.
                scope.register();
                break;
            }
        }
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteStatusCoroutine(fragment,
                media, null));
        optionsDialog.dismiss();
    }
}
