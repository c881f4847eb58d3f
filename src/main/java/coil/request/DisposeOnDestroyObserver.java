/*
 * Links a Completer job to a Lifecycle: when this observer receives onDestroy it calls cancel on
 * the job with a null argument.
 */
package coil.request;

import app.coroutines2.Completer;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class DisposeOnDestroyObserver
  implements DefaultLifecycleObserver
{
  public final Lifecycle lifecycle;
  public final Completer job;
  
  public DisposeOnDestroyObserver(Lifecycle lifecycle, Completer job) {
    this.lifecycle = lifecycle;
    this.job = job;
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) {
    job.cancel(null);
  }
}
