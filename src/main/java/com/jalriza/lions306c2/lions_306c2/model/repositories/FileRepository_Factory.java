/*
 * Supplies FileRepository objects for Dagger from a single FileUploadService provider, which is
 * stored at construction and read each time get() builds a repository.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories;

import com.jalriza.lions306c2.lions_306c2.model.service.FileUploadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileRepository_Factory implements Factory<FileRepository> {
  private final Provider<FileUploadService> fileUploadServiceProvider;

  public FileRepository_Factory(Provider<FileUploadService> fileUploadServiceProvider) {
    this.fileUploadServiceProvider = fileUploadServiceProvider;
  }

  @Override
  public FileRepository get() {
    // The provider is read on every call, and newInstance returns a new FileRepository each time.
    return newInstance(fileUploadServiceProvider.get());
  }

  public static FileRepository_Factory create(
      Provider<FileUploadService> fileUploadServiceProvider) {
    return new FileRepository_Factory(fileUploadServiceProvider);
  }

  /**
   * Used by get() and by any caller that already holds a FileUploadService.
   */
  public static FileRepository newInstance(FileUploadService fileUploadService) {
    return new FileRepository(fileUploadService);
  }
}
