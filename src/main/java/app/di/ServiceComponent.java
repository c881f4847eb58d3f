package app.di;

import components.ComponentEntryPoint;

import notifications.NotificationEntryPoint;

import workers.WorkerEntryPoint;

/**
 * Service-level component exposing entry points backed only by the app component.
 */
public final class ServiceComponent implements NotificationEntryPoint, WorkerEntryPoint, ComponentEntryPoint {
  public final AppComponent singletonComponent;

  public ServiceComponent(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
