/*
 * Supplies ClubServiceActivityListViewModel instances for Dagger from providers of
 * ApplicationState, ServiceActivityRepository and Navigator. The constructor stores the providers.
 * get reads each one and hands the three results to newInstance, which calls the view model
 * constructor. create is the static way to build the factory itself.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list;

import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClubServiceActivityListViewModel_Factory implements Factory<ClubServiceActivityListViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<ServiceActivityRepository> serviceActivityRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public ClubServiceActivityListViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.serviceActivityRepositoryProvider = serviceActivityRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ClubServiceActivityListViewModel get() {
    // The providers are queried on every get, so each call returns a new view model instead of a
    // cached one.
    return newInstance(applicationStateProvider.get(), serviceActivityRepositoryProvider.get(), navigatorProvider.get());
  }

  public static ClubServiceActivityListViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ServiceActivityRepository> serviceActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new ClubServiceActivityListViewModel_Factory(applicationStateProvider, serviceActivityRepositoryProvider, navigatorProvider);
  }

  public static ClubServiceActivityListViewModel newInstance(
      ApplicationState applicationState, ServiceActivityRepository serviceActivityRepository,
      com.jalriza.lions306c2.lions_306c2.util.Navigator navigator) {
    return new ClubServiceActivityListViewModel(applicationState, serviceActivityRepository, navigator);
  }
}
