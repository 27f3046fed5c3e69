/*
 * Describes the three navigation actions that lead out of the club service activity list: to the
 * view screen, the info screen and the edit screen. Each action is a small class holding its
 * single int argument in a map, built only through the matching static method on the outer class.
 * The navigation library asks each one for getActionId, which picks the graph action, and
 * getArguments, which packs the argument into a Bundle for the destination. The view action uses
 * the key activity_id while the info and edit actions use item_id, so each value is read under the
 * key its own action stores.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class ClubServiceActivityListFragmentDirections {
  /**
   * Private so the class only serves as a holder for the static factory methods.
   */
  private ClubServiceActivityListFragmentDirections() {
  }

  /**
   * Only this action takes an activity id; the other two take an item id, though all three receive
   * an int.
   */
  public static ActionClubServiceActivityListFragmentToServiceActivityViewFragment actionClubServiceActivityListFragmentToServiceActivityViewFragment(
      int activityId) {
    return new ActionClubServiceActivityListFragmentToServiceActivityViewFragment(activityId);
  }

  public static ActionClubServiceActivityListFragmentToServiceActivityInfoFragment actionClubServiceActivityListFragmentToServiceActivityInfoFragment(
      int itemId) {
    return new ActionClubServiceActivityListFragmentToServiceActivityInfoFragment(itemId);
  }

  public static ActionClubServiceActivityListFragmentToServiceActivityEditFragment actionClubServiceActivityListFragmentToServiceActivityEditFragment(
      int itemId) {
    return new ActionClubServiceActivityListFragmentToServiceActivityEditFragment(itemId);
  }

  public static class ActionClubServiceActivityListFragmentToServiceActivityViewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionClubServiceActivityListFragmentToServiceActivityViewFragment(int activityId) {
      // The key is put at construction, so the containsKey test in getArguments always passes for
      // objects built through the factory method.
      this.arguments.put("activity_id", activityId);
    }

    /**
     * Overwrites the stored id and returns the same object so calls can be chained before
     * navigating.
     */
    public ActionClubServiceActivityListFragmentToServiceActivityViewFragment setActivityId(int activityId) {
      this.arguments.put("activity_id", activityId);
      return this;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes a caller makes to the returned Bundle do
      // not touch the stored arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("activity_id")) {
        int activityId = (int) arguments.get("activity_id");
        __result.putInt("activity_id", activityId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_club_service_activity_list_fragment_to_serviceActivityViewFragment;
    }

    @SuppressWarnings("unchecked")
    public int getActivityId() {
      // The value sits boxed in the raw map, so this casts and unboxes it; because the constructor
      // always stores the key, the unboxing never meets null.
      return (int) arguments.get("activity_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionClubServiceActivityListFragmentToServiceActivityViewFragment that = (ActionClubServiceActivityListFragmentToServiceActivityViewFragment) object;
      // Presence of the key is compared first, then the id value, then the action id, so two
      // actions are equal only when all three match.
      if (arguments.containsKey("activity_id") != that.arguments.containsKey("activity_id")) {
        return false;
      }
      if (getActivityId() != that.getActivityId()) {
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
      // For activityId 7 the hash is 31 * (31 + 7) + actionId, that is 1178 + actionId; equal
      // objects share id and action id and therefore the hash.
      result = 31 * result + getActivityId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionClubServiceActivityListFragmentToServiceActivityViewFragment(actionId=" + getActionId() + "){"
          + "activityId=" + getActivityId()
          + "}";
    }
  }

  public static class ActionClubServiceActivityListFragmentToServiceActivityInfoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionClubServiceActivityListFragmentToServiceActivityInfoFragment(int itemId) {
      // Info and edit actions store under item_id rather than activity_id, so their Bundle carries
      // a different key than the view action's.
      this.arguments.put("item_id", itemId);
    }

    public ActionClubServiceActivityListFragmentToServiceActivityInfoFragment setItemId(int itemId) {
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
      // Each class returns a different graph action id; this decides which screen the navigation
      // opens, while the Bundle only carries the id.
      return R.id.action_club_service_activity_list_fragment_to_serviceActivityInfoFragment;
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
      ActionClubServiceActivityListFragmentToServiceActivityInfoFragment that = (ActionClubServiceActivityListFragmentToServiceActivityInfoFragment) object;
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
      result = 31 * result + getItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionClubServiceActivityListFragmentToServiceActivityInfoFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }
  }

  public static class ActionClubServiceActivityListFragmentToServiceActivityEditFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionClubServiceActivityListFragmentToServiceActivityEditFragment(int itemId) {
      // Same shape as the info action; only the graph action id returned by getActionId tells the
      // two apart, since both carry an int under item_id.
      this.arguments.put("item_id", itemId);
    }

    public ActionClubServiceActivityListFragmentToServiceActivityEditFragment setItemId(int itemId) {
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
      return R.id.action_club_service_activity_list_fragment_to_serviceActivityEditFragment;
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
      ActionClubServiceActivityListFragmentToServiceActivityEditFragment that = (ActionClubServiceActivityListFragmentToServiceActivityEditFragment) object;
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
      result = 31 * result + getItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionClubServiceActivityListFragmentToServiceActivityEditFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }
  }
}
