/*
 * The coroutine body that saves one status for the videos screen, written as a state machine.
 * invoke builds a fresh instance through create and runs invokeSuspend, which calls the
 * DataSource's saveStatus and then posts a saved or not-saved message to the view model's message.
 */
package ui.videos;

import android.net.Uri;

import com.galdezo.statussaver.R;
import com.galdezo.statussaver.ui.recent_status.videos.VideosFragmentViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Saves one status through the view model's DataSource; the view model tells the result in
 * message.
 */
public final class SaveVideoBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideosFragmentViewModel viewModel;
    public final Uri uri;
    public final String fileName;
    private int label;

    public SaveVideoBlock(VideosFragmentViewModel viewModel, Uri uri, String fileName,
                          Continuation<? super SaveVideoBlock> completion) {
        // Arity 2 matches Function2: the scope and the completion.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.uri = uri;
        this.fileName = fileName;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SaveVideoBlock) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SaveVideoBlock(viewModel, uri, fileName, (Continuation) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            // On resume, a failed save arrives here as result and is rethrown into the catch
            // below.
            ResultKt.throwOnFailure(result);
            // label 0 is the first entry; it becomes 1 before the call, so that when the suspended
            // call resumes this coroutine it skips straight to the saved message instead of saving
            // again.
            if (label == 0) {
                label = 1;
                // Suspends while the copy runs on the DataSource's dispatcher, then resumes here.
                if (viewModel.dataSource.saveStatus(uri, fileName, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
            viewModel.message.setValue(R.string.status_saved_message);
        } catch (Exception e) {
            viewModel.message.setValue(R.string.status_not_saved_message);
        }
        return Unit.INSTANCE;
    }
}
