package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IService;
import com.briridor.virtuososdk.client.ServiceException;
import com.briridor.virtuososdk.service.VirtuosoService;

import com.briridor.virtuososdk.interfaces.IVirtuosoService;

/**
 * Binder-backed IService. mService is null until onServiceConnected, and most calls turn the
 * resulting NullPointerException into a ServiceException("Service is not connected").
 */
class ServiceImpl implements IService {

    protected IVirtuosoService mService = null;

    private final Context mContext;
    private final ServiceConnection mServiceConnection;
    private boolean mBound = false;

    private IConnectionObserver mObserver;

    /** Binding of the client HTTP service, checked and released along with the service binding. */
    private final HttpProxyServiceImpl mProxyService = new HttpProxyServiceImpl();

    ServiceImpl(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context is invalid");

        }
        // The application context is kept, so the binding is not tied to a short-lived Activity
        // and the same context is used to unbind.
        mContext = context.getApplicationContext();
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Service Connected: " + name.getClassName());
                }
                // Only connections to VirtuosoService are accepted. A null interface leaves mBound
                // as set by bindService without notifying the observer.
                if (VirtuosoService.class.getName().equals(name.getClassName())) {
                    mService = IVirtuosoService.Stub.asInterface(binder);
                    if (mService == null) {
                        Logger2.error("service null");
                        return;
                    }
                    mBound = true;
                    if (mObserver != null) {
                        mObserver.connected();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Service Disconnected: " + name.getClassName());
                }
                // The observer is notified after the fields are cleared, so callbacks from it
                // already see the disconnected state.
                mService = null;
                mBound = false;
                if (mObserver != null) {
                    mObserver.disconnected();
                }
            }
        };
    }

    /**
     * Binds to the VirtuosoService if not already bound.
     * <p>
     * As this is an asynchronous operation it will not normally be possible to perform any
     * operations using the SDK immediately after calling bind. Operations should be invoked after a
     * successful callback from the IService.IConnectionObserver interface.
     *
     * @return true if a successful attempt has been made to bind to the service.
     * Success of binding will be reported in the callback to IService.IConnectionObserver
     */
    @Override
    public synchronized boolean bind() {
        // Rebinds when either flag shows no usable service. Between bindService returning true and
        // the connection callback, mBound is true while mService is still null.
        if (!mBound || mService == null) {
            Intent intent = new Intent(mContext, VirtuosoService.class);
            intent.setAction(Common.startServiceAction);
            mBound = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
        mProxyService.checkService(mContext);
        return mBound;
    }

    /**
     * Retrieves the current download throughput from the service.
     *
     * @return The current throughput
     * @throws ServiceException if the service is not connected or the call fails
     */
    public double getCurrentThroughput() throws ServiceException {
        try {
            double rate = mService.getCurrentThroughput();
            return rate;
        } catch (RemoteException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug("RPC failure on requesting throughput", e);
            }
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug("Service null while requesting throughput");
            }
            throw new ServiceException("Service is not connected", e);
        }

    }

    /**
     * Retrieves the overall download throughput from the service.
     *
     * @return The overall throughput
     * @throws ServiceException if the service is not connected or the call fails
     */
    public double getOverallThroughput() throws ServiceException {
        try {
            double rate = mService.getOverallThroughput();
            return rate;
        } catch (RemoteException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug("RPC failure on requesting throughput", e);
            }
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug("Service null while requesting throughput");
            }
            throw new ServiceException("Service is not connected", e);
        }

    }

    /**
     * Retrieves the current service status.
     *
     * @return the current SDK status, or 1 when not bound
     * @throws ServiceException if the service is not connected or the call fails
     */
    @Override
    public synchronized int getStatus() throws ServiceException {
        // Reports 1 when not bound, without touching mService. A bound-but-not-yet-connected state
        // reaches the NullPointerException handler instead.
        int status = 1;
        try {
            if(mBound) {
                status = mService.state();
            }
        } catch (RemoteException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug("RPC failure on requesting status", e);
            }
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug("Service null while requesting status");
            }
            throw new ServiceException("Service is not connected", e);
        }
        return status;
    }

    /**
     * Retrieves the windowed download throughput from the service.
     *
     * @return The current windowed throughput
     * @throws ServiceException if the service is not connected or the call fails
     */
    public double getWindowedThroughput() throws ServiceException {
        try {
            double rate = mService.getWindowedThroughput();
            return rate;
        } catch (RemoteException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug(
                        "RPC failure on requesting throughput",
                        e
                );
            }
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug("Service null while requesting throughput");
            }
            throw new ServiceException("Service is not connected", e);
        }

    }

    /**
     * Retrieves whether the component is bound to the service or not.
     *
     * @return true if connected to the service
     */
    @Override
    public boolean isBound() {
        return mBound;
    }

    /**
     * Instructs the SDK to pause downloading operations.
     *
     * @throws ServiceException if the service is not connected or the call fails
     */
    @Override
    public void pauseDownloads() throws ServiceException {
        // Not synchronized. mService is read once per call and may be nulled concurrently by a
        // disconnect, which the NullPointerException handler covers.
        try {
            mService.pauseDownloads();
        } catch (RemoteException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug("RPC failure on requesting pauseDownloads", e);
            }
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug("Service null while requesting pauseDownloads");
            }
            throw new ServiceException("Service is not connected", e);
        }

    }

    /**
     * Instructs the SDK to resume downloading operations.
     *
     * @throws ServiceException if the service is not connected or the call fails
     */
    @Override
    public void resumeDownloads() throws ServiceException {
        try {
            mService.resumeDownloads();
        } catch (RemoteException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug(
                        "RPC failure on requesting resumeDownloads",
                        e
                );
            }
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            if (Logger2.isLoggable(3)) {
                com.briridor.common.utility.Logger2.debug("Service null while requesting resumeDownloads");
            }
            throw new ServiceException("Service is not connected", e);
        }
    }

    /**
     * Set an observer to be notified of VirtuosoSDK service connection status
     *
     * @param observer object implementing the IConnectionObserver interface to
     *                 receive callback when connection is established or lost
     */
    @Override
    public void setConnectionObserver(@NonNull IConnectionObserver observer) {
        // Setting this after connection does not replay connected(); only later connection changes
        // are reported.
        mObserver = observer;
    }

    /**
     * Unbinds the SDK from the service if it is connected.
     */
    @Override
    public synchronized void unbind() {
        mProxyService.release(mContext);
        // Unbinds whenever a bind succeeded, including a bind still pending (mService null), so no
        // later connection callback is delivered.
        if (mBound) {
            mContext.unbindService(mServiceConnection);
            mService = null;
            mBound = false;
        }
    }
}
