/*
 * Video-namespace handshake request that says who sent it and whether a video is already playing.
 */
package tv.belsario.sync.message;

import tv.belsario.config.controller.IDUtils;

public class HelloMessage extends VideoStatusMessage implements ISyncVideoHello {
	
	protected String mSenderID;
	protected String mSenderType;
	protected boolean mVideoInProgress;
	
	public HelloMessage()
	{
		this.mName = "hello";
		this.mNamespace = "video";
		this.mType = "req";
		// Sender ID and type are read from the local device when the message is built; the setters
		// let a received message overwrite them.
		this.mSenderID = IDUtils.getMyDeviceID();
		this.mSenderType = IDUtils.getMySenderType();
		// Starts false; callers set it when a video is in progress.
		this.mVideoInProgress = false;
	}
	
	//
	// ISyncVideoHello Methods
	//
	@Override
	public String getSenderID() {
		return mSenderID;
	}

	@Override
	public String getSenderType() {
		return mSenderType;
	}

	@Override
	public boolean isVideoInProgress() {
		return mVideoInProgress;
	}

	@Override
	public void setSenderID(String senderID) {
		mSenderID = senderID;
	}

	@Override
	public void setSenderType(String senderType) {
		mSenderType = senderType;
	}

	@Override
	public void setVideoInProgress(boolean vip) {
		mVideoInProgress = vip;
	}
	
}
