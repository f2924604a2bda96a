/*
 * Supplies the navigation action that moves to the loading screen. It is a NavDirections value
 * whose action id comes from the app's R.id resources and which carries no arguments.
 */
package com.privoza.delta.authentication.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.privoza.delta.dcgdelta.R;

public class LoadingFragmentDirections {
  @NonNull
  public static ActionLoginToLoadingFragment actionLoginToLoadingFragment() {
    return new ActionLoginToLoadingFragment();
  }

  public static class ActionLoginToLoadingFragment implements NavDirections {
    @SuppressWarnings("MissingPermission")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Always returns a fresh, empty Bundle, since the action takes no arguments.
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_login_to_loadingFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Requires an exact class match, so an action of another class never equals this one, even
      // with the same id.
      if (object == null || ActionLoginToLoadingFragment.class != object.getClass()) {
          return false;
      }
      ActionLoginToLoadingFragment that = (ActionLoginToLoadingFragment) object;

      if (getActionId() != that.getActionId()) {
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With result seeded at 1, the hash is 31 + the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginToLoadingFragment(actionId=" + getActionId() + "){"
          + "}";
    }
  }
}
