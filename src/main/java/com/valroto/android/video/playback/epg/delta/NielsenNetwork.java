/*
 * Holds the three Nielsen network values bound from JSON and copies them unchanged into a
 * ParcelableStreamNielsenNetwork.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamNielsenNetwork;

public class NielsenNetwork
{
	public String videoNetwork;
	public String videoNielsenClientid;
	public String videoNielsenSubbrand;

	public ParcelableStreamNielsenNetwork toStreamNielsenNetwork()
	{
		return new ParcelableStreamNielsenNetwork(videoNetwork, videoNielsenClientid, videoNielsenSubbrand);
	}
}
