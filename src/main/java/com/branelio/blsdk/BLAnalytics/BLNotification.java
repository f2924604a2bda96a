/*
 * A named event with an optional data map: the name-only constructor starts with an empty map,
 * while the two-argument constructor keeps exactly the map it is given, which may be null.
 */
package com.branelio.blsdk.BLAnalytics;

import java.util.HashMap;

public class BLNotification {

	HashMap<String, Object> eventData= new HashMap<String, Object>();
	private String eventName;

	public BLNotification(String name){
		this.eventName=name;
	}
	
	public BLNotification(String name,HashMap<String, Object> eventData){
		this.eventName=name;
		this.eventData=eventData;
	}
	
	/**
	 * Package-private, so only analytics classes read it; callers must allow for null when the
	 * notification was built with a null map.
	 */
	HashMap<String, Object> getEventData() {
		return eventData;
	}


	String getEventName() {
		return eventName;
	}


	public void setEventData(HashMap<String, Object> eventData) {
		this.eventData = eventData;
	}


	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	
	
	
}
