/*
 * Dagger factory for ViewModelProvider.Factory, built by ApplicationModule.viewModels from a map
 * keyed by ViewModel class, whose values are providers for those view models.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Provides ViewModelProvider.Factory from ApplicationModule.viewModels(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApplicationModule_ViewModelsFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * The map itself comes through a Provider and is fetched on each get(), so the module receives
   * whatever map Dagger supplies at that call.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

  public ApplicationModule_ViewModelsFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return viewModels(providersProvider.get());
  }

  public static ApplicationModule_ViewModelsFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    return new ApplicationModule_ViewModelsFactory(providersProvider);
  }

  public static ViewModelProvider.Factory viewModels(Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.viewModels(providers));
  }
}
