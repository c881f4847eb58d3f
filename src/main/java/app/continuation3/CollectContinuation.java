/*
 * Resumption record for Hs.z_2.c. invokeSuspend stores the delivered result and re-enters
 * owner.c(null, this), so the owner continues at the step held in label.
 */
package app.continuation3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final Hs.z_2 owner;
  public Hs.j_2 job;
  public Is.A_2 subscription;
  public Hs.z_2 value;

  public CollectContinuation(Hs.z_2 owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the top bit marks a resumption, so owner.c reuses this record instead of building a
    // new one.
    this.label |= Integer.MIN_VALUE;
    return this.owner.c(null, this);
  }
}
