/*
 * Adds playback and ad state to VideoInfoMessage. The constructor replaces the base's empty name
 * and type with "status" and "upd", and marks the unknown video numbers with -1. The capability
 * bits in mCapabilities are read back by the may* methods. toString appends status, position and
 * duration to the base text.
 */
package tv.belsario.sync.message;

/**
 * Video status update ("status"): player state, position and duration, the controls the player
 * allows (capability bits), captions, volume and the ad state.
 */
public class VideoStatusMessage extends VideoInfoMessage implements ISyncVideoStatus, ISyncAdStatus {

	/**
	 * The flags are single bits, combined with |. For example, PLAY_PAUSE | SEEK_FORWARD | VOLUME
	 * = 1 + 2 + 16 = 19. For 19, mayPlayPause, maySeekForward and mayAdjustVolume return true,
	 * while maySeekBackward and mayShowCaptions return false.
	 */
	public static final int CAPABILITY_PLAY_PAUSE = 1;
	public static final int CAPABILITY_SEEK_FORWARD = 1 << 1;
	public static final int CAPABILITY_SEEK_BACKWARD = 1 << 2;
	public static final int CAPABILITY_CAPTIONS = 1 << 3;
	public static final int CAPABILITY_VOLUME = 1 << 4;

	protected String mVideoStatus;
	protected long mVideoPosition;
	protected long mVideoDuration;
	protected int mCapabilities;
	/**
	 * Not set by the constructor, so getClosedCaptions returns null until setClosedCaptions is
	 * called.
	 */
	protected SyncTextTrackStatus mClosedCaptions;
	protected int mVolumeLevel;

	/**
	 * mAdDuration, mAdPosition and mAdQuartile keep Java's default of 0. They are not -1 like the
	 * video numbers, so 0 cannot be told apart from "not sent".
	 */
	protected String mAdID;
	protected long mAdDuration;
	protected long mAdPosition;
	protected String mAdStatus;
	protected int mAdQuartile;
	protected boolean mHasAd;

	/**
	 * The SyncMessage constructor has already run, so the header and param are set. -1 in
	 * position, duration and volume means the value has not been set.
	 */
	public VideoStatusMessage()
	{
		this.mName = "status";
		this.mType = "upd";
		this.mVideoStatus = "UNKNOWN";
		this.mVideoPosition = -1;
		this.mVideoDuration = -1;
		this.mCapabilities = 0;
		this.mVolumeLevel = -1;
		this.mAdID = "";
		this.mAdStatus = "";
		this.mHasAd = false;
	}

	//
	// ISyncVideoStatus Methods
	//

	@Override
	public String getVideoStatus() {
		return mVideoStatus;
	}

	@Override
	public long getVideoPosition() {
		return mVideoPosition;
	}

	@Override
	public long getVideoDuration() {
		return mVideoDuration;
	}

	@Override
	public int getCapabilities() {
		return mCapabilities;
	}

	@Override
	public SyncTextTrackStatus getClosedCaptions() {
		return mClosedCaptions;
	}

	@Override
	public void setVideoStatus(String vstat) {
		mVideoStatus = vstat;
	}

	@Override
	public void setVideoPosition(long posInSecs) {
		mVideoPosition = posInSecs;
	}

	@Override
	public void setVideoDuration(long durInSecs) {
		mVideoDuration = durInSecs;
	}

	@Override
	public void setCapabilities(int capabilities) {
		mCapabilities = capabilities;
	}

	@Override
	public void setClosedCaptions(SyncTextTrackStatus closedCaptions) {
		mClosedCaptions = closedCaptions;
	}

	@Override
	public boolean mayPlayPause() {
		// Each check masks out only its own bit and tests for nonzero, so the other bits in the
		// mask never affect it.
		return (mCapabilities & CAPABILITY_PLAY_PAUSE) != 0;
	}

	@Override
	public boolean maySeekForward() {
		return (mCapabilities & CAPABILITY_SEEK_FORWARD) != 0;
	}

	@Override
	public boolean maySeekBackward() {
		return (mCapabilities & CAPABILITY_SEEK_BACKWARD) != 0;
	}

	@Override
	public boolean mayShowCaptions() {
		return (mCapabilities & CAPABILITY_CAPTIONS) != 0;
	}

	@Override
	public boolean mayAdjustVolume() {
		return (mCapabilities & CAPABILITY_VOLUME) != 0;
	}

	@Override
	public int getVolumeLevel() {
		return mVolumeLevel;
	}

	@Override
	public void setVolumeLevel(int volumeLevel) {
		mVolumeLevel = volumeLevel;
	}

	//
	// ISyncAdStatus Methods
	//

	@Override
	public String getAdID() {
		return mAdID;
	}

	@Override
	public long getAdDuration() {
		return mAdDuration;
	}

	@Override
	public long getAdPosition() {
		return mAdPosition;
	}

	@Override
	public String getAdStatus() {
		return mAdStatus;
	}

	@Override
	public int getAdQuartile() {
		return mAdQuartile;
	}

	@Override
	public boolean hasAd() {
		return mHasAd;
	}

	@Override
	public void setAdID(String id) {
		mAdID = id;
	}

	@Override
	public void setAdDuration(long duration) {
		mAdDuration = duration;
	}

	@Override
	public void setAdPosition(long position) {
		mAdPosition = position;
	}

	@Override
	public void setAdStatus(String status) {
		mAdStatus = status;
	}

	@Override
	public void setAdQuartile(int quartile) {
		mAdQuartile = quartile;
	}

	@Override
	public void setHasAd(boolean hasAd) {
		mHasAd = hasAd;
	}

	@Override
	public String toString() {
		// Before any setter is called, this ends with "vstat=UNKNOWN pos=-1 dur=-1".
		return String.format("%s vstat=%s pos=%d dur=%d", super.toString(), mVideoStatus, mVideoPosition, mVideoDuration);
	}
}
