/*
 * Dagger factory that builds a ServiceActivityViewFragmentViewModel from a provider of
 * ApplicationState and a provider of ServiceActivityRepository. get() asks each provider for an
 * instance at the moment of the call and passes both to newInstance, which calls the constructor.
 * create() only wraps the two providers in a new factory.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view;

import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceActivityViewFragmentViewModel_Factory implements Factory<ServiceActivityViewFragmentViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<ServiceActivityRepository> serviceActivityRepositoryProvider;

  public ServiceActivityViewFragmentViewModel_Factory(Provider<ApplicationState> applicationStateProvider, Provider<ServiceActivityRepository> serviceActivityRepositoryProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.serviceActivityRepositoryProvider = serviceActivityRepositoryProvider;
  }

  @Override
  public ServiceActivityViewFragmentViewModel get() {
    // Providers are queried on every get(), so whether the same state or repository object is
    // reused depends on how each provider is scoped.
    return newInstance(applicationStateProvider.get(), serviceActivityRepositoryProvider.get());
  }

  public static ServiceActivityViewFragmentViewModel_Factory create(Provider<ApplicationState> applicationStateProvider, Provider<ServiceActivityRepository> serviceActivityRepositoryProvider) {
    return new ServiceActivityViewFragmentViewModel_Factory(applicationStateProvider, serviceActivityRepositoryProvider);
  }

  public static ServiceActivityViewFragmentViewModel newInstance(ApplicationState applicationState, ServiceActivityRepository serviceActivityRepository) {
    return new ServiceActivityViewFragmentViewModel(applicationState, serviceActivityRepository);
  }
}
