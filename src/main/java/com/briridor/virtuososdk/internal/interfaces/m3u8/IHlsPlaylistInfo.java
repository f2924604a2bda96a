package com.briridor.virtuososdk.internal.interfaces.m3u8;

import java.net.URI;

public interface IHlsPlaylistInfo
{
	/**
	 * Attributes of one variant stream entry in a master manifest.
	 */
	public int getProgramId();
	public int getBandWidth();
	public String getCodecs();
	/**
	 * Null when no RESOLUTION attribute was given.
	 */
	public String getResolution();
	
	/**
	 * @return The line from manifest used to load the playlist
	 */
	public String getLine();

	/**
	 * Get the absolute uri of this playlist
	 * @return the URI object
	 */
	public URI getURI();
	/** 
	 * Gets the AVERAGE-BANDWIDTH of this playlist , or zero if not defined
	 */
	public int getAverageBandWidth();

	/**
	 * Gets the AVERAGE-BANDWIDTH of this playlist, or the value of getBandwidth() if AVERAGE-BANDWIDTH is not defined
	 */
	public int getAverageBandWidthIfDefined();

	/**
	 * The audio group identifier
	 */
	public String getAudioGroup();
	/**
	 * The video group identifier
	 */
	public String getVideoGroup();
	/**
	 * The subtitle group identifier
	 */
	public String getSubtitleGroup();
	/**
	 * The closed-caption group identifier.
	 */
	public String getCCGroup();
}
