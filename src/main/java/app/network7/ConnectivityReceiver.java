/*
 * Turns system connectivity-change broadcasts into callbacks for a list of listeners. The receiver
 * registers itself with the stored context when a listener is added to an empty list. It
 * unregisters when removeListener empties the list or when release is called. Each matching
 * broadcast becomes a NetworkState that a new thread hands to every non-null listener, and
 * synchronizing on this object keeps that delivery from overlapping list changes.
 */
package app.network7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.briridor.common.utility.Logger2;

import network.NetworkInfoConverter;

import java.util.ArrayList;
import java.util.List;

public final class ConnectivityReceiver extends BroadcastReceiver implements ConnectivityMonitor {

    private List listeners = null;
    private Context context;

    public ConnectivityReceiver(Context context) {
        listeners = new ArrayList<>();
        this.context = context;
    }

    /**
     * Synchronized with addListener, removeListener and release, so the worker thread started in
     * onReceive waits for any list change in progress instead of iterating a list being modified.
     */
    private synchronized void notifyListeners(ConnectivityMonitor.NetworkState state, boolean noConnectivity) {
        for (ConnectivityMonitor.ConnectivityListener l: (List<ConnectivityMonitor.ConnectivityListener>) listeners) {
            if (l != null) {
                l.onConnectivityChange(state, noConnectivity);
            }
        }
    }

    @Override
    public ConnectivityMonitor.NetworkState getActiveNetwork(Context context) {
        // Reads the system connectivity service through the stored context and ignores the
        // argument; if the service is absent the result is null rather than a state.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return null;
        }
        return NetworkInfoConverter.toNetworkState(connectivityManager.getActiveNetworkInfo());
    }

    @Override
    public synchronized void removeListener(ConnectivityListener connectivityListener) {
        this.listeners.remove(connectivityListener);
        // Unregistering when the last listener leaves stops broadcasts that nobody would hear; if
        // the receiver was not registered, the exception from unregisterReceiver is only logged.
        if (this.listeners.isEmpty()) {
            try {
                this.context.unregisterReceiver(this);
            } catch (Exception e) {
                Logger2.info("Issue in releasing Connectivity monitor");
            }
        }
    }

    @Override
    public synchronized void addListener(ConnectivityListener connectivityListener) {
        // The empty check runs before the add, so only an add to an empty list registers the
        // receiver; null listeners are never stored and a listener already present is not stored
        // twice.
        if (this.listeners.isEmpty()) {
            ContextCompat.registerReceiver(this.context, this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), 4);
        }
        if (connectivityListener != null && !this.listeners.contains(connectivityListener)) {
            this.listeners.add(connectivityListener);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        this.listeners.clear();
        super.finalize();
    }

    @Override
    public void onReceive(Context context2, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // A broadcast without the noConnectivity extra reads as false here.
            boolean booleanExtra = intent.getBooleanExtra("noConnectivity", false);
            final ConnectivityMonitor.NetworkState state = NetworkInfoConverter.toNetworkState((NetworkInfo) intent.getParcelableExtra("networkInfo"));
            final boolean noConnectivity = booleanExtra;
            if (Logger2.isLoggable(3)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Monitor Connectivity ");
                sb.append(state.getState().name());
                sb.append(" type: ");
                sb.append(state.getType());
                sb.append(" connected: ");
                sb.append(state.isConnected());
                sb.append(" available: ");
                sb.append(state.isAvailable());
                Logger2.debug(sb.toString());
            }
            // Delivery runs on its own thread so slow listeners do not hold up onReceive; the
            // final copies above let the anonymous Runnable capture the values.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    notifyListeners(state, noConnectivity);
                }
            }).start();
        }
    }

    @Override
    public synchronized void release() {
        try {
            this.listeners.clear();
            this.context.unregisterReceiver(this);
        } catch (Exception unused) {
            Logger2.info("Issue in releasing Connectivity monitor");
        }
    }
}
