/*
 * Builds AdminActivityEditViewModel instances for Dagger dependency injection from six Provider
 * handles. The providers are stored when the factory is constructed. Each get() call asks every
 * provider for a value and passes the six results, in the constructor's parameter order, to a new
 * view model. create is a static alternative to the constructor, and newInstance skips the
 * providers entirely when the caller already holds the dependencies.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit;

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminSubCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminActivityEditViewModel_Factory implements Factory<AdminActivityEditViewModel> {
  /**
   * Providers are stored rather than resolved here, so no dependency is fetched until get() runs.
   */
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<AdminCategoryRepository> adminCategoryRepositoryProvider;

  private final Provider<AdminSubCategoryRepository> adminSubCategoryRepositoryProvider;

  private final Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider;

  public AdminActivityEditViewModel_Factory(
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

  @Override
  public AdminActivityEditViewModel get() {
    // Each call builds a new view model. Whether the dependencies are new or shared depends on
    // what each Provider returns. Providers are queried left to right in this order, so any side
    // effects of their get() calls happen in that sequence.
    return new AdminActivityEditViewModel(applicationStateProvider.get(), navigatorProvider.get(), fileRepositoryProvider.get(), adminCategoryRepositoryProvider.get(), adminSubCategoryRepositoryProvider.get(), administrationActivityRepositoryProvider.get());
  }

  public static AdminActivityEditViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<FileRepository> fileRepositoryProvider, 
      Provider<AdminCategoryRepository> adminCategoryRepositoryProvider, 
      Provider<AdminSubCategoryRepository> adminSubCategoryRepositoryProvider, 
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider) {
    // Does the same as calling the constructor: it only stores the six providers and resolves none
    // of them.
    return new AdminActivityEditViewModel_Factory(applicationStateProvider, navigatorProvider, fileRepositoryProvider, adminCategoryRepositoryProvider, adminSubCategoryRepositoryProvider, administrationActivityRepositoryProvider);
  }

  public static AdminActivityEditViewModel newInstance(ApplicationState applicationState,
      Navigator navigator, FileRepository fileRepository,
      AdminCategoryRepository adminCategoryRepository,
      AdminSubCategoryRepository adminSubCategoryRepository,
      AdministrationActivityRepository administrationActivityRepository) {
    // Takes dependencies that are already resolved, so no Provider is consulted and the caller
    // decides which instances the view model shares.
    return new AdminActivityEditViewModel(applicationState, navigator, fileRepository, adminCategoryRepository, adminSubCategoryRepository, administrationActivityRepository);
  }
}
