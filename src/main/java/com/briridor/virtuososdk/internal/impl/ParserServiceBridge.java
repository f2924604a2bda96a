/*
 * Relays parser-completion and queue-permission callbacks from VirtuosoService back to the
 * observers supplied in AssetParams. onSegmentedFileReady binds to the service, stores each
 * observer under the file's UUID, asks the service to report permission for that UUID, and starts
 * the service with the parse request. The service answers through replyMessenger. Its
 * ObserverHandler runs on the main looper and calls this object, which forwards the callback to
 * the stored observer and then removes it. Permission observers stored before the connection is up
 * are requested again in onServiceConnected.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.virtuoso.bridge.SegmentedFileCallback;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.service.VirtuosoService;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Concrete implementation of the ISegmentedAssetFromParserObserver interface. Creates 
 * and binds to a messenger service that will then receive any pass through notifications 
 * for app operation.
 */
public class ParserServiceBridge implements SegmentedFileCallback, ISegmentedAssetFromParserObserver, IQueue.IQueuedAssetPermissionObserver  {

	private Messenger serviceMessenger = null;
	private Messenger replyMessenger = null;
	/**
	 * Both maps are keyed by asset UUID, and each entry is removed after its first callback,
	 * whether or not that callback threw.
	 */
	private ConcurrentMap parserObservers;
	private ConcurrentMap permissionObservers;
	
	private Context context;
	/**
	 * Set once binding starts and never cleared here, so each instance calls bindService at most
	 * once, even after a disconnect.
	 */
	private boolean bound;

	public ParserServiceBridge(Context c) {
		context = c;
		parserObservers = new ConcurrentHashMap();
		permissionObservers = new ConcurrentHashMap();
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			serviceMessenger = new Messenger(service);
			try {
				// Message type 1 registers replyMessenger with the service so that later
				// notifications come back to ObserverHandler.
				Message msg = Message.obtain(null, 1);
				msg.replyTo = replyMessenger;
				serviceMessenger.send(msg);
				
				// Observe requests sent before the connection existed returned false and were
				// lost, so each stored UUID is requested again here.
				if (permissionObservers.size() > 0) {
					Set<String> keys = permissionObservers.keySet();
					for (String key : keys) {
						sendObserveRequest(key);
					}
				}
			} catch (final RemoteException e) {

			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			serviceMessenger = null;
		}
	};
	
	
	private void bindToService() {
		if (replyMessenger == null) {
			// The handler is tied to the main looper, so observer callbacks arrive on the main
			// thread.
			replyMessenger = new Messenger(new ObserverHandler(Looper.getMainLooper(), this, this));
		}
		if (!bound) {
			Intent serviceIntent = new Intent("com.briridor.virtuososdk.intent.action.OBSERVE_PARSER");
    		serviceIntent.setComponent(new ComponentName(context.getPackageName(), VirtuosoService.class.getName()));
    		// Binding completes asynchronously, so serviceMessenger stays null until
    		// onServiceConnected runs.
    		context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    		bound = true;
		}
	}

	@Override
	public void complete(ISegmentedAsset parsedAsset, int errorCode, boolean queued) {
        // The observer is removed after the call even if it throws, so a repeated completion for
        // the same UUID is ignored.
        if (parserObservers.containsKey(parsedAsset.getUuid())) {
            try {
                ISegmentedAssetFromParserObserver observer = (ISegmentedAssetFromParserObserver)parserObservers.get(parsedAsset.getUuid());
                if (observer != null) {
                    observer.complete(parsedAsset, errorCode, queued);
                }
            } catch (Exception e) {
                if (Logger2.isLoggable(4)) {
                    Logger2.info("Caught and dropped exception in parser observer complete callback");
                }
            }
            parserObservers.remove(parsedAsset.getUuid());
        }
	}
	
	private boolean sendObserveRequest(String uuid) {
		// Returns false when not yet connected or when sending fails; callers rely on the replay
		// in onServiceConnected instead of checking the result.
		if (bound && serviceMessenger!=null) {
			try {
				Message msg = Message.obtain(null, 3);
				Bundle params = new Bundle();
				params.putString("uuid", uuid);
				msg.setData(params);
				serviceMessenger.send(msg);
				return true;
			} catch (RemoteException e) {
				// ignore
			}
		}
		return false;
	}
	
