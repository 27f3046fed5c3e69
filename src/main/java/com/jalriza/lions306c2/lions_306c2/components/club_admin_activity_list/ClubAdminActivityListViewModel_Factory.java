/*
 * Supplies ClubAdminActivityListViewModel instances for Dagger, wiring in ApplicationState,
 * AdministrationActivityRepository and Navigator. The constructor keeps each provider in a field.
 * get reads all three providers and passes the results, in that order, to newInstance, which calls
 * the view model constructor. create is the static entry point that builds the factory from the
 * three providers.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list;

import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClubAdminActivityListViewModel_Factory implements Factory<ClubAdminActivityListViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public ClubAdminActivityListViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.administrationActivityRepositoryProvider = administrationActivityRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ClubAdminActivityListViewModel get() {
    // Each call reads all three providers again and constructs anew, so every get yields a new
    // view model instance.
    return newInstance(applicationStateProvider.get(), administrationActivityRepositoryProvider.get(), navigatorProvider.get());
  }

  public static ClubAdminActivityListViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new ClubAdminActivityListViewModel_Factory(applicationStateProvider, administrationActivityRepositoryProvider, navigatorProvider);
  }

  public static ClubAdminActivityListViewModel newInstance(
      ApplicationState applicationState, AdministrationActivityRepository administrationActivityRepository,
      com.jalriza.lions306c2.lions_306c2.util.Navigator navigator) {
    return new ClubAdminActivityListViewModel(applicationState, administrationActivityRepository, navigator);
  }
}
