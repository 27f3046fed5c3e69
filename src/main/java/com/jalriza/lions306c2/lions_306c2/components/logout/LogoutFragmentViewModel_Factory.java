/*
 * Creates LogoutFragmentViewModel objects for Dagger from providers of application state,
 * navigator and session manager. get() resolves all three on each call and builds a fresh view
 * model. create() wraps providers in a factory, and newInstance() builds the view model straight
 * from resolved objects.
 */
package com.jalriza.lions306c2.lions_306c2.components.logout;

import com.jalriza.lions306c2.lions_306c2.model.SessionManager;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutFragmentViewModel_Factory implements Factory<LogoutFragmentViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public LogoutFragmentViewModel_Factory(Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider, Provider<SessionManager> sessionManagerProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LogoutFragmentViewModel get() {
    // Here the navigator comes before the session manager, unlike in the login factory, and this
    // order must match this view model's constructor.
    return new LogoutFragmentViewModel(applicationStateProvider.get(), navigatorProvider.get(), sessionManagerProvider.get());
  }

  public static LogoutFragmentViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider, Provider<Navigator> navigatorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LogoutFragmentViewModel_Factory(applicationStateProvider, navigatorProvider, sessionManagerProvider);
  }

  public static LogoutFragmentViewModel newInstance(ApplicationState applicationState,
      Navigator navigator, SessionManager sessionManager) {
    // Builds the view model directly, bypassing the providers and any scoping they apply.
    return new LogoutFragmentViewModel(applicationState, navigator, sessionManager);
  }
}
