/*
 * Offers one navigation action, from the zone admin activity list to an admin activity view, and
 * it carries an integer item_id. The static method builds the action object, setItemId can replace
 * the value later, and getArguments copies it into a fresh Bundle under item_id for the navigation
 * library. equals and hashCode take in both the item id and the fixed action id.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class ZoneAdminActivityFragmentDirections {
  private ZoneAdminActivityFragmentDirections() {
  }

  @SuppressWarnings("unused")
  @NonNull
  public static ActionZoneAdminActivityFragmentToAdminActivityViewFragment actionZoneAdminActivityFragmentToAdminActivityViewFragment(
      int itemId) {
    return new ActionZoneAdminActivityFragmentToAdminActivityViewFragment(itemId);
  }

  public static class ActionZoneAdminActivityFragmentToAdminActivityViewFragment implements NavDirections {
    /**
     * Holds item_id as a boxed Integer; the constructor always puts it, so getItemId's unboxing
     * cast finds a value.
     */
    private final HashMap arguments = new HashMap();

    private ActionZoneAdminActivityFragmentToAdminActivityViewFragment(int itemId) {
      this.arguments.put("item_id", itemId);
    }

    @NonNull
    public ActionZoneAdminActivityFragmentToAdminActivityViewFragment setItemId(int itemId) {
      // Replaces the stored id in place and returns this for chaining; hashCode reads the current
      // value, so it changes with each call.
      this.arguments.put("item_id", itemId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A new Bundle is built on each call, so later setItemId calls don't alter Bundles already
      // handed out.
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
      ActionZoneAdminActivityFragmentToAdminActivityViewFragment that = (ActionZoneAdminActivityFragmentToAdminActivityViewFragment) object; //NOSONAR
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
      // Example: item 7 gives 31 * 1 + 7 = 38, then 31 * 38 plus the action id.
      result = 31 * result + getItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionZoneAdminActivityFragmentToAdminActivityViewFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_zoneAdminActivityFragment_to_adminActivityViewFragment;
    }

    public int getItemId() {
      return (int) arguments.get("item_id");
    }
  }
}
