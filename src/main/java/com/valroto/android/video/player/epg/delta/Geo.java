/*
 * Holds one geo entry with the capitalized keys "Country", "Bandwidth" and "BandwidthKbps", all as
 * strings. toStreamGeo passes them unchanged into a ParcelableStreamGeo, and Extension converts a
 * list of these.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamGeo;
import com.valroto.android.video.player.args.StreamGeo;

import com.google.gson.annotations.SerializedName;

/**
 * 	@brief dejson
 */
public class Geo
{
	@SerializedName("Country")
	public String country;
	@SerializedName("Bandwidth")
	public String bandwidth;
	@SerializedName("BandwidthKbps")
	public String bandwidthKbps;

	public StreamGeo toStreamGeo()
	{
		// No numeric parsing of the bandwidth strings happens here.
		return new ParcelableStreamGeo(country, bandwidth, bandwidthKbps);
	}

	public Geo(String country, String bandwidth, String bandwidthKbps)
	{
		this.country = country;
		this.bandwidth = bandwidth;
		this.bandwidthKbps = bandwidthKbps;
	}

	public Geo()
	{
	}

}
