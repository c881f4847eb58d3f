/*
 * Resumption record for the static suspending call Hs.A_2.a. invokeSuspend saves the result, sets
 * label's top bit to mark a resumption, and calls a again with three null arguments and itself.
 */
package app.continuation3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FailureContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public Throwable failure;

  public FailureContinuation(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return Hs.A_2.a(null, null, null, this);
  }
}
