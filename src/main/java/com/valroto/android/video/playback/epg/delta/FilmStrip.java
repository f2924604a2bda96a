/*
 * Film strip thumbnail set: image size, time range, image count and thumbnail names, copied as
 * they are into a parcelable stream film strip.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamFilmStrip;
import com.valroto.android.video.playback.player.args.StreamFilmStrip;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilmStrip {

	public FilmStrip() {};


	public FilmStrip(Integer height, Integer width, Long startTime, Long endTime, Integer imageCount, ArrayList<String> thumbnails) {
		this.height = height;
		this.width  = width;
		this.startTime = startTime;
		this.endTime = endTime;
		this.imageCount = imageCount;
		this.thumbNails = thumbnails;
	}

	// --- Film Strip Attributes ---------------------------
	public Integer height;
	public Integer width;
	/**
	 * Primitive long while the constructor takes Long, so passing a null Long there throws
	 * NullPointerException on unboxing; endTime behaves the same way.
	 */
	public long startTime;
	public long endTime;
	public Integer imageCount;
	/**
	 * Starts as an empty list, so an object built with the no-argument constructor has a non-null
	 * list; the other constructor replaces it with its argument.
	 */
	@SerializedName("thumbnails")
	public ArrayList<String> thumbNails = new ArrayList<String>();

	public StreamFilmStrip toStreamFilmStrip() {
		return new ParcelableStreamFilmStrip(this.height, this.width, this.startTime, this.endTime, this.imageCount, this.thumbNails);
	}
}
