/*
 * Creates ServiceActivityInfoViewModel instances for Dagger from four Providers: application
 * state, service activity repository, auth repository and navigator. get resolves each provider on
 * every call, in field order, and hands the values to newInstance, which calls the view model
 * constructor. Whether instances are shared across view models is decided by the providers'
 * bindings, not here. create is a static alternative to the constructor.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info;

import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceActivityInfoViewModel_Factory implements Factory<ServiceActivityInfoViewModel> {
  /**
   * Providers are kept unresolved so each get call obtains dependencies only when a view model is
   * built.
   */
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<ServiceActivityRepository> serviceActivityRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public ServiceActivityInfoViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.serviceActivityRepositoryProvider = serviceActivityRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ServiceActivityInfoViewModel get() {
    // Argument order must match the ServiceActivityInfoViewModel constructor. All four types
    // differ, so a mismatch would not compile.
    return newInstance(applicationStateProvider.get(), serviceActivityRepositoryProvider.get(), authRepositoryProvider.get(), navigatorProvider.get());
  }

  public static ServiceActivityInfoViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new ServiceActivityInfoViewModel_Factory(applicationStateProvider, serviceActivityRepositoryProvider, authRepositoryProvider, navigatorProvider);
  }

  /**
   * Accepts already-resolved dependencies, which lets callers build the view model without the
   * provider graph.
   */
  public static ServiceActivityInfoViewModel newInstance(ApplicationState applicationState,
      ServiceActivityRepository serviceActivityRepository, AuthRepository authRepository,
      Navigator navigator) {
    return new ServiceActivityInfoViewModel(applicationState, serviceActivityRepository, authRepository, navigator);
  }
}
