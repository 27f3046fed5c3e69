/*
 * Dagger factory for FileUploadService: get() fetches a Retrofit from retrofitProvider and calls
 * ApiModule.fileUploadService through the static method. No result is stored, so every get() asks
 * the provider and the module again.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.service.FileUploadService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides FileUploadService from ApiModule.fileUploadService(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApiModule_FileUploadServiceFactory implements Factory<FileUploadService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_FileUploadServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileUploadService get() {
    return fileUploadService(retrofitProvider.get());
  }

  public static ApiModule_FileUploadServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_FileUploadServiceFactory(retrofitProvider);
  }

  public static FileUploadService fileUploadService(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.fileUploadService(retrofit));
  }
}
