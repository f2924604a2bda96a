/*
 * Holds the JSON description of a film strip: tile height and width, a start and end time, an
 * image count and the list read from the "thumbnails" key.
 */
package com.valroto.android.video.player.epg.delta;

import android.content.Context;

import com.valroto.android.video.player.args.StreamFilmStrip;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FilmStrip {
    public Integer height;
    public Integer width;
    /**
     * Primitive long, so an absent key leaves 0. The constructor's Long arguments are unboxed here
     * and throw NullPointerException if null.
     */
    public long startTime;
    public long endTime;
    public Integer imageCount;
    @SerializedName("thumbnails")
    public ArrayList<String> thumbNails = new ArrayList<>();

    public FilmStrip(Integer height, Integer width, Long startTime, Long endTime, Integer imageCount, ArrayList<String> thumbNails) {
        this.height = height;
        this.width = width;
        this.startTime = startTime;
        this.endTime = endTime;
        this.imageCount = imageCount;
        this.thumbNails = thumbNails;
    }

    public FilmStrip()
    {
    }

    public StreamFilmStrip toStreamFilmStrip(Context context, StreamFilmStrip.CacheStrategyType cacheStrategyType) {
        return null;
    }
}
