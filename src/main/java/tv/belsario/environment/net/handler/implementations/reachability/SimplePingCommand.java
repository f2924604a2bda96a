/*
 * Checks whether a host answers within a timeout and reports the result through the command
 * callback. action hands the work to a background task. That task resolves the address, probes it
 * with InetAddress.isReachable and then calls exactly one of onSuccess(true) or onFailure. An
 * IOException from either the lookup or the probe is logged and counts as a failed ping.
 */
package tv.belsario.environment.net.handler.implementations.reachability;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetAddress;

import tv.belsario.utils.Async.AsyncManager;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class SimplePingCommand extends Command<Boolean> {
    private final String address;
    private final long pingTimeoutInMilliSeconds;

    public SimplePingCommand(@NonNull String address, long pingTimeoutInMilliSeconds) {
        this.address = address;
        this.pingTimeoutInMilliSeconds = pingTimeoutInMilliSeconds;
    }

    @Override
    protected void action(final ICommandCallback<Boolean> callback) {
        AsyncManager.runInBackground(new Runnable() {

            @Override
            public void run() {
                // Starts false so that a thrown exception falls through to the failure branch, the
                // same as an unreachable host.
                boolean success = false;
                try {
                    InetAddress inet = InetAddress.getByName(address);
                    // The long timeout is narrowed to int because isReachable takes milliseconds
                    // as an int.
                    success = inet.isReachable((int) pingTimeoutInMilliSeconds);

                } catch (IOException e) {
                    Logger.w(LOG_TAG, "Failed to  ping inet address with error=" + e.getLocalizedMessage());
                }

                if (success) {
                    Logger.i(LOG_TAG, "Ping to ip= " + address + " succeeded");
                    callback.onSuccess(true);
                } else {
                    Logger.i(LOG_TAG, "Ping to ip=" + address + " failed");
                    callback.onFailure(BelsarioError.newError("Unable to ping inet address: " + address));
                }
            }
        });
    }
}
