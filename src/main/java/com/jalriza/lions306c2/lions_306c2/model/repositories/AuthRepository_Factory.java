/*
 * Assembles AuthRepository objects for Dagger from eight dependencies: an AuthService, an AuthDao,
 * a SessionManager, a ClubMemberDao, a ServiceCategoryDao, a ServiceSubCategoryDao, an
 * AdminCategoryDao and an AdminSubCategoryDao. Each one is held as a Provider in its own final
 * field, set once by the constructor or by create(). get() resolves all eight providers and
 * forwards the results to newInstance, which passes them in the same order to the AuthRepository
 * constructor.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories;

import com.jalriza.lions306c2.lions_306c2.model.SessionManager;
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminSubCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.AuthDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ClubMemberDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceSubCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.service.AuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  /**
   * The eight provider fields map one to one onto the parameters of the constructor, create() and
   * newInstance, and onto the arguments in get(). Adding or removing a dependency means changing
   * all of them in the same position.
   */
  private final Provider<AuthService> authServiceProvider;

  private final Provider<AuthDao> authDaoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ClubMemberDao> clubMemberDaoProvider;

  private final Provider<ServiceCategoryDao> serviceCategoryDaoProvider;

  private final Provider<ServiceSubCategoryDao> serviceSubCategoryDaoProvider;

  private final Provider<AdminCategoryDao> adminCategoryDaoProvider;

  private final Provider<AdminSubCategoryDao> adminSubCategoryDaoProvider;

  /**
   * Accepts the providers as given with no null checks; a null provider only fails when get()
   * calls it.
   */
  public AuthRepository_Factory(Provider<AuthService> authServiceProvider,
      Provider<AuthDao> authDaoProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ClubMemberDao> clubMemberDaoProvider,
      Provider<ServiceCategoryDao> serviceCategoryDaoProvider,
      Provider<ServiceSubCategoryDao> serviceSubCategoryDaoProvider,
      Provider<AdminCategoryDao> adminCategoryDaoProvider,
      Provider<AdminSubCategoryDao> adminSubCategoryDaoProvider) {
    this.authServiceProvider = authServiceProvider;
    this.authDaoProvider = authDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.clubMemberDaoProvider = clubMemberDaoProvider;
    this.serviceCategoryDaoProvider = serviceCategoryDaoProvider;
    this.serviceSubCategoryDaoProvider = serviceSubCategoryDaoProvider;
    this.adminCategoryDaoProvider = adminCategoryDaoProvider;
    this.adminSubCategoryDaoProvider = adminSubCategoryDaoProvider;
  }

  @Override
  public AuthRepository get() {
    // Every provider is called on each get(), left to right in parameter order. Because every
    // parameter of newInstance has its own type, putting these arguments in the wrong order fails
    // to compile rather than silently swapping dependencies.
    return newInstance(authServiceProvider.get(), authDaoProvider.get(), sessionManagerProvider.get(), clubMemberDaoProvider.get(), serviceCategoryDaoProvider.get(), serviceSubCategoryDaoProvider.get(), adminCategoryDaoProvider.get(), adminSubCategoryDaoProvider.get());
  }

  public static AuthRepository_Factory create(Provider<AuthService> authServiceProvider,
      Provider<AuthDao> authDaoProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ClubMemberDao> clubMemberDaoProvider,
      Provider<ServiceCategoryDao> serviceCategoryDaoProvider,
      Provider<ServiceSubCategoryDao> serviceSubCategoryDaoProvider,
      Provider<AdminCategoryDao> adminCategoryDaoProvider,
      Provider<AdminSubCategoryDao> adminSubCategoryDaoProvider) {
    return new AuthRepository_Factory(authServiceProvider, authDaoProvider, sessionManagerProvider, clubMemberDaoProvider, serviceCategoryDaoProvider, serviceSubCategoryDaoProvider, adminCategoryDaoProvider, adminSubCategoryDaoProvider);
  }

  /**
   * Builds the repository from dependencies the caller already holds, so no providers are
   * involved; every call makes a new AuthRepository.
   */
  public static AuthRepository newInstance(AuthService authService, AuthDao authDao,
      SessionManager sessionManager, ClubMemberDao clubMemberDao,
      ServiceCategoryDao serviceCategoryDao, ServiceSubCategoryDao serviceSubCategoryDao,
      AdminCategoryDao adminCategoryDao, AdminSubCategoryDao adminSubCategoryDao) {
    return new AuthRepository(authService, authDao, sessionManager, clubMemberDao, serviceCategoryDao, serviceSubCategoryDao, adminCategoryDao, adminSubCategoryDao);
  }
}
