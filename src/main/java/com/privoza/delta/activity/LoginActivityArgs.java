/*
 * Converts an activity's two arguments, a SourceScreen text and a show_mvpd_auth_confirmation
 * flag, between a typed object and an Android Bundle. fromBundle treats the text as optional and
 * keeps its "null" text default when the key is absent, but it treats the flag as required and
 * throws when the flag's key is missing. toBundle always writes both keys, so its output always
 * passes fromBundle. The Builder must be seeded with the flag, or copied from an existing
 * instance, before its setters and build are used.
 */
package com.privoza.delta.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class LoginActivityArgs {
  /**
   * Required argument: fromBundle throws if its key is missing, and every Builder constructor
   * takes a value for it.
   */
  private boolean showMvpdAuthConfirmation;
  @NonNull
  private String SourceScreen = "null";

  private LoginActivityArgs() {
  }

  @NonNull
  @SuppressWarnings("MissingPermission")
  public static LoginActivityArgs fromBundle(Bundle bundle) {
    LoginActivityArgs __result = new LoginActivityArgs();
    bundle.setClassLoader(LoginActivityArgs.class.getClassLoader());
    if (bundle.containsKey("SourceScreen")) {
      String SourceScreen;
      SourceScreen = bundle.getString("SourceScreen");
      // A SourceScreen key that is present but null is an error, while an absent key keeps the
      // default.
      if (SourceScreen == null) {
        throw new IllegalArgumentException("Argument \"SourceScreen\" is marked as non-null but was passed a null value.");
      }
      __result.SourceScreen = SourceScreen;
    }
    // Bundle.getBoolean would quietly return false for a missing key, so the key's presence is
    // checked first to make the flag mandatory.
    if (bundle.containsKey("show_mvpd_auth_confirmation")) {
      __result.showMvpdAuthConfirmation = bundle.getBoolean("show_mvpd_auth_confirmation");
    } else {
      throw new IllegalArgumentException("Required argument \"show_mvpd_auth_confirmation\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getSourceScreen() {
    return SourceScreen;
  }

  public boolean getShowMvpdAuthConfirmation() {
    return showMvpdAuthConfirmation;
  }

  @SuppressWarnings("MissingPermission")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("SourceScreen", SourceScreen);
    __result.putBoolean("show_mvpd_auth_confirmation", showMvpdAuthConfirmation);
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || LoginActivityArgs.class != object.getClass()) {
        return false;
    }
    LoginActivityArgs that = (LoginActivityArgs) object;

    if (SourceScreen != null ? !SourceScreen.equals(that.SourceScreen) : that.SourceScreen != null) {
        return false;
    }
    if (showMvpdAuthConfirmation != that.showMvpdAuthConfirmation) {
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (SourceScreen != null ? SourceScreen.hashCode() : 0);
    // The flag adds 1 or 0. For example, with a string hash h and the flag true, the result is
    // 31*(31+h)+1.
    result = 31 * result + (showMvpdAuthConfirmation ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoginActivityArgs{"
        + "SourceScreen=" + SourceScreen
        + ", showMvpdAuthConfirmation=" + showMvpdAuthConfirmation
        + "}";
  }

  public static class Builder {
    @NonNull
    private String SourceScreen = "null";
    private boolean showMvpdAuthConfirmation;

    public Builder(LoginActivityArgs original) {
      this.SourceScreen = original.SourceScreen;
      this.showMvpdAuthConfirmation = original.showMvpdAuthConfirmation;
    }

    /**
     * There is no no-argument constructor, so a caller must choose the flag up front. SourceScreen
     * starts at its "null" text default.
     */
    public Builder(boolean showMvpdAuthConfirmation) {
      this.showMvpdAuthConfirmation = showMvpdAuthConfirmation;
    }

    @NonNull
    public LoginActivityArgs build() {
      LoginActivityArgs result = new LoginActivityArgs();
      result.SourceScreen = this.SourceScreen;
      result.showMvpdAuthConfirmation = this.showMvpdAuthConfirmation;
      return result;
    }

    @NonNull
    public Builder setSourceScreen(@NonNull String SourceScreen) {
      // Rejects null, so build can't produce a null SourceScreen.
      if (SourceScreen == null) {
        throw new IllegalArgumentException("Argument \"SourceScreen\" is marked as non-null but was passed a null value.");
      }
      this.SourceScreen = SourceScreen;
      return this;
    }

    @NonNull
    public Builder setShowMvpdAuthConfirmation(boolean showMvpdAuthConfirmation) {
      this.showMvpdAuthConfirmation = showMvpdAuthConfirmation;
      return this;
    }

    @NonNull
    public String getSourceScreen() {
      return SourceScreen;
    }

    public boolean getShowMvpdAuthConfirmation() {
      return showMvpdAuthConfirmation;
    }
  }
}
