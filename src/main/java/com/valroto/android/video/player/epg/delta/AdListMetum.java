/*
 * Holds one ad-list metadata entry parsed from JSON: two durations and a start time, kept as a UTC
 * string rather than parsed. toStreamAdListMetum copies the three values as they are, so missing
 * keys stay null.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdListMetum;
import com.valroto.android.video.player.args.StreamAdListMetum;

import com.google.gson.annotations.SerializedName;

public class AdListMetum
{

	/**
	 * Boxed Integer, so an absent key leaves null instead of 0.
	 */
	@SerializedName("scte_ad_duration")
	public Integer scteAdDuration;
	@SerializedName("ad_start_time_utc")
	public String adStartTimeUtc;
	@SerializedName("actual_ad_duration")
	public Integer actualAdDuration;

	public StreamAdListMetum toStreamAdListMetum()
	{
		return new ParcelableStreamAdListMetum(scteAdDuration, adStartTimeUtc, actualAdDuration);
	}

	public AdListMetum(Integer scteAdDuration, String adStartTimeUtc, Integer actualAdDuration)
	{
		this.scteAdDuration = scteAdDuration;
		this.adStartTimeUtc = adStartTimeUtc;
		this.actualAdDuration = actualAdDuration;
	}

	public AdListMetum()
	{
	}

}
