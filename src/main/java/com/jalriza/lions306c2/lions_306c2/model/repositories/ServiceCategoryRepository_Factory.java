/*
 * Produces ServiceCategoryRepository objects for Dagger from one ServiceCategoryDao provider,
 * stored by the constructor or create(). get() reads it and passes the DAO to newInstance.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories;

import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceCategoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCategoryRepository_Factory implements Factory<ServiceCategoryRepository> {
  private final Provider<ServiceCategoryDao> serviceCategoryDaoProvider;

  public ServiceCategoryRepository_Factory(
      Provider<ServiceCategoryDao> serviceCategoryDaoProvider) {
    this.serviceCategoryDaoProvider = serviceCategoryDaoProvider;
  }

  @Override
  public ServiceCategoryRepository get() {
    // Reads the provider on each call instead of keeping a DAO, so a new repository is built from
    // whatever the provider currently returns.
    return newInstance(serviceCategoryDaoProvider.get());
  }

  public static ServiceCategoryRepository_Factory create(
      Provider<ServiceCategoryDao> serviceCategoryDaoProvider) {
    return new ServiceCategoryRepository_Factory(serviceCategoryDaoProvider);
  }

  /**
   * Builds the repository straight from a DAO the caller already has; get() uses the same path.
   */
  public static ServiceCategoryRepository newInstance(ServiceCategoryDao serviceCategoryDao) {
    return new ServiceCategoryRepository(serviceCategoryDao);
  }
}
