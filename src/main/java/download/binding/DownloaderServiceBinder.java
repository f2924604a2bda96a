package download.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import aidl.IDownloaderService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.service.VirtuosoService;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Handles binding to the Briridor Virtuoso service.
 * <p>
 * This class manages the connection to the service using AIDL and allows downloader actions to be
 * executed through the service via callbacks.
 * <p>
 * <ul>
 * <li>Use {@link #bindService()} to establish a connection to the downloader service.</li>
 * <li>Use {@link #runOnBind(ServiceAction)} to bind and execute a service action.</li>
 * <li>Use {@link #bindThen(ListenableFuture, ServiceAction, DownloaderCallback)} to chain work onto an existing bind.</li>
 * </ul>
 *
 */
public final class DownloaderServiceBinder {

    /**
     * Represents the final outcome of a service bind operation, including the result code and message.
     */
    public static class BindOutcome {
        /**
         * Result code reported by the service or by local failure handling; 0 is treated as
         * success by CombinedDownloadFuture.complete.
         */
        public final int resultCode;
        public final String message;
        /**
         * True when the outcome came from an error path; CombinedDownloadFuture skips its latch
         * check for terminal outcomes.
         */
        public final boolean terminal;

        /**
         * Non-terminal outcome, as produced for a normal service result.
         */
        public BindOutcome(int resultCode, String message) {
            this(resultCode, message, false);
        }

        public BindOutcome(int resultCode, String message, boolean terminal) {
            this.resultCode = resultCode;
            this.message = message;
            this.terminal = terminal;
        }
    }

    /**
     * Caches and manages the connection to the downloader service.
     * Stores the binder in a future that can be observed and optionally used.
     */
    public static class DownloaderServiceConnection implements ServiceConnection {
        /**
         * Resolves once, to the IDownloaderService on connect or to an exception on death, null
         * binding, disconnect or bind failure. Later set calls are ignored by SettableFuture, so a
         * disconnect after a connect does not change an already resolved value.
         */
        final SettableFuture future;

        public DownloaderServiceConnection() {
            Logger2.debug("Create DownloaderServiceConnection");
            future = SettableFuture.create();
        }

        @Override
        public void onBindingDied(ComponentName componentName) {
            Logger2.warn("Binding died");
            // Fails any waiter that has not yet received the service; no-op if the future already
            // holds a binder.
            future.setException(new RuntimeException("Binding died"));
        }

        @Override
        public void onNullBinding(ComponentName componentName) {
            Logger2.error("Unable to bind to service");
            future.setException(new RuntimeException(String.format(Locale.US, "Cannot bind to service %s", componentName)));
        }

        /**
         * Called when a connection to the Service has been established, with
         * the {@link android.os.IBinder} of the communication channel to the
         * Service.
         *
         * @param componentName The concrete component name of the service that has
         *                      been connected.
         * @param iBinder       The IBinder of the Service's communication channel.
         */
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger2.debug("Download service connected");
            // Wraps the raw binder as the AIDL interface so callers can invoke it directly.
            IDownloaderService serviceInterface = IDownloaderService.Stub.asInterface(iBinder);
            future.set(serviceInterface);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger2.warn("Download service disconnected");
            future.setException(new RuntimeException("Service disconnected"));
        }
    }

    final Context context;
    final Executor executor;

    public DownloaderServiceBinder(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * Routes synchronous bind failures into the same future that connection callbacks use, so
     * callers see one failure path.
     */
    private void reportBindFailure(DownloaderServiceConnection connection, Throwable cause) {
        Logger2.error("Unable to bind to service", cause);
        connection.future.setException(cause);
    }

    /**
     * Chains a download action to an existing service binding.
     *
     * @param serviceFuture The future resolving the service binding.
     * @param action        The action to invoke on the service.
     * @param callback      The callback to handle the result.
     * @return A ListenableFuture<BindOutcome> resolving when the action is complete.
     */
    public ListenableFuture bindThen(ListenableFuture serviceFuture, ServiceAction action, DownloaderCallback callback) {
        // The BindTask runs on the executor once the service future resolves, whether it succeeded
        // or failed.
        serviceFuture.addListener(new BindTask(this, serviceFuture, callback, action), executor);
        // Callers get the callback's future, not the bind future, so they observe the action's
        // outcome rather than the binding.
        return callback.getFuture();
    }

    /**
     * Binds to the downloader service and executes the given action once bound.
     *
     * @param action The action to invoke on the service.
     * @return A ListenableFuture<BindOutcome> resolving when the action is complete.
     */
    public ListenableFuture runOnBind(ServiceAction action) {
        // Each call creates a fresh connection and callback; nothing is shared between calls.
        return bindThen(bindService(), action, new DownloaderCallback());
    }

    /**
     * Runs after the service future completes: links death notification, then hands the action to
     * the executor.
     */
    final class BindTask implements Runnable {
        final DownloaderServiceBinder outer;
        final ListenableFuture future;
        final DownloaderCallback callback;
        final ServiceAction action;

        BindTask(DownloaderServiceBinder outer, ListenableFuture future, DownloaderCallback callback, ServiceAction action) {
            this.outer = outer;
            this.future = future;
            this.callback = callback;
            this.action = action;
        }

        class ExecuteTask implements Runnable {
            final BindTask outer;
            final IDownloaderService service;

            ExecuteTask(BindTask outer, IDownloaderService service) {
                this.outer = outer;
                this.service = service;
            }

            @Override
            public void run() {
                // Any throwable from the action, including RemoteException, becomes a terminal
                // error outcome with code 1 instead of escaping on the executor thread.
                try {
                    outer.action.invoke(service, outer.callback);
                } catch (Throwable cause) {
                    Logger2.error("Unable to execute", cause);
                    outer.callback.onError(1, cause.getMessage());
                }
            }
        }

        @Override
        public void run() {
            try {
                // Does not block here, since this runs as a listener after the future is already
                // done.
                IDownloaderService serviceBinder = (IDownloaderService) future.get();
                // Linked before the action runs so a service death during the action resolves the
                // callback's future.
                callback.linkBinder(serviceBinder.asBinder());
                outer.executor.execute(new ExecuteTask(this, serviceBinder));
            } catch (ExecutionException | InterruptedException cause) {
                Logger2.error("Unable to bind to service", cause);
                callback.onError(1, cause.getMessage());
            }
        }
    }

    /**
     * Binds to the service and returns a future that resolves to the downloader service interface.
     */
    public ListenableFuture bindService() {
        Logger2.debug("Binding to download service");
        DownloaderServiceConnection connection = new DownloaderServiceConnection();

        try {
            Intent intent = new Intent(context, VirtuosoService.class);
            intent.setAction("com.briridor.virtuososdk.intent.action.RUN_DOWNLOADER");
            // BIND_AUTO_CREATE starts the service if it is not already running.
            boolean isBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            // A false return means no connection callback will arrive, so the future is failed
            // here to avoid waiting forever.
            if (!isBound) {
                reportBindFailure(connection, new RuntimeException("Unable to bind to service"));
            }
        } catch (Throwable cause) {
            // Exceptions from bindService, such as a SecurityException, are turned into a failed
            // future rather than thrown to the caller.
            reportBindFailure(connection, cause);
        }

        return connection.future;
    }
}
