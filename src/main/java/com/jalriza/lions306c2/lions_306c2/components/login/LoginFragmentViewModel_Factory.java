/*
 * Creates LoginFragmentViewModel objects for Dagger from four providers: application state, auth
 * repository, session manager and navigator. get() resolves each provider once per call and hands
 * the results to the constructor in that fixed order. create() builds the factory from providers,
 * and newInstance() constructs the view model directly from resolved objects.
 */
package com.jalriza.lions306c2.lions_306c2.components.login;

import com.jalriza.lions306c2.lions_306c2.model.SessionManager;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginFragmentViewModel_Factory implements Factory<LoginFragmentViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public LoginFragmentViewModel_Factory(Provider<ApplicationState> applicationStateProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public LoginFragmentViewModel get() {
    // The argument order must match the LoginFragmentViewModel constructor. Java evaluates the
    // provider calls left to right, so if one provider throws, the providers after it are never
    // asked.
    return new LoginFragmentViewModel(applicationStateProvider.get(), authRepositoryProvider.get(), sessionManagerProvider.get(), navigatorProvider.get());
  }

  public static LoginFragmentViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Navigator> navigatorProvider) {
    return new LoginFragmentViewModel_Factory(applicationStateProvider, authRepositoryProvider, sessionManagerProvider, navigatorProvider);
  }

  public static LoginFragmentViewModel newInstance(ApplicationState applicationState,
      AuthRepository authRepository, SessionManager sessionManager, Navigator navigator) {
    // Lets callers that already hold the four dependencies build the view model without providers,
    // so no provider scoping is involved.
    return new LoginFragmentViewModel(applicationState, authRepository, sessionManager, navigator);
  }
}
