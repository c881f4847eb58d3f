/*
 * A Lifecycle singleton whose b always reports RESUMED; RequestBuilder.build uses it when no
 * LifecycleOwner is reachable from the context. Accepted observers get e, onStart and onResume at
 * once with the shared owner, and c ignores its argument.
 */
package coil.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public final class GlobalLifecycle
  extends Lifecycle
{
  public static final GlobalLifecycle instance = new GlobalLifecycle();
  public static final GlobalLifecycleOwner owner = new GlobalLifecycleOwner();

  /**
   * Only a DefaultLifecycleObserver is accepted, since its callbacks are called directly; any
   * other observer gets IllegalArgumentException naming it.
   */
  @Override
  public final void a(LifecycleObserver observer) {
    if (!(observer instanceof DefaultLifecycleObserver)) {
      String message = observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.";
      throw new IllegalArgumentException(message.toString());
    }
    DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver) observer;
    GlobalLifecycleOwner owner = GlobalLifecycle.owner;
    defaultObserver.e(owner);
    defaultObserver.onStart(owner);
    defaultObserver.onResume(owner);
  }

  @Override
  public final void c(LifecycleObserver observer) {
    // no-op
  }

  @Override
  public final Lifecycle.State b() {
    return Lifecycle.State.RESUMED;
  }

  @Override
  public final String toString() {
    return "coil.request.GlobalLifecycle";
  }
}
