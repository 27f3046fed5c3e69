/*
 * Creates ServiceSubCategoryRepository instances for Dagger from a single ServiceSubCategoryDao
 * provider. The provider is kept in a final field, and each get() turns its current value into a
 * new repository through newInstance.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories;

import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceSubCategoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceSubCategoryRepository_Factory implements Factory<ServiceSubCategoryRepository> {
  private final Provider<ServiceSubCategoryDao> serviceSubCategoryDaoProvider;

  public ServiceSubCategoryRepository_Factory(
      Provider<ServiceSubCategoryDao> serviceSubCategoryDaoProvider) {
    this.serviceSubCategoryDaoProvider = serviceSubCategoryDaoProvider;
  }

  @Override
  public ServiceSubCategoryRepository get() {
    // The provider is read again on every call, so repeated calls never share a DAO fetched here;
    // a failing provider leaves no repository built.
    return newInstance(serviceSubCategoryDaoProvider.get());
  }

  public static ServiceSubCategoryRepository_Factory create(
      Provider<ServiceSubCategoryDao> serviceSubCategoryDaoProvider) {
    return new ServiceSubCategoryRepository_Factory(serviceSubCategoryDaoProvider);
  }

  public static ServiceSubCategoryRepository newInstance(
      ServiceSubCategoryDao serviceSubCategoryDao) {
    // The only dependency is passed unchanged to the repository constructor.
    return new ServiceSubCategoryRepository(serviceSubCategoryDao);
  }
}
