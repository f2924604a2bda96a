/*
 * Playback state reported for a video: status text, position and duration, live flag, caption
 * track state and volume level. Next to the capabilities integer sit the may* queries, which say
 * whether play/pause, seeking forward or back, captions or volume control are allowed.
 */
package tv.belsario.sync.message;

public interface ISyncVideoStatus {

	public String getVideoStatus();
	public long getVideoPosition();
	public long getVideoDuration();
	public int getCapabilities();
	public String getGUID();
	public SyncTextTrackStatus getClosedCaptions();
    public boolean isLive();

    public void setVideoStatus(String vstat);
	public void setVideoPosition(long posInSecs);
	public void setVideoDuration(long durInSecs);
	public void setCapabilities(int capabilities);
	public void setGUID(String guid);
	public void setClosedCaptions(SyncTextTrackStatus closedCaptions);
    public void setIsLive(boolean live);

    public boolean mayPlayPause();
	public boolean maySeekForward();
	public boolean maySeekBackward();
	public boolean mayShowCaptions();
	public boolean mayAdjustVolume();
	
	public int getVolumeLevel();
	public void setVolumeLevel(int volumeLevel);
}
