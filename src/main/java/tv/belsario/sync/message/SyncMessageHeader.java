/*
 * Per-message header with sender ID, session ID, session metadata and tx; ? and -1 mark values not
 * yet set.
 */
package tv.belsario.sync.message;

import org.json.JSONObject;

import tv.belsario.utils.StringUtils;

public class SyncMessageHeader {

	public String senderID;
	public String ss; // session ID
	public JSONObject ssInfo; // customMetadata about session
	public int tx;
	
	public SyncMessageHeader() {
		this.senderID = "?";
		this.ss = "?";
		this.ssInfo = new JSONObject();
		this.tx = -1;
	}
	
	@Override
	public String toString() {
		// Lays the fields out left-justified in columns of 16, 16 and 5 for aligned logs, after
		// passing each through StringUtils.subString with those widths.
		return String.format("%-16s %-16s %-5s",
				StringUtils.subString(this.senderID, 16),
				StringUtils.subString(this.ss, 16),
				StringUtils.subString(String.valueOf(this.tx), 5));
	}
}
