/*
 * Supplies AdminCategoryRepository objects through Dagger's Factory interface: it stores a
 * provider of AdminCategoryDao, and each get() takes a DAO from it and passes it to newInstance,
 * which builds a new repository.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories;

import com.jalriza.lions306c2.lions_306c2.model.dao.AdminCategoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminCategoryRepository_Factory implements Factory<AdminCategoryRepository> {
  /**
   * Stored without a null check, so a null provider only fails, with a NullPointerException, at
   * the first get().
   */
  private final Provider<AdminCategoryDao> adminCategoryDaoProvider;

  public AdminCategoryRepository_Factory(Provider<AdminCategoryDao> adminCategoryDaoProvider) {
    this.adminCategoryDaoProvider = adminCategoryDaoProvider;
  }

  @Override
  public AdminCategoryRepository get() {
    return newInstance(adminCategoryDaoProvider.get());
  }

  public static AdminCategoryRepository_Factory create(
      Provider<AdminCategoryDao> adminCategoryDaoProvider) {
    return new AdminCategoryRepository_Factory(adminCategoryDaoProvider);
  }

  public static AdminCategoryRepository newInstance(AdminCategoryDao adminCategoryDao) {
    return new AdminCategoryRepository(adminCategoryDao);
  }
}
