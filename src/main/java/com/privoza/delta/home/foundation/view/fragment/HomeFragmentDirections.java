/*
 * Builds navigation requests for four actions, each a mutable object implementing NavDirections
 * that pairs one fixed action resource id with string arguments. A static factory returns a fresh
 * object, callers chain setters to fill in arguments, and the navigation library reads getActionId
 * and getArguments to pick the action and hand the destination a Bundle. Two request types carry a
 * panel id and a custom view string, and the other two carry collection title, collection type and
 * data strings. Every argument starts as the literal text "null" and setters reject null
 * references, so each field always holds a non-null string. equals, hashCode and toString cover
 * those fields plus the action id.
 */
package com.privoza.delta.home.foundation.view.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.privoza.delta.dcgdelta.R;

public class HomeFragmentDirections {
  @NonNull
  public static ActionHomeFragmentToFindScreenFragment actionHomeFragmentToFindScreenFragment() {
    // Each call returns a new instance, so setter calls on one request never change another;
    // arguments left unset stay "null".
    return new ActionHomeFragmentToFindScreenFragment();
  }

  @NonNull
  public static ActionHomeFragmentToDetailScreenFragment actionHomeFragmentToDetailScreenFragment(
      ) {
    return new ActionHomeFragmentToDetailScreenFragment();
  }

  @NonNull
  public static ActionFindFragmentToDetailScreenFragment actionFindFragmentToDetailScreenFragment(
      ) {
    // The request carries action_findFragment_to_detailScreenFragment; the navigation library
    // resolves that id against the current destination when navigating.
    return new ActionFindFragmentToDetailScreenFragment();
  }

  @NonNull
  public static ActionDownloadFragmentToFindScreenFragment actionDownloadFragmentToFindScreenFragment(
      ) {
    // Same pattern: a new object whose action id is action_downloadFragment_to_findScreenFragment,
    // with both arguments defaulting to "null".
    return new ActionDownloadFragmentToFindScreenFragment();
  }

  /**
   * Request for the home-to-find action; its two arguments travel under the bundle keys PANEL_ID
   * and CUSTOM_VIEW.
   */
  public static class ActionHomeFragmentToFindScreenFragment implements NavDirections {
    /**
     * The default is the four-letter text "null", not a null reference, so a destination that
     * reads PANEL_ID without a prior setPANELID call gets that text.
     */
    @NonNull
    private String PANELID = "null";

    @NonNull
    private String CUSTOMVIEW = "null";

    @NonNull
    public ActionHomeFragmentToFindScreenFragment setPANELID(@NonNull String PANELID) {
      // @NonNull is only an annotation and does not block a null at runtime, so this check keeps
      // the field non-null by throwing before assignment.
      if (PANELID == null) {
        throw new IllegalArgumentException("Argument \"PANEL_ID\" is marked as non-null but was passed a null value.");
      }
      this.PANELID = PANELID;
      return this;
    }

