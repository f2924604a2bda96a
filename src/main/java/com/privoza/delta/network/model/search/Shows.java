/*
 * Groups five TypeCollection results from one JSON object under the keys "liveCollection",
 * "movie", "series", "seriesCollection" and "special". All five have getters, but only movies and
 * series have setters.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Shows {

    /**
     * Each field is null when its key is absent from the JSON.
     */
    @Expose
    @SerializedName("liveCollection")
    private TypeCollection liveCollection;
    /**
     * The JSON key is singular "movie", while the field and its accessors use movies.
     */
    @Expose
    @SerializedName("movie")
    private TypeCollection movies;
    @Expose
    @SerializedName("series")
    private TypeCollection series;
    @Expose
    @SerializedName("seriesCollection")
    private TypeCollection seriesCollection;
    @Expose
    @SerializedName("special")
    private TypeCollection special;

    public TypeCollection getLiveCollection() {
        return liveCollection;
    }

    public TypeCollection getMovies() {
        return movies;
    }

    public TypeCollection getSeries() {
        return series;
    }

    public TypeCollection getSeriesCollection() {
        return seriesCollection;
    }

    public TypeCollection getSpecial() {
        return special;
    }

    public void setMovies(TypeCollection movies) {
        this.movies = movies;
    }

    public void setSeries(TypeCollection series) {
        this.series = series;
    }
}
