/*
 * Finds mDNS/DNS-SD services with Android's NsdManager, resolves each one found, and passes parsed
 * devices to DeviceDispatcher. initScanPostConfig fills the list of search targets. startScan then
 * starts one discovery per target, and each listener is tracked in activeListeners under this
 * object's lock until stopScan or a failure callback removes it. Found services go to
 * ResolveServiceQueue, which starts a resolve only when none is marked as running and holds the
 * rest until a resolve callback pulls the next one. Each resolved service is parsed by
 * ParserRegistry, and only non-null results are dispatched.
 */
package tv.belsario.discovery.mdns;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import tv.belsario.discovery.devices.BaseInstance;
import tv.belsario.discovery.devices.DeviceType2;
import tv.belsario.discovery.scanner.core.DeviceDispatcher;
import tv.belsario.discovery.scanner.discoverers.BaseDiscoverer;
import tv.belsario.discovery.scanner.discoverers.DiscoveryType;
import tv.belsario.discovery.mdns.device.ParserRegistry;
import tv.belsario.utils.Logger;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MdnsDiscoverer extends BaseDiscoverer {
    private static final String TAG = "a";

    /**
     * Service types handed to discoverServices by startScan; it stays empty until
     * initScanPostConfig runs, and then startScan starts nothing.
     */
    private final List<String> searchTargets;
    private final NsdManager nsdManager;
    private final ResolveServiceQueue resolveServiceQueue;
    /**
     * Listeners whose discovery has been requested and not yet stopped; every read and write of
     * this list happens inside synchronized(this).
     */
    private final List<NsdManager.DiscoveryListener> activeListeners;

    /**
     * Creates the shared instance on the first call and returns it afterwards, so the context
     * passed on later calls is not used.
     */
    public static MdnsDiscoverer getInstance(Context context) {
        if (instance == null) {
            instance = new MdnsDiscoverer(context);
        }
        return instance;
    }

    private MdnsDiscoverer(Context context) {
        super(DiscoveryType.MDNS);
        // getSystemService may return null, which is why every NsdManager call below first checks
        // nsdManager.
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        resolveServiceQueue = new ResolveServiceQueue();
        searchTargets = new ArrayList<>();
        activeListeners = new ArrayList<>();
    }

    @Override
    public void initScanPostConfig() {
        Logger.d(TAG, "initScanPostConfig");
        // The contains check keeps repeated config calls from adding the target twice, which would
        // start two discoveries for the same type.
        if (!searchTargets.contains(DeviceType2.VIZIOCAST.searchTarget)) {
            searchTargets.add(DeviceType2.VIZIOCAST.searchTarget);
        }
    }

    @Override
    public void clearState() {
        // nothing to do
    }

    @Override
    public void stopScan() {
        Logger.d(TAG, "Stopping scan");
        List<NsdManager.DiscoveryListener> listeners;
        // Iterates over a copy, because stopDiscovery removes entries from activeListeners and
        // changing the live list during the loop would throw ConcurrentModificationException.
        synchronized (this) {
            listeners = new ArrayList<>(activeListeners);
        }
        for (NsdManager.DiscoveryListener listener : listeners) {
            stopDiscovery(listener);
        }
    }

    /**
     * Removes the listener from tracking even when stopServiceDiscovery throws, so a failed stop
     * does not leave it in activeListeners.
     */
    private void stopDiscovery(@NonNull NsdManager.DiscoveryListener listener) {
        if (nsdManager != null) {
            try {
                nsdManager.stopServiceDiscovery(listener);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
            synchronized (this) {
                activeListeners.remove(listener);
            }
        }
    }

    @Override
    public void startScan() {
        Logger.d(TAG, "Starting scan");
        if (nsdManager != null) {
            // Starts each target with its own listener from startDiscovery.
            for (String searchTarget : searchTargets) {
                startDiscovery(searchTarget);
            }
        }
    }

    private void startDiscovery(@NonNull String serviceType) {
        Logger.d(TAG, "Starting service discovery for search target: " + serviceType);
        // A fresh listener per call gives each discovery its own object to stop later.
        NsdManager.DiscoveryListener listener = createDiscoveryListener();
        // The listener is tracked before discoverServices runs, so a failure callback that calls
        // stopDiscovery finds it and removes it.
        synchronized (this) {
            activeListeners.add(listener);
        }
        try {
            nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, listener);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @NonNull
    private NsdManager.DiscoveryListener createDiscoveryListener() {
        return new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                Logger.v(TAG, "onStartDiscoveryFailed: serviceType = " + serviceType + " errorCode = " + errorCode + " listener = " + this);
                // A failed start still goes through stopDiscovery, which drops the listener from
                // activeListeners and logs any exception from the stop call.
                stopDiscovery(this);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                Logger.v(TAG, "onStopDiscoveryFailed: serviceType = " + serviceType + " errorCode = " + errorCode + " listener = " + this);
                stopDiscovery(this);
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
                Logger.v(TAG, "onDiscoveryStarted: serviceType = " + serviceType + " listener = " + this);
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                Logger.v(TAG, "onDiscoveryStopped: serviceType = " + serviceType + " listener = " + this);
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                Logger.v(TAG, "onServiceFound: serviceInfo = " + (serviceInfo != null ? serviceInfo.toString() : "") + " listener = " + this);
                if (serviceInfo != null) {
                    // Every found service is queued for resolving; null infos are skipped.
                    resolveServiceQueue.resolveServiceInfo(serviceInfo);
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                // Lost services are only logged, and devices already dispatched are left as they
                // are.
                Logger.v(TAG, "onServiceLost: serviceInfo = " + (serviceInfo != null ? serviceInfo.toString() : "") + " listener = " + this);
            }
        };
    }

    // Resolves found services one at a time, queueing those found while a resolve is running.
    private class ResolveServiceQueue {
        /**
         * True while a resolveService call is outstanding; it is volatile so the value written in
         * resolve callbacks is visible to the thread reporting found services.
         */
        private volatile boolean resolving;
        /**
         * Services found while a resolve was running, taken in arrival order by resolveNext.
         */
        private final Queue<NsdServiceInfo> resolvingServiceQueue = new LinkedList<NsdServiceInfo>();

        void resolveServiceInfo(@NonNull NsdServiceInfo serviceInfo) {
            Logger.v(TAG, "ResolveServiceQueue resolveServiceInfo:  " + serviceInfo.toString());
            if (resolving) {
                resolvingServiceQueue.add(serviceInfo);
            } else {
                startResolve(serviceInfo);
            }
        }

        private void startResolve(NsdServiceInfo serviceInfo) {
            if (nsdManager != null) {
                // The flag is set before resolveService is called, so services reported in the
                // meantime are queued rather than resolved at once.
                resolving = true;
                nsdManager.resolveService(serviceInfo, createResolveListener(serviceInfo));
            } else {
                // Without an NsdManager the service is dropped and the flag is cleared, so the
                // next found service is not left waiting on a resolve that never started.
                resolving = false;
            }
        }

        private NsdManager.ResolveListener createResolveListener(@NonNull NsdServiceInfo serviceInfo) {
            return new ServiceResolver(serviceInfo);
        }

        private class ServiceResolver implements NsdManager.ResolveListener {
            private final String serviceType;

            ServiceResolver(@NonNull NsdServiceInfo serviceInfo) {
                // Keeps the type of the found service, which handleResolved writes back onto the
                // resolved info so that ParserRegistry looks its parser up by that value.
                serviceType = serviceInfo.getServiceType();
            }

            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Logger.w(TAG, "ResolveServiceQueue onResolveFailed - name: " + (serviceInfo != null ? serviceInfo.getServiceName() : "")
                        + ", type: " + (serviceInfo != null ? serviceInfo.getServiceType() : "")  + ", errorCode: " + errorCode);
                // A failed resolve still advances the queue, so one failure does not hold back the
                // services waiting behind it.
                resolveNext();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                Logger.i(TAG, "ResolveServiceQueue onServiceResolved -  name: " + (serviceInfo != null ? serviceInfo.getServiceName() : "")
                        + ", type: " + (serviceInfo != null ? serviceInfo.getServiceType() : "") );
                if (serviceInfo != null) {
                    handleResolved(serviceInfo);
                }
                resolveNext();
            }

            private void handleResolved(@NonNull NsdServiceInfo serviceInfo) {
                serviceInfo.setServiceType(serviceType);
                BaseInstance device = ParserRegistry.parse(serviceInfo);
                if (device != null) {
                    DeviceDispatcher.dispatch(device);
                }
            }
        }

        /**
         * Starts the oldest waiting service, or clears the flag when nothing is waiting so the
         * next found service starts at once.
         */
        private void resolveNext() {
            if (resolvingServiceQueue.peek() != null) {
                startResolve(resolvingServiceQueue.remove());
            } else {
                resolving = false;
            }
        }
    }

    /**
     * Returns the live list, so changes a caller makes alter what the next startScan searches for.
     */
    public List<String> getSearchTargets() {
        return searchTargets;
    }

    public static MdnsDiscoverer instance;
}
