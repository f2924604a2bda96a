/*
 * Wraps the "DeliveryData" array of an ad-serving entry. It converts the array to its parcelable
 * form one DeliveryDatum at a time, in the order read.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdServingDatum;
import com.valroto.android.video.player.args.StreamAdServingDatum;
import com.valroto.android.video.player.args.StreamDeliveryDatum;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 	@brief dejson
 */
public class AdServingDatum
{
	@SerializedName("DeliveryData")
	public List<DeliveryDatum> deliveryData;

	public StreamAdServingDatum toStreamAdServingDatum()
	{
		// Starts from an empty list, so a missing "DeliveryData" key yields an empty list rather
		// than null. The entries keep their JSON order.
		List<StreamDeliveryDatum> parcelableDeliveryData = new ArrayList<>();
		if (deliveryData != null)
		{
			for (DeliveryDatum streamDeliveryDatum : deliveryData)
			{
				parcelableDeliveryData.add(streamDeliveryDatum.toStreamDeliveryDatum());
			}
		}
		return new ParcelableStreamAdServingDatum(parcelableDeliveryData);
	}

	public AdServingDatum(List<DeliveryDatum> deliveryData)
	{
		this.deliveryData = deliveryData;
	}

	public AdServingDatum()
	{
	}

}
