/*
 * Adds nothing to SyncMessage; all fields keep that class's defaults.
 */
package tv.belsario.sync.message;

public class MuteMessage extends SyncMessage {
	
}
