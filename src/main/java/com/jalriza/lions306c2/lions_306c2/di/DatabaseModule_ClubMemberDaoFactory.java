/*
 * Creates ClubMemberDao instances for injection. It resolves an ApplicationDatabase through the
 * held provider and passes it to DatabaseModule.clubMemberDao, and Dagger checks that the module
 * did not return null.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase;
import com.jalriza.lions306c2.lions_306c2.model.dao.ClubMemberDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ClubMemberDao from DatabaseModule.clubMemberDao(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class DatabaseModule_ClubMemberDaoFactory implements Factory<ClubMemberDao> {
  private final Provider<ApplicationDatabase> databaseProvider;

  /**
   * The provider is stored as given; nothing is fetched until get().
   */
  public DatabaseModule_ClubMemberDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ClubMemberDao get() {
    // Each call resolves the provider and runs the module method again; whether that yields the
    // same DAO depends on them.
    return clubMemberDao(databaseProvider.get());
  }

  public static DatabaseModule_ClubMemberDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ClubMemberDaoFactory(databaseProvider);
  }

  public static ClubMemberDao clubMemberDao(ApplicationDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.clubMemberDao(database));
  }
}
