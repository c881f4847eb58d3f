/*
 * Resumption record for Hs.x_2.c. invokeSuspend saves the delivered result and sets label's top
 * bit, so c can tell a resumption from a first call, then re-enters owner.c(null, this).
 */
package app.continuation3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final Hs.x_2 owner;
  public Object value;
  public Hs.j_2 job;

  public FlowContinuation(Hs.x_2 owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.c(null, this);
  }
}
