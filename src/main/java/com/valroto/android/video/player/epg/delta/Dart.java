/*
 * Wraps the "AdServingData" array of an extension and converts it, element by element, into a
 * ParcelableStreamDart. It is the middle link between Extension and DeliveryDatum.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamDart;
import com.valroto.android.video.player.args.StreamAdServingDatum;
import com.valroto.android.video.player.args.StreamDart;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Dart
{
	@SerializedName("AdServingData")
	public List<AdServingDatum> adServingData;

	public StreamDart toStreamDart()
	{
		// An absent array yields an empty list. A null element inside it would throw
		// NullPointerException on conversion.
		ArrayList<StreamAdServingDatum> parcelableAdServingData = new ArrayList<>();
		if (adServingData != null)
		{
			for (AdServingDatum streamAdServingDatum : adServingData)
			{
				parcelableAdServingData.add(streamAdServingDatum.toStreamAdServingDatum());
			}
		}
		return new ParcelableStreamDart(parcelableAdServingData);
	}

	public Dart(List<AdServingDatum> adServingData)
	{
		this.adServingData = adServingData;
	}

	public Dart()
	{
	}

}
