/*
 * Test-namespace request for video info that can hold an error and encode it as a small JSON
 * object.
 */
package tv.belsario.sync.message;

import org.json.JSONObject;

import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class SenderTestGetVideoInfoMessage extends VideoInfoMessage {
	private static final String LOG_TAG = "VZBSyncMessageGetVideoInfo";
	public BelsarioError error;
	
	public SenderTestGetVideoInfoMessage() {
        mNamespace = "test";
        mName = "test_get_video_info";
	}
	
	public JSONObject encodeError() {
		JSONObject result = new JSONObject();
		try {
			// A null error gives empty strings for both method and description.
			result.put("method", this.error != null ? this.error.getError() : "");
			result.put("description", this.error != null ? this.error.getMessage() : "");
		} catch (Exception e) {
			Logger.e(LOG_TAG, e.getLocalizedMessage());
		}
		return result;
	}
}
