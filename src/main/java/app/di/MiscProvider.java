/*
 * Provider whose get() returns one of four objects, chosen by its id. Id 0 gives a new Hilt
 * retained lifecycle, and ids 1 and 2 give the Firebase Performance GaugeManager and
 * RemoteConfigManager singletons. Every other id gives the SessionManager singleton.
 */
package app.di;

import dagger.internal.Preconditions;

import com.google.firebase.messaging.UserProfileUseCase;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import com.google.firebase.perf.session.gauges.GaugeManager;

import app.di.scope.Provider;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class MiscProvider implements Provider {
  public final int providerId;

  public MiscProvider() {
    // Id 0, so get() yields a new RetainedLifecycleImpl on every call.
    this.providerId = 0;
  }

  /**
   * The module argument is not stored; only the id decides what get() returns.
   */
  public MiscProvider(UserProfileUseCase module, int providerId) {
    this.providerId = providerId;
  }

  @Override
  public final Object get() {
      switch (providerId) {
        case 0: // ViewModelStoreHolder
        return new RetainedLifecycleImpl();

        case 1: { // GaugeManager
          GaugeManager gaugeManager = GaugeManager.getInstance();
          // Throws NullPointerException if the singleton getter returns null; the same check
          // guards the other two singletons.
          Preconditions.checkNotNullFromProvides(gaugeManager);
          return gaugeManager;
        }

        case 2: { // RemoteConfigManager
          RemoteConfigManager instance = RemoteConfigManager.getInstance();
          Preconditions.checkNotNullFromProvides(instance);
          return instance;
        }

        // Any id other than 0, 1 or 2 lands here, negative ones included.
        default: { // SessionManager
          SessionManager instance = SessionManager.getInstance();
          Preconditions.checkNotNullFromProvides(instance);
          return instance;
        }
      }
  }
}
