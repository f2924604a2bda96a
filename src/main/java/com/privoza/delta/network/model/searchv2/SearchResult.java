/*
 * Holds search results as a two-level map and reads typed item groups out of it. The outer key is
 * "Video" or "Shows", and the inner key names a content kind. Each named getter passes a fixed
 * kind key to getItems, which looks in the Video group before the Shows group.
 */
package com.privoza.delta.network.model.searchv2;

import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.Items;

import java.util.HashMap;
import java.util.Map;

public class SearchResult extends AbstractScreen {
    Map<String, Map<String, Items>> types;

    public SearchResult() {
    }

    public SearchResult(SearchResult searchResult) {
        super(searchResult);
        // Copies the map reference, not its entries, so both results share one map.
        this.types = searchResult.types;
    }

    public Map<String, Map<String, Items>> getTypes() {
        return types;
    }

    public Map<String, Items> getVideos() {
        if (types != null && types.containsKey("Video")) {
            return getTypes().get("Video");
        }

        // Returns a fresh empty map when types is null or lacks the key, so writes to it are not
        // kept.
        return new HashMap<>();
    }

    public Map<String, Items> getShows() {
        if (types != null && types.containsKey("Shows")) {
            return getTypes().get("Shows");
        }

        return new HashMap<>();
    }

    /**
     * With types {"Shows": {"series": x}}, getItems("series") finds nothing under Video and
     * returns x from Shows. An unknown key returns Items.EMPTY. A key present in both groups
     * yields the Video entry.
     */
    public Items getItems(String key) {
        if (getVideos().containsKey(key)) {
            return getVideos().get(key);
        }

        if (getShows().containsKey(key)) {
            return getShows().get(key);
        }

        return Items.EMPTY;
    }

    public Items getMovies() {
        return getItems("movie");
    }

    public Items getClips() {
        return getItems("clip");
    }

    public Items getEpisodes() {
        return getItems("fullEpisode");
    }

    public Items getDigitalExclusives() {
        return getItems("digitalExclusive");
    }

    public Items getSeries() {
        return getItems("series");
    }

    public Items getSeriesCollections() {
        return getItems("seriesCollection");
    }
}
