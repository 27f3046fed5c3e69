/*
 * Dagger factory that builds a ZoneAdminActivityViewModel from three providers: ApplicationState,
 * AdministrationActivityRepository and Navigator. get() pulls one instance from each provider at
 * call time, in constructor order, and hands them to newInstance, which calls the constructor
 * directly. create() only stores the providers in a new factory.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list;

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZoneAdminActivityViewModel_Factory implements Factory<ZoneAdminActivityViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public ZoneAdminActivityViewModel_Factory(Provider<ApplicationState> applicationStateProvider,
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.administrationActivityRepositoryProvider = administrationActivityRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ZoneAdminActivityViewModel get() {
    // The providers are read on every call, so each get() may yield a view model with fresh or
    // shared dependencies, as each provider's scope decides.
    return newInstance(applicationStateProvider.get(), administrationActivityRepositoryProvider.get(), navigatorProvider.get());
  }

  public static ZoneAdminActivityViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new ZoneAdminActivityViewModel_Factory(applicationStateProvider, administrationActivityRepositoryProvider, navigatorProvider);
  }

  public static ZoneAdminActivityViewModel newInstance(ApplicationState applicationState,
      AdministrationActivityRepository administrationActivityRepository, Navigator navigator) {
    // Argument order must match the view model constructor: state, repository, then navigator.
    return new ZoneAdminActivityViewModel(applicationState, administrationActivityRepository, navigator);
  }
}
