/*
 * Supplies AdminActivityCreateViewModel instances for Dagger from six dependencies: the
 * application state, the navigator, the file repository, and repositories for admin categories,
 * admin sub-categories and administration activities. The constructor stores the providers
 * untouched. get() resolves each one once, in field order, and passes the results through
 * newInstance to the view model constructor. The static create() and newInstance() offer the same
 * two steps without needing an existing factory.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create;

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminSubCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminActivityCreateViewModel_Factory implements Factory<AdminActivityCreateViewModel> {
  /**
   * The provider fields are final and read only in get(), so the factory holds no per-call state
   * and can be reused.
   */
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<AdminCategoryRepository> adminCategoryRepositoryProvider;

  private final Provider<AdminSubCategoryRepository> adminSubCategoryRepositoryProvider;

  private final Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider;

  /**
   * Keep this parameter order identical to create(), newInstance() and the view model constructor.
   * All six types are distinct, so a reordered view model constructor breaks compilation here
   * rather than mixing up repositories.
   */
  public AdminActivityCreateViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<AdminCategoryRepository> adminCategoryRepositoryProvider,
      Provider<AdminSubCategoryRepository> adminSubCategoryRepositoryProvider,
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.navigatorProvider = navigatorProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.adminCategoryRepositoryProvider = adminCategoryRepositoryProvider;
    this.adminSubCategoryRepositoryProvider = adminSubCategoryRepositoryProvider;
    this.administrationActivityRepositoryProvider = administrationActivityRepositoryProvider;
  }

  /**
   * A new view model is built on every call, with providers queried at call time rather than at
   * factory construction. An exception from any provider stops construction and propagates to the
   * caller.
   */
  @Override
  public AdminActivityCreateViewModel get() {
    return newInstance(applicationStateProvider.get(), navigatorProvider.get(), fileRepositoryProvider.get(), adminCategoryRepositoryProvider.get(), adminSubCategoryRepositoryProvider.get(), administrationActivityRepositoryProvider.get());
  }

  /**
   * Same as the constructor; a new factory is returned on each call and no dependency is resolved
   * yet.
   */
  public static AdminActivityCreateViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider, Provider<Navigator> navigatorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<AdminCategoryRepository> adminCategoryRepositoryProvider,
      Provider<AdminSubCategoryRepository> adminSubCategoryRepositoryProvider,
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider) {
    return new AdminActivityCreateViewModel_Factory(applicationStateProvider, navigatorProvider, fileRepositoryProvider, adminCategoryRepositoryProvider, adminSubCategoryRepositoryProvider, administrationActivityRepositoryProvider);
  }

  /**
   * Builds the view model from values the caller already has, without any providers; get()
   * delegates here so there is a single construction path.
   */
  public static AdminActivityCreateViewModel newInstance(ApplicationState applicationState,
      Navigator navigator, FileRepository fileRepository,
      AdminCategoryRepository adminCategoryRepository,
      AdminSubCategoryRepository adminSubCategoryRepository,
      AdministrationActivityRepository administrationActivityRepository) {
    return new AdminActivityCreateViewModel(applicationState, navigator, fileRepository, adminCategoryRepository, adminSubCategoryRepository, administrationActivityRepository);
  }
}
