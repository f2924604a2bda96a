/*
 * Holds one required UpcomingProgramDetailsModel, stored in the field named Parcelable, and moves
 * it in and out of a Bundle under the key "Parcelable". fromBundle throws IllegalArgumentException
 * when the key is absent or maps to null, and toBundle puts the model back with putParcelable. The
 * Builder creates an instance from a model or by copying an existing one, and its constructor and
 * setter reject null. equals, hashCode and toString are all computed from that single model.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class UpcomingProgramDetailsOverlayActivityArgs {
  @NonNull
  private UpcomingProgramDetailsModel Parcelable;

  private UpcomingProgramDetailsOverlayActivityArgs() {
  }

  @NonNull
  public static UpcomingProgramDetailsOverlayActivityArgs fromBundle(Bundle bundle) {
    UpcomingProgramDetailsOverlayActivityArgs __args = new UpcomingProgramDetailsOverlayActivityArgs();
    // The class loader is set before getParcelable so that the bundle can rebuild the model class
    // from its stored form. Without a loader that knows the class, unparcelling can fail to find
    // it.
    bundle.setClassLoader(UpcomingProgramDetailsOverlayActivityArgs.class.getClassLoader());
    if (bundle.containsKey("Parcelable")) {
      // The cast assumes that the stored object is an UpcomingProgramDetailsModel. Any other
      // Parcelable under this key raises ClassCastException here instead of the
      // IllegalArgumentException below.
      __args.Parcelable = (UpcomingProgramDetailsModel) bundle.getParcelable("Parcelable");
      if (__args.Parcelable == null) {
        throw new IllegalArgumentException("Argument \"Parcelable\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"Parcelable\" is missing and does not have an android:defaultValue");
    }
    return __args;
  }

  @NonNull
  public UpcomingProgramDetailsModel getParcelable() {
    return Parcelable;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putParcelable("Parcelable", this.Parcelable);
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
    UpcomingProgramDetailsOverlayActivityArgs that = (UpcomingProgramDetailsOverlayActivityArgs) object;
    if (Parcelable != null ? !Parcelable.equals(that.Parcelable) : that.Parcelable != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeded with 1 and using multiplier 31, a model whose hash is 5 yields 31 * 1 + 5 = 36.
    result = 31 * result + (Parcelable != null ? Parcelable.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UpcomingProgramDetailsOverlayActivityArgs{"
        +"Parcelable=" + Parcelable
        +"}";
  }

  public static class Builder {
    @NonNull
    private UpcomingProgramDetailsModel Parcelable;

    public Builder(@NonNull UpcomingProgramDetailsOverlayActivityArgs original) {
      this.Parcelable = original.Parcelable;
    }

    public Builder(@NonNull UpcomingProgramDetailsModel Parcelable) {
      if (Parcelable == null) {
        throw new IllegalArgumentException("Argument \"Parcelable\" is marked as non-null but was passed a null value.");
      }
      this.Parcelable = Parcelable;
    }

    @NonNull
    public UpcomingProgramDetailsOverlayActivityArgs build() {
      UpcomingProgramDetailsOverlayActivityArgs result = new UpcomingProgramDetailsOverlayActivityArgs();
      result.Parcelable = this.Parcelable;
      return result;
    }

    @NonNull
    public Builder setParcelable(@NonNull UpcomingProgramDetailsModel Parcelable) {
      if (Parcelable == null) {
        throw new IllegalArgumentException("Argument \"Parcelable\" is marked as non-null but was passed a null value.");
      }
      this.Parcelable = Parcelable;
      return this;
    }

    @NonNull
    public UpcomingProgramDetailsModel getParcelable() {
      return Parcelable;
    }
  }
}
