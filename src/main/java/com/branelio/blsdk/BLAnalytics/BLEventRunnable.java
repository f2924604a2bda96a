/*
 * Holds one notification and, when run, hands it to the analytics manager's receiveNotification;
 * setEventData must come before run, or the last stored notification (or null) is delivered.
 */
package com.branelio.blsdk.BLAnalytics;

import com.branelio.blsdk.BLCore.BLCoreEventListener;

public class BLEventRunnable implements Runnable{

	private BLCoreEventListener coreEventListener;

	private BLNotification notification;
	
	@Override
	public void run() {

		BLAnalytics.sharedManager().receiveNotification(notification);
	}
	public void setEventData(BLNotification notification){
		
		this.notification=notification;
	}

	public void setListener(BLCoreEventListener coreEventListener){
		this.coreEventListener=coreEventListener;
	}


}
