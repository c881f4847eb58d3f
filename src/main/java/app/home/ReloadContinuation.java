/*
 * Continuation that saves the resumed result, sets the sign bit of label, then re-enters
 * StepDispatcher.emit with null and itself.
 */
package app.home;

import app.auth.session.StepDispatcher;

public final class ReloadContinuation extends dr.c_2 {
  public Object result;
  public int label;
  public final StepDispatcher host;

  public ReloadContinuation(StepDispatcher host, br.c_2 completion) {
    super(completion);
     this.host = host;
    }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label = label | Integer.MIN_VALUE;
    return host.emit(null, this);
  }
}
