/*
 * Video request named pause; other fields keep VideoInfoMessage defaults.
 */
package tv.belsario.sync.message;

public class PauseMessage extends VideoInfoMessage  {
	
	public PauseMessage()
	{
		this.mName = "pause";
	}

}
