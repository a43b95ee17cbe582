/*
 * Deletes one media item inside a coroutine: it deletes the item's uri through the content
 * resolver and, when the fragment has a selected item, tells the view model to drop it. If the
 * delete throws, it tries to get an IntentSender that asks the user to approve the deletion and
 * launches it with the fragment's intentLauncher, whose result reaches the callback the fragment
 * registered. invoke and create follow the two-argument suspend lambda protocol, each working on a
 * fresh copy holding the same fragment and media.
 */
package app.status.saved;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.ActivityResultLauncher;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.model.MediaItem;

@DebugMetadata(c = "com.galdezo.statussaver.ui.recent_status.saved.SavedStatusFragment$deleteStatus$2", f = "SavedStatusFragment.kt", l = {}, m = "invokeSuspend")
public final class DeleteStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaItem media;
    public final SavedStatusFragment fragment;
    public DeleteStatusCoroutine(SavedStatusFragment fragment, MediaItem media,
                                 Continuation<? super DeleteStatusCoroutine> completion) {
        // Arity 2 matches the scope and continuation that launch passes to invoke.
        super(2, (Continuation) completion);
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance bound to the given continuation is run, so the launching instance itself
        // is never resumed.
        return ((DeleteStatusCoroutine) (Object) this.create((CoroutineScope) scope,
                (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new DeleteStatusCoroutine(this.fragment, this.media,
                (Continuation) completion));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SavedStatusFragment fragment = this.fragment;
        MediaItem media = this.media;
        // Rethrows if the coroutine was resumed with a failure instead of a normal start.
        ResultKt.throwOnFailure(result);
        try {
            ContentResolver resolver = fragment.requireContext()
                    .getContentResolver();
            resolver.delete(media.uri, null, null);
            MediaItem selected = fragment.selectedMedia;
            if (selected != null) {
                // The view model receives selectedMedia, set when the options sheet opened, not
                // the media field used for the resolver call.
                fragment.getViewModel().deleteStatus(selected);
                return Unit.INSTANCE;
            }
        } catch (Exception e) {
            int sdkInt = Build.VERSION.SDK_INT;
            IntentSender pendingIntentSender = null;
            // From API 30 any exception, not only a security one, leads to a system delete request
            // for this single uri that the user must confirm.
            if (sdkInt >= 30) {
                ContentResolver resolver = fragment.requireContext()
                        .getContentResolver();
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(resolver,
                        (Collection) CollectionsKt.listOf(media.uri));
                pendingIntentSender = pendingIntent.getIntentSender();
            } else if (sdkInt >= 29
                    && e instanceof RecoverableSecurityException) {
                // On API 29 only a RecoverableSecurityException carries an action the user can
                // approve; other exceptions, and all exceptions below API 29, leave the sender
                // null.
                RemoteAction action = ((RecoverableSecurityException) e).getUserAction();
                if (action != null) {
                    PendingIntent actionIntent = action.getActionIntent();
                    if (actionIntent != null) {
                        pendingIntentSender = actionIntent.getIntentSender();
                    }
                }
            }

            if (pendingIntentSender != null) {
                IntentSender sender = pendingIntentSender;
                ActivityResultLauncher launcher = fragment.intentLauncher;
                int flagsValues = 0;
                int flagsMask = 0;
                // No fill-in intent and zero flag values and mask, so the sender is launched
                // unchanged.
                IntentSenderRequest intentLauncherArgs = new IntentSenderRequest(sender, null, flagsValues, flagsMask);
                launcher.launch(intentLauncherArgs);
                return Unit.INSTANCE;
            }
        }

        // No selected media to remove, or no delete request could be made
        return null;
    }
}
