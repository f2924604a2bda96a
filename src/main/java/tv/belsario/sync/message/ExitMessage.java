/*
 * Video request named exit; other fields keep VideoInfoMessage defaults.
 */
package tv.belsario.sync.message;

public class ExitMessage extends VideoInfoMessage {
	
	public ExitMessage()
	{
		mName = "exit";
	}
}
