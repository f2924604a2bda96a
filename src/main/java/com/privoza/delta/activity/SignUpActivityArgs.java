/*
 * Carries one string argument, SourceScreen, between a Bundle and a typed object. fromBundle reads
 * it, toBundle writes it, and Builder creates new instances or copies existing ones. equals,
 * hashCode and toString all depend on that single field.
 */
package com.privoza.delta.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class SignUpActivityArgs  {
  @NonNull
  private String SourceScreen = "null";

  private SignUpActivityArgs() {
  }

  @NonNull
  public static SignUpActivityArgs fromBundle(@NonNull Bundle bundle) {
    SignUpActivityArgs __result = new SignUpActivityArgs();
    // Sets the class loader on the bundle before any value is read from it.
    bundle.setClassLoader(SignUpActivityArgs.class.getClassLoader());
    // If the key is missing, the default stays; if the key is present but holds null, the method
    // throws.
    if (bundle.containsKey("SourceScreen")) {
      __result.SourceScreen = bundle.getString("SourceScreen");
      if (__result.SourceScreen == null) {
        throw new IllegalArgumentException("Argument \"SourceScreen\" is marked as non-null but was passed a null value.");
      }
    }
    return __result;
  }

  @NonNull
  public String getSourceScreen() {
    return SourceScreen;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("SourceScreen", this.SourceScreen);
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
    SignUpActivityArgs that = (SignUpActivityArgs) object;
    if (SourceScreen != null ? !SourceScreen.equals(that.SourceScreen) : that.SourceScreen != null) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For SourceScreen "a", the result is 31 * 1 + 97 = 128.
    result = 31 * result + (SourceScreen != null ? SourceScreen.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SignUpActivityArgs{"
        + "SourceScreen=" + SourceScreen
        + "}";
  }

  public static class Builder {
    /**
     * Uses the same default as the outer class, so calling build() without the setter gives an
     * object equal to one read from an empty bundle.
     */
    @NonNull
    private String SourceScreen = "null";

    public Builder() {
    }

    public Builder(@NonNull SignUpActivityArgs original) {
      this.SourceScreen = original.SourceScreen;
    }

    @NonNull
    public SignUpActivityArgs build() {
      SignUpActivityArgs result = new SignUpActivityArgs();
      result.SourceScreen = this.SourceScreen;
      return result;
    }

    @NonNull
    public Builder setSourceScreen(@NonNull String SourceScreen) {
      if (SourceScreen == null) {
        throw new IllegalArgumentException("Argument \"SourceScreen\" is marked as non-null but was passed a null value.");
      }
      this.SourceScreen = SourceScreen;
      return this;
    }

    @NonNull
    public String getSourceScreen() {
      return SourceScreen;
    }
  }
}
