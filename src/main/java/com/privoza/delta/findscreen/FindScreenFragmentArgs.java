/*
 * Carries two string arguments for a screen, a panel id and a custom view, to and from an Android
 * Bundle under the keys "PANEL_ID" and "CUSTOM_VIEW". fromBundle builds an instance from a
 * received bundle, and toBundle writes one back. The Builder lets callers start from defaults or
 * copy an existing instance, change either field, and then produce a new instance. Neither field
 * can be set to a null reference: a key that is absent keeps its default value.
 */
package com.privoza.delta.findscreen;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class FindScreenFragmentArgs {
  @NonNull
  private String PANELID;

  @NonNull
  private String CUSTOMVIEW;

  /**
   * Both fields default to the four-letter text "null", not to a null reference, so a getter never
   * returns null even when the bundle lacked the key.
   */
  private FindScreenFragmentArgs() {
    PANELID = "null";
    CUSTOMVIEW = "null";
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FindScreenFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FindScreenFragmentArgs __result = new FindScreenFragmentArgs();
    // Sets this class's loader on the bundle before any values are read, so the bundle unpacks its
    // contents with the app's classes.
    bundle.setClassLoader(FindScreenFragmentArgs.class.getClassLoader());
    // A missing key is skipped and the default stays. A key that is present but maps to null
    // throws instead. For example, a bundle holding only PANEL_ID="a" gives PANELID "a" and
    // CUSTOMVIEW "null".
    if (bundle.containsKey("PANEL_ID")) {
      String PANELID;
      PANELID = bundle.getString("PANEL_ID");
      if (PANELID == null) {
        throw new IllegalArgumentException("Argument \"PANEL_ID\" is marked as non-null but was passed a null value.");
      }
      __result.PANELID = PANELID;
    }
    if (bundle.containsKey("CUSTOM_VIEW")) {
      String CUSTOMVIEW;
      CUSTOMVIEW = bundle.getString("CUSTOM_VIEW");
      if (CUSTOMVIEW == null) {
        throw new IllegalArgumentException("Argument \"CUSTOM_VIEW\" is marked as non-null but was passed a null value.");
      }
      __result.CUSTOMVIEW = CUSTOMVIEW;
    }
    return __result;
  }

  @NonNull
  public String getPANELID() {
    return PANELID;
  }

  @NonNull
  public String getCUSTOMVIEW() {
    return CUSTOMVIEW;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are always written, defaults included, so fromBundle(toBundle()) yields an object
    // equal to this one.
    __result.putString("PANEL_ID", this.PANELID);
    __result.putString("CUSTOM_VIEW", this.CUSTOMVIEW);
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
    FindScreenFragmentArgs that = (FindScreenFragmentArgs) object;
    // Fields are compared by value. The null branches are never taken while the non-null checks
    // hold, but they keep the comparison from throwing.
    if (PANELID != null ? !PANELID.equals(that.PANELID) : that.PANELID != null) {
        return false;
    }
    if (CUSTOMVIEW != null ? !CUSTOMVIEW.equals(that.CUSTOMVIEW) : that.CUSTOMVIEW != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashes the same two fields that equals compares, folded with a multiplier of 31, so equal
    // instances give equal hash codes.
    result = 31 * result + (PANELID != null ? PANELID.hashCode() : 0);
    result = 31 * result + (CUSTOMVIEW != null ? CUSTOMVIEW.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FindScreenFragmentArgs{"
        + "PANELID=" + PANELID
        + ", CUSTOMVIEW=" + CUSTOMVIEW
        + "}";
  }

  public static class Builder {
    @NonNull
    private String PANELID;

    @NonNull
    private String CUSTOMVIEW;

    public Builder() {
      PANELID = "null";
      CUSTOMVIEW = "null";
    }

    /**
     * Copies the fields of an existing instance, so changing the builder leaves the original as it
     * was.
     */
    public Builder(FindScreenFragmentArgs original) {
      this.PANELID = original.PANELID;
      this.CUSTOMVIEW = original.CUSTOMVIEW;
    }

    @NonNull
    public FindScreenFragmentArgs build() {
      // Copies the builder's fields without checking them again, because the constructors and
      // setters already keep both fields non-null.
      FindScreenFragmentArgs result = new FindScreenFragmentArgs();
      result.PANELID = this.PANELID;
      result.CUSTOMVIEW = this.CUSTOMVIEW;
      return result;
    }

    @NonNull
    public Builder setPANELID(@NonNull String PANELID) {
      // Rejects null at once and names the bundle key in the message. The builder keeps its
      // previous value.
      if (PANELID == null) {
        throw new IllegalArgumentException("Argument \"PANEL_ID\" is marked as non-null but was passed a null value.");
      }
      this.PANELID = PANELID;
      return this;
    }

    @NonNull
    public Builder setCUSTOMVIEW(@NonNull String CUSTOMVIEW) {
      if (CUSTOMVIEW == null) {
        throw new IllegalArgumentException("Argument \"CUSTOM_VIEW\" is marked as non-null but was passed a null value.");
      }
      this.CUSTOMVIEW = CUSTOMVIEW;
      return this;
    }

    @NonNull
    public String getPANELID() {
      return PANELID;
    }

    @NonNull
    public String getCUSTOMVIEW() {
      return CUSTOMVIEW;
    }
  }
}
