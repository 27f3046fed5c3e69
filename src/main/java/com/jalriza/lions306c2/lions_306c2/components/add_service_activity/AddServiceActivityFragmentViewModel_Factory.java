/*
 * Supplies AddServiceActivityFragmentViewModel instances for Dagger from seven dependencies: the
 * application state, the navigator and five repositories for files, service categories,
 * sub-categories, club members and service activities. The constructor only stores the providers,
 * and nothing is resolved until get(). That method asks each provider once, in field order, and
 * hands the seven values to newInstance. The static create() and newInstance() repeat those two
 * steps, so callers can build the factory from providers or the view model from ready values.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity;

import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceSubCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddServiceActivityFragmentViewModel_Factory implements Factory<AddServiceActivityFragmentViewModel> {
  /**
   * Each provider field is final and read only inside get(), so one factory can produce any number
   * of view models.
   */
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<ServiceCategoryRepository> serviceCategoryRepositoryProvider;

  private final Provider<ServiceSubCategoryRepository> serviceSubCategoryRepositoryProvider;

  private final Provider<ClubMemberRepository> clubMemberRepositoryProvider;

  private final Provider<ServiceActivityRepository> serviceActivityRepositoryProvider;

  /**
   * The parameter order here, in create() and in newInstance() must match the view model
   * constructor's. Because all seven types differ, a mismatch fails to compile instead of silently
   * swapping values.
   */
  public AddServiceActivityFragmentViewModel_Factory(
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

  /**
   * Each call makes a fresh view model; whether the repositories inside it are shared between
   * calls depends on how their providers are bound. If any provider's get() throws, no view model
   * is made and the exception reaches the caller.
   */
  @Override
  public AddServiceActivityFragmentViewModel get() {
    return newInstance(applicationStateProvider.get(), navigatorProvider.get(), fileRepositoryProvider.get(), serviceCategoryRepositoryProvider.get(), serviceSubCategoryRepositoryProvider.get(), clubMemberRepositoryProvider.get(), serviceActivityRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it returns a new factory each time and resolves none of
   * the providers.
   */
  public static AddServiceActivityFragmentViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider, Provider<Navigator> navigatorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ServiceCategoryRepository> serviceCategoryRepositoryProvider,
      Provider<ServiceSubCategoryRepository> serviceSubCategoryRepositoryProvider,
      Provider<ClubMemberRepository> clubMemberRepositoryProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider) {
    return new AddServiceActivityFragmentViewModel_Factory(applicationStateProvider, navigatorProvider, fileRepositoryProvider, serviceCategoryRepositoryProvider, serviceSubCategoryRepositoryProvider, clubMemberRepositoryProvider, serviceActivityRepositoryProvider);
  }

  /**
   * Builds the view model directly from already resolved values, skipping the providers; get()
   * routes through here so the constructor call exists in one place.
   */
  public static AddServiceActivityFragmentViewModel newInstance(
      ApplicationState applicationState, Navigator navigator, FileRepository fileRepository,
      ServiceCategoryRepository serviceCategoryRepository,
      ServiceSubCategoryRepository serviceSubCategoryRepository,
      ClubMemberRepository clubMemberRepository,
      ServiceActivityRepository serviceActivityRepository) {
    return new AddServiceActivityFragmentViewModel(applicationState, navigator, fileRepository, serviceCategoryRepository, serviceSubCategoryRepository, clubMemberRepository, serviceActivityRepository);
  }
}
