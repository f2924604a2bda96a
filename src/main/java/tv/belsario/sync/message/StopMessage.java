package tv.belsario.sync.message;

/**
 * Video request to stop; all video fields keep their defaults.
 */
public class StopMessage extends VideoInfoMessage {
	
	public StopMessage()
	{
		this.mName = "stop";
	}

}
