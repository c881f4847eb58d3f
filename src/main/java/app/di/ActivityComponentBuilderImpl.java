/*
 * Collects what is needed to make an activity's component. The two parent components come in
 * through the constructor and the Activity through activity(). build() then passes all three to
 * ComponentImpl.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the component of one activity from the retained component it lives under. */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final AppComponent singletonComponent;

  public final RetainedComponent activityRetainedComponent;

  public Activity activity;

  public ActivityComponentBuilderImpl(AppComponent singletonComponent, RetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilderImpl activity(Activity activity) {
    // A null activity fails here rather than later in build().
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Throws IllegalStateException when activity() was never called, so activity() must come
    // before build().
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ComponentImpl(singletonComponent, activityRetainedComponent, activity);
  }
}
