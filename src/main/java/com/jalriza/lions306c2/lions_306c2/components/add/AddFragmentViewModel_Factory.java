/*
 * Supplies AddFragmentViewModel instances for Dagger. The factory stores providers for the
 * application state and the navigator, and each get() pulls one value from each and passes both to
 * the view model constructor through newInstance.
 */
package com.jalriza.lions306c2.lions_306c2.components.add;

import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFragmentViewModel_Factory implements Factory<AddFragmentViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<Navigator> navigatorProvider;

  public AddFragmentViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Providers are resolved here rather than in the constructor, so every call builds a new view
   * model with whatever instances the bindings hand out at that moment.
   */
  @Override
  public AddFragmentViewModel get() {
    return newInstance(applicationStateProvider.get(), navigatorProvider.get());
  }

  public static AddFragmentViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider) {
    return new AddFragmentViewModel_Factory(applicationStateProvider, navigatorProvider);
  }

  /**
   * Builds the view model from values the caller already holds, bypassing the providers; get()
   * delegates here so construction lives in one place.
   */
  public static AddFragmentViewModel newInstance(
      ApplicationState applicationState, Navigator navigator) {
    return new AddFragmentViewModel(applicationState, navigator);
  }
}
