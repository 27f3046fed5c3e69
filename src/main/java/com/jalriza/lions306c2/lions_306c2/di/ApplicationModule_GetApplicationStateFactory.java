/*
 * Dagger factory for ApplicationState, made by ApplicationModule.getApplicationState from a
 * SessionManager, a Navigator and an AuthRepository. Each dependency comes from its own Provider,
 * and create() only wraps the three providers. The static method takes the three values directly
 * and applies the non-null check.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.SessionManager;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ApplicationState from ApplicationModule.getApplicationState(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApplicationModule_GetApplicationStateFactory implements Factory<ApplicationState> {
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AuthRepository> authRepositoryProvider;

  public ApplicationModule_GetApplicationStateFactory(Provider<SessionManager> sessionManagerProvider, Provider<Navigator> navigatorProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ApplicationState get() {
    // Each get() resolves all three providers, in the order session manager, navigator, auth
    // repository; a provider that throws stops the call before the module runs.
    return getApplicationState(sessionManagerProvider.get(), navigatorProvider.get(), authRepositoryProvider.get());
  }

  public static ApplicationModule_GetApplicationStateFactory create(Provider<SessionManager> sessionManagerProvider, Provider<Navigator> navigatorProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new ApplicationModule_GetApplicationStateFactory(sessionManagerProvider, navigatorProvider, authRepositoryProvider);
  }

  public static ApplicationState getApplicationState(SessionManager sessionManager, Navigator navigator, AuthRepository authRepository) {
    // A null ApplicationState from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.getApplicationState(sessionManager, navigator, authRepository));
  }
}
