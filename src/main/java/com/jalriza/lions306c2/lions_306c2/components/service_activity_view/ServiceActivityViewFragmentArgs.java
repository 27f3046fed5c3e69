/*
 * Carries the one required integer argument, activity_id, that a destination receives, and
 * converts it between an Android Bundle and a typed object. fromBundle reads the key into a
 * private map or throws when it is absent, and toBundle writes it back under the same key, so the
 * two round-trip. Builder keeps its own map, filled from an int or copied from an existing
 * instance, and build() copies that map into a new instance, so later Builder changes never reach
 * objects already built.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class ServiceActivityViewFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; every public route to an instance (fromBundle, Builder(int),
   * Builder(original)) puts activity_id here.
   */
  private final HashMap arguments = new HashMap();

  private ServiceActivityViewFragmentArgs() {
  }

  @SuppressWarnings("unused")
  private ServiceActivityViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static ServiceActivityViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ServiceActivityViewFragmentArgs __result = new ServiceActivityViewFragmentArgs();
    // The class loader is set before any read so the Bundle can unparcel its contents with the
    // app's classes.
    bundle.setClassLoader(ServiceActivityViewFragmentArgs.class.getClassLoader());
    // There is no default, so a missing key fails fast here instead of yielding an instance
    // without an id.
    if (bundle.containsKey("activity_id")) {
      int activityId;
      activityId = bundle.getInt("activity_id");
      __result.arguments.put("activity_id", activityId);
    } else {
      throw new IllegalArgumentException("Required argument \"activity_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unused")
  public int getActivityId() {
    // The cast unboxes the stored Integer, which fromBundle or the Builder always puts.
    return (int) arguments.get("activity_id");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("activity_id")) {
      int activityId = (int) arguments.get("activity_id");
      __result.putInt("activity_id", activityId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ServiceActivityViewFragmentArgs that = (ServiceActivityViewFragmentArgs) object; //NOSONAR
    // Presence of the key is compared first, then the value, so two instances are equal only when
    // both hold the same id.
    if (arguments.containsKey("activity_id") != that.arguments.containsKey("activity_id")) {
      return false;
    }
    return getActivityId() == that.getActivityId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an activity id of 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + getActivityId();
    return result;
  }

  @Override
  @NonNull
  public String toString() {
    return "ServiceActivityViewFragmentArgs{"
        + "activityId=" + getActivityId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    public Builder(int activityId) {
      this.arguments.put("activity_id", activityId);
    }

    @SuppressWarnings("unused")
    public Builder(@NonNull ServiceActivityViewFragmentArgs original) {
      // Copies the entries rather than sharing the map, so setActivityId on this builder leaves
      // the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unused")
    @NonNull
    public ServiceActivityViewFragmentArgs build() {
      ServiceActivityViewFragmentArgs result = new ServiceActivityViewFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unused")
    @NonNull
    public Builder setActivityId(int activityId) {
      // Overwrites any earlier value and returns the builder for chaining.
      this.arguments.put("activity_id", activityId);
      return this;
    }

    @SuppressWarnings("unused")
    public int getActivityId() {
      return (int) arguments.get("activity_id");
    }
  }
}
