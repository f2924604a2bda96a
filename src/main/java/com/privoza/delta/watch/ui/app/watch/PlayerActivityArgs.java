/*
 * Holds two string arguments for the player screen, a playback URL and a reference id, carried in
 * an Android Bundle under the keys "playback_url" and "ref_id". The constructor is private, so
 * instances come only from fromBundle or the nested Builder, and toBundle writes both keys back
 * out. Each field defaults to the four-character text "null" rather than a Java null. A missing
 * key therefore yields that text, while a key that is present but maps to null is rejected.
 * equals, hashCode and toString all cover both fields.
 */
package com.privoza.delta.watch.ui.app.watch;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class PlayerActivityArgs {
    @NonNull
    private String playbackUrl = "null";
    @NonNull
    private String refId = "null";

    private PlayerActivityArgs() {
    }

    @NonNull
    public static PlayerActivityArgs fromBundle(Bundle bundle) {
        PlayerActivityArgs __result = new PlayerActivityArgs();
        // Set before the first read, so any unparceling the bundle does uses this class's loader.
        bundle.setClassLoader(PlayerActivityArgs.class.getClassLoader());
        // A missing key keeps the "null" text default, but a present key that maps to null throws.
        // For example, an empty bundle gives a playbackUrl of "null", while a bundle built with
        // putString("playback_url", null) makes this method throw.
        if (bundle.containsKey("playback_url")) {
            __result.playbackUrl = bundle.getString("playback_url");
            if (__result.playbackUrl == null) {
                throw new IllegalArgumentException("Argument \"playback_url\" is marked as non-null but was passed a null value.");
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

    @NonNull
    public String getPlaybackUrl() {
        return playbackUrl;
    }

    @NonNull
    public String getRefId() {
        return refId;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Both keys are written even when a field still holds its default. As a result,
        // fromBundle(toBundle()) returns an object equal to this one.
        __result.putString("playback_url", this.playbackUrl);
        __result.putString("ref_id", this.refId);
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PlayerActivityArgs.class != object.getClass()) {
            return false;
        }
        PlayerActivityArgs that = (PlayerActivityArgs) object;
        if (playbackUrl != null ? !playbackUrl.equals(that.playbackUrl) : that.playbackUrl != null) {
            return false;
        }
        if (refId != null ? !refId.equals(that.refId) : that.refId != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * (31 * 1 + hash(playbackUrl)) + hash(refId), which keeps the hash
        // consistent with the two-field equals.
        int result = 1;
        result = 31 * result + (playbackUrl != null ? playbackUrl.hashCode() : 0);
        result = 31 * result + (refId != null ? refId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlayerActivityArgs{"
            + "playbackUrl=" + playbackUrl
            + ", refId=" + refId
            + "}";
    }

    /**
     * Mutable way to assemble or copy arguments, starting from the same "null" text defaults. The
     * copy constructor reads the private fields of an existing instance directly.
     */
    public static class Builder {
        @NonNull
        private String playbackUrl = "null";
        @NonNull
        private String refId = "null";

        public Builder() {
        }

        public Builder(PlayerActivityArgs original) {
            this.playbackUrl = original.playbackUrl;
            this.refId = original.refId;
        }

        @NonNull
        public PlayerActivityArgs build() {
            // Copies the current values into a new instance, so later setter calls on the builder
            // leave objects that were already built unchanged.
            PlayerActivityArgs result = new PlayerActivityArgs();
            result.playbackUrl = this.playbackUrl;
            result.refId = this.refId;
            return result;
        }

        @NonNull
        public Builder setPlaybackUrl(@NonNull String playbackUrl) {
            // Rejects null when the value is set, matching the check in fromBundle. Together with
            // the non-null defaults and the copy constructor, this keeps every built instance free
            // of null fields.
            if (playbackUrl == null) {
                throw new IllegalArgumentException("Argument \"playback_url\" is marked as non-null but was passed a null value.");
            }
            this.playbackUrl = playbackUrl;
            return this;
        }

        @NonNull
        public Builder setRefId(@NonNull String refId) {
            if (refId == null) {
                throw new IllegalArgumentException("Argument \"ref_id\" is marked as non-null but was passed a null value.");
            }
            this.refId = refId;
            return this;
        }

        @NonNull
        public String getPlaybackUrl() {
            return playbackUrl;
        }

        @NonNull
        public String getRefId() {
            return refId;
        }
    }
}