	@Override
	public void onSegmentedFileReady(IEngVSegmentedFile file, AssetParams params) {
		
		bindToService();
		
		// if the client has included an observer for this particular download then add this now and send to the service
		// Also add it as an observer for completion of the parsing
		if (params.permissionObserver!=null) {
			// The observer is stored before the request is sent, so a reply arriving through the
			// handler can find it.
			permissionObservers.put(file.getUuid(), params.permissionObserver);
			sendObserveRequest(file.getUuid());
		}
		if (params.parserObserver!=null) {
			// Parser observers need no observe request and are only matched when a type 2 message
			// arrives.
			parserObservers.put(file.getUuid(), params.parserObserver);
		}
		
		try {
			Intent intent = new Intent(Common.startServiceAction);
			Bundle bundle = new Bundle();
			// The flag and the parcelled params tell the started service to parse this asset.
			bundle.putBoolean("manifest_parsing", true);
			bundle.putParcelable("asset_params", params);
			intent.setComponent(new ComponentName(context.getPackageName(), VirtuosoService.class.getName()));
			intent.putExtras(bundle);
			context.startService(intent);
		} catch (SecurityException s) {
			Logger2.error("Service could not be started for parsing due to security exception. Parsing will not progress", s);
		} catch (IllegalStateException i) {
			Logger2.error("Service could not be started for parsing as app not in foreground. Parsing will not progress", i);
		}
	}

	@Override
	public void onQueuedWithAssetPermission(boolean queued, boolean permitted, IAsset asset, int errorCode) {
        if (permissionObservers.containsKey(asset.getUuid())) {
            try {
                IQueue.IQueuedAssetPermissionObserver observer = (IQueue.IQueuedAssetPermissionObserver) permissionObservers.get(asset.getUuid());
                if (observer != null) {
                    observer.onQueuedWithAssetPermission(queued, permitted, asset, errorCode);
                }
            } catch (Exception e) {
                if (Logger2.isLoggable(4)) {
                    Logger2.info("Caught and dropped exception in permission observer queuedPermission callback");
                }
            }
            // Removal follows the callback, so each permission observer fires at most once per
            // UUID.
            permissionObservers.remove(asset.getUuid());
        }
	}
	
	/**
	 * Maps message type 2 to parser completion and type 3 to queue permission, and hands both to
	 * the bridge passed in.
	 */
	static class ObserverHandler extends Handler {
		
		final ISegmentedAssetFromParserObserver parserObserver;
		final IQueue.IQueuedAssetPermissionObserver permissionObserver;

		public ObserverHandler(Looper looper, ISegmentedAssetFromParserObserver parser, IQueue.IQueuedAssetPermissionObserver permission) {
			super(looper);
			parserObserver = parser;
			permissionObserver = permission;
		}


				@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
            	/** Parser */
	            case 2: {
	            	Bundle bundle = msg.getData();
	            	// The bundle needs the SDK's class loader to unparcel the asset class.
	            	bundle.setClassLoader(getClass().getClassLoader());
	                // A code of -99 marks a missing value, so a message without a code or an asset
	                // is dropped with a warning instead of being forwarded.
	                int errorCode = bundle.getInt("code", -99);
	                boolean queued = bundle.getBoolean("queued", false);
	                ISegmentedAsset asset = (ISegmentedAsset)bundle.getParcelable("asset");
	                if (asset!=null && errorCode!=-99) {
	                	parserObserver.complete(asset, errorCode, queued);
	                } else {
		            	Logger2.warn("Could not marshall parser observer notification, missing values");
		            }
	            	break;
	            }
            	/** Permissions */
	            case 3: {
	            	Bundle bundle = msg.getData();
	            	bundle.setClassLoader(getClass().getClassLoader());
	                int errorCode = bundle.getInt("code", -99);
	                boolean queued = bundle.getBoolean("queued", false);
	                boolean allowed = bundle.getBoolean("permitted", false);
	                IAsset asset = (IAsset)bundle.getParcelable("asset");
	                if (asset!=null && errorCode!=-99) {
	                	permissionObserver.onQueuedWithAssetPermission(queued, allowed, asset, errorCode);
	                } else {
		            	Logger2.warn("Could not marshall permission observer notification, missing values");
		            }
	                break;
	            }
	            default:
	            	Logger2.warn("Received message for unhandled type");
			}
	    }
	}
	
}
