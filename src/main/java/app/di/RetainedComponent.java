/*
 * Retained component that sits between the application component and each activity component. It
 * hands out activity component builders tied to itself and to the application component. It also
 * supplies the retained lifecycle, which comes from a MiscProvider with id 0.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import app.di.scope.MemoizedProvider;
import app.di.scope.Provider;

public final class RetainedComponent implements ActivityRetainedComponent, ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  public final RetainedComponent retainedComponent = this;

  public final AppComponent singletonComponent;

  public final Provider viewModelStoreHolderProvider;

  public RetainedComponent(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // MiscProvider on its own makes a new lifecycle on each get, so handing out one shared
    // lifecycle depends on the MemoizedProvider wrapper.
    this.viewModelStoreHolderProvider = MemoizedProvider.create(new MiscProvider());
  }

  /** Builds the component of one activity under this retained component. */
  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Returns a new builder per call; every builder shares this retained component and its
    // application component.
    return new ActivityComponentBuilderImpl(singletonComponent, this);
  }

  /** The lifecycle that is cleared when the activity is finished for good. */
  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast holds because id 0 of MiscProvider yields a RetainedLifecycleImpl.
    return (ActivityRetainedLifecycle) viewModelStoreHolderProvider.get();
  }
}
