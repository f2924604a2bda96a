/*
 * Seek request; the target time is also sent as its decimal string parameter, so 90 becomes "90".
 */
package tv.belsario.sync.message;

public class SeekMessage extends VideoInfoMessage {
	
	long seekTime;
	
	public SeekMessage(long seekTime)
	{
		this.mName = "seek";
		this.seekTime = seekTime;
		this.mParam = String.valueOf(this.seekTime);
	}


}
