/*
 * Dagger factory for ActivityService, which needs no inputs, so one stateless INSTANCE is returned
 * by every create() call. get() still calls ApplicationModule.activityService each time.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.syvitor.czutil.ActivityService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides ActivityService from ApplicationModule.activityService(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApplicationModule_ActivityServiceFactory implements Factory<ActivityService> {
  private static final ApplicationModule_ActivityServiceFactory INSTANCE = new ApplicationModule_ActivityServiceFactory();

  @Override
  public ActivityService get() {
    return activityService();
  }

  public static ApplicationModule_ActivityServiceFactory create() {
    return INSTANCE;
  }

  public static ActivityService activityService() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.activityService());
  }
}
