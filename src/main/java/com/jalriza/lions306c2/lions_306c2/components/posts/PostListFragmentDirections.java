/*
 * Builds navigation requests for leaving the post list screen. Four factory methods return
 * argument-free ActionOnlyNavDirections for fixed destinations. viewServiceActivityInfo returns a
 * ViewServiceActivityInfo carrying one int under the key "activity_id". A caller hands the result
 * to an AndroidX Navigation controller, which reads getActionId for the route and getArguments for
 * the Bundle the destination receives. Each call makes a new object, and nothing is shared between
 * calls.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class PostListFragmentDirections {
  /**
   * Private, so the class is used only through its static factory methods.
   */
  private PostListFragmentDirections() {
  }

  public static ViewServiceActivityInfo viewServiceActivityInfo(int activityId) {
    return new ViewServiceActivityInfo(activityId);
  }

  public static NavDirections actionPostListFragmentToClubServiceActivityListFragment() {
    return new ActionOnlyNavDirections(R.id.action_post_list_fragment_to_club_service_activity_list_fragment);
  }

  public static NavDirections actionPostListFragmentToEditProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_post_list_fragment_to_editProfileFragment);
  }

  public static NavDirections actionPostListFragmentToAddFragment() {
    return new ActionOnlyNavDirections(R.id.action_post_list_fragment_to_add_fragment);
  }

  public static NavDirections actionPostListFragmentToAnnouncementListFragment() {
    return new ActionOnlyNavDirections(R.id.action_post_list_fragment_to_announcementListFragment);
  }

  public static class ViewServiceActivityInfo implements NavDirections {
    /**
     * Holds "activity_id" from construction on, because the constructor puts it and nothing
     * removes it. getActivityId, equals and hashCode unbox it directly, so the key must stay
     * present.
     */
    private final HashMap arguments = new HashMap();

    private ViewServiceActivityInfo(int activityId) {
      this.arguments.put("activity_id", activityId);
    }

    @SuppressWarnings("unchecked")
    public ViewServiceActivityInfo setActivityId(int activityId) {
      this.arguments.put("activity_id", activityId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The presence test always passes here, since the key is set in the constructor, so the
      // Bundle always carries the id.
      if (arguments.containsKey("activity_id")) {
        int activityId = (Integer) arguments.get("activity_id");
        __result.putInt("activity_id", activityId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.view_service_activity_info;
    }

    @SuppressWarnings("unchecked")
    public int getActivityId() {
      return (int) arguments.get("activity_id");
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
      ViewServiceActivityInfo that = (ViewServiceActivityInfo) object;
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
      // For activityId 5 the first step gives 31*1+5 = 36, and the second gives 36*31 + actionId =
      // 1116 + actionId. Objects equal under equals therefore hash alike.
      result = 31 * result + getActivityId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ViewServiceActivityInfo(actionId=" + getActionId() + "){"
          + "activityId=" + getActivityId()
          + "}";
    }
  }
}