    @NonNull
    public ActionHomeFragmentToFindScreenFragment setCUSTOMVIEW(@NonNull String CUSTOMVIEW) {
      if (CUSTOMVIEW == null) {
        // The message names the bundle key CUSTOM_VIEW rather than the field name.
        throw new IllegalArgumentException("Argument \"CUSTOM_VIEW\" is marked as non-null but was passed a null value.");
      }
      this.CUSTOMVIEW = CUSTOMVIEW;
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a later setter call does not alter a Bundle
      // already handed out; the receiver must read the exact keys used here.
      Bundle __outBundle = new Bundle();
      __outBundle.putString("PANEL_ID", this.PANELID);
      __outBundle.putString("CUSTOM_VIEW", this.CUSTOMVIEW);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Fixed resource id, identical for every instance of this class.
      return R.id.action_homeFragment_to_findScreenFragment;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Requires the exact class rather than instanceof, so equality stays symmetric and a
      // different action type never matches.
      if (object == null || ActionHomeFragmentToFindScreenFragment.class != object.getClass()) {
        return false;
      }
      ActionHomeFragmentToFindScreenFragment that = (ActionHomeFragmentToFindScreenFragment) object;
      // Compares by string content; the null branches cover a null field, which defaults and
      // setters keep from arising.
      if (PANELID != null ? !PANELID.equals(that.PANELID) : that.PANELID != null) {
        return false;
      }
      if (CUSTOMVIEW != null ? !CUSTOMVIEW.equals(that.CUSTOMVIEW) : that.CUSTOMVIEW != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // Folding class, two fields and action id gives 29791c + 961p + 31v + a, where c, p, v and a
      // are those four hashes, wrapping on int overflow.
      result = 31 * result + getClass().hashCode();
      result = 31 * result + (PANELID != null ? PANELID.hashCode() : 0);
      result = 31 * result + (CUSTOMVIEW != null ? CUSTOMVIEW.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints field names, not bundle keys, along with the action id.
      return "ActionHomeFragmentToFindScreenFragment(actionId=" + getActionId() + "){" + "PANELID=" + PANELID + ", " + "CUSTOMVIEW=" + CUSTOMVIEW + "}";
    }
  }

  public static class ActionHomeFragmentToDetailScreenFragment implements NavDirections {
    @NonNull
    private String StringARGCOLLECTIONTITLE = "null";

    @NonNull
    private String StringARGCOLLECTIONTYPE = "null";

    @NonNull
    private String StringARGDATA = "null";

    @NonNull
    public ActionHomeFragmentToDetailScreenFragment setStringARGCOLLECTIONTITLE(
        @NonNull String StringARGCOLLECTIONTITLE) {
      if (StringARGCOLLECTIONTITLE == null) {
        // Thrown before assignment, so a rejected call leaves the previous value in place.
        throw new IllegalArgumentException("Argument \"@string/ARG_COLLECTION_TITLE\" is marked as non-null but was passed a null value.");
      }
      this.StringARGCOLLECTIONTITLE = StringARGCOLLECTIONTITLE;
      return this;
    }

    @NonNull
    public ActionHomeFragmentToDetailScreenFragment setStringARGCOLLECTIONTYPE(
        @NonNull String StringARGCOLLECTIONTYPE) {
      if (StringARGCOLLECTIONTYPE == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_COLLECTION_TYPE\" is marked as non-null but was passed a null value.");
      }
      this.StringARGCOLLECTIONTYPE = StringARGCOLLECTIONTYPE;
      return this;
    }

    @NonNull
    public ActionHomeFragmentToDetailScreenFragment setStringARGDATA(@NonNull String StringARGDATA) {
      if (StringARGDATA == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_DATA\" is marked as non-null but was passed a null value.");
      }
      this.StringARGDATA = StringARGDATA;
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Bundle keys are plain text and are not resolved as string resources; setStringARGDATA("x")
      // yields the entry "@string/ARG_DATA" mapped to "x".
      __outBundle.putString("@string/ARG_COLLECTION_TITLE", this.StringARGCOLLECTIONTITLE);
      __outBundle.putString("@string/ARG_COLLECTION_TYPE", this.StringARGCOLLECTIONTYPE);
      __outBundle.putString("@string/ARG_DATA", this.StringARGDATA);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Constant per class; equal arguments on different action classes are still told apart by
      // the class check in equals.
      return R.id.action_homeFragment_to_detailScreenFragment;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || ActionHomeFragmentToDetailScreenFragment.class != object.getClass()) {
        return false;
      }
      ActionHomeFragmentToDetailScreenFragment that = (ActionHomeFragmentToDetailScreenFragment) object;
      // Each field is compared in turn and the first mismatch returns false.
      if (StringARGCOLLECTIONTITLE != null ? !StringARGCOLLECTIONTITLE.equals(that.StringARGCOLLECTIONTITLE) : that.StringARGCOLLECTIONTITLE != null) {
        return false;
      }
      if (StringARGCOLLECTIONTYPE != null ? !StringARGCOLLECTIONTYPE.equals(that.StringARGCOLLECTIONTYPE) : that.StringARGCOLLECTIONTYPE != null) {
        return false;
      }
      if (StringARGDATA != null ? !StringARGDATA.equals(that.StringARGDATA) : that.StringARGDATA != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // With class hash c, field hashes t, y, d and action id a, the result is 923521c + 29791t +
      // 961y + 31d + a, modulo 2^32.
      result = 31 * result + getClass().hashCode();
      result = 31 * result + (StringARGCOLLECTIONTITLE != null ? StringARGCOLLECTIONTITLE.hashCode() : 0);
      result = 31 * result + (StringARGCOLLECTIONTYPE != null ? StringARGCOLLECTIONTYPE.hashCode() : 0);
      result = 31 * result + (StringARGDATA != null ? StringARGDATA.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists all three fields under their field names, not their bundle keys.
      return "ActionHomeFragmentToDetailScreenFragment(actionId=" + getActionId() + "){" + "StringARGCOLLECTIONTITLE=" + StringARGCOLLECTIONTITLE + ", " + "StringARGCOLLECTIONTYPE="
          + StringARGCOLLECTIONTYPE + ", " + "StringARGDATA=" + StringARGDATA + "}";
    }
  }

  /**
   * Same fields, keys, defaults and null checks as the home-to-detail request; only the class and
   * the action id differ.
   */
  public static class ActionFindFragmentToDetailScreenFragment implements NavDirections {
    @NonNull
    private String StringARGCOLLECTIONTITLE = "null";

    @NonNull
    private String StringARGCOLLECTIONTYPE = "null";

    @NonNull
    private String StringARGDATA = "null";

    @NonNull
    public ActionFindFragmentToDetailScreenFragment setStringARGCOLLECTIONTITLE(
        @NonNull String StringARGCOLLECTIONTITLE) {
      if (StringARGCOLLECTIONTITLE == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_COLLECTION_TITLE\" is marked as non-null but was passed a null value.");
      }
      this.StringARGCOLLECTIONTITLE = StringARGCOLLECTIONTITLE;
      return this;
    }

