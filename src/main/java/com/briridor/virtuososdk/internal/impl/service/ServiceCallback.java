/*
 * Receives the outcome of one remote service request over IPC and exposes it as a ServiceResult
 * future. onRequestDone and onRequestFailed complete the future with the given code and message. A
 * death recipient linked through setBinder turns a binder death into a REMOTE_SERVICE_CLIENT_ERROR
 * failure, and the code-and-message paths unlink that recipient once they finish.
 */
package com.briridor.virtuososdk.internal.impl.service;

import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import app.service.ipc.ServiceRequestCallback;

import java.util.NoSuchElementException;

public class ServiceCallback extends ServiceRequestCallback.ServiceRequestCallbackStub {
    /**
     * LatchedServiceResultFuture treats only SUCCESS as a successful code.
     */
    public static final int SUCCESS = 0;
    public static final int REMOTE_SERVICE_CLIENT_ERROR = 1;
    public static final int REMOTE_SERVICE_EXCEPTION = 2;
    public static final int REMOTE_SERVICE_UNAVAILABLE = 3;
    public static final int REMOTE_SERVICE_IN_FOREGROUND = 4;
    public static final int REMOTE_SERVICE_ALREADY_IN_USE = 5;
    public static final int REMOTE_SERVICE_NOT_RUNNING = 6;
    public static final int CANCELLED = 7;
    public static final int SWITCH_FOREGROUND = 8;

    public static class DeathRecipient implements IBinder.DeathRecipient {
      private final @NonNull ServiceCallback callback;

        public DeathRecipient(@NonNull ServiceCallback callback) {
            this.callback = callback;
        }

        @Override
        public void binderDied() {
            // Races with the remote reply, and whichever completes the future first wins.
            callback.onFailure(REMOTE_SERVICE_CLIENT_ERROR, "Binder died");
        }
    }

    /**
     * Stays set after unlinking, so a later completion tries to unlink again and lands in the
     * handled exception.
     */
    private IBinder binder = null;
    private final SettableFuture<DownloaderServiceClient.ServiceResult> future;
    private final IBinder.DeathRecipient deathRecipient;

    public ServiceCallback() {
      future = SettableFuture.create();
      deathRecipient = new DeathRecipient(this);
    }

    private void failWithException(@NonNull Throwable failure) {
      // Used when linking fails, so the future ends with the RemoteException rather than a
      // ServiceResult.
      future.setException(failure);
      unlinkBinder();
    }

    @NonNull
    public ListenableFuture<DownloaderServiceClient.ServiceResult> getFuture() {
        return future;
    }


    @Override
    public void onRequestFailed(int code, String message) {
        onFailure(code, message);
    }

    @Override
    public void onRequestDone(int code, String message) {
        onSuccess(code, message);
    }

    /**
     * The extra true argument marks the result as a failure for readers of the future.
     */
    public void onFailure(int code, String message) {
        // Only the first completion of the future counts.
        future.set(new DownloaderServiceClient.ServiceResult(code, message, true));
        unlinkBinder();
    }

    public void onSuccess(int code, String message) {
        future.set(new DownloaderServiceClient.ServiceResult(code, message));
        unlinkBinder();
    }

    public void setBinder(@NonNull IBinder binder) {
        this.binder = binder;
        try {
            // linkToDeath throws RemoteException when the binder is already dead; the future then
            // fails at once.
            binder.linkToDeath(deathRecipient, 0);
        } catch (RemoteException re) {
          failWithException(re);
        }
    }

    private void unlinkBinder() {
      if (binder != null) {
        try {
          binder.unlinkToDeath(deathRecipient, 0);
        } catch (NoSuchElementException e) {
          // Death recipient was already unlinked.
        }
      }
    }
}
