package app.status.saved;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.l_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import f.q_2;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import sa.b1_2;
import sa.c0;

import app.model.MediaItem;

/**
 * Starts deletion of one media item on the fragment's lifecycle scope and closes the options
 * sheet.
 */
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
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final q_2 optionsDialog = this.optionsDialog;
        Intrinsics.checkNotNullParameter(optionsDialog, "$optionsDialog");
        final MediaItem media = this.media;
        Intrinsics.checkNotNullParameter(media, "$media");
        Lifecycle lifecycle = fragment.e0_3;
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        // Reuse the scope stored on the fragment's lifecycle, or create and register a new one
        LifecycleCoroutineScopeImpl scope;
        // Get-or-create: a scope already stored on the lifecycle is reused, otherwise a new one is
        // offered with compareAndSet.
        while (true) {
            AtomicReference<Object> scopeRef = lifecycle.a;
            scope = (LifecycleCoroutineScopeImpl) scopeRef.get();
            if (scope != null) {
                break;
            }
            b1_2 job = new b1_2(null);
            kotlinx.coroutines.scheduling.c_2 defaultDispatcher = c0.a;
            CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus(job,
                    kotlinx.coroutines.internal.j_2.a.G());
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
            boolean stored;
            while (true) {
                // Only the thread whose compareAndSet wins keeps its scope. A loser reads the
                // stored one on the next outer pass.
                if (scopeRef.compareAndSet(null, scope)) {
                    stored = true;
                    break;
                }
                // Loops only while the slot is still empty.
                if (scopeRef.get() != null) {
                    stored = false;
                    break;
                }
            }
            if (stored) {
                kotlinx.coroutines.scheduling.c_2 dispatcher = c0.a;
                // Runs only for a newly stored scope, so this start-up coroutine is launched once
                // per lifecycle.
                b6.a_2.d(scope, kotlinx.coroutines.internal.j_2.a.G(), new l_2(scope, null), 2);
                break;
            }
        }
        b6.a_2.d(scope, null, new DeleteMediaCoroutine(fragment,
                media, null), 3);
        // Closed right after launching, without waiting for the coroutine.
        optionsDialog.dismiss();
    }
}
