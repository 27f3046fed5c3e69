/*
 * Offers two navigation actions from the zone service activity list, one to the info screen and
 * one to the edit screen, and each carries an integer item_id. The two action classes have the
 * same shape and differ only in the action id that getActionId returns. A static method builds
 * each one from an id, setItemId can replace it, and getArguments copies it into a new Bundle
 * under item_id. equals and hashCode take in both the item id and the action id, so an info and an
 * edit action for the same item are never equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class ZoneServiceActivityFragmentDirections {
  private ZoneServiceActivityFragmentDirections() {
  }

  @SuppressWarnings("unused")
  @NonNull
  public static ActionZoneServiceActivityFragmentToServiceActivityInfoFragment actionZoneServiceActivityFragmentToServiceActivityInfoFragment(
      int itemId) {
    // Leads to the read-only info screen for the item with the given id.
    return new ActionZoneServiceActivityFragmentToServiceActivityInfoFragment(itemId);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static ActionZoneServiceActivityFragmentToServiceActivityEditFragment actionZoneServiceActivityFragmentToServiceActivityEditFragment(
      int itemId) {
    // Leads to the edit screen for the item with the given id.
    return new ActionZoneServiceActivityFragmentToServiceActivityEditFragment(itemId);
  }

  public static class ActionZoneServiceActivityFragmentToServiceActivityEditFragment implements NavDirections {
    /**
     * Holds item_id as a boxed Integer; the private constructor always puts it, so later reads
     * find a value.
     */
    private final HashMap arguments = new HashMap();

    private ActionZoneServiceActivityFragmentToServiceActivityEditFragment(int itemId) {
      this.arguments.put("item_id", itemId);
    }

    @NonNull
    public ActionZoneServiceActivityFragmentToServiceActivityEditFragment setItemId(int itemId) {
      // Overwrites the stored id and returns this so calls can chain.
      this.arguments.put("item_id", itemId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present here, so the Bundle always gets item_id as an int.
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
      ActionZoneServiceActivityFragmentToServiceActivityEditFragment that = (ActionZoneServiceActivityFragmentToServiceActivityEditFragment) object; //NOSONAR
      // Presence of the key is compared before the values, then the action ids.
      if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
        return false;
      }
      if (getItemId() != that.getItemId()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: item 3 gives 31 * 1 + 3 = 34, then 31 * 34 plus the action id.
      result = 31 * result + getItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionZoneServiceActivityFragmentToServiceActivityEditFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id is the only difference from the info action below.
      return R.id.action_zoneServiceActivityFragment_to_serviceActivityEditFragment;
    }

    @SuppressWarnings("unused")
    public int getItemId() {
      return (int) arguments.get("item_id");
    }
  }

  public static class ActionZoneServiceActivityFragmentToServiceActivityInfoFragment implements NavDirections {
    /**
     * Same map rule as the edit action: the constructor always stores item_id.
     */
    private final HashMap arguments = new HashMap();

    private ActionZoneServiceActivityFragmentToServiceActivityInfoFragment(int itemId) {
      this.arguments.put("item_id", itemId);
    }

    @NonNull
    public ActionZoneServiceActivityFragmentToServiceActivityInfoFragment setItemId(int itemId) {
      this.arguments.put("item_id", itemId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each call builds a new Bundle from the current item_id.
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
      ActionZoneServiceActivityFragmentToServiceActivityInfoFragment that = (ActionZoneServiceActivityFragmentToServiceActivityInfoFragment) object; //NOSONAR
      if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
        return false;
      }
      if (getItemId() != that.getItemId()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The item id is mixed in first, then the action id, so both screens' actions hash apart for
      // the same item.
      result = 31 * result + getItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionZoneServiceActivityFragmentToServiceActivityInfoFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id is the only difference from the edit action above.
      return R.id.action_zoneServiceActivityFragment_to_serviceActivityInfoFragment;
    }

    @SuppressWarnings("unused")
    public int getItemId() {
      return (int) arguments.get("item_id");
    }
  }
}
