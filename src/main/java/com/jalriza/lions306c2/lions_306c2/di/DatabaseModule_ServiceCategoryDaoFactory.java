/*
 * Provides ServiceCategoryDao for injection. It resolves the database from its provider on every
 * get() and leaves construction to DatabaseModule.serviceCategoryDao behind a non-null check.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceCategoryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ServiceCategoryDao from DatabaseModule.serviceCategoryDao(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class DatabaseModule_ServiceCategoryDaoFactory implements Factory<ServiceCategoryDao> {
  /**
   * Holding a Provider rather than a database lets this factory exist before any database has been
   * built.
   */
  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ServiceCategoryDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ServiceCategoryDao get() {
    return serviceCategoryDao(databaseProvider.get());
  }

  public static DatabaseModule_ServiceCategoryDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ServiceCategoryDaoFactory(databaseProvider);
  }

  public static ServiceCategoryDao serviceCategoryDao(ApplicationDatabase database) {
    // Static and stateless, so it can also be called directly with a database already at hand;
    // null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.serviceCategoryDao(database));
  }
}
