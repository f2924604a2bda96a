package com.briridor.virtuososdk.manifestparsing;

import android.text.TextUtils;

import com.briridor.virtuososdk.hlsm3u8.impl.IFrameInfo;
import com.briridor.virtuososdk.internal.interfaces.m3u8.IHlsIFrameInfo;

import java.net.URI;

public class HlsIFrameInfo implements IHlsIFrameInfo
{
	/** AVERAGE-BANDWIDTH tag , or zero if not specified */
	private final int mAverageBandwidth;
	
	/** BANDWIDTH tag */
	private final int mBandwidth;

	/** CC tag */
	private final String mCC;


	/** URI tag */
	private final URI mUri;
	
	/** CODECS tag, or null if not specified */
	private final String mCodecs;
	
	/** RESOLUTION tag, or null if not specified */
	private final String mResolution;
	

	/**
	 * Attributes are copied once at construction, so later changes to previousInfo are not seen.
	 */
	public HlsIFrameInfo(URI uri, IFrameInfo previousInfo) 
	{
		mUri = uri;
		this.mAverageBandwidth = previousInfo.getAverageBandwidth();
		this.mBandwidth = previousInfo.getBandwidth();
		this.mCC = previousInfo.getCC();
		this.mCodecs = previousInfo.getCodecs();
		this.mResolution = previousInfo.getResolution();
	}
	@Override
	public int getAverageBandwidth() 
	{
		// Zero when AVERAGE-BANDWIDTH was not specified.
		return mAverageBandwidth;
	}

	@Override
	public int getBandwidth()
	{
		return mBandwidth;
	}

	@Override
	public String getCC()
	{
		return mCC;
	}
	/**
	 * Gets the CODECS tag, or null if not specified 
	 */
	@Override
	public String getCodecs() 
	{
		return mCodecs;
	}

	/**
	 * Gets the RESOLUTION tag, or null if not specified 
	 */
	@Override
	public String getResolution() 
	{
		return mResolution;
	}

	/**
	 * Get the local subfolder for this iframe element
	 */
	@Override public String getSubfolder() {
		// Entries without a resolution all share the IFRAME folder.
		if (TextUtils.isEmpty(mResolution)) {
			return "IFRAME";
		} else {
			// Spaces are removed from the resolution so it can be used as a folder name, for
			// example "640 x360" becomes "640x360".
			return mResolution.replace(" ", "");
		}
	}

	/**
	 * Get the absolute uri of this iframe entry
	 * @return the URI object
	 */
	@Override
	public URI getUri() {
		return mUri;
	}

}
