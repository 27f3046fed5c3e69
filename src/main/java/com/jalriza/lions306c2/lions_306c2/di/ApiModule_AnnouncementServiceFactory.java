/*
 * Dagger factory for AnnouncementService: get() takes a Retrofit from retrofitProvider and hands
 * it to ApiModule.announcementService through the static method. Nothing is cached here, so a
 * second get() builds through the module again.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.service.AnnouncementService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides AnnouncementService from ApiModule.announcementService(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApiModule_AnnouncementServiceFactory implements Factory<AnnouncementService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_AnnouncementServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnnouncementService get() {
    return announcementService(retrofitProvider.get());
  }

  public static ApiModule_AnnouncementServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_AnnouncementServiceFactory(retrofitProvider);
  }

  public static AnnouncementService announcementService(Retrofit retrofit) {
    // A null result from the module throws a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(ApiModule.announcementService(retrofit));
  }
}
