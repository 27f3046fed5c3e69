/*
 * Supplies AdminActivityViewViewModel instances for Dagger from four Provider handles: application
 * state, auth repository, navigator and activity repository. get() resolves each provider when it
 * is called and passes the four values to the view model constructor in that order. create wraps
 * the providers in a factory, and newInstance builds the view model directly from instances the
 * caller already has.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view;

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminActivityViewViewModel_Factory implements Factory<AdminActivityViewViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider;

  public AdminActivityViewViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider, 
      Provider<AuthRepository> authRepositoryProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.administrationActivityRepositoryProvider = administrationActivityRepositoryProvider;
  }

  @Override
  public AdminActivityViewViewModel get() {
    // Returns a new view model on each call. The providers are queried in argument order, so the
    // auth repository is resolved before the navigator.
    return new AdminActivityViewViewModel(applicationStateProvider.get(), authRepositoryProvider.get(), navigatorProvider.get(), administrationActivityRepositoryProvider.get());
  }

  public static AdminActivityViewViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider, 
      Provider<AuthRepository> authRepositoryProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    return new AdminActivityViewViewModel_Factory(applicationStateProvider, authRepositoryProvider, navigatorProvider, administrationActivityRepositoryProvider);
  }

  public static AdminActivityViewViewModel newInstance(ApplicationState applicationState,
      AuthRepository authRepository, Navigator navigator,
      AdministrationActivityRepository administrationActivityRepository) {
    // Uses the passed instances directly, with no Provider involved.
    return new AdminActivityViewViewModel(applicationState, authRepository, navigator, administrationActivityRepository);
  }
}
