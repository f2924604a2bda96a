/*
 * Describes the navigation from the downloads screen to the find screen.
 * actionDownloadFragmentToFindScreenFragment returns a new action whose two string arguments,
 * PANEL_ID and CUSTOM_VIEW, can be set through chained setters. The navigation component reads
 * getActionId for the action to follow and getArguments for the values to pass.
 */
package com.privoza.delta.downloads;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.privoza.delta.dcgdelta.R;

public class DownloadFragmentDirections {
  @NonNull
  public static ActionDownloadFragmentToFindScreenFragment actionDownloadFragmentToFindScreenFragment(
      ) {
    return new ActionDownloadFragmentToFindScreenFragment();
  }

  public static class ActionDownloadFragmentToFindScreenFragment implements NavDirections {
    @NonNull
    private String PANELID;

    @NonNull
    private String CUSTOMVIEW;

    /**
     * Both arguments default to the four-character text "null", not a null reference, so
     * getArguments still writes a string for any argument left unset.
     */
    public ActionDownloadFragmentToFindScreenFragment() {
      PANELID = "null";
      CUSTOMVIEW = "null";
    }

    @NonNull
    public ActionDownloadFragmentToFindScreenFragment setPANELID(@NonNull String PANELID) {
      // Setters reject null at run time and return this, so calls can be chained, for example
      // setPANELID(id).setCUSTOMVIEW(view).
      if (PANELID == null) {
        throw new IllegalArgumentException("Argument \"PANEL_ID\" is marked as non-null but was passed a null value.");
      }
      this.PANELID = PANELID;
      return this;
    }

    @NonNull
    public ActionDownloadFragmentToFindScreenFragment setCUSTOMVIEW(@NonNull String CUSTOMVIEW) {
      if (CUSTOMVIEW == null) {
        throw new IllegalArgumentException("Argument \"CUSTOM_VIEW\" is marked as non-null but was passed a null value.");
      }
      this.CUSTOMVIEW = CUSTOMVIEW;
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putString("PANEL_ID", this.PANELID);
      __result.putString("CUSTOM_VIEW", this.CUSTOMVIEW);
      return __result;
    }

    @Override
    public int getActionId() {
      // The id is read from the resource class R and is the same for every instance of this
      // action.
      return R.id.action_downloadFragment_to_findScreenFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDownloadFragmentToFindScreenFragment that = (ActionDownloadFragmentToFindScreenFragment)object;
      if (PANELID != null ? !PANELID.equals(that.PANELID) : that.PANELID != null) {
          return false;
      }
      if (CUSTOMVIEW != null ? !CUSTOMVIEW.equals(that.CUSTOMVIEW) : that.CUSTOMVIEW != null) {
          return false;
      }
      // The action id takes part in both equality and hashCode, so two actions match only when
      // their arguments and their id all agree.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      __result = 31 * __result + (PANELID != null ? PANELID.hashCode() : 0);
      __result = 31 * __result + (CUSTOMVIEW != null ? CUSTOMVIEW.hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionDownloadFragmentToFindScreenFragment(actionId=" + getActionId() + "){"
          + "PANELID=" + PANELID
          + ", CUSTOMVIEW=" + CUSTOMVIEW
          + "}";
    }
  }
}
