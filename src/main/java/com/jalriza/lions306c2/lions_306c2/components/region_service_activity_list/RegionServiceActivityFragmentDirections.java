/*
 * Builds the two navigation requests that leave the region service activity list: one toward a
 * service activity info screen and one toward an edit screen. Each static factory takes an item id
 * and returns a new action object that stores it under the key "item_id". The two nested classes
 * have the same shape and differ only in the constant returned by getActionId. A Navigation
 * controller therefore routes them to different destinations, while getArguments yields the same
 * kind of Bundle for both. Because equals compares classes first, an info action and an edit
 * action with the same id are never equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class RegionServiceActivityFragmentDirections {
  /**
   * Private, so callers go through the static factories.
   */
  private RegionServiceActivityFragmentDirections() {
  }

  public static ActionRegionServiceActivityFragmentToServiceActivityInfoFragment actionRegionServiceActivityFragmentToServiceActivityInfoFragment(
      int itemId) {
    return new ActionRegionServiceActivityFragmentToServiceActivityInfoFragment(itemId);
  }

  public static ActionRegionServiceActivityFragmentToServiceActivityEditFragment actionRegionServiceActivityFragmentToServiceActivityEditFragment(
      int itemId) {
    return new ActionRegionServiceActivityFragmentToServiceActivityEditFragment(itemId);
  }

  public static class ActionRegionServiceActivityFragmentToServiceActivityInfoFragment implements NavDirections {
    /**
     * The key string "item_id" is the name under which the value lands in the destination's
     * Bundle. The map holds the id from the constructor on, and the getters unbox it without a
     * null check.
     */
    private final HashMap arguments = new HashMap();

    private ActionRegionServiceActivityFragmentToServiceActivityInfoFragment(int itemId) {
      this.arguments.put("item_id", itemId);
    }

    @SuppressWarnings("unchecked")
    public ActionRegionServiceActivityFragmentToServiceActivityInfoFragment setItemId(int itemId) {
      this.arguments.put("item_id", itemId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present, since the constructor puts it, so the Bundle always carries the
      // id.
      if (arguments.containsKey("item_id")) {
        int itemId = (Integer) arguments.get("item_id");
        __result.putInt("item_id", itemId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_regionServiceActivityFragment_to_serviceActivityInfoFragment;
    }

    @SuppressWarnings("unchecked")
    public int getItemId() {
      return (int) arguments.get("item_id");
    }

    @Override
    @SuppressWarnings("EqualsReplaceableByObjectsCall")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegionServiceActivityFragmentToServiceActivityInfoFragment that = (ActionRegionServiceActivityFragmentToServiceActivityInfoFragment) object;
      // After the class check, equality needs both objects to hold the key, both ids to match and
      // both action ids to match. The action-id test cannot fail between two objects of this
      // class, since getActionId returns a constant.
      if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
        return false;
      }
      if (getItemId() != that.getItemId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For itemId 7 the first step gives 31+7 = 38, and the second gives 38*31 + actionId = 1178
      // + actionId.
      result = 31 * result + getItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example output for item id 3: the class name, then (actionId=<the action's id>){itemId=3}.
      return "ActionRegionServiceActivityFragmentToServiceActivityInfoFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }
  }

  public static class ActionRegionServiceActivityFragmentToServiceActivityEditFragment implements NavDirections {
    /**
     * Same layout as the info action. Only getActionId differs, and it picks the edit destination.
     */
    private final HashMap arguments = new HashMap();

    private ActionRegionServiceActivityFragmentToServiceActivityEditFragment(int itemId) {
      this.arguments.put("item_id", itemId);
    }

    @SuppressWarnings("unchecked")
    public ActionRegionServiceActivityFragmentToServiceActivityEditFragment setItemId(int itemId) {
      // Overwrites the id and returns this for chaining.
      this.arguments.put("item_id", itemId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, since the key is set at construction, so the Bundle always includes
      // "item_id".
      if (arguments.containsKey("item_id")) {
        int itemId = (Integer) arguments.get("item_id");
        __result.putInt("item_id", itemId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_regionServiceActivityFragment_to_serviceActivityEditFragment;
    }

    @SuppressWarnings("unchecked")
    public int getItemId() {
      return (int) arguments.get("item_id");
    }

    @Override
    @SuppressWarnings("EqualsReplaceableByObjectsCall")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegionServiceActivityFragmentToServiceActivityEditFragment that = (ActionRegionServiceActivityFragmentToServiceActivityEditFragment) object;
      // Matching class and key presence leave the item id as the real deciding field; the action
      // id is constant within this class.
      if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
        return false;
      }
      if (getItemId() != that.getItemId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Large ids may make the int arithmetic wrap past Integer.MAX_VALUE. Hashing only needs to
      // stay consistent with equals, so wrapping does no harm.
      result = 31 * result + getItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRegionServiceActivityFragmentToServiceActivityEditFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }
  }
}
