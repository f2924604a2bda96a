/*
 * Base for video playback requests: it stores every ISyncVideoInfo field and sets the video
 * namespace and req type, leaving the message name to subclasses such as play, seek or
 * start_video. The GUID starts as ?, the subtitle starts null, the other strings start empty, and
 * the list and JSON objects start as fresh empty instances. Getters return the stored list and
 * objects themselves, not copies, so a caller's changes to them show up in the message.
 */
package tv.belsario.sync.message;

import java.util.ArrayList;

import org.json.JSONObject;

public class VideoInfoMessage extends SyncMessage implements ISyncVideoInfo {

	protected String mVideoGUID;
	protected String mVideoTitle;
	protected String mVideoSubTitle;
	protected String mVideoImageURL;
	protected String mVideoDescription;
	protected String mVideoURL;
	protected boolean mIsLive;
	/**
	 * Starts as an empty list; setCuepoints can replace it with any list, null included.
	 */
	protected ArrayList<Long> mCuepoints;
	protected JSONObject mCustomMetadata;
	protected String mProtocolType;
	
	protected String mDRMType;
	protected String mDRMLicenseURL;
	protected String mDRMCustomData;

	protected JSONObject mCustomStreamInfo;
	
	public VideoInfoMessage()
	{
		this.mNamespace = "video";
		this.mType = "req";
		// ? marks a GUID not yet assigned, while the other strings start empty;
		// StartMessage.toString prints it as is.
		this.mVideoGUID = "?";
		this.mVideoTitle = "";
		this.mVideoImageURL = "";
		this.mVideoDescription = "";
		this.mVideoURL = "";
		this.mIsLive = false;
		this.mCuepoints = new ArrayList<Long>();
		this.mCustomMetadata = new JSONObject();
		this.mProtocolType = "";
		
		this.mDRMType = "";
		this.mDRMLicenseURL = "";
		this.mDRMCustomData = "";
		
		this.mCustomStreamInfo = new JSONObject();
		
	}
	
	//
	// ISyncVideoInfo Methods
	//
	
	public ArrayList<Long> getCuepoints() {
		return mCuepoints;
	}
	public JSONObject getCustomMetadata() {
		return mCustomMetadata;
	}
	public String getGUID() {
		return mVideoGUID;
	}
	public String getImageURL() {
		return mVideoImageURL;
	}
    public String getProtocolType() {
        return mProtocolType;
    }
	public String getTitle() {
		return mVideoTitle;
	}
	/**
	 * Returns null until setSubTitle is called, because the constructor leaves the subtitle unset.
	 */
	public String getSubTitle() {
		return mVideoSubTitle;
	}
	public String getVideoDescription() {
		return mVideoDescription;
	}
	public String getVideoURL() {
		return mVideoURL;
	}
	public boolean isLive() {
		return mIsLive;
	}
	
	public void setCuepoints(ArrayList<Long> cuepoints) {
		// Stores the caller's list itself, so later edits the caller makes to that list change
		// this message.
		mCuepoints = cuepoints;
	}
	public void setCustomMetadata(JSONObject customMetadata) {
		mCustomMetadata = customMetadata;
	}
	public void setGUID(String guid) {
		mVideoGUID = guid;
	}
	public void setImageURL(String url) {
		mVideoImageURL = url;
	}
    public void setProtocolType(String type) {
        mProtocolType = type;
    }
    public void setTitle(String title) {
		mVideoTitle = title;
	}
	public void setSubTitle(String subTitle) {
		mVideoSubTitle = subTitle;
	}
	public void setVideoDescription(String desc) {
		mVideoDescription = desc;
	}
	public void setVideoURL(String url) {
		mVideoURL = url;
	}
	public void setIsLive(boolean live) {
		mIsLive = live;
	}

	/**
	 * The three DRM strings start empty and are read and set independently; setting one does not
	 * change the others.
	 */
	@Override
	public String getDrmType() {
		return mDRMType;
	}

	@Override
	public String getDrmLicenseURL() {
		return mDRMLicenseURL;
	}

	@Override
	public String getDrmCustomData() {
		return mDRMCustomData;
	}

	@Override
	public void setDrmType(String drmType) {
		this.mDRMType = drmType;
	}
	
	@Override
	public void setDrmLicenseURL(String drmLicenseURL) {
		this.mDRMLicenseURL = drmLicenseURL;
	}

	@Override
	public void setDrmCustomData(String drmCustomData) {
		this.mDRMCustomData = drmCustomData;
	}
	
    @Override
    public JSONObject getCustomStreamInfo() {
        return mCustomStreamInfo;
    }
    
    @Override
    public void setCustomStreamInfo(JSONObject customStreamInfo) {
        // Replaces the stream-info object and leaves mCustomMetadata untouched; the two JSON
        // objects are never merged.
        this.mCustomStreamInfo = customStreamInfo;
    }
	
}
