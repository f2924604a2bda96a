/*
 * Package-private contract for a named event with a JSON payload.
 */
package tv.belsario.sync.message;

import org.json.JSONObject;

interface ISyncEvent {

	public void setEventName(String name);
	public void setEventData(JSONObject data);
	
	public String getEventName();
	public JSONObject getEventData();
}
