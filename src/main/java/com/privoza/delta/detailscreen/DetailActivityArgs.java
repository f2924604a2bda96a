/*
 * Carries four string arguments for the detail screen through an Android Bundle. fromBundle reads
 * them in, toBundle writes them out, and the nested Builder assembles a set in code. Every field
 * starts as the four-letter text "null", not a null reference, and every way in throws
 * IllegalArgumentException on a real null, so the getters never return null. A key that is missing
 * keeps its default, while a key that is present but holds null fails. equals, hashCode and
 * toString each use all four fields.
 */
package com.privoza.delta.detailscreen;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class DetailActivityArgs {
  /**
   * The four fields share this default text. Code that needs to spot an unset argument must
   * compare against the string "null", because a null reference is never stored here.
   */
  @NonNull
  private String collectionTitle = "null";
  @NonNull
  private String collectionType = "null";
  @NonNull
  private String data = "null";
  @NonNull
  private String refId = "null";

  /**
   * Private, so instances come only from fromBundle or Builder.build.
   */
  private DetailActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  public
  @NonNull
  static DetailActivityArgs fromBundle(Bundle bundle) {
    DetailActivityArgs __result = new DetailActivityArgs();
    // Set before any key is read, so a bundle that is still parcelled unpacks with this app's
    // class loader.
    bundle.setClassLoader(DetailActivityArgs.class.getClassLoader());
    // Keys are read in the order collection_title, collection_type, data, ref_id. If two keys hold
    // null, the exception names the first of them in that order.
    if (bundle.containsKey("collection_title")) {
      __result.collectionTitle = bundle.getString("collection_title");
      if (__result.collectionTitle == null) {
        throw new IllegalArgumentException("Argument \"collection_title\" is marked as non-null but was passed a null value.");
      }
    }
    if (bundle.containsKey("collection_type")) {
      __result.collectionType = bundle.getString("collection_type");
      if (__result.collectionType == null) {
        throw new IllegalArgumentException("Argument \"collection_type\" is marked as non-null but was passed a null value.");
      }
    }
    if (bundle.containsKey("data")) {
      __result.data = bundle.getString("data");
      if (__result.data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
    }
    if (bundle.containsKey("ref_id")) {
      __result.refId = bundle.getString("ref_id");
      if (__result.refId == null) {
        throw new IllegalArgumentException("Argument \"ref_id\" is marked as non-null but was passed a null value.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public
  @NonNull
  String getCollectionTitle() {
    return collectionTitle;
  }

  @SuppressWarnings("unchecked")
  public
  @NonNull
  String getCollectionType() {
    return collectionType;
  }

  @SuppressWarnings("unchecked")
  public
  @NonNull
  String getData() {
    return data;
  }

  @SuppressWarnings("unchecked")
  public
  @NonNull
  String getRefId() {
    return refId;
  }

  @SuppressWarnings("unchecked")
  public
  @NonNull
  Bundle toBundle() {
    // Every key is written, including any still at the "null" default, so fromBundle on the result
    // gives back an object equal to this one.
    Bundle __result = new Bundle();
    __result.putString("collection_title", this.collectionTitle);
    __result.putString("collection_type", this.collectionType);
    __result.putString("data", this.data);
    __result.putString("ref_id", this.refId);
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Uses an exact class match rather than instanceof, so an instance of a subclass is never
    // equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DetailActivityArgs that = (DetailActivityArgs) object;
    if (collectionTitle != null ? !collectionTitle.equals(that.collectionTitle) : that.collectionTitle != null) {
        return false;
    }
    if (collectionType != null ? !collectionType.equals(that.collectionType) : that.collectionType != null) {
        return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) {
        return false;
    }
    if (refId != null ? !refId.equals(that.refId) : that.refId != null) {
        return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    // Gives 31^4 + 31^3·h(title) + 31^2·h(type) + 31·h(data) + h(refId), with int overflow
    // wrapping silently. For example, four zero hashes yield 923521.
    int result = 1;
    result = 31 * result + (collectionTitle != null ? collectionTitle.hashCode() : 0);
    result = 31 * result + (collectionType != null ? collectionType.hashCode() : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + (refId != null ? refId.hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "DetailActivityArgs{"
        + "collectionTitle=" + collectionTitle
        + ", collectionType=" + collectionType
        + ", data=" + data
        + ", refId=" + refId
        + "}";
  }

  /**
   * Mutable counterpart for building arguments in code, starting from the same "null" defaults.
   * Each build call copies the fields into a fresh instance, so later setter calls leave earlier
   * results unchanged.
   */
  public static class Builder {
    @NonNull
    private String collectionTitle = "null";
    @NonNull
    private String collectionType = "null";
    @NonNull
    private String data = "null";
    @NonNull
    private String refId = "null";

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(DetailActivityArgs original) {
      this.collectionTitle = original.collectionTitle;
      this.collectionType = original.collectionType;
      this.data = original.data;
      this.refId = original.refId;
    }

    @SuppressWarnings("unchecked")
    public
    @NonNull
    DetailActivityArgs build() {
      DetailActivityArgs __result = new DetailActivityArgs();
      __result.collectionTitle = collectionTitle;
      __result.collectionType = collectionType;
      __result.data = data;
      __result.refId = refId;
      return __result;
    }

    @SuppressWarnings("unchecked")
    public
    @NonNull
    Builder setCollectionTitle(@NonNull String collectionTitle) {
      // Checked at run time because @NonNull alone does not block a null. Returns this so that
      // calls can be chained.
      if (collectionTitle == null) {
        throw new IllegalArgumentException("Argument \"collection_title\" is marked as non-null but was passed a null value.");
      }
      this.collectionTitle = collectionTitle;
      return this;
    }

    @SuppressWarnings("unchecked")
    public
    @NonNull
    Builder setCollectionType(@NonNull String collectionType) {
      if (collectionType == null) {
        throw new IllegalArgumentException("Argument \"collection_type\" is marked as non-null but was passed a null value.");
      }
      this.collectionType = collectionType;
      return this;
    }

    @SuppressWarnings("unchecked")
    public
    @NonNull
    Builder setData(@NonNull String data) {
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.data = data;
      return this;
    }

    @SuppressWarnings("unchecked")
    public
    @NonNull
    Builder setRefId(@NonNull String refId) {
      if (refId == null) {
        throw new IllegalArgumentException("Argument \"ref_id\" is marked as non-null but was passed a null value.");
      }
      this.refId = refId;
      return this;
    }

    @SuppressWarnings("unchecked")
    public
    @NonNull
    String getCollectionTitle() {
      return collectionTitle;
    }

    @SuppressWarnings("unchecked")
    public
    @NonNull
    String getCollectionType() {
      return collectionType;
    }

    @SuppressWarnings("unchecked")
    public
    @NonNull
    String getData() {
      return data;
    }

    @SuppressWarnings("unchecked")
    public
    @NonNull
    String getRefId() {
      return refId;
    }
  }
}
