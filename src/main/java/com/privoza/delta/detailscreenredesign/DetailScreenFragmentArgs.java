/*
 * Holds the three string arguments of the detail screen and converts them to and from a Bundle,
 * using the literal keys "@string/ARG_COLLECTION_TITLE", "@string/ARG_COLLECTION_TYPE" and
 * "@string/ARG_DATA". fromBundle reads whichever keys are present, toBundle writes all three, and
 * the nested Builder lets callers set values one at a time before build. Every field starts as the
 * four-character text "null", not a null reference, so an argument that was never supplied reads
 * back as that text.
 */
package com.privoza.delta.detailscreenredesign;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class DetailScreenFragmentArgs {
  @NonNull
  private String StringARGCOLLECTIONTITLE;

  @NonNull
  private String StringARGCOLLECTIONTYPE;

  @NonNull
  private String StringARGDATA;

  /**
   * Private, so instances come only from fromBundle or Builder.build; these "null" text defaults
   * are what fromBundle leaves for keys the bundle lacks.
   */
  private DetailScreenFragmentArgs() {
    StringARGCOLLECTIONTITLE = "null";
    StringARGCOLLECTIONTYPE = "null";
    StringARGDATA = "null";
  }

  @NonNull
  public static DetailScreenFragmentArgs fromBundle(Bundle bundle) {
    DetailScreenFragmentArgs __result = new DetailScreenFragmentArgs();
    // Sets the bundle's class loader before any read; a null bundle fails here with a
    // NullPointerException.
    bundle.setClassLoader(DetailScreenFragmentArgs.class.getClassLoader());
    // A missing key is not an error, since the field keeps its "null" default. A key that is
    // present but maps to a null value is rejected, because the getters promise non-null results.
    if (bundle.containsKey("@string/ARG_COLLECTION_TITLE")) {
      __result.StringARGCOLLECTIONTITLE = bundle.getString("@string/ARG_COLLECTION_TITLE");
      if (__result.StringARGCOLLECTIONTITLE == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_COLLECTION_TITLE\" is marked as non-null but was passed a null value.");
      }
    }
    if (bundle.containsKey("@string/ARG_COLLECTION_TYPE")) {
      __result.StringARGCOLLECTIONTYPE = bundle.getString("@string/ARG_COLLECTION_TYPE");
      if (__result.StringARGCOLLECTIONTYPE == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_COLLECTION_TYPE\" is marked as non-null but was passed a null value.");
      }
    }
    if (bundle.containsKey("@string/ARG_DATA")) {
      __result.StringARGDATA = bundle.getString("@string/ARG_DATA");
      if (__result.StringARGDATA == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_DATA\" is marked as non-null but was passed a null value.");
      }
    }
    return __result;
  }

  @NonNull
  public String getStringARGCOLLECTIONTITLE() {
    return StringARGCOLLECTIONTITLE;
  }

  @NonNull
  public String getStringARGCOLLECTIONTYPE() {
    return StringARGCOLLECTIONTYPE;
  }

  @NonNull
  public String getStringARGDATA() {
    return StringARGDATA;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // All three keys are always written, so passing a bundle from toBundle to fromBundle yields an
    // equal object.
    __result.putString("@string/ARG_COLLECTION_TITLE", this.StringARGCOLLECTIONTITLE);
    __result.putString("@string/ARG_COLLECTION_TYPE", this.StringARGCOLLECTIONTYPE);
    __result.putString("@string/ARG_DATA", this.StringARGDATA);
    return __result;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DetailScreenFragmentArgs that = (DetailScreenFragmentArgs)object;
    // Compares field by field with null-aware equality, over the same fields that hashCode uses,
    // so equal objects get equal hashes.
    if (StringARGCOLLECTIONTITLE != null ? !StringARGCOLLECTIONTITLE.equals(that.StringARGCOLLECTIONTITLE) : that.StringARGCOLLECTIONTITLE != null) {
        return false;
    }
    if (StringARGCOLLECTIONTYPE != null ? !StringARGCOLLECTIONTYPE.equals(that.StringARGCOLLECTIONTYPE) : that.StringARGCOLLECTIONTYPE != null) {
        return false;
    }
    if (StringARGDATA != null ? !StringARGDATA.equals(that.StringARGDATA) : that.StringARGDATA != null) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier fold over the three fields in declaration order. Example: with each
    // field set to "a" (hash 97), the steps give 31+97=128, then 128*31+97=4065, then
    // 4065*31+97=126112.
    int __result = 1;
    __result = 31 * __result + (StringARGCOLLECTIONTITLE != null ? StringARGCOLLECTIONTITLE.hashCode() : 0);
    __result = 31 * __result + (StringARGCOLLECTIONTYPE != null ? StringARGCOLLECTIONTYPE.hashCode() : 0);
    __result = 31 * __result + (StringARGDATA != null ? StringARGDATA.hashCode() : 0);
    return __result;
  }

  @Override
  public String toString() {
    return "DetailScreenFragmentArgs{"
        + "StringARGCOLLECTIONTITLE=" + StringARGCOLLECTIONTITLE
        + ", StringARGCOLLECTIONTYPE=" + StringARGCOLLECTIONTYPE
        + ", StringARGDATA=" + StringARGDATA
        + "}";
  }

  /**
   * Mutable builder for the arguments; its setters reject null, and build copies the current
   * values into a new DetailScreenFragmentArgs, so later setter calls do not change objects
   * already built.
   */
  public static class Builder {
    @NonNull
    private String StringARGCOLLECTIONTITLE;

    @NonNull
    private String StringARGCOLLECTIONTYPE;

    @NonNull
    private String StringARGDATA;

    public Builder() {
      StringARGCOLLECTIONTITLE = "null";
      StringARGCOLLECTIONTYPE = "null";
      StringARGDATA = "null";
    }

    /**
     * Copies the three references from an existing instance, letting a caller change some
     * arguments and keep the rest.
     */
    public Builder(DetailScreenFragmentArgs original) {
      StringARGCOLLECTIONTITLE = original.StringARGCOLLECTIONTITLE;
      StringARGCOLLECTIONTYPE = original.StringARGCOLLECTIONTYPE;
      StringARGDATA = original.StringARGDATA;
    }

    @NonNull
    public DetailScreenFragmentArgs build() {
      DetailScreenFragmentArgs __result = new DetailScreenFragmentArgs();
      __result.StringARGCOLLECTIONTITLE = StringARGCOLLECTIONTITLE;
      __result.StringARGCOLLECTIONTYPE = StringARGCOLLECTIONTYPE;
      __result.StringARGDATA = StringARGDATA;
      return __result;
    }

    @NonNull
    public Builder setStringARGCOLLECTIONTITLE(@NonNull String StringARGCOLLECTIONTITLE) {
      // The check runs at run time, since the @NonNull annotation alone does not stop a caller
      // from passing null.
      if (StringARGCOLLECTIONTITLE == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_COLLECTION_TITLE\" is marked as non-null but was passed a null value.");
      }
      this.StringARGCOLLECTIONTITLE = StringARGCOLLECTIONTITLE;
      return this;
    }

    @NonNull
    public Builder setStringARGCOLLECTIONTYPE(@NonNull String StringARGCOLLECTIONTYPE) {
      if (StringARGCOLLECTIONTYPE == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_COLLECTION_TYPE\" is marked as non-null but was passed a null value.");
      }
      this.StringARGCOLLECTIONTYPE = StringARGCOLLECTIONTYPE;
      return this;
    }

    @NonNull
    public Builder setStringARGDATA(@NonNull String StringARGDATA) {
      if (StringARGDATA == null) {
        throw new IllegalArgumentException("Argument \"@string/ARG_DATA\" is marked as non-null but was passed a null value.");
      }
      this.StringARGDATA = StringARGDATA;
      return this;
    }

    @NonNull
    public String getStringARGCOLLECTIONTITLE() {
      return StringARGCOLLECTIONTITLE;
    }

    @NonNull
    public String getStringARGCOLLECTIONTYPE() {
      return StringARGCOLLECTIONTYPE;
    }

    @NonNull
    public String getStringARGDATA() {
      return StringARGDATA;
    }
  }
}
