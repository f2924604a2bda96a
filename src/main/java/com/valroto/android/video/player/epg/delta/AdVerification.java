/*
 * Wraps the "AdVerifications" array and converts each VASTAdVerification, through its own
 * converter, into a ParcelableStreamAdVerification.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdVerification;
import com.valroto.android.video.player.args.StreamAdVerification;
import com.valroto.android.video.player.args.StreamVASTAdVerification;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 	@brief dejson
 */
public class AdVerification
{
	@SerializedName("AdVerifications")
	public List<VASTAdVerification> adVerifications;

	public StreamAdVerification toStreamAdVerification()
	{
		// A null or absent array produces an empty list. An array of three entries produces three
		// converted entries in the same order, and a null entry would throw NullPointerException
		// during conversion.
		ArrayList<StreamVASTAdVerification> parcelableAdVerifications = new ArrayList<>();
		if (adVerifications != null)
		{
			for (VASTAdVerification streamVASTAdVerification : adVerifications)
			{
				parcelableAdVerifications.add(streamVASTAdVerification.toStreamVASTAdVerification());
			}
		}
		return new ParcelableStreamAdVerification(parcelableAdVerifications);
	}

	public AdVerification(List<VASTAdVerification> adVerifications)
	{
		this.adVerifications = adVerifications;
	}

	public AdVerification()
	{
	}

}
