/*
 * Dagger factory for ServiceActivityService, built by ApiModule.serviceActivityService from the
 * Retrofit that retrofitProvider supplies. get() fetches that Retrofit and calls the static
 * method, which does the work; nothing is cached between calls.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.service.ServiceActivityService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides ServiceActivityService from ApiModule.serviceActivityService(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApiModule_ServiceActivityServiceFactory implements Factory<ServiceActivityService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ServiceActivityServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceActivityService get() {
    return serviceActivityService(retrofitProvider.get());
  }

  public static ApiModule_ServiceActivityServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ServiceActivityServiceFactory(retrofitProvider);
  }

  public static ServiceActivityService serviceActivityService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.serviceActivityService(retrofit));
  }
}
