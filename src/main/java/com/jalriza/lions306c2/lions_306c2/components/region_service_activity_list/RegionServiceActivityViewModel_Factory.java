/*
 * Supplies RegionServiceActivityViewModel instances for Dagger. The constructor stores three
 * Providers. Each get call draws one value from each and passes them to the view model constructor
 * in this order: application state, service activity repository, navigator. create wraps the
 * Providers in a new factory. newInstance builds straight from values already resolved.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list;

import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionServiceActivityViewModel_Factory implements Factory<RegionServiceActivityViewModel> {
  /**
   * Storing Providers defers lookup until get runs, so each view model receives whatever the
   * bindings supply at that moment.
   */
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<ServiceActivityRepository> serviceActivityRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public RegionServiceActivityViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.serviceActivityRepositoryProvider = serviceActivityRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RegionServiceActivityViewModel get() {
    // Argument order must match the view model constructor. All three types differ, so the
    // compiler checks the order.
    return new RegionServiceActivityViewModel(applicationStateProvider.get(), serviceActivityRepositoryProvider.get(), navigatorProvider.get());
  }

  public static RegionServiceActivityViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new RegionServiceActivityViewModel_Factory(applicationStateProvider, serviceActivityRepositoryProvider, navigatorProvider);
  }

  /**
   * Shares the constructor call with get, so a changed view model signature must be updated in
   * both.
   */
  public static RegionServiceActivityViewModel newInstance(ApplicationState applicationState,
      ServiceActivityRepository serviceActivityRepository, Navigator navigator) {
    return new RegionServiceActivityViewModel(applicationState, serviceActivityRepository, navigator);
  }
}
