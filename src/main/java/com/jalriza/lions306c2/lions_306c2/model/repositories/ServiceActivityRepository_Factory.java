/*
 * Builds ServiceActivityRepository objects for Dagger from three providers: a
 * ServiceActivityListDao, a ServiceActivityService and a SessionManager. The constructor or
 * create() stores them, get() resolves all three, and newInstance passes the results to the
 * repository constructor in that order.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories;

import com.jalriza.lions306c2.lions_306c2.model.SessionManager;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceActivityListDao;
import com.jalriza.lions306c2.lions_306c2.model.service.ServiceActivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceActivityRepository_Factory implements Factory<ServiceActivityRepository> {
  /**
   * Despite its name, this field holds a provider of ServiceActivityListDao, and that is the type
   * the repository constructor receives as its first argument.
   */
  private final Provider<ServiceActivityListDao> serviceActivityDaoProvider;

  private final Provider<ServiceActivityService> serviceActivityServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ServiceActivityRepository_Factory(
      Provider<ServiceActivityListDao> serviceActivityDaoProvider,
      Provider<ServiceActivityService> serviceActivityServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.serviceActivityDaoProvider = serviceActivityDaoProvider;
    this.serviceActivityServiceProvider = serviceActivityServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ServiceActivityRepository get() {
    // The arguments are evaluated left to right, so the DAO provider is called first and the
    // session provider last; each call yields a new repository.
    return newInstance(serviceActivityDaoProvider.get(), serviceActivityServiceProvider.get(), sessionManagerProvider.get());
  }

  public static ServiceActivityRepository_Factory create(
      Provider<ServiceActivityListDao> serviceActivityDaoProvider,
      Provider<ServiceActivityService> serviceActivityServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ServiceActivityRepository_Factory(serviceActivityDaoProvider, serviceActivityServiceProvider, sessionManagerProvider);
  }

  /**
   * The parameter serviceActivityDao is typed ServiceActivityListDao. Its position, together with
   * the service and the session manager after it, follows the repository constructor.
   */
  public static ServiceActivityRepository newInstance(ServiceActivityListDao serviceActivityDao,
      ServiceActivityService serviceActivityService, SessionManager sessionManager) {
    return new ServiceActivityRepository(serviceActivityDao, serviceActivityService, sessionManager);
  }
}
