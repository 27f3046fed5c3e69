/*
 * Describes the navigation from the service activity info screen to the edit screen as a
 * NavDirections object. The static method creates the action with the required item id, and
 * setItemId can replace it afterwards. The navigation framework reads getActionId to pick the
 * route and getArguments to build the destination's Bundle. That Bundle uses the key "item_id",
 * which ServiceActivityEditFragmentArgs.fromBundle requires. Renaming the key on one side makes
 * the edit screen throw IllegalArgumentException on arrival.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

/**
 * Only holds static factory methods, so the constructor is private.
 */
public class ServiceActivityInfoFragmentDirections {
  private ServiceActivityInfoFragmentDirections() {
  }

  @NonNull
  public static ActionServiceActivityInfoFragmentToServiceActivityEditFragment actionServiceActivityInfoFragmentToServiceActivityEditFragment(
      int itemId) {
    return new ActionServiceActivityInfoFragmentToServiceActivityEditFragment(itemId);
  }

  public static class ActionServiceActivityInfoFragmentToServiceActivityEditFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionServiceActivityInfoFragmentToServiceActivityEditFragment(int itemId) {
      // The id is stored at creation, so getArguments always includes it.
      this.arguments.put("item_id", itemId);
    }

    @NonNull
    public ActionServiceActivityInfoFragmentToServiceActivityEditFragment setItemId(int itemId) {
      this.arguments.put("item_id", itemId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item_id")) {
        int itemId = (int) arguments.get("item_id");
        // Writes the key the edit screen's fromBundle looks for. Without it, that method throws.
        __result.putInt("item_id", itemId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id of the action in the navigation graph. equals and hashCode include it,
      // alongside the item id.
      return R.id.action_serviceActivityInfoFragment_to_serviceActivityEditFragment;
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
      ActionServiceActivityInfoFragmentToServiceActivityEditFragment that = (ActionServiceActivityInfoFragmentToServiceActivityEditFragment) object;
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
      // Combines both fields: item 5 gives 31 * (31 + 5) + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionServiceActivityInfoFragmentToServiceActivityEditFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }
  }
}
