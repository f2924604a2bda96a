/*
 * Describes the navigation action from the upcoming program details screen to the detail screen.
 * It carries four string arguments: collection title, collection type, data and reference id. The
 * static method returns a fresh builder and the chained setters store values in fields.
 * getArguments writes all four into a new Bundle under snake_case keys, and getActionId supplies
 * the action resource id.
 */
package com.privoza.delta.dcgdelta;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class UpcomingProgramDetailOverlayNavGraphDirections {
  @NonNull
  public static ActionUpcomingProgramDetailsActivityToDetailActivity actionUpcomingProgramDetailsActivityToDetailActivity(
      ) {
    return new ActionUpcomingProgramDetailsActivityToDetailActivity();
  }

  public static class ActionUpcomingProgramDetailsActivityToDetailActivity implements NavDirections {
    /**
     * Every argument defaults to the literal text "null", not a Java null, so an unset value still
     * appears in the Bundle as that string.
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
    public ActionUpcomingProgramDetailsActivityToDetailActivity setCollectionTitle(
        @NonNull String collectionTitle) {
      // Rejects a Java null with an exception naming the Bundle key, then returns this so the
      // calls can be chained.
      if (collectionTitle == null) {
        throw new IllegalArgumentException("Argument \"collection_title\" is marked as non-null but was passed a null value.");
      }
      this.collectionTitle = collectionTitle;
      return this;
    }

    @NonNull
    public ActionUpcomingProgramDetailsActivityToDetailActivity setCollectionType(
        @NonNull String collectionType) {
      if (collectionType == null) {
        throw new IllegalArgumentException("Argument \"collection_type\" is marked as non-null but was passed a null value.");
      }
      this.collectionType = collectionType;
      return this;
    }

    @NonNull
    public ActionUpcomingProgramDetailsActivityToDetailActivity setData(@NonNull String data) {
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.data = data;
      return this;
    }

    @NonNull
    public ActionUpcomingProgramDetailsActivityToDetailActivity setRefId(@NonNull String refId) {
      if (refId == null) {
        throw new IllegalArgumentException("Argument \"ref_id\" is marked as non-null but was passed a null value.");
      }
      this.refId = refId;
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so setters called afterwards leave an already returned
      // Bundle untouched; readers must use these exact keys.
      Bundle __outBundle = new Bundle();
      __outBundle.putString("collection_title", this.collectionTitle);
      __outBundle.putString("collection_type", this.collectionType);
      __outBundle.putString("data", this.data);
      __outBundle.putString("ref_id", this.refId);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_upcomingProgramDetailsActivity_to_detailActivity;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // The exact class match means a subclass instance never compares equal.
      if (object == null || ActionUpcomingProgramDetailsActivityToDetailActivity.class != object.getClass()) {
          return false;
      }
      ActionUpcomingProgramDetailsActivityToDetailActivity that = (ActionUpcomingProgramDetailsActivityToDetailActivity) object;
      // Fields are compared in declaration order, returning false at the first mismatch.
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
      // Combines the hashes in the same order that equals compares the fields, multiplying by 31
      // before each step and ending with the action id, so equal actions always hash alike.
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
      // Prints the numeric action id and all four values; an unset field prints as the text null,
      // just as a Java null would.
      return "ActionUpcomingProgramDetailsActivityToDetailActivity(actionId=" + getActionId() + "){"
          + "collectionTitle=" + collectionTitle
          + ", collectionType=" + collectionType
          + ", data=" + data
          + ", refId=" + refId
          + "}";
    }
  }
}
