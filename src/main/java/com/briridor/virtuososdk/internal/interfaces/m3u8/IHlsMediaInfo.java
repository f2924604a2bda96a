package com.briridor.virtuososdk.internal.interfaces.m3u8;

import java.net.URI;

/**
 * An EXT-X-MEDIA rendition of an HLS master playlist, with its resolved URI.
 */
public interface IHlsMediaInfo
{
	public String getAutoselect();

	public String getDefault();

	public String getGroupID();

	public String getLanguage();

	public String getLineWithUriTag();

	public int getManifestType();

	public String getName();

	public String getSubFolder();

	public String getType();

	public URI getURI();
}
