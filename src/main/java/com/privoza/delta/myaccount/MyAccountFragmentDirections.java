/*
 * Provides the navigation action R.id.action_myAccountFragment_to_settingsFragment as a
 * NavDirections object. The static method returns a new action object on every call. The action
 * reports that id and an empty argument Bundle, and two such actions are equal whenever their ids
 * match.
 */
package com.privoza.delta.myaccount;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.privoza.delta.dcgdelta.R;

public class MyAccountFragmentDirections {
  @NonNull
  public static ActionMyAccountFragmentToSettingsFragment actionMyAccountFragmentToSettingsFragment(
      ) {
    return new ActionMyAccountFragmentToSettingsFragment();
  }

  public static class ActionMyAccountFragmentToSettingsFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_myAccountFragment_to_settingsFragment;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // The action carries no arguments, so a fresh empty Bundle is returned on every call, and a
      // caller that adds to it does not affect later calls.
      Bundle __result = new Bundle();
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
      ActionMyAccountFragmentToSettingsFragment that = (ActionMyAccountFragmentToSettingsFragment) object;
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyAccountFragmentToSettingsFragment(actionId=" + getActionId() + "){"
          +"}";
    }
  }
}
