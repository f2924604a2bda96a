/*
 * Turns the downloader's AIDL callbacks into one future that holds a BindOutcome: onResult gives a
 * non-terminal outcome, and onError gives a terminal one. Once linkBinder is called, the binder's
 * death is routed through onError. Each completion path unlinks the death recipient afterwards.
 */
package download.binding;

import android.os.IBinder;
import android.os.RemoteException;

import aidl.IDownloaderCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.NoSuchElementException;

/**
 * Bridges DL AIDL callbacks into a future
 *
 */
public class DownloaderCallback extends IDownloaderCallback.Stub {
    public static class BinderDeathRecipient implements IBinder.DeathRecipient {
        private final DownloaderCallback owner;
        public BinderDeathRecipient(DownloaderCallback owner) {
            this.owner = owner;
        }

        @Override
        public void binderDied() {
            // A dead binder is reported as terminal error code 1, so it completes the future like
            // any other error.
            owner.onError(1, "Binder died");
        }
    }

    private IBinder binder = null;
    private final SettableFuture future = SettableFuture.create();
    private final IBinder.DeathRecipient deathRecipient = new BinderDeathRecipient(this);

    private void unlinkBinder() {
        // binder stays null unless linkBinder was called, and then there is nothing to unlink.
        if (binder != null) {
            try {
                binder.unlinkToDeath(deathRecipient, 0);
            } catch (NoSuchElementException ignored) {
                // already unlinked
            }
        }
    }

    private void failWith(Throwable cause) {
        future.setException(cause);
        unlinkBinder();
    }

    public ListenableFuture getFuture() {
        return future;
    }

    public void linkBinder(IBinder binder) {
        // The binder is stored before linking, so failWith's unlink step can see it if linkToDeath
        // throws.
        this.binder = binder;
        try {
            binder.linkToDeath(deathRecipient, 0);
        } catch (RemoteException cause) {
            failWith(cause);
        }
    }

    @Override
    public void onResult(int resultCode, String message) {
        // This outcome is non-terminal, so the future's consumer can still reject it when the
        // result code is nonzero.
        future.set(new DownloaderServiceBinder.BindOutcome(resultCode, message));
        unlinkBinder();
    }

    @Override
    public void onError(int resultCode, String message) {
        // Terminal outcome; only the first completion of the future counts.
        future.set(new DownloaderServiceBinder.BindOutcome(resultCode, message, true));
        unlinkBinder();
    }
}
