/*
 * Dagger factory that builds a ZoneServiceActivityViewModel from three providers:
 * ApplicationState, ServiceActivityRepository and Navigator. get() pulls one instance from each
 * provider at call time and passes them in constructor order to newInstance, which calls the
 * constructor directly. create() only wraps the providers in a new factory.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list;

import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZoneServiceActivityViewModel_Factory implements Factory<ZoneServiceActivityViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<ServiceActivityRepository> serviceActivityRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public ZoneServiceActivityViewModel_Factory(Provider<ApplicationState> applicationStateProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.serviceActivityRepositoryProvider = serviceActivityRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ZoneServiceActivityViewModel get() {
    // Each get() queries all three providers again, so instance reuse depends on how the providers
    // are scoped.
    return newInstance(applicationStateProvider.get(), serviceActivityRepositoryProvider.get(), navigatorProvider.get());
  }

  public static ZoneServiceActivityViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new ZoneServiceActivityViewModel_Factory(applicationStateProvider, serviceActivityRepositoryProvider, navigatorProvider);
  }

  public static ZoneServiceActivityViewModel newInstance(ApplicationState applicationState,
      ServiceActivityRepository serviceActivityRepository, Navigator navigator) {
    // Argument order must match the view model constructor: state, repository, then navigator.
    return new ZoneServiceActivityViewModel(applicationState, serviceActivityRepository, navigator);
  }
}
