/*
 * Dagger factory for Navigator, built by ApplicationModule.navigator from the ActivityService that
 * activityServiceProvider supplies. get() fetches that service on each call and passes it through
 * the static method.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.util.Navigator;
import com.syvitor.czutil.ActivityService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Navigator from ApplicationModule.navigator(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApplicationModule_NavigatorFactory implements Factory<Navigator> {
  private final Provider<ActivityService> activityServiceProvider;

  public ApplicationModule_NavigatorFactory(Provider<ActivityService> activityServiceProvider) {
    this.activityServiceProvider = activityServiceProvider;
  }

  @Override
  public Navigator get() {
    return navigator(activityServiceProvider.get());
  }

  public static ApplicationModule_NavigatorFactory create(Provider<ActivityService> activityServiceProvider) {
    return new ApplicationModule_NavigatorFactory(activityServiceProvider);
  }

  public static Navigator navigator(ActivityService activityService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.navigator(activityService));
  }
}
