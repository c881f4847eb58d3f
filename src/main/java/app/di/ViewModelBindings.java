package app.di;

import android.content.Context;

import app.util.ContextHelper;

import dagger.internal.Preconditions;

import store.ContentStore;

/**
 * View-model bindings of {@link ViewModelComponent} that no registered view model uses yet, moved
 * here unchanged so the component does not wait on their classes (store.ContentStore exists nowhere
 * in the tree, nor does AppComponent have a contextHelperProvider). May stay out of the build.
 */
public final class ViewModelBindings {
  private ViewModelBindings() {
  }

  public static ContentStore contentStore(ViewModelComponent component) {
    AppComponent appComponent = component.singletonComponent;
    Context context = appComponent.contextHelper.getContext();
    Preconditions.checkNotNullFromProvides(context);
    ContextHelper contextHelper = (ContextHelper) appComponent.contextHelperProvider.get();
    return new ContentStore(context, contextHelper);
  }
}
