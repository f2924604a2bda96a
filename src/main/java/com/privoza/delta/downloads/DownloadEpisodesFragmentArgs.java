/*
 * Carries one required String, StringNAVARGASSETIDS, between a Bundle and a typed object.
 * fromBundle reads it under the key "@string/NAV_ARG_ASSET_IDS" and throws if the key is missing
 * or the value is null. toBundle writes it back under the same key. The nested Builder creates or
 * copies instances and refuses null. Equality, hashing and toString depend only on that one value,
 * so two instances holding equal strings are interchangeable.
 */
package com.privoza.delta.downloads;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class DownloadEpisodesFragmentArgs {
  @NonNull
  private String StringNAVARGASSETIDS;

  private DownloadEpisodesFragmentArgs() {
  }

  @NonNull
  public static DownloadEpisodesFragmentArgs fromBundle(Bundle bundle) {
    DownloadEpisodesFragmentArgs __args = new DownloadEpisodesFragmentArgs();
    bundle.setClassLoader(DownloadEpisodesFragmentArgs.class.getClassLoader());
    // A key that is present but mapped to null passes this check and fails on the next one, so an
    // absent key and a null value produce different error messages.
    if (bundle.containsKey("@string/NAV_ARG_ASSET_IDS")) {
      __args.StringNAVARGASSETIDS = bundle.getString("@string/NAV_ARG_ASSET_IDS");
      if (__args.StringNAVARGASSETIDS == null) {
        throw new IllegalArgumentException("Argument \"@string/NAV_ARG_ASSET_IDS\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"@string/NAV_ARG_ASSET_IDS\" is missing and does not have an android:defaultValue");
    }
    return __args;
  }

  @NonNull
  public String getStringNAVARGASSETIDS() {
    return StringNAVARGASSETIDS;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("@string/NAV_ARG_ASSET_IDS", this.StringNAVARGASSETIDS);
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
    DownloadEpisodesFragmentArgs that = (DownloadEpisodesFragmentArgs) object;
    if (StringNAVARGASSETIDS != null ? !StringNAVARGASSETIDS.equals(that.StringNAVARGASSETIDS) : that.StringNAVARGASSETIDS != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in the string's hash with multiplier 31, and a null value would
    // contribute 0. For example, the value "a" (hash 97) gives 31 * 1 + 97 = 128.
    result = 31 * result + (StringNAVARGASSETIDS != null ? StringNAVARGASSETIDS.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DownloadEpisodesFragmentArgs{"
        +"StringNAVARGASSETIDS=" + StringNAVARGASSETIDS
        +"}";
  }

  public static class Builder {
    @NonNull
    private String StringNAVARGASSETIDS;

    /**
     * Copies the value from an existing args object so that a caller can change it with the setter
     * and build a new instance while the original stays unchanged.
     */
    public Builder(@NonNull DownloadEpisodesFragmentArgs original) {
      this.StringNAVARGASSETIDS = original.StringNAVARGASSETIDS;
    }

    public Builder(@NonNull String StringNAVARGASSETIDS) {
      if (StringNAVARGASSETIDS == null) {
        throw new IllegalArgumentException("Argument \"@string/NAV_ARG_ASSET_IDS\" is marked as non-null but was passed a null value.");
      }
      this.StringNAVARGASSETIDS = StringNAVARGASSETIDS;
    }

    @NonNull
    public DownloadEpisodesFragmentArgs build() {
      DownloadEpisodesFragmentArgs result = new DownloadEpisodesFragmentArgs();
      result.StringNAVARGASSETIDS = this.StringNAVARGASSETIDS;
      return result;
    }

    @NonNull
    public Builder setStringNAVARGASSETIDS(@NonNull String StringNAVARGASSETIDS) {
      if (StringNAVARGASSETIDS == null) {
        throw new IllegalArgumentException("Argument \"@string/NAV_ARG_ASSET_IDS\" is marked as non-null but was passed a null value.");
      }
      this.StringNAVARGASSETIDS = StringNAVARGASSETIDS;
      return this;
    }

    @NonNull
    public String getStringNAVARGASSETIDS() {
      return StringNAVARGASSETIDS;
    }
  }
}
