/*
 * Holds one parsed HLS playlist together with the request URL, manifest type, subfolder and info
 * object that the parser caller supplied, and exposes them through IHlsManifest. All fields are
 * final and set once in the constructor, so an instance does not change after creation. Most
 * playlist properties are read from the wrapped Playlist each time they are asked for.
 */
package com.briridor.virtuososdk.manifestparsing;

import com.briridor.virtuososdk.hlsm3u8.impl.Element;
import com.briridor.virtuososdk.hlsm3u8.impl.Playlist;
import com.briridor.virtuososdk.internal.interfaces.m3u8.IHlsManifest;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** @exclude */
public final class HlsManifest implements IHlsManifest {

	// The parsed playlist containing the parsed manifest properties
	public final Playlist mPl;

	// the initial request URL
	public final URL mManifest;

    // the subfolder, passed in by the parser caller
    public final String mSubfolder;

    // Manifest Type
    // Passed in by the parser caller
    public final int mManifestType;

    // InfoObject
    // Passed in by the parser caller
    public final Object mInfoObject;

	public HlsManifest(Playlist pl, URL manifest, int manifestType, String subfolder, Object infoObject)
	{
		mPl = pl;
		mManifest = manifest;
        mSubfolder = subfolder;
        mManifestType = manifestType;
        mInfoObject = infoObject;
	}

	/**
	 * A null playlist gives a new empty list rather than an error; rawManifest and targetDuration
	 * likewise fall back to an empty string and zero.
	 */
	@Override
	public List<Element> elements() {
		if(mPl == null)
		{
			return new ArrayList<Element>();
		}
		return mPl.getElements();
	}

    @Override
    public Object getInfoObject() {
        return mInfoObject;
    }

    @Override
    public int getManifestType() {
        return mManifestType;
    }

    @Override
    public String getSubfolder() {
        return mSubfolder;
    }

    /**
     * getType, getVersion, isEndSet and sequenceNumber dereference mPl without a null check, so
     * they need a non-null playlist.
     */
    @Override
	public String getType() {
		return mPl.getType();
	}
	
	@Override
    public String getVersion() {
	    return mPl.getVersion();
	}
	
	@Override
	public boolean isEndSet() {
		return mPl.isEndSet();
	}
	
	@Override
	public URL manifestURL() {
		return mManifest;
	}

    @Override
    public String rawManifest() {
	    if (mPl != null) {
	        return mPl.getRawManifest();
        }
	    else return "";
    }

	@Override
	public int sequenceNumber() {
		return mPl.getMediaSequenceNumber();
	}
	
	@Override
	public int targetDuration() {
		if(mPl == null)
		{
			return 0;
		}
		return mPl.getTargetDuration();
	}

}
