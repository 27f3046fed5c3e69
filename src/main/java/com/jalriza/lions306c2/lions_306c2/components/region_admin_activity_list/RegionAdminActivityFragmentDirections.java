/*
 * Builds the single navigation request that leads from the region admin activity list to the admin
 * activity view. The static factory takes an item id and returns a new action object that stores
 * it under the key "item_id". A Navigation controller reads getActionId for the route and
 * getArguments for the Bundle passed to the destination.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class RegionAdminActivityFragmentDirections {
  /**
   * Private, so only the static factory creates actions.
   */
  private RegionAdminActivityFragmentDirections() {
  }

  public static ActionRegionAdminActivityFragmentToAdminActivityViewFragment actionRegionAdminActivityFragmentToAdminActivityViewFragment(
      int itemId) {
    return new ActionRegionAdminActivityFragmentToAdminActivityViewFragment(itemId);
  }

  public static class ActionRegionAdminActivityFragmentToAdminActivityViewFragment implements NavDirections {
    /**
     * Holds "item_id" from the constructor onward. getItemId, equals and hashCode unbox the value
     * directly, so they throw a NullPointerException if the key is ever absent.
     */
    private final HashMap arguments = new HashMap();

    private ActionRegionAdminActivityFragmentToAdminActivityViewFragment(int itemId) {
      this.arguments.put("item_id", itemId);
    }

    @SuppressWarnings("unchecked")
    public ActionRegionAdminActivityFragmentToAdminActivityViewFragment setItemId(int itemId) {
      // Replaces the id and returns this for chaining.
      this.arguments.put("item_id", itemId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true here because the constructor sets the key, so the returned Bundle always
      // includes "item_id".
      if (arguments.containsKey("item_id")) {
        int itemId = (Integer) arguments.get("item_id");
        __result.putInt("item_id", itemId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_regionAdminActivityFragment_to_adminActivityViewFragment;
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
      ActionRegionAdminActivityFragmentToAdminActivityViewFragment that = (ActionRegionAdminActivityFragmentToAdminActivityViewFragment) object;
      // Both objects always hold the key, so in effect equality rests on the item id and the
      // constant action id.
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
      // For itemId 0 the steps give 31, then 31*31 + actionId = 961 + actionId.
      result = 31 * result + getItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRegionAdminActivityFragmentToAdminActivityViewFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }
  }
}
