/*
 * Video request named play; other fields keep VideoInfoMessage defaults.
 */
package tv.belsario.sync.message;

public class PlayMessage extends VideoInfoMessage {

	public PlayMessage()
	{
		this.mName = "play";
	}
}
