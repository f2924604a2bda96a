/*
 * Holds one ad extension with three optional arrays (geo, dart and "AdVerifications") and converts
 * each to its parcelable form. toStreamExtension repeats the same null-guarded loop three times,
 * delegating to Geo, Dart and AdVerification. Those classes in turn walk their own nested arrays
 * down to DeliveryDatum and VASTAdVerification.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamExtension;
import com.valroto.android.video.player.args.StreamAdVerification;
import com.valroto.android.video.player.args.StreamDart;
import com.valroto.android.video.player.args.StreamExtension;
import com.valroto.android.video.player.args.StreamGeo;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Extension
{
	public List<Geo> geo;
	public List<Dart> dart;
	@SerializedName("AdVerifications")
	public List<AdVerification> adVerifications;

	public Extension(
			List<Geo> geo, 
			List<Dart> dart, 
			List<AdVerification> adVerifications)
	{
		this.geo = geo;
		this.dart = dart;
		this.adVerifications = adVerifications;
	}

	public Extension()
	{
	}

	public StreamExtension toStreamExtension()
	{
		// Each absent array becomes an empty list, so ParcelableStreamExtension receives three
		// non-null lists. Element order is kept, and a null element would throw
		// NullPointerException.
		List<StreamGeo> parcelableGeos = new ArrayList<>();
		if (geo != null)
		{
			for (Geo streamGeo : geo)
			{
				parcelableGeos.add(streamGeo.toStreamGeo());
			}
		}
		List<StreamDart> parcelableDarts = new ArrayList<>();
		if (dart != null)
		{
			for (Dart streamDart : dart)
			{
				parcelableDarts.add(streamDart.toStreamDart());
			}
		}
		List<StreamAdVerification> parcelableAdVerifications = new ArrayList<>();
		if (adVerifications != null)
		{
			for (AdVerification streamAdVerification : adVerifications)
			{
				parcelableAdVerifications.add(streamAdVerification.toStreamAdVerification());
			}
		}
		return new ParcelableStreamExtension(parcelableGeos, parcelableDarts, parcelableAdVerifications);
	}

}
