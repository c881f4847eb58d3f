/*
 * Holds the singleton component from its constructor and a SavedStateHandleHolder set through
 * savedStateHandleHolder(). build() checks that the holder was set, then makes a RetainedComponent
 * from the singleton component.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/** Builds the retained component that outlives configuration changes of one activity. */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
  public final AppComponent singletonComponent;

  public SavedStateHandleHolder savedStateHandleHolder;

  public RetainedComponentBuilder(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    // A null holder is rejected at once by checkNotNull.
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    // Without a prior savedStateHandleHolder() call this throws IllegalStateException, so the
    // holder must be set first.
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new RetainedComponent(singletonComponent);
  }
}
