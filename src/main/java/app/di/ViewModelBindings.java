/*
 * Assembles a ContentStore for a view model's component by reaching through to the app-wide
 * component for both of its constructor arguments.
 */
package app.di;

import android.content.Context;

import app.util.ContextHelper;

import dagger.internal.Preconditions;

import store.ContentStore;

/**
 * View-model bindings of {@link ViewModelComponent} that no registered view model uses; they stand
 * apart from the component because they name classes that are not built (store.ContentStore, and
 * AppComponent's contextHelperProvider).
 */
public final class ViewModelBindings {
  private ViewModelBindings() {
  }

  public static ContentStore contentStore(ViewModelComponent component) {
    AppComponent appComponent = component.singletonComponent;
    Context context = appComponent.contextHelper.getContext();
    // A null Context throws here, before the helper provider is ever asked for an instance.
    Preconditions.checkNotNullFromProvides(context);
    ContextHelper contextHelper = (ContextHelper) appComponent.contextHelperProvider.get();
    return new ContentStore(context, contextHelper);
  }
}
