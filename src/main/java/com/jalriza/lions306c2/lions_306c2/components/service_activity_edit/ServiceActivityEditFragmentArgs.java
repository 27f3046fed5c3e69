/*
 * Carries the one required int argument, item_id, for the service activity edit screen between an
 * Android Bundle and typed getters. fromBundle reads the key and throws if it is absent. toBundle
 * writes it back under the same key. Builder either seeds a new map from an int or copies an
 * existing instance, and build hands that map to the private constructor. All state sits in one
 * raw HashMap, so the literal key "item_id" must stay identical across every method here.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ServiceActivityEditFragmentArgs implements NavArgs {
  /**
   * Holds the value boxed as an Integer under "item_id". Every construction path stores that key,
   * so the unboxing casts in the getters always find a value.
   */
  private final HashMap arguments = new HashMap();

  private ServiceActivityEditFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ServiceActivityEditFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the map, so later setItemId calls on the Builder that
    // produced it cannot change this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ServiceActivityEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ServiceActivityEditFragmentArgs __result = new ServiceActivityEditFragmentArgs();
    // The class loader is set before any value is read, which Bundle needs only for unparcelling
    // custom types.
    bundle.setClassLoader(ServiceActivityEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("item_id")) {
      int itemId;
      itemId = bundle.getInt("item_id");
      __result.arguments.put("item_id", itemId);
    } else {
      // A missing key fails here at once rather than yielding an instance whose getItemId would
      // throw later.
      throw new IllegalArgumentException("Required argument \"item_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getItemId() {
    return (int) arguments.get("item_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("item_id")) {
      int itemId = (int) arguments.get("item_id");
      __result.putInt("item_id", itemId);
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
    ServiceActivityEditFragmentArgs that = (ServiceActivityEditFragmentArgs) object;
    // Compares key presence first, then the value: two instances both holding 7 are equal.
    if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
      return false;
    }
    if (getItemId() != that.getItemId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Matches equals by hashing only the id: item_id 7 gives 31 * 1 + 7 = 38.
    result = 31 * result + getItemId();
    return result;
  }

  @Override
  public String toString() {
    return "ServiceActivityEditFragmentArgs{"
        + "itemId=" + getItemId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ServiceActivityEditFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int itemId) {
      this.arguments.put("item_id", itemId);
    }

    @NonNull
    public ServiceActivityEditFragmentArgs build() {
      // build can be called repeatedly, because the constructor copies the map and each result is
      // independent.
      ServiceActivityEditFragmentArgs result = new ServiceActivityEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setItemId(int itemId) {
      this.arguments.put("item_id", itemId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getItemId() {
      return (int) arguments.get("item_id");
    }
  }
}
