package com.briridor.virtuososdk.internal.interfaces.m3u8;

import com.briridor.virtuososdk.hlsm3u8.impl.Element;

import java.net.URL;
import java.util.List;

/**
 * A parsed HLS media playlist with the request data its parser was given.
 */
public interface IHlsManifest
{
	public List<Element> elements();

	public Object getInfoObject();

	public int getManifestType();

	public String getSubfolder();

	public String getType();

	public String getVersion();

	public boolean isEndSet();

	public URL manifestURL();

	public String rawManifest();

	public int sequenceNumber();

	public int targetDuration();
}
