/*
 * Takes the singleton component in its constructor and the Service through service(). build()
 * insists the service was set, then makes app.di.ServiceComponent. Both that class and the
 * implemented builder interface are written fully qualified because the imported Hilt types share
 * their simple names.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.internal.Preconditions;

/** Builds the component of one service (push messages) from the application component. */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final AppComponent singletonComponent;

  public Service service;

  public ServiceComponentBuilder(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new app.di.ServiceComponent(singletonComponent);
  }
}
