package com.jalriza.lions306c2.lions_306c2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Provides OkHttpClient from ApiModule.okHttpClient(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApiModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private static final ApiModule_OkHttpClientFactory INSTANCE = new ApiModule_OkHttpClientFactory();

  @Override
  public OkHttpClient get() {
    return okHttpClient();
  }

  public static ApiModule_OkHttpClientFactory create() {
    return INSTANCE;
  }

  public static OkHttpClient okHttpClient() {
    return Preconditions.checkNotNullFromProvides(ApiModule.okHttpClient());
  }
}
