/*
 * Gson target for one ad record whose snake_case keys, such as "fw_parameters" and "ad_id", map
 * onto camelCase fields. toStreamAd turns the parsed tree into its parcelable form by calling each
 * child's own converter. The Extension and Companion lists are walked element by element, while
 * FwParameters and Events are converted once. A null child list becomes an empty list in the
 * result, but a null FwParameters or Events stays null.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAd;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamCompanion;
import com.valroto.android.video.player.args.StreamExtension;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Ad
{
	@SerializedName("mimeType")
	public String mimeType;

	public String apiFramework;
	@SerializedName("fw_parameters")
	public FwParameters fwParameters;
	@SerializedName("creative_id")
	public String creativeId;
	public List<Companion> companions;
	public String creative;

	@SerializedName("extensions")
	public List<Extension> extensions;
	public Double duration;
	@SerializedName("ad_id")
	public String adId;
	public Events events;

	public Ad(
			String mimeType,
			String apiFramework,
			FwParameters fwParameters,
			String creativeId,
			List<Companion> companions,
			String creative,
			List<Extension> extensions,
			Double duration,
			String adId,
			Events events)
	{
		this.mimeType = mimeType;
		this.apiFramework = apiFramework;
		this.fwParameters = fwParameters;
		this.creativeId = creativeId;
		this.companions = companions;
		this.creative = creative;
		this.extensions = extensions;
		this.duration = duration;
		this.adId = adId;
		this.events = events;
	}

	/**
	 * Builds both lists before constructing the result, so the ParcelableStreamAd constructor
	 * always gets non-null lists. With two extensions and no companions, it receives a two-element
	 * list and an empty one. A null element inside either list would throw NullPointerException
	 * when its converter is called.
	 */
	public StreamAd toStreamAd()
	{
		List<StreamExtension> parcelableExtensions = new ArrayList<>();
		if (extensions != null)
		{
			for (Extension streamExtension : extensions)
			{
				parcelableExtensions.add(streamExtension.toStreamExtension());
			}
		}
		List<StreamCompanion> parcelableCompanions = new ArrayList<>();
		if (companions != null)
		{
			for (Companion streamCompanion : companions)
			{
				parcelableCompanions.add(streamCompanion.toStreamCompanion());
			}
		}
		return new
				ParcelableStreamAd(
				mimeType,
				apiFramework,
				fwParameters != null ? fwParameters.toFwParameters() : null,
				creativeId,
				parcelableCompanions,
				creative,
				parcelableExtensions,
				duration,
				adId,
				events != null ? events.toStreamEvents() : null
		);
	}

	public Ad()
	{
	}


}
