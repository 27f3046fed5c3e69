/*
 * Wraps a database provider so Dagger can obtain an AdminCategoryDao. get() resolves the
 * ApplicationDatabase, then hands it to the static method, which calls the module method and
 * rejects a null result.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase;
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminCategoryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides AdminCategoryDao from DatabaseModule.adminCategoryDao(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class DatabaseModule_AdminCategoryDaoFactory implements Factory<AdminCategoryDao> {
  /**
   * The constructor only stores this provider, so a database is asked for on every get() rather
   * than at construction.
   */
  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_AdminCategoryDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AdminCategoryDao get() {
    return adminCategoryDao(databaseProvider.get());
  }

  public static DatabaseModule_AdminCategoryDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_AdminCategoryDaoFactory(databaseProvider);
  }

  public static AdminCategoryDao adminCategoryDao(ApplicationDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if DatabaseModule.adminCategoryDao
    // returns null, so callers never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.adminCategoryDao(database));
  }
}
