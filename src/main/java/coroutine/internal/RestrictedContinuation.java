package coroutine.internal;

import continuation.Continuation2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation base that can only run without a coroutine context.
 */
public abstract class RestrictedContinuation extends BaseContinuation {
   public RestrictedContinuation(Continuation2 completion) {
      super(completion);
      // A completion with any context other than the empty one is rejected when it is built.
      if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
   }

   @Override
   public final CoroutineContext getContext() {
      // Always the empty context, matching the constructor check.
      return EmptyCoroutineContext.INSTANCE;
   }
}
