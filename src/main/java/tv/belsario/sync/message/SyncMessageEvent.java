/*
 * Video-namespace event request that carries an event name and a JSON payload, both starting empty
 * rather than null.
 */
package tv.belsario.sync.message;

import org.json.JSONObject;

public class SyncMessageEvent extends SyncMessage implements ISyncEvent {

	protected String mEventName;
	protected JSONObject mEventData;
	
	public SyncMessageEvent()
	{
		this.mName = "event";
		this.mNamespace = "video";
		this.mType = "req";
		this.mParam = "";
		this.mEventName = "";
		this.mEventData = new JSONObject();
	}
	
	//
	// ISyncEvent Methods
	//
	
	@Override
	public JSONObject getEventData() {
		return mEventData;
	}
	@Override
	public String getEventName() {
		return mEventName;
	}
	
	@Override
	public void setEventData(JSONObject data) {
		// Replaces the whole payload object instead of merging into it; null is stored as given.
		mEventData = data;
	}
	@Override
	public void setEventName(String name) {
		mEventName = name;
	}
	
}
