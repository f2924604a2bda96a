/*
 * Start-video request whose parameter is the start time as a string; the no-argument form starts
 * at 0.
 */
package tv.belsario.sync.message;

public class StartMessage extends VideoInfoMessage {
	long startTimeSecs;
	
	public StartMessage() {
		this(0);
	}
	
	public StartMessage(long startTimeSecs)
	{
		this.mName = "start_video";
		this.startTimeSecs = startTimeSecs;
		this.mParam = String.valueOf(startTimeSecs);
	}

	@Override
	public String toString() {
		// Appends the GUID, which prints as ? until one is set.
		return String.format("%s guid=%s", super.toString(), mVideoGUID);
	}
}
