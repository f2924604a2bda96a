package com.privoza.delta.analytics.metrics.localytics;

import com.privoza.delta.network.model.profile.LocalyticsApiAppScope;
import com.privoza.delta.network.model.profile.LocalyticsApiOrgScope;

import java.util.List;

/**
 * Holds on to and interacts with scope retrieved from the Localytics API.
 */
public class LocalyticsDataProfile {

    private LocalyticsApiAppScope appScope;
    private LocalyticsApiOrgScope orgScope;

    /**
     * Starts from empty scope objects so getters can be called before real API data is set.
     */
    public LocalyticsDataProfile() {
        appScope = new LocalyticsApiAppScope();
        orgScope = new LocalyticsApiOrgScope();
    }

    /**
     * Takes org scope first and app scope second, the reverse of the field order; swapping
     * arguments at a call site would not be caught because the types differ only by name.
     */
    LocalyticsDataProfile(LocalyticsApiOrgScope orgScope, LocalyticsApiAppScope appScope) {
        this.appScope = appScope;
        this.orgScope = orgScope;
    }

    public LocalyticsApiAppScope getAppScope() {
        return appScope;
    }

    public LocalyticsApiOrgScope getOrgScope() {
        return orgScope;
    }

    /**
     * Gives us a list of the different app sections the user has visited.
     * @return A list of app sections the user has visited.
     */
    public List<String> getAppSectionsVisited() {
        // Returns whatever list the attributes hold, without copying, so the caller sees the same
        // list.
        return orgScope.getAttributes().getAppSectionsVisited();
    }

    /**
     * Gives us a list of the different collections the user has visited.
     * @return A list of collections the user has visited.
     */
    public List<String> getCollectionsVisited() {
        return orgScope.getAttributes().getCollectionsVisited();
    }

    public List<String> getProgramsWatched() {
        return orgScope.getAttributes().getProgramsWatched();
    }

    /**
     * @return The number of videos that the user has started playback for.
     */
    public long getNumberOfVideoStarts() {
        // Returned as long, unlike the favorited count, which is an int.
        return orgScope.getAttributes().getNumberOfVideoStart();
    }

    public int getNumberOfProgramsFavorited() {
        return orgScope.getAttributes().getNumberOfFavorited();
    }

    public List<String> getProgramsFavorited() {
        return orgScope.getAttributes().getProgramsFavorited();
    }
}
