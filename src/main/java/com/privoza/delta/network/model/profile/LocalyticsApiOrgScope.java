/*
 * Gson model whose single attributes object collects profile counters, last-state strings and
 * visit lists. Each field is keyed by one of the Attributes string constants.
 */
package com.privoza.delta.network.model.profile;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LocalyticsApiOrgScope {

    public static final String RESPONSE_ATTRIBUTES = "attributes";

    /**
     * Starts as an empty Attributes, so an object built by its constructor, or parsed from JSON
     * without this key, still has attributes to return.
     */
    @SerializedName(RESPONSE_ATTRIBUTES)
    public Attributes attributes = new Attributes();

    @NonNull
    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        /**
         * These constants are the exact JSON keys; changing one changes which JSON field is read
         * into the matching member.
         */
        public static final String FIELD_NUMBER_OF_VIDEO_STARTS = "Number of Video Starts";

        public static final String FIELD_NUMBER_OF_APP_LAUNCHES = "Number of App Launches";
        public static final String FIELD_LAST_FOX_PROFILE_STATE = "Last FOX Profile State";
        public static final String FIELD_LAST_AUTHENTICATION_STATE = "Last Authentication State";
        public static final String FIELD_APP_SECTIONS_VISITED = "App Sections Visited";
        public static final String FIELD_COLLECTIONS_VISITED = "Collections Visited";
        public static final String FIELD_PROGRAMS_WATCHED = "Programs Watched";
        public static final String FIELD_PROGRAMS_FAVORITED = "Programs Favorited";
        public static final String FIELD_NUMBER_OF_FAVORITED = "Number of Favorited";
        public static final String FIELD_VIDEO_STARTS_DETAILS = "Video Starts Details";

        /**
         * The counters default to 0, so a missing key reads as zero rather than failing.
         */
        @SerializedName(FIELD_NUMBER_OF_VIDEO_STARTS)
        long numberOfVideoStart = 0;

        @SerializedName(FIELD_NUMBER_OF_APP_LAUNCHES)
        long numberOfAppLaunches = 0;

        /**
         * Unlike the other lists, this one has no initializer, so it is null when the key is
         * absent; the two state strings below behave the same way.
         */
        @SerializedName(FIELD_VIDEO_STARTS_DETAILS)
        List<String> videoStartDetails;

        @SerializedName(FIELD_LAST_FOX_PROFILE_STATE)
        String lastFoxProfileState;

        @SerializedName(FIELD_LAST_AUTHENTICATION_STATE)
        String lastAuthenticationState;

        @SerializedName(FIELD_APP_SECTIONS_VISITED)
        List<String> appSectionsVisited = new ArrayList<>();

        @SerializedName(FIELD_COLLECTIONS_VISITED)
        List<String> collectionsVisited = new ArrayList<>();

        @SerializedName(FIELD_PROGRAMS_WATCHED)
        List<String> programsWatched = new ArrayList<>();

        @SerializedName(FIELD_PROGRAMS_FAVORITED)
        List<String> programsFavorited = new ArrayList<>();

        /**
         * Held as an int while the other two counts are long.
         */
        @SerializedName(FIELD_NUMBER_OF_FAVORITED)
        int numberOfFavorited = 0;

        /**
         * Package-private, so code outside this package cannot construct an Attributes directly;
         * instances come from LocalyticsApiOrgScope or Gson.
         */
        Attributes(){}

        /**
         * May return null, because this field has no default.
         */
        public List<String> getVideoStartDetails() {
            return videoStartDetails;
        }

        /**
         * Returns the held list itself, so changes made through it alter this object; the other
         * list getters behave the same way.
         */
        public List<String> getAppSectionsVisited() {
            return appSectionsVisited;
        }

        public List<String> getProgramsWatched() {
            return programsWatched;
        }

        public String getLastAuthenticationState() {
            return lastAuthenticationState;
        }

        public List<String> getCollectionsVisited() {
            return collectionsVisited;
        }

        public long getNumberOfVideoStart() {
            return numberOfVideoStart;
        }

        public long getNumberOfAppLaunches() {
            return numberOfAppLaunches;
        }

        public String getLastFoxProfileState() {
            return lastFoxProfileState;
        }

        public List<String> getProgramsFavorited() {
            return programsFavorited;
        }

        public int getNumberOfFavorited() {
            return numberOfFavorited;
        }
    }
}
