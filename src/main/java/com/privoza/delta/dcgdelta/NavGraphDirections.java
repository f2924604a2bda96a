/*
 * Describes a global navigation action to the personality detail screen, together with four string
 * arguments. Callers get a builder from actionGlobalPersonalityDetailActivity and chain the
 * setters. Through the NavDirections contract, the action is exposed by getActionId and its
 * arguments by getArguments. Values stay in fields until getArguments copies them into a new
 * Bundle under snake_case keys.
 */
package com.privoza.delta.dcgdelta;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class NavGraphDirections {
  @NonNull
  public static ActionGlobalPersonalityDetailActivity actionGlobalPersonalityDetailActivity() {
    return new ActionGlobalPersonalityDetailActivity();
  }

  public static class ActionGlobalPersonalityDetailActivity implements NavDirections {
    /**
     * Each argument starts as the four-letter text "null", not a Java null, so a value that is
     * never set still reaches the Bundle as that string.
     */
    @NonNull
    private String collectionTitle = "null";

    @NonNull
    private String collectionType = "null";

    @NonNull
    private String data = "null";

    @NonNull
    private String refId = "null";

    @NonNull
    public ActionGlobalPersonalityDetailActivity setCollectionTitle(
        @NonNull String collectionTitle) {
      // Rejects a Java null with an exception naming the Bundle key, so the fields always hold
      // strings; returning this allows chained calls.
      if (collectionTitle == null) {
        throw new IllegalArgumentException("Argument \"collection_title\" is marked as non-null but was passed a null value.");
      }
      this.collectionTitle = collectionTitle;
      return this;
    }

    @NonNull
    public ActionGlobalPersonalityDetailActivity setCollectionType(@NonNull String collectionType) {
      if (collectionType == null) {
        throw new IllegalArgumentException("Argument \"collection_type\" is marked as non-null but was passed a null value.");
      }
      this.collectionType = collectionType;
      return this;
    }

    @NonNull
    public ActionGlobalPersonalityDetailActivity setData(@NonNull String data) {
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.data = data;
      return this;
    }

    @NonNull
    public ActionGlobalPersonalityDetailActivity setRefId(@NonNull String refId) {
      if (refId == null) {
        throw new IllegalArgumentException("Argument \"ref_id\" is marked as non-null but was passed a null value.");
      }
      this.refId = refId;
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is made on every call, so setters called later do not alter a Bundle
      // already returned; the receiving screen must read these exact keys.
      Bundle __outBundle = new Bundle();
      __outBundle.putString("collection_title", this.collectionTitle);
      __outBundle.putString("collection_type", this.collectionType);
      __outBundle.putString("data", this.data);
      __outBundle.putString("ref_id", this.refId);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_personalityDetailActivity;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Requires the exact same class, so a subclass instance is never equal even when its fields
      // match.
      if (object == null || ActionGlobalPersonalityDetailActivity.class != object.getClass()) {
          return false;
      }
      ActionGlobalPersonalityDetailActivity that = (ActionGlobalPersonalityDetailActivity) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the four argument hashes and the action id with multiplier 31, in the same order
      // that equals checks them. With field hashes a, b, c, d and id e, the result is 31^5 +
      // 31^4·a + 31^3·b + 31^2·c + 31·d + e, computed in int arithmetic that may wrap.
      int result = 1;
      result = 31 * result + (collectionTitle != null ? collectionTitle.hashCode() : 0);
      result = 31 * result + (collectionType != null ? collectionType.hashCode() : 0);
      result = 31 * result + (data != null ? data.hashCode() : 0);
      result = 31 * result + (refId != null ? refId.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalPersonalityDetailActivity(actionId=" + getActionId() + "){"
          + "collectionTitle=" + collectionTitle
          + ", collectionType=" + collectionType
          + ", data=" + data
          + ", refId=" + refId
          + "}";
    }
  }
}
