/*
 * Dagger factory that builds a CpeAdminActivityViewModel from three providers: application state,
 * the administration activity repository and the navigator. The instance form stores the providers
 * and resolves them on each get. The static newInstance takes ready objects and calls the
 * constructor directly.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list;

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CpeAdminActivityViewModel_Factory implements Factory<CpeAdminActivityViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public CpeAdminActivityViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.administrationActivityRepositoryProvider = administrationActivityRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CpeAdminActivityViewModel get() {
    // Each call asks every provider again and returns a new view model. Whether the three
    // dependencies are shared therefore depends on how each provider is scoped.
    return new CpeAdminActivityViewModel(
        applicationStateProvider.get(),
        administrationActivityRepositoryProvider.get(),
        navigatorProvider.get());
  }

  /**
   * Equivalent to calling the constructor: it only wraps the three providers and builds nothing
   * yet.
   */
  public static CpeAdminActivityViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new CpeAdminActivityViewModel_Factory(
        applicationStateProvider,
        administrationActivityRepositoryProvider,
        navigatorProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies the dependencies in the same order the
   * constructor takes them.
   */
  public static CpeAdminActivityViewModel newInstance(
      ApplicationState applicationState,
      AdministrationActivityRepository administrationActivityRepository,
      Navigator navigator) {
    return new CpeAdminActivityViewModel(
        applicationState, administrationActivityRepository, navigator);
  }
}
