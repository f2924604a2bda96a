/*
 * Offers three argument-free navigation actions from a provider list screen: one for other
 * providers, one to the loading screen and one to the EPG segue screen. Each factory returns a new
 * instance of its nested NavDirections class. Each of these classes reports a fixed R.id action id
 * and an empty argument Bundle, and its equality and hashing depend only on that id and the exact
 * class.
 */
package com.privoza.delta.authentication.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.privoza.delta.dcgdelta.R;

public class ProviderListFragmentDirections {
  @NonNull
  public static ActionOtherProvidersSelected actionOtherProvidersSelected() {
    return new ActionOtherProvidersSelected();
  }

  @NonNull
  public static ActionLoginToLoadingFragment actionLoginToLoadingFragment() {
    return new ActionLoginToLoadingFragment();
  }

  @NonNull
  public static ActionProviderListFragmentToEpgSegueFragment actionProviderListFragmentToEpgSegueFragment(
      ) {
    return new ActionProviderListFragmentToEpgSegueFragment();
  }

  /**
   * Wraps the action_otherProvidersSelected id with no arguments.
   */
  public static class ActionOtherProvidersSelected implements NavDirections {
    @SuppressWarnings("MissingPermission")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Returns a new empty Bundle on each call, since there is nothing to pass.
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_otherProvidersSelected;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses getClass rather than instanceof, so only the same nested class can compare equal.
      if (object == null || ActionOtherProvidersSelected.class != object.getClass()) {
          return false;
      }
      ActionOtherProvidersSelected that = (ActionOtherProvidersSelected) object;

      if (getActionId() != that.getActionId()) {
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash is 31 + the action id, since result starts at 1.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOtherProvidersSelected(actionId=" + getActionId() + "){"
          + "}";
    }
  }

  /**
   * A distinct class from the same-named ones in other Directions classes. Because equals checks
   * the exact class, those never compare equal to this one, even though they share the action id.
   */
  public static class ActionLoginToLoadingFragment implements NavDirections {
    @SuppressWarnings("MissingPermission")
    @Override
    @NonNull
    public Bundle getArguments() {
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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginToLoadingFragment(actionId=" + getActionId() + "){"
          + "}";
    }
  }

  /**
   * Wraps action_providerListFragment_to_epgSegueFragment and, like its siblings, sends no
   * arguments.
   */
  public static class ActionProviderListFragmentToEpgSegueFragment implements NavDirections {
    @SuppressWarnings("MissingPermission")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_providerListFragment_to_epgSegueFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Exact class check, so ids are compared only once the classes match.
      if (object == null || ActionProviderListFragmentToEpgSegueFragment.class != object.getClass()) {
          return false;
      }
      ActionProviderListFragmentToEpgSegueFragment that = (ActionProviderListFragmentToEpgSegueFragment) object;

      if (getActionId() != that.getActionId()) {
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same 31 + id scheme as the other actions, so their hashes differ only by action
      // id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProviderListFragmentToEpgSegueFragment(actionId=" + getActionId() + "){"
          + "}";
    }
  }
}
