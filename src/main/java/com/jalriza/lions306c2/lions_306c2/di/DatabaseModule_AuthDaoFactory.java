/*
 * Gives Dagger an AuthDao. Each get() takes the current ApplicationDatabase from the provider and
 * forwards it to the module's authDao method through a static method that refuses a null return.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase;
import com.jalriza.lions306c2.lions_306c2.model.dao.AuthDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides AuthDao from DatabaseModule.authDao(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class DatabaseModule_AuthDaoFactory implements Factory<AuthDao> {
  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_AuthDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AuthDao get() {
    return authDao(databaseProvider.get());
  }

  /**
   * Does the same as the constructor: both just keep the provider.
   */
  public static DatabaseModule_AuthDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_AuthDaoFactory(databaseProvider);
  }

  public static AuthDao authDao(ApplicationDatabase database) {
    // A null AuthDao from the module stops here with a NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.authDao(database));
  }
}
