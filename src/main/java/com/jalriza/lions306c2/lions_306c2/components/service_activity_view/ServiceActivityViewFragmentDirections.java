/*
 * Supplies the action from the service-activity view back to the list, which carries no arguments,
 * so an ActionOnlyNavDirections holding just the action id is enough.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

public class ServiceActivityViewFragmentDirections {
  private ServiceActivityViewFragmentDirections() {
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections serviceActivityFromViewToList() {
    return new ActionOnlyNavDirections(R.id.service_activity_from_view_to_list);
  }
}
