/*
 * Creates AdministrationActivityRepository objects for Dagger from two providers, one for an
 * AdministrationActivityService and one for a SessionManager. The constructor or the static
 * create() stores both providers. get() asks each provider for a value and passes both to
 * newInstance, which calls the repository constructor.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories;

import com.jalriza.lions306c2.lions_306c2.model.SessionManager;
import com.jalriza.lions306c2.lions_306c2.model.service.AdministrationActivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdministrationActivityRepository_Factory implements Factory<AdministrationActivityRepository> {
  private final Provider<AdministrationActivityService> administrationActivityServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AdministrationActivityRepository_Factory(
      Provider<AdministrationActivityService> administrationActivityServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.administrationActivityServiceProvider = administrationActivityServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AdministrationActivityRepository get() {
    // Java evaluates arguments left to right, so the service provider is queried before the
    // session provider, and every call returns a new repository.
    return newInstance(administrationActivityServiceProvider.get(), sessionManagerProvider.get());
  }

  public static AdministrationActivityRepository_Factory create(
      Provider<AdministrationActivityService> administrationActivityServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AdministrationActivityRepository_Factory(administrationActivityServiceProvider, sessionManagerProvider);
  }

  /**
   * The argument order matches the repository constructor, service first and then session manager,
   * and both values are passed on unchanged.
   */
  public static AdministrationActivityRepository newInstance(
      AdministrationActivityService administrationActivityService, SessionManager sessionManager) {
    return new AdministrationActivityRepository(administrationActivityService, sessionManager);
  }
}
