/*
 * Dagger factory for Retrofit: get() asks okHttpClientProvider for a client and passes it to
 * ApiModule.retrofit through the static method. No Retrofit is kept here, so each get() builds
 * through the module again.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Provides Retrofit from ApiModule.retrofit(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApiModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_RetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(okHttpClientProvider.get());
  }

  public static ApiModule_RetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_RetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit retrofit(OkHttpClient okHttpClient) {
    // A null Retrofit from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApiModule.retrofit(okHttpClient));
  }
}
