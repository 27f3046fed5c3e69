/*
 * Creates ServiceActivityEditFragmentViewModel instances for Dagger from seven Providers:
 * application state, navigator, and the file, service category, service subcategory, club member
 * and service activity repositories. The constructor or the static create method stores the
 * providers. Each get call asks every provider for a value, in field order, and passes the results
 * to newInstance, which calls the view model constructor. Because the providers are queried on
 * every get, whether two view models share a repository depends on how each provider is bound, not
 * on this class. newInstance can also be called directly with ready-made instances, bypassing the
 * providers.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit;

import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceSubCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceActivityEditFragmentViewModel_Factory implements Factory<ServiceActivityEditFragmentViewModel> {
  /**
   * Each field holds a provider, not a value, so nothing is resolved until get runs.
   */
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<ServiceCategoryRepository> serviceCategoryRepositoryProvider;

  private final Provider<ServiceSubCategoryRepository> serviceSubCategoryRepositoryProvider;

  private final Provider<ClubMemberRepository> clubMemberRepositoryProvider;

  private final Provider<ServiceActivityRepository> serviceActivityRepositoryProvider;

  public ServiceActivityEditFragmentViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ServiceCategoryRepository> serviceCategoryRepositoryProvider,
      Provider<ServiceSubCategoryRepository> serviceSubCategoryRepositoryProvider,
      Provider<ClubMemberRepository> clubMemberRepositoryProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.navigatorProvider = navigatorProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.serviceCategoryRepositoryProvider = serviceCategoryRepositoryProvider;
    this.serviceSubCategoryRepositoryProvider = serviceSubCategoryRepositoryProvider;
    this.clubMemberRepositoryProvider = clubMemberRepositoryProvider;
    this.serviceActivityRepositoryProvider = serviceActivityRepositoryProvider;
  }

  @Override
  public ServiceActivityEditFragmentViewModel get() {
    // The argument order must match the ServiceActivityEditFragmentViewModel constructor exactly.
    // Two repositories are distinct types, so a swap would fail to compile. Reordering same-typed
    // parameters, if any were added, would not.
    return newInstance(applicationStateProvider.get(), navigatorProvider.get(), fileRepositoryProvider.get(), serviceCategoryRepositoryProvider.get(), serviceSubCategoryRepositoryProvider.get(), clubMemberRepositoryProvider.get(), serviceActivityRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It performs no caching, so each call returns
   * a new factory.
   */
  public static ServiceActivityEditFragmentViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ServiceCategoryRepository> serviceCategoryRepositoryProvider,
      Provider<ServiceSubCategoryRepository> serviceSubCategoryRepositoryProvider,
      Provider<ClubMemberRepository> clubMemberRepositoryProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider) {
    return new ServiceActivityEditFragmentViewModel_Factory(applicationStateProvider, navigatorProvider, fileRepositoryProvider, serviceCategoryRepositoryProvider, serviceSubCategoryRepositoryProvider, clubMemberRepositoryProvider, serviceActivityRepositoryProvider);
  }

  /**
   * Takes resolved dependencies instead of providers, so it can build the view model outside the
   * provider graph, for example with test doubles.
   */
  public static ServiceActivityEditFragmentViewModel newInstance(
      ApplicationState applicationState, Navigator navigator, FileRepository fileRepository,
      ServiceCategoryRepository serviceCategoryRepository,
      ServiceSubCategoryRepository serviceSubCategoryRepository,
      ClubMemberRepository clubMemberRepository,
      ServiceActivityRepository serviceActivityRepository) {
    return new ServiceActivityEditFragmentViewModel(applicationState, navigator, fileRepository, serviceCategoryRepository, serviceSubCategoryRepository, clubMemberRepository, serviceActivityRepository);
  }
}
