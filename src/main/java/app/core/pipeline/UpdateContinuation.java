/*
 * Resumption record for Z_2.u. invokeSuspend stores the result, sets label's top bit to mark a
 * resumption and re-enters owner.u(this); selectionState is a slot that u fills.
 */
package app.core.pipeline;

import I0.Z_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final Z_2 owner;
  public Z_2 selectionState;

  public UpdateContinuation(Z_2 owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.u(this);
  }
}
