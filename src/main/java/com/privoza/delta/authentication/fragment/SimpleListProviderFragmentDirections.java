/*
 * Gives the single navigation action from a simple provider list to the loading screen, with no
 * arguments and a fixed action id from R.id.
 */
package com.privoza.delta.authentication.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.privoza.delta.dcgdelta.R;

public class SimpleListProviderFragmentDirections {
  @NonNull
  public static ActionLoginToLoadingFragment actionLoginToLoadingFragment() {
    return new ActionLoginToLoadingFragment();
  }

  public static class ActionLoginToLoadingFragment implements NavDirections {
    @SuppressWarnings("MissingPermission")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Returns an empty Bundle each time, as this action defines no arguments.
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
      // Exact class test, so the same-named action classes in other Directions files never equal
      // this one.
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
