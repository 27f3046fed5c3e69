/*
 * Makes ServiceActivityListDao available to Dagger. get() fetches an ApplicationDatabase from the
 * provider and passes it to a static method that calls the module and null-checks the DAO it
 * returns.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceActivityListDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ServiceActivityListDao from DatabaseModule.serviceActivityDao(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class DatabaseModule_ServiceActivityDaoFactory implements Factory<ServiceActivityListDao> {
  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ServiceActivityDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ServiceActivityListDao get() {
    // The static method is named after the module method, serviceActivityDao, while the type it
    // produces is ServiceActivityListDao.
    return serviceActivityDao(databaseProvider.get());
  }

  public static DatabaseModule_ServiceActivityDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ServiceActivityDaoFactory(databaseProvider);
  }

  public static ServiceActivityListDao serviceActivityDao(ApplicationDatabase database) {
    // A null from DatabaseModule.serviceActivityDao turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.serviceActivityDao(database));
  }
}
