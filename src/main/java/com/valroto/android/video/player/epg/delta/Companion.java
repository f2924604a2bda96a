/*
 * Holds one companion ad parsed from JSON, including its expanded and normal dimensions, its slot
 * id under the "adSlotID" key and its own tracking Events. toStreamCompanion copies every scalar
 * field unchanged. It converts the Events through toStreamEvents only when they are present, and
 * leaves null otherwise.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamCompanion;
import com.valroto.android.video.player.args.StreamCompanion;

import com.google.gson.annotations.SerializedName;

public class Companion
{
	@SerializedName("mimeType")
	public String mimeType;
	@SerializedName("expandedHeight")
	public Integer expandedHeight;
	@SerializedName("expandedWidth")
	public Integer expandedWidth;
	public Integer height;
	public Integer width;
	@SerializedName("adSlotID")
	public  String adSlotId;
	/**
	 * Integer here, while Ad.duration is a Double. Gson's Integer parsing therefore rejects a
	 * fractional value such as 1.5 in a companion's JSON.
	 */
	public Integer duration;
	public String apiFramework;
	public String creative;
	public Events events;

	public StreamCompanion toStreamCompanion()
	{
		return new ParcelableStreamCompanion(
				mimeType,
				expandedHeight,
				expandedWidth,
				height,
				width,
				adSlotId,
				duration,
				apiFramework,
				creative,
				events != null ? events.toStreamEvents() : null);
	}


	public Companion(
			String mimeType,
			Integer expandedHeight,
			Integer expandedWidth,
			Integer height,
			Integer width,
			String adSlotId,
			Integer duration,
			String apiFramework,
			String creative,
			Events events)
	{
		this.mimeType = mimeType;
		this.expandedHeight = expandedHeight;
		this.expandedWidth = expandedWidth;
		this.height = height;
		this.width = width;
		this.adSlotId = adSlotId;
		this.duration = duration;
		this.apiFramework = apiFramework;
		this.creative = creative;
		this.events = events;
	}

	public Companion()
	{
	}

}
