/*
 * Dagger factory that builds AdministrationActivityService from the Retrofit supplied by
 * retrofitProvider. get() fetches a Retrofit and passes it to the static method, which calls
 * ApiModule.administrationActivityService. This class keeps no instance, so each get() runs the
 * module method again.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.service.AdministrationActivityService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides AdministrationActivityService from ApiModule.administrationActivityService(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApiModule_AdministrationActivityServiceFactory implements Factory<AdministrationActivityService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_AdministrationActivityServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdministrationActivityService get() {
    return administrationActivityService(retrofitProvider.get());
  }

  public static ApiModule_AdministrationActivityServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_AdministrationActivityServiceFactory(retrofitProvider);
  }

  public static AdministrationActivityService administrationActivityService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(ApiModule.administrationActivityService(retrofit));
  }
}
