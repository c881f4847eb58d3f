/*
 * Two-argument suspend lambda over one I0.Z_2 state. When run with a coroutine scope, it hands two
 * blocks, I0.W_2 and I0.X_2, both bound to that state, to Es.H_2.x along with the scope.
 */
package app.core.pipeline;

import I0.Z_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchLambda extends SuspendLambda implements Function2 {

  public Object scope;
  public final Z_2 state;

  public LaunchLambda(Z_2 state, Continuation completion) {
    super(2, completion);
    this.state = state;
  }

  @Override
  public final Continuation create(Object scope, Continuation completion) {
    // A fresh instance for each run keeps the state but gets its own scope, so runs never share
    // the scope field.
    LaunchLambda lambda = new LaunchLambda(this.state, completion);
    lambda.scope = scope;
    return lambda;
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((LaunchLambda) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(
        Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // The incoming result goes to rh.l.N before the scope is read.
    rh.l.N(result);
    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
    Es.H_2.x(
        coroutineScope,
        null,
        null,
        new I0.W_2(this.state, null),
        3
    );
    // Returns what the second Es.H_2.x call returns; the first call's value is dropped.
    return Es.H_2.x(
        coroutineScope,
        null,
        null,
        new I0.X_2(this.state, null),
        3
    );
  }
}
