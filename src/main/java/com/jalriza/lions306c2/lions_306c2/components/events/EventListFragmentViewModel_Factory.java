/*
 * Builds EventListFragmentViewModel objects for Dagger. get() resolves one ApplicationState and
 * one Navigator from the stored providers and passes them to the view model constructor. create()
 * wraps a pair of providers in a factory, while newInstance() skips providers and takes objects
 * that are already resolved.
 */
package com.jalriza.lions306c2.lions_306c2.components.events;

import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventListFragmentViewModel_Factory implements Factory<EventListFragmentViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<Navigator> navigatorProvider;

  public EventListFragmentViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public EventListFragmentViewModel get() {
    // Both providers are queried again on every call, so each call returns a new view model;
    // whether two view models share the same state or navigator depends on the providers' scoping,
    // not on this factory.
    return new EventListFragmentViewModel(applicationStateProvider.get(), navigatorProvider.get());
  }

  public static EventListFragmentViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider) {
    return new EventListFragmentViewModel_Factory(applicationStateProvider, navigatorProvider);
  }

  public static EventListFragmentViewModel newInstance(ApplicationState applicationState,
      Navigator navigator) {
    return new EventListFragmentViewModel(applicationState, navigator);
  }
}
