/*
 * Supplies AdminSubCategoryDao to Dagger. Each get() pulls an ApplicationDatabase from the stored
 * provider and passes it through a static method that invokes the module and null-checks its
 * result.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase;
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminSubCategoryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides AdminSubCategoryDao from DatabaseModule.adminSubCategoryDao(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class DatabaseModule_AdminSubCategoryDaoFactory implements Factory<AdminSubCategoryDao> {
  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_AdminSubCategoryDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AdminSubCategoryDao get() {
    // The database is requested here rather than in the constructor, so building this factory
    // needs no database yet.
    return adminSubCategoryDao(databaseProvider.get());
  }

  public static DatabaseModule_AdminSubCategoryDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_AdminSubCategoryDaoFactory(databaseProvider);
  }

  public static AdminSubCategoryDao adminSubCategoryDao(ApplicationDatabase database) {
    // The module's return value is passed through unchanged, except that null makes Dagger's check
    // throw.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.adminSubCategoryDao(database));
  }
}
