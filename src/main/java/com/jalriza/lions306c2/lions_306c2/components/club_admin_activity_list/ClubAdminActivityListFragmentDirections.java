/*
 * Describes the single navigation action from the club admin activity list to the admin activity
 * view, carrying one int argument under the key item_id. Callers go through the static method,
 * which builds the action object. The navigation library then reads getActionId for the graph
 * action to follow and getArguments for the Bundle handed to the destination. equals and hashCode
 * compare by argument and action id, so two actions built with the same id are interchangeable.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class ClubAdminActivityListFragmentDirections {
  /**
   * The private constructor leaves the static factory method as the only way to get an action.
   */
  private ClubAdminActivityListFragmentDirections() {
  }

  public static ActionClubAdminActivityListFragmentToAdminActivityViewFragment actionClubAdminActivityListFragmentToAdminActivityViewFragment(
      int itemId) {
    return new ActionClubAdminActivityListFragmentToAdminActivityViewFragment(itemId);
  }

  public static class ActionClubAdminActivityListFragmentToAdminActivityViewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionClubAdminActivityListFragmentToAdminActivityViewFragment(int itemId) {
      // The key is stored at construction, so getItemId and getArguments always find it; the
      // destination reads the value from the Bundle under this same key.
      this.arguments.put("item_id", itemId);
    }

    public ActionClubAdminActivityListFragmentToAdminActivityViewFragment setItemId(int itemId) {
      this.arguments.put("item_id", itemId);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item_id")) {
        int itemId = (int) arguments.get("item_id");
        __result.putInt("item_id", itemId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_club_admin_activity_list_fragment_to_adminActivityViewFragment;
    }

    @SuppressWarnings("unchecked")
    public int getItemId() {
      return (int) arguments.get("item_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionClubAdminActivityListFragmentToAdminActivityViewFragment that = (ActionClubAdminActivityListFragmentToAdminActivityViewFragment) object;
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
      // Mixes the item id and the action id with a 31 multiplier: for itemId 5 the result is 31 *
      // (31 + 5) + actionId, that is 1116 + actionId, with int overflow wrapping silently.
      result = 31 * result + getItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionClubAdminActivityListFragmentToAdminActivityViewFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }
  }
}
