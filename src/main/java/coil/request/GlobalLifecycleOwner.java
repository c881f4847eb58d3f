/*
 * Owner whose getLifecycle always returns GlobalLifecycle.instance; GlobalLifecycle passes this
 * owner to every observer it accepts.
 */
package coil.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class GlobalLifecycleOwner
  implements LifecycleOwner
{
  @Override
  public final Lifecycle getLifecycle() {
    return GlobalLifecycle.instance;
  }
}
