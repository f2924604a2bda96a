/*
 * Wraps the single TypeCollection under the JSON key "movie", which stays null when that key is
 * absent.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {

    @Expose
    @SerializedName("movie")
    private TypeCollection movie;

    public TypeCollection getMovie() {
        return movie;
    }

    public void setMovie(TypeCollection movie) {
        this.movie = movie;
    }
}
