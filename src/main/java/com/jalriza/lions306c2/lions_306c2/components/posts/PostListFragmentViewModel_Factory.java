/*
 * Supplies PostListFragmentViewModel instances for Dagger. The constructor stores five Providers.
 * Each get call asks every Provider for a value and passes the five results, in a fixed order, to
 * the view model constructor. create wraps the same Providers in a new factory. newInstance builds
 * a view model directly from values already resolved, bypassing Providers.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts;

import com.jalriza.lions306c2.lions_306c2.model.SessionManager;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostListFragmentViewModel_Factory implements Factory<PostListFragmentViewModel> {
  /**
   * Providers are stored instead of values, so dependencies are fetched only when get runs.
   * Whether each fetch yields a fresh or shared object depends on how that Provider is bound.
   */
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ServiceActivityRepository> serviceActivityRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public PostListFragmentViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.navigatorProvider = navigatorProvider;
    this.serviceActivityRepositoryProvider = serviceActivityRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PostListFragmentViewModel get() {
    // Arguments follow the view model constructor's order: application state, navigator, service
    // activity repository, session manager, auth repository. All five types differ, so a swapped
    // pair would fail to compile.
    return new PostListFragmentViewModel(applicationStateProvider.get(), navigatorProvider.get(), serviceActivityRepositoryProvider.get(), sessionManagerProvider.get(), authRepositoryProvider.get());
  }

  public static PostListFragmentViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new PostListFragmentViewModel_Factory(applicationStateProvider, navigatorProvider, serviceActivityRepositoryProvider, sessionManagerProvider, authRepositoryProvider);
  }

  /**
   * Builds through the same constructor as get, so a change to the view model's parameters must be
   * mirrored here and in get.
   */
  public static PostListFragmentViewModel newInstance(ApplicationState applicationState,
      Navigator navigator, ServiceActivityRepository serviceActivityRepository,
      SessionManager sessionManager, AuthRepository authRepository) {
    return new PostListFragmentViewModel(applicationState, navigator, serviceActivityRepository, sessionManager, authRepository);
  }
}
