package app.di;

import components.ComponentEntryPoint;

import retained.SingletonEntryPoint;
import retained.SingletonProviderFactory;

import app.di.scope.MemoizedProvider;
import app.di.scope.Provider;

/**
 * Component that lives across activity recreation; it holds the view-model store holder provider.
 */
public final class RetainedComponent implements SingletonEntryPoint, SingletonProviderFactory, ComponentEntryPoint {
  public final RetainedComponent retainedComponent = this;

  public final AppComponent singletonComponent;

  public final Provider viewModelStoreHolderProvider;

  public RetainedComponent(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // Default constructor gives id 0, so this memoized provider yields one store holder per
    // component.
    this.viewModelStoreHolderProvider = MemoizedProvider.create(new MiscProvider());
  }
}
