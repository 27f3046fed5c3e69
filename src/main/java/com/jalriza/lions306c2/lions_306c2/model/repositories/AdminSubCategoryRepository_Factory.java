/*
 * Builds AdminSubCategoryRepository instances for Dagger from one AdminSubCategoryDao provider,
 * which is set once by the constructor or by create() and read on every get().
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories;

import com.jalriza.lions306c2.lions_306c2.model.dao.AdminSubCategoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminSubCategoryRepository_Factory implements Factory<AdminSubCategoryRepository> {
  private final Provider<AdminSubCategoryDao> adminSubCategoryDaoProvider;

  public AdminSubCategoryRepository_Factory(
      Provider<AdminSubCategoryDao> adminSubCategoryDaoProvider) {
    this.adminSubCategoryDaoProvider = adminSubCategoryDaoProvider;
  }

  @Override
  public AdminSubCategoryRepository get() {
    // The DAO is asked for on each call rather than at construction, so each new repository gets
    // whatever the provider returns at that moment.
    return newInstance(adminSubCategoryDaoProvider.get());
  }

  public static AdminSubCategoryRepository_Factory create(
      Provider<AdminSubCategoryDao> adminSubCategoryDaoProvider) {
    return new AdminSubCategoryRepository_Factory(adminSubCategoryDaoProvider);
  }

  /**
   * Lets a caller that already holds a DAO build the repository without a provider; get() also
   * goes through here, so both paths construct it the same way.
   */
  public static AdminSubCategoryRepository newInstance(AdminSubCategoryDao adminSubCategoryDao) {
    return new AdminSubCategoryRepository(adminSubCategoryDao);
  }
}
