/*
 * Supplies RegionAdminActivityViewModel instances for Dagger by holding three Providers. On each
 * get call it draws one value from each Provider and passes them to the view model constructor in
 * this order: application state, administration activity repository, navigator. create wraps
 * Providers in a new factory. newInstance skips Providers and builds from values already resolved.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list;

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionAdminActivityViewModel_Factory implements Factory<RegionAdminActivityViewModel> {
  /**
   * Providers rather than values are stored, so resolution waits until get runs and each call
   * receives whatever the bindings supply at that moment.
   */
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public RegionAdminActivityViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.administrationActivityRepositoryProvider = administrationActivityRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RegionAdminActivityViewModel get() {
    // Argument order must match the view model constructor. The three types differ, so the
    // compiler checks that order.
    return new RegionAdminActivityViewModel(applicationStateProvider.get(), administrationActivityRepositoryProvider.get(), navigatorProvider.get());
  }

  public static RegionAdminActivityViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new RegionAdminActivityViewModel_Factory(applicationStateProvider, administrationActivityRepositoryProvider, navigatorProvider);
  }

  /**
   * Uses the same constructor as get, so a change to the view model's parameter list must be made
   * in both places.
   */
  public static RegionAdminActivityViewModel newInstance(ApplicationState applicationState,
      AdministrationActivityRepository administrationActivityRepository, Navigator navigator) {
    return new RegionAdminActivityViewModel(applicationState, administrationActivityRepository, navigator);
  }
}