    @NonNull
    public ActionFindFragmentToDetailScreenFragment setStringARGCOLLECTIONTYPE(
        @NonNull String StringARGCOLLECTIONTYPE) {
      if (StringARGCOLLECTIONTYPE == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_COLLECTION_TYPE\" is marked as non-null but was passed a null value.");
      }
      this.StringARGCOLLECTIONTYPE = StringARGCOLLECTIONTYPE;
      return this;
    }

    @NonNull
    public ActionFindFragmentToDetailScreenFragment setStringARGDATA(@NonNull String StringARGDATA) {
      // Null is rejected here as in the home-to-detail setter, so the Bundle never holds a null
      // string under "@string/ARG_DATA".
      if (StringARGDATA == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_DATA\" is marked as non-null but was passed a null value.");
      }
      this.StringARGDATA = StringARGDATA;
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // A destination reached through either detail action reads the same three keys, so it can
      // handle both without telling them apart.
      __outBundle.putString("@string/ARG_COLLECTION_TITLE", this.StringARGCOLLECTIONTITLE);
      __outBundle.putString("@string/ARG_COLLECTION_TYPE", this.StringARGCOLLECTIONTYPE);
      __outBundle.putString("@string/ARG_DATA", this.StringARGDATA);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Taken from the find-to-detail entry, not the home-to-detail one.
      return R.id.action_findFragment_to_detailScreenFragment;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // An object of the home-to-detail class with identical strings still fails this check.
      if (object == null || ActionFindFragmentToDetailScreenFragment.class != object.getClass()) {
        return false;
      }
      ActionFindFragmentToDetailScreenFragment that = (ActionFindFragmentToDetailScreenFragment) object;
      if (StringARGCOLLECTIONTITLE != null ? !StringARGCOLLECTIONTITLE.equals(that.StringARGCOLLECTIONTITLE) : that.StringARGCOLLECTIONTITLE != null) {
        return false;
      }
      if (StringARGCOLLECTIONTYPE != null ? !StringARGCOLLECTIONTYPE.equals(that.StringARGCOLLECTIONTYPE) : that.StringARGCOLLECTIONTYPE != null) {
        return false;
      }
      if (StringARGDATA != null ? !StringARGDATA.equals(that.StringARGDATA) : that.StringARGDATA != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // Same fold as the other three-argument request; the differing class hash and action id keep
      // the two types from colliding systematically.
      result = 31 * result + getClass().hashCode();
      result = 31 * result + (StringARGCOLLECTIONTITLE != null ? StringARGCOLLECTIONTITLE.hashCode() : 0);
      result = 31 * result + (StringARGCOLLECTIONTYPE != null ? StringARGCOLLECTIONTYPE.hashCode() : 0);
      result = 31 * result + (StringARGDATA != null ? StringARGDATA.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFindFragmentToDetailScreenFragment(actionId=" + getActionId() + "){" + "StringARGCOLLECTIONTITLE=" + StringARGCOLLECTIONTITLE + ", " + "StringARGCOLLECTIONTYPE="
          + StringARGCOLLECTIONTYPE + ", " + "StringARGDATA=" + StringARGDATA + "}";
    }
  }

  /**
   * Carries the same PANEL_ID and CUSTOM_VIEW keys as the home-to-find request, so the find
   * destination receives the same argument layout from either origin.
   */
  public static class ActionDownloadFragmentToFindScreenFragment implements NavDirections {
    @NonNull
    private String PANELID = "null";

    @NonNull
    private String CUSTOMVIEW = "null";

    @NonNull
    public ActionDownloadFragmentToFindScreenFragment setPANELID(@NonNull String PANELID) {
      // Throws rather than store null, since getArguments would otherwise put a null string under
      // PANEL_ID.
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

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Keys match those of the home-to-find request exactly; changing one here without the other
      // would split the find destination's inputs.
      __outBundle.putString("PANEL_ID", this.PANELID);
      __outBundle.putString("CUSTOM_VIEW", this.CUSTOMVIEW);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The only value, apart from the class, that separates this request from the home-to-find
      // one.
      return R.id.action_downloadFragment_to_findScreenFragment;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Exact class match, so this never equals a home-to-find request holding the same panel id
      // and custom view.
      if (object == null || ActionDownloadFragmentToFindScreenFragment.class != object.getClass()) {
        return false;
      }
      ActionDownloadFragmentToFindScreenFragment that = (ActionDownloadFragmentToFindScreenFragment) object;
      if (PANELID != null ? !PANELID.equals(that.PANELID) : that.PANELID != null) {
        return false;
      }
      if (CUSTOMVIEW != null ? !CUSTOMVIEW.equals(that.CUSTOMVIEW) : that.CUSTOMVIEW != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // Same four-step fold as the home-to-find request, giving 29791c + 961p + 31v + a with this
      // class's own hash c and action id a.
      result = 31 * result + getClass().hashCode();
      result = 31 * result + (PANELID != null ? PANELID.hashCode() : 0);
      result = 31 * result + (CUSTOMVIEW != null ? CUSTOMVIEW.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDownloadFragmentToFindScreenFragment(actionId=" + getActionId() + "){" + "PANELID=" + PANELID + ", " + "CUSTOMVIEW=" + CUSTOMVIEW + "}";
    }
  }
}
