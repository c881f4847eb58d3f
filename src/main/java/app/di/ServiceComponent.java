/*
 * Service-level component that only holds the application component it was built from.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
  public final AppComponent singletonComponent;

  public ServiceComponent(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
