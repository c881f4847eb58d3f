/*
 * Four-argument suspend lambda that combines network availability, upload status and a pending
 * MathToolUiState into a new MathToolUiState. invoke creates a fresh instance bound to the given
 * continuation, stores the three arguments in its fields and runs invokeSuspend at once. That run
 * returns without suspending.
 */
package app.chat;

import coroutine.Continuation;
import coroutine.internal.SuspendLambda;
import coroutine.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import lambda.ComposeFunction4;

public final class UploadStateCombiner extends SuspendLambda implements ComposeFunction4 {
    public boolean $isNetworkAvailable;
    public MathToolUiState $pendingState;
    public UploadStatus $uploadStatus;
    public final MathToolDetailViewModel this$0;

    public UploadStateCombiner(MathToolDetailViewModel mathToolDetailViewModel, Continuation continuation) {
        super(4, continuation);
        this.this$0 = mathToolDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        rh.l.N(result);
        // The second copy argument is the negation of network availability, and the third is true
        // only for UPLOADING. For example, network false with status UPLOADING gives true and
        // true. The fourth argument is the view model's current isProcessing value.
        return MathToolUiState.copy(this.$pendingState, null, !this.$isNetworkAvailable, this.$uploadStatus == UploadStatus.UPLOADING, this.this$0.isProcessing, 233);
    }

    @Override
    public final Object invoke(Object networkAvailable, Object uploadStatus, Object pendingState, Object continuation) {
        UploadStateCombiner uploadStateCombiner = new UploadStateCombiner(this.this$0, (Continuation) continuation);
        // The Boolean argument is unboxed into a primitive field, so a null argument throws
        // NullPointerException.
        uploadStateCombiner.$isNetworkAvailable = (Boolean) networkAvailable;
        uploadStateCombiner.$uploadStatus = (UploadStatus) uploadStatus;
        uploadStateCombiner.$pendingState = (MathToolUiState) pendingState;
        return uploadStateCombiner.invokeSuspend(Unit.INSTANCE);
    }
}
