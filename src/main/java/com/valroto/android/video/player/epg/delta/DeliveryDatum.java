/*
 * Holds the single "GeoData" string of a delivery entry and passes it unchanged, even when null,
 * into a ParcelableStreamDeliveryDatum. It is the innermost level under Dart and AdServingDatum.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamDeliveryDatum;
import com.valroto.android.video.player.args.StreamDeliveryDatum;

import com.google.gson.annotations.SerializedName;

/**
 * 	@brief dejson
 */
public class DeliveryDatum
{
	@SerializedName("GeoData")
	public String geoData;

	public StreamDeliveryDatum toStreamDeliveryDatum()
	{
		return new ParcelableStreamDeliveryDatum(geoData);
	}

	public DeliveryDatum(String geoData)
	{
		this.geoData = geoData;
	}

	public DeliveryDatum()
	{
	}

}
