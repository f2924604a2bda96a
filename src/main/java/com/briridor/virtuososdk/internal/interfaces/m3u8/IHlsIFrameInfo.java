package com.briridor.virtuososdk.internal.interfaces.m3u8;

import java.net.URI;

/**
 * The interface for an i-frame info object
 * It is similar to the playlistInfo  except that it relates only to the I-Frames inside a playlist
 * It is mostly used for trick play
 */
public interface IHlsIFrameInfo
{

	/**
	 * Zero when AVERAGE-BANDWIDTH is absent in the implementation shown.
	 */
	public int getAverageBandwidth();
	public int getBandwidth();
	public String getCC();
	public String getCodecs();
	/**
	 * Null when no RESOLUTION attribute was given.
	 */
	public String getResolution();
	/**
	 * the assumed storage subfolder for the iframes
	 * @return the String relative path 
	 */
	public String getSubfolder();
	/**
	 * Get the absolute uri of the iframe entry
	 * @return the URI object
	 */
	public URI getUri();
}
