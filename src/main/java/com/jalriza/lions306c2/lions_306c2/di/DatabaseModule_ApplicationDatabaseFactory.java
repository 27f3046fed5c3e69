/*
 * Produces the ApplicationDatabase that the DAO factories in this package take as input. It gets a
 * Context from its provider and hands it to DatabaseModule.applicationDatabase through a
 * null-checking static method.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import android.content.Context;
import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ApplicationDatabase from DatabaseModule.applicationDatabase(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class DatabaseModule_ApplicationDatabaseFactory implements Factory<ApplicationDatabase> {
  /**
   * Supplies the Context only when get() runs; the constructor stores the provider without calling
   * it.
   */
  private final Provider<Context> contextProvider;

  public DatabaseModule_ApplicationDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationDatabase get() {
    return applicationDatabase(contextProvider.get());
  }

  public static DatabaseModule_ApplicationDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ApplicationDatabaseFactory(contextProvider);
  }

  /**
   * Callable without a factory instance by passing a Context directly; a null from the module
   * raises NullPointerException.
   */
  public static ApplicationDatabase applicationDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.applicationDatabase(context));
  }
}
