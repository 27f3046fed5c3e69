/*
 * Resolves an ApplicationDatabase from the stored provider each time get() runs. It turns that
 * into a ServiceSubCategoryDao by calling DatabaseModule.serviceSubCategoryDao, and Dagger's
 * precondition guards the result against null.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceSubCategoryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ServiceSubCategoryDao from DatabaseModule.serviceSubCategoryDao(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class DatabaseModule_ServiceSubCategoryDaoFactory implements Factory<ServiceSubCategoryDao> {
  private final Provider<ApplicationDatabase> databaseProvider;

  /**
   * Only keeps the provider; no database access happens during construction.
   */
  public DatabaseModule_ServiceSubCategoryDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ServiceSubCategoryDao get() {
    // A failure in the provider or in the module method propagates out of get() unchanged, since
    // nothing here catches it.
    return serviceSubCategoryDao(databaseProvider.get());
  }

  public static DatabaseModule_ServiceSubCategoryDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ServiceSubCategoryDaoFactory(databaseProvider);
  }

  public static ServiceSubCategoryDao serviceSubCategoryDao(ApplicationDatabase database) {
    // checkNotNullFromProvides returns its argument when it is non-null and otherwise throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.serviceSubCategoryDao(database));
  }
}
