/*
 * Collects the two per-view-model inputs that Hilt's builder contract requires, on top of the
 * app-wide and retained parent components fixed at construction. Each setter rejects null at once
 * and returns the same builder for chaining, so the two calls may come in either order. build()
 * then yields a ViewModelComponent holding both parents and the handle.
 */
package app.di.builder;

import androidx.lifecycle.SavedStateHandle;

import app.di.AppComponent;
import app.di.RetainedComponent;
import app.di.ViewModelComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Preconditions;

/** Builds the component of one view model, with that view model's SavedStateHandle. */
public final class ViewModelComponentBuilder
        implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final AppComponent singletonComponent;

  public final RetainedComponent activityRetainedComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilder(AppComponent singletonComponent, RetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Throws IllegalStateException naming the missing class when a setter was never called.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle);
  }
}
