package com.briridor.virtuososdk.internal.impl.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.briridor.virtuososdk.interfaces.IVirtuosoService;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * This class will bind to {@link com.briridor.virtuososdk.service.VirtuosoService} and
 * perform the provided {@link VirtuosoServiceDispatcher#execute(Object, IServiceRequestCallback)} method.
 */
public final class DownloaderServiceClient {

    /**
     * Class with result returned by the service
     */
    public static class ServiceResult {
        /**
         * The result code. See {@link ServiceCallback}
         */
        public final int code;

        /**
         * A human readable message.
         */
        public final String message;

        /**
         * Whether the request was reported as a failure
         */
        public final boolean failure;

        public ServiceResult(int code, @NonNull String message) {
            this(code, message, false);
        }

        public ServiceResult(int code, @NonNull String message, boolean failure) {
            this.code = code;
            this.message = message;
            this.failure = failure;
        }
    }

    /**
     * A static service connection class that can be used to set up the VirtuosoService connection.
     * The bound service is published via the {@link #future} attribute.
     */
    public static class DownloaderServiceConnection implements ServiceConnection {
        final SettableFuture<IVirtuosoService> future;

        /**
         * Creates a new download service connection object
         */
        public DownloaderServiceConnection() {
            CnCLogger.Log.d("Create DownloaderServiceConnection");
            // Completed once, by the first connection callback; later set or setException calls on
            // the done future have no effect.
            future = SettableFuture.create();
        }

        @Override
        public void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder service) {
            CnCLogger.Log.d("Download service connected");
            IVirtuosoService iService = IVirtuosoService.Stub.asInterface(service);
            future.set(iService);
        }

        @Override
        public void onServiceDisconnected(@NonNull ComponentName name) {
            CnCLogger.Log.w("Download service disconnected");
            // After a successful connect this has no effect on the already-completed future.
            future.setException(new RuntimeException("Service disconnected"));
        }

        @Override
        public void onBindingDied(@NonNull ComponentName name) {
            CnCLogger.Log.w("Binding died");
            future.setException(new RuntimeException("Binding died"));
        }

        @Override
        public void onNullBinding(@NonNull ComponentName name) {
            CnCLogger.Log.e("Unable to bind to service");
            // The system bound but the service returned a null binder, so no interface can be
            // published.
            future.setException(new RuntimeException(String.format(Locale.US, "Cannot bind to service %s", name)));
        }
    }

    final Context context;
    final Executor executor;

    public DownloaderServiceClient(@NonNull Context context, @NonNull Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * Executes the downloader service dispatcher
     * @param serviceDispatcherAction The action to execute via {@link com.briridor.virtuososdk.service.VirtuosoService}.
     * @return A future publishing the results of the request
     */
    @NonNull
    public ListenableFuture<ServiceResult> execute(@NonNull VirtuosoServiceDispatcher<IVirtuosoService> serviceDispatcherAction) {
        // Each call makes a new binding; the connection is never unbound here.
        ListenableFuture<IVirtuosoService> iServiceFuture = getIVirtuosoService();
        ServiceCallback callback = new ServiceCallback();
        return execute(iServiceFuture, serviceDispatcherAction, callback);
    }

    /**
     * Binds to the {@link com.briridor.virtuososdk.service.VirtuosoService} and returns the future
     * for an interface backed by the service.
     * @return A future publishing the bound service interface, or the failure to bind.
     */
    @NonNull
    public ListenableFuture<IVirtuosoService> getIVirtuosoService() {
        CnCLogger.Log.d("Binding to download service");
        DownloaderServiceConnection serviceConnection = new DownloaderServiceConnection();
        try {
            Intent serviceIntent = new Intent(context, VirtuosoService.class);
            serviceIntent.setAction("com.briridor.virtuososdk.intent.action.RUN_DOWNLOADER");
            // bindService returning false means no connection callback will come, so the future
            // must be failed here or it would never complete.
            if (!context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                reportBindFailure(serviceConnection, new RuntimeException("Unable to bind to service"));
            }
        } catch (Throwable e) {
            // Exceptions thrown while binding are turned into a failed future instead of
            // propagating to the caller.
            reportBindFailure(serviceConnection, e);
        }
        return serviceConnection.future;
    }

    private void reportBindFailure(@NonNull DownloaderServiceConnection serviceConnection, @NonNull Throwable failure) {
        CnCLogger.Log.e("Unable to bind to service", failure);
        serviceConnection.future.setException(failure);
    }

    /**
     * Executes the {@link VirtuosoServiceDispatcher} once the provided future publishes an {@link IVirtuosoService}
     * @param iServiceFuture A future backed by an {@link IVirtuosoService} to execute the {@link VirtuosoServiceDispatcher} on
     * @param serviceDispatcherAction A service dispatcher that will be {@link VirtuosoServiceDispatcher#execute(Object, IServiceRequestCallback)}
     *                                on the service once it has been made available.
     * @param callback Service callback that will process the {@link IServiceRequestCallback}
     * @return an future of the {@link ServiceResult} of the service callback
     */
    @NonNull
    public ListenableFuture<ServiceResult> execute(@NonNull ListenableFuture<IVirtuosoService> iServiceFuture,
                                                   @NonNull VirtuosoServiceDispatcher<IVirtuosoService> serviceDispatcherAction,
                                                   @NonNull ServiceCallback callback) {
        // The listener runs on the executor once binding succeeds or fails, so the returned future
        // always completes through the callback.
        iServiceFuture.addListener(new ServiceBindListener(this, iServiceFuture, callback, serviceDispatcherAction), executor);
        return callback.getFuture();
    }
}
