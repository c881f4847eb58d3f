package app.ui;

public final class SubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object value;
   public kotlinx.coroutines.flow.FlowCollector flow;
   public final CoroutineStep step;
   public int continuationState;

   public SubmitContinuation(CoroutineStep $receiver, kotlin.coroutines.Continuation $completion) {
      super($completion);
      this.step = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.value = $result;
      // The sign bit marks a resume, so emit takes its state from this frame and ignores the null
      // value.
      this.continuationState |= Integer.MIN_VALUE;
      return this.step.emit(null, this);
   }
}
