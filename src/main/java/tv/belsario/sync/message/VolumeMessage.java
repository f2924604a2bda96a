/*
 * Sets no name of its own; only VideoInfoMessage defaults apply.
 */
package tv.belsario.sync.message;

public class VolumeMessage extends VideoInfoMessage {
	

	public VolumeMessage() {
		
	}
}
