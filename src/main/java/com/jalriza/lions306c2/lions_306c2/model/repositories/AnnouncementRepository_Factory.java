/*
 * Produces AnnouncementRepository objects for Dagger by pairing an AnnouncementService with a
 * SessionManager. Both come from providers held in final fields. On each get() the providers are
 * resolved and the results are handed to newInstance, which calls the repository constructor.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories;

import com.jalriza.lions306c2.lions_306c2.model.SessionManager;
import com.jalriza.lions306c2.lions_306c2.model.service.AnnouncementService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementRepository_Factory implements Factory<AnnouncementRepository> {
  private final Provider<AnnouncementService> announcementServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AnnouncementRepository_Factory(
      Provider<AnnouncementService> announcementServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.announcementServiceProvider = announcementServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AnnouncementRepository get() {
    // Both providers are resolved again on every call; if either throws, no repository is built
    // and the exception reaches the caller.
    return newInstance(announcementServiceProvider.get(), sessionManagerProvider.get());
  }

  public static AnnouncementRepository_Factory create(
      Provider<AnnouncementService> announcementServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AnnouncementRepository_Factory(announcementServiceProvider, sessionManagerProvider);
  }

  /**
   * A direct route for callers that already have both dependencies; get() builds through the same
   * method.
   */
  public static AnnouncementRepository newInstance(AnnouncementService announcementService,
      SessionManager sessionManager) {
    return new AnnouncementRepository(announcementService, sessionManager);
  }
}
