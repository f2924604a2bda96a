/*
 * Describes the navigation action from the personality detail screen to the player, carrying a
 * playback URI and a reference id as strings. A builder comes from the static method and the
 * setters fill the two fields. getArguments then copies them into a new Bundle under playback_uri
 * and ref_id, and getActionId supplies the action resource id.
 */
package com.privoza.delta.dcgdelta;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class PersonalityDetailActivityNavGraphDirections {
  @NonNull
  public static ActionPersonalityDetailActivityToPlayerActivity actionPersonalityDetailActivityToPlayerActivity(
      ) {
    return new ActionPersonalityDetailActivityToPlayerActivity();
  }

  public static class ActionPersonalityDetailActivityToPlayerActivity implements NavDirections {
    /**
     * The default is the literal text "null", so an argument that is never set still reaches the
     * Bundle as that four-letter string.
     */
    @NonNull
    private String playbackUri = "null";

    @NonNull
    private String refId = "null";

    @NonNull
    public ActionPersonalityDetailActivityToPlayerActivity setPlaybackUri(
        @NonNull String playbackUri) {
      // A Java null is refused with an IllegalArgumentException naming the key; any other string,
      // including an empty one, is stored unchanged.
      if (playbackUri == null) {
        throw new IllegalArgumentException("Argument \"playback_uri\" is marked as non-null but was passed a null value.");
      }
      this.playbackUri = playbackUri;
      return this;
    }

    @NonNull
    public ActionPersonalityDetailActivityToPlayerActivity setRefId(@NonNull String refId) {
      if (refId == null) {
        throw new IllegalArgumentException("Argument \"ref_id\" is marked as non-null but was passed a null value.");
      }
      this.refId = refId;
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putString("playback_uri", this.playbackUri);
      __outBundle.putString("ref_id", this.refId);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_personalityDetailActivity_to_playerActivity;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Two actions are equal only when they are of exactly this class and have the same
      // playbackUri, refId and action id.
      if (object == null || ActionPersonalityDetailActivityToPlayerActivity.class != object.getClass()) {
          return false;
      }
      ActionPersonalityDetailActivityToPlayerActivity that = (ActionPersonalityDetailActivityToPlayerActivity) object;
      if (playbackUri != null ? !playbackUri.equals(that.playbackUri) : that.playbackUri != null) {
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
      // With hashes p and r and action id e, the steps give 31 + p, then 961 + 31·p + r, then
      // 29791 + 961·p + 31·r + e, in wrapping int arithmetic.
      int result = 1;
      result = 31 * result + (playbackUri != null ? playbackUri.hashCode() : 0);
      result = 31 * result + (refId != null ? refId.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPersonalityDetailActivityToPlayerActivity(actionId=" + getActionId() + "){"
          + "playbackUri=" + playbackUri
          + ", refId=" + refId
          + "}";
    }
  }
}
