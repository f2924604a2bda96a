/*
 * Handshake fields: who sent the message, its sender type, and whether a video is playing.
 */
package tv.belsario.sync.message;

public interface ISyncVideoHello {
	
	public String getSenderID();
	public String getSenderType();
	public boolean isVideoInProgress();
	
	public void setSenderID(String senderID);
	public void setSenderType(String senderType);
	public void setVideoInProgress(boolean videoInProgress);
	
}
