/*
 * Dagger factory for AuthService, built by ApiModule.authService from the Retrofit that
 * retrofitProvider yields. The static authService method does the work, so code holding a Retrofit
 * can call it without a factory.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.service.AuthService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides AuthService from ApiModule.authService(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApiModule_AuthServiceFactory implements Factory<AuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_AuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    return authService(retrofitProvider.get());
  }

  public static ApiModule_AuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_AuthServiceFactory(retrofitProvider);
  }

  public static AuthService authService(Retrofit retrofit) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.authService(retrofit));
  }
}
