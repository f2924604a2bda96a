/*
 * Tracks connectivity-change observers and relays each connectivity broadcast to them. The
 * instance registers itself as a receiver when an observer is added to an empty list, and
 * unregisters when removeObserver empties the list or when release is called. Each broadcast is
 * wrapped into an INetworkInfo and handed to observers on a fresh thread. Add, remove, release and
 * notify all synchronize on this instance, so they share one lock over the observer list.
 */
package com.briridor.virtuososdk.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * @exclude - Virtuoso Internal Class
 */
@Singleton
public final class ConnectivityMonitor extends BroadcastReceiver implements IConnectivityMonitor {

    private Context context = null;
    private List<IOnConnectivityChangeObserver> observers = null;
    
    @Inject
    public ConnectivityMonitor(@Named("ApplicationContext") Context context)
    {
        this.observers = new ArrayList<>();
        this.context = context;
    }
    
    @Override
    public synchronized void addObserver(IOnConnectivityChangeObserver _observer)
    {
        // Registration happens before the null and duplicate check, so even a null argument
        // registers the receiver when the list is empty.
        if(this.observers.isEmpty())
        	this.context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		// Null and already-present observers are ignored, so each observer is notified at most
		// once per broadcast.
		if(_observer != null && !this.observers.contains(_observer)){
			this.observers.add(_observer);
		}
    }

	@Override
	protected void finalize() throws Throwable {
		this.observers.clear();
  
		super.finalize();
	}

	@Override
	public INetworkInfo getUpdatedNetworkInfo(Context ctx) {
		// The stored application context is used here and the ctx argument is ignored; this
		// returns null when the connectivity service is unavailable.
		ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null)
			return null;
		return VirtuosoNetworkInfo.wrapNetworkInfo(cm.getActiveNetworkInfo());
	}

    /*
     * (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
        {
			// This defaults to false when the broadcast omits the no-connectivity extra.
			boolean b = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			final INetworkInfo info = VirtuosoNetworkInfo.wrapNetworkInfo((NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO));
			if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			{
				CnCLogger.Log.d("Monitor Connectivity "+info.getState().name()+" type: "+info.getType() + " connected: " + info.isConnected() + " available: " + info.isAvailable());
			}
            final boolean localNoConnectivity = b;
            Runnable r = new Runnable() {
				
				@Override
				public void run() {
					notifyObservers(info, localNoConnectivity);			
				}
			};
			// A new thread is started for each broadcast, so observers are not called on the
			// thread that delivered the broadcast.
			new Thread(r).start();
        }
    }

	@Override
	public synchronized void release() {
		try
		{
			this.observers.clear();
			// Unregistering a receiver that is not registered throws, and that exception is only
			// logged here.
			this.context.unregisterReceiver(this);
		} catch (Exception ex) {
			// Dont care too much about an error here - log it and move on
			CnCLogger.Log.i("Issue in releasing Connectivity monitor");
		}
	}

	@Override
	public synchronized void removeObserver(IOnConnectivityChangeObserver _observer)
    {
        this.observers.remove(_observer);
        if(this.observers.isEmpty())
        {
			try{
				this.context.unregisterReceiver(this);
			} catch (Exception ex) {
				// Dont care too much about an error here - log it and move on
				CnCLogger.Log.i("Issue in releasing Connectivity monitor");

			}
        }
    }
    
	/**
	 * Holding the instance lock keeps add, remove and release from changing the list while it is
	 * iterated.
	 */
	private synchronized void notifyObservers(INetworkInfo ni, boolean noConnectivity)
	{
		for( IOnConnectivityChangeObserver observer : this.observers)
		{
			if(observer != null)
			{
				observer.onConnectivityChange(ni, noConnectivity);
			}
		}
	}
}
