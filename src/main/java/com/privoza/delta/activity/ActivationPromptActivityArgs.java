/*
 * Converts an activity's single SourceScreen text argument between a typed object and an Android
 * Bundle. fromBundle reads the "SourceScreen" key and toBundle writes the same key, so a value
 * survives the round trip. The nested Builder offers a second way to create an instance or copy an
 * existing one.
 */
package com.privoza.delta.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class ActivationPromptActivityArgs {
  @NonNull
  private String SourceScreen = "null";

  /**
   * Private, so instances come only from fromBundle or Builder.build.
   */
  private ActivationPromptActivityArgs() {
  }

  @NonNull
  @SuppressWarnings("MissingPermission")
  public static ActivationPromptActivityArgs fromBundle(Bundle bundle) {
    ActivationPromptActivityArgs __result = new ActivationPromptActivityArgs();
    // Points the bundle at this class's loader before any read, so values that need unparcelling
    // resolve against app classes.
    bundle.setClassLoader(ActivationPromptActivityArgs.class.getClassLoader());
    if (bundle.containsKey("SourceScreen")) {
      String SourceScreen;
      SourceScreen = bundle.getString("SourceScreen");
      // An absent key keeps the default, but a key that is present with a null value fails here.
      if (SourceScreen == null) {
        throw new IllegalArgumentException("Argument \"SourceScreen\" is marked as non-null but was passed a null value.");
      }
      __result.SourceScreen = SourceScreen;
    }
    return __result;
  }

  @NonNull
  public String getSourceScreen() {
    return SourceScreen;
  }

  @SuppressWarnings("MissingPermission")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("SourceScreen", SourceScreen);
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActivationPromptActivityArgs.class != object.getClass()) {
        return false;
    }
    ActivationPromptActivityArgs that = (ActivationPromptActivityArgs) object;

    if (SourceScreen != null ? !SourceScreen.equals(that.SourceScreen) : that.SourceScreen != null) {
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeded with 1 and multiplied by 31, and built from the same field that equals compares, so
    // equal args hash alike.
    result = 31 * result + (SourceScreen != null ? SourceScreen.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActivationPromptActivityArgs{"
        + "SourceScreen=" + SourceScreen
        + "}";
  }

  public static class Builder {
    @NonNull
    private String SourceScreen = "null";

    public Builder() {
    }

    public Builder(ActivationPromptActivityArgs original) {
      // Copies the current value, so later setter calls on the builder leave the original
      // untouched.
      this.SourceScreen = original.SourceScreen;
    }

    @NonNull
    public ActivationPromptActivityArgs build() {
      ActivationPromptActivityArgs result = new ActivationPromptActivityArgs();
      result.SourceScreen = this.SourceScreen;
      return result;
    }

    @NonNull
    public Builder setSourceScreen(@NonNull String SourceScreen) {
      // Null is refused here, so build never yields a null SourceScreen.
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
