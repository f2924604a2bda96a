/*
 * Holds the same four string arguments as the detail screen, here for the personality detail
 * screen, and moves them through an Android Bundle. fromBundle reads them, toBundle writes them,
 * and the nested Builder creates new sets in code. Each field defaults to the text "null", never a
 * null reference. A present key holding null, or a null passed to a setter, throws
 * IllegalArgumentException, so the getters always return a string. equals and hashCode compare and
 * mix all four fields.
 */
package com.privoza.delta.detailscreen;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class PersonalityDetailActivityArgs {
  /**
   * Shared default for all four fields. An argument that was never supplied reads back as the
   * literal string "null", so it should be tested by comparing text.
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
   * Private, so objects come only from fromBundle or Builder.build.
   */
  private PersonalityDetailActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  public
  @NonNull
  static PersonalityDetailActivityArgs fromBundle(Bundle bundle) {
    PersonalityDetailActivityArgs __result = new PersonalityDetailActivityArgs();
    // Set first, so that if the bundle is still parcelled it unpacks with this app's class loader.
    bundle.setClassLoader(PersonalityDetailActivityArgs.class.getClassLoader());
    // An absent key keeps the default, but a present key with a null value throws. Because keys
    // are read as collection_title, collection_type, data, ref_id, the error names the first bad
    // one in that order.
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
    // Always puts all four keys, defaults included, so reading the result back through fromBundle
    // gives an equal object.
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
    // Requires the same runtime class, so a subclass instance never compares equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PersonalityDetailActivityArgs that = (PersonalityDetailActivityArgs) object;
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
    // Equals 31^4 + 31^3·h(title) + 31^2·h(type) + 31·h(data) + h(refId), wrapping on int
    // overflow. Four zero hashes would give 923521.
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
    return "PersonalityDetailActivityArgs{"
        + "collectionTitle=" + collectionTitle
        + ", collectionType=" + collectionType
        + ", data=" + data
        + ", refId=" + refId
        + "}";
  }

  /**
   * Mutable builder that starts from the "null" defaults. build copies its current fields into a
   * new object on each call, so objects already built are not affected by later setter calls.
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
    public Builder(PersonalityDetailActivityArgs original) {
      this.collectionTitle = original.collectionTitle;
      this.collectionType = original.collectionType;
      this.data = original.data;
      this.refId = original.refId;
    }

    @SuppressWarnings("unchecked")
    public
    @NonNull
    PersonalityDetailActivityArgs build() {
      PersonalityDetailActivityArgs __result = new PersonalityDetailActivityArgs();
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
      // Enforced at run time, since the annotation does not reject null itself. Returning this
      // lets setter calls be chained.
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
