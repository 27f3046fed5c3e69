/*
 * Dagger factory for CpeServiceActivityViewModel, wiring in application state, the service
 * activity repository and the navigator. Holding providers lets each get resolve its dependencies
 * afresh. newInstance bypasses the providers for callers that already hold the objects.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list;

import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CpeServiceActivityViewModel_Factory implements Factory<CpeServiceActivityViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<ServiceActivityRepository> serviceActivityRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public CpeServiceActivityViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.serviceActivityRepositoryProvider = serviceActivityRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CpeServiceActivityViewModel get() {
    // Providers are read in constructor order (application state, repository, navigator), and a
    // new view model is made on each call.
    return new CpeServiceActivityViewModel(
        applicationStateProvider.get(),
        serviceActivityRepositoryProvider.get(),
        navigatorProvider.get());
  }

  public static CpeServiceActivityViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    // Stores the providers only; no dependency is resolved until get is called.
    return new CpeServiceActivityViewModel_Factory(
        applicationStateProvider, serviceActivityRepositoryProvider, navigatorProvider);
  }

  public static CpeServiceActivityViewModel newInstance(
      ApplicationState applicationState,
      ServiceActivityRepository serviceActivityRepository,
      Navigator navigator) {
    // Direct construction with caller-supplied objects, the same thing get does after resolving
    // the providers.
    return new CpeServiceActivityViewModel(
        applicationState, serviceActivityRepository, navigator);
  }
}
