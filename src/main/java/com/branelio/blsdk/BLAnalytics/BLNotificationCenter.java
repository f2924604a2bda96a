/*
 * A single process-wide registry that maps notification names to lists of Runnables and runs them
 * on the posting thread when a notification with that name is posted. Every method locks the one
 * instance, so registration, removal and delivery never interleave.
 */
package com.branelio.blsdk.BLAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

public class BLNotificationCenter {

	private HashMap<String,ArrayList<Runnable>> registredObjects = new HashMap<String,ArrayList<Runnable>>();

	private static BLNotificationCenter _instance=null;


	private BLNotificationCenter(){

	}

	public static synchronized BLNotificationCenter defaultCenter(){
		if(null==_instance){
			_instance=new BLNotificationCenter();
		}
		return _instance;

	}

	public synchronized void addFucntionForNotification(String name,Runnable function){

		//add the function to the array list
		ArrayList<Runnable> list = registredObjects.get(name);
		// The list is created on first registration for a name; adding the same Runnable twice
		// makes it run twice per post.
		if(null==list){
			list = new ArrayList<Runnable>();
			registredObjects.put(name, list);
		}
		list.add(function);

	}

	public synchronized void postNotification(BLNotification notification){

		ArrayList<Runnable> list = registredObjects.get(notification.getEventName());

		if(null!=list){
			// Each registered Runnable must be a BLEventRunnable because it is cast to receive the
			// notification before run; any other type throws ClassCastException. Handlers run
			// while the lock is held.
			for (Runnable event :list) {
				((BLEventRunnable)event).setEventData(notification);
				event.run();
			}
		}


	}

	public synchronized void removeFunctionForNotification(String name,Runnable function){

		ArrayList<Runnable> list = registredObjects.get(name);

		if(null!=list){
			// ArrayList.remove drops only the first matching entry, and an unknown name is
			// ignored.
			list.remove(function);
		}


	}

}
