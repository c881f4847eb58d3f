/*
 * Two-argument suspend lambda that, given a coroutine scope, hands three blocks to Es.H_2.x: first
 * I0.P_2 with the state and layout, then I0.S and I0.T_2 with the state, layout and singleLine
 * flag. Each block is requested with CoroutineStart.UNDISPATCHED, under which kotlinx starts a
 * coroutine in the caller's thread until its first suspension. The call order therefore sets which
 * block starts first.
 */
package app.core.pipeline;

import I0.Z_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SelectionLambda extends SuspendLambda implements Function2 {

  public Object scope;
  public final boolean singleLine;
  public final Z_2 state;
  public final y1.v_2 layout;

  public SelectionLambda(Z_2 state, Continuation completion, y1.v_2 layout, boolean singleLine) {
    super(2, completion);
    this.state = state;
    this.layout = layout;
    this.singleLine = singleLine;
  }

  @Override
  public final Continuation create(Object scope, Continuation completion) {
    // The constructor takes state, completion, layout, singleLine, which differs from the field
    // order; each copy gets its own scope.
    SelectionLambda lambda = new SelectionLambda(
        this.state,
        completion,
        this.layout,
        this.singleLine
    );
    lambda.scope = scope;
    return lambda;
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((SelectionLambda) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(
        Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    rh.l.N(result);
    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
    Es.H_2.x(
        coroutineScope,
        null,
        CoroutineStart.UNDISPATCHED,
        new I0.P_2(this.state, null, this.layout),
        1
    );
    Es.H_2.x(
        coroutineScope,
        null,
        CoroutineStart.UNDISPATCHED,
        new I0.S(this.state, null, this.layout, this.singleLine),
        1
    );
    // Only the third call's return value is passed back.
    return Es.H_2.x(
        coroutineScope,
        null,
        CoroutineStart.UNDISPATCHED,
        new I0.T_2(this.state, null, this.layout, this.singleLine),
        1
    );
  }
}
