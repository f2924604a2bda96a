/*
 * Describes a video to play: its GUID and display text, stream URL and protocol, live flag, cue
 * points, DRM settings, and two separate JSON objects for custom metadata and custom stream info.
 * VideoInfoMessage implements it, so the play, pause, seek, start and stop requests built on that
 * class carry all these fields.
 */
package tv.belsario.sync.message;

import java.util.ArrayList;

import org.json.JSONObject;

public interface ISyncVideoInfo {

	public String getGUID();
	public String getTitle();
	public String getSubTitle();
	public String getImageURL();
	public String getVideoURL();
	public String getVideoDescription();
	public String getProtocolType();
	public boolean isLive();
	/**
	 * Cue points are plain longs in a mutable list that callers can read and replace.
	 */
	public ArrayList<Long> getCuepoints();
	public JSONObject getCustomMetadata();
	
	public String getDrmType();
	public String getDrmLicenseURL();
	public String getDrmCustomData();
	
	public JSONObject getCustomStreamInfo();

	public void setGUID(String guid);
	public void setTitle(String title);
	public void setSubTitle(String subTitle);
	public void setImageURL(String url);
	public void setVideoURL(String url);
	public void setVideoDescription(String desc);
	public void setProtocolType(String type);
	public void setIsLive(boolean live);
	public void setCuepoints(ArrayList<Long> cuepoints);
	public void setCustomMetadata(JSONObject customMetadata);
	
	public void setDrmType(String drmType);
	public void setDrmLicenseURL(String drmLicenseURL);
	public void setDrmCustomData(String drmCustomData);
	
	public void setCustomStreamInfo(JSONObject customStreamInfo);

}
