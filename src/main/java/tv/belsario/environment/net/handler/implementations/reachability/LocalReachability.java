/*
 * Checks whether a device's local IP answers a ping. The IP comes from the injected provider on
 * every call, and results arrive through the caller's callback. A null or empty IP fails the
 * callback at once with BAD_ARGS. Otherwise a ping command with a 2000 ms timeout reports the
 * outcome through that same callback.
 */
package tv.belsario.environment.net.handler.implementations.reachability;

import android.text.TextUtils;

import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class LocalReachability {

    private final String LOG_TAG = this.getClass().getSimpleName();

    private final LocalReachabilityIpProvider ipProvider;

    private static final int PING_TIMEOUT = 2000;

    private SimplePingCommand simplePingCommand;

    public LocalReachability(LocalReachabilityIpProvider ipProvider) {
        this.ipProvider = ipProvider;
    }

    public void localReachabilityChange(final ICommandCallback<Boolean> connectivityResultCallback) {

        String receiverIp = ipProvider.getInternalIp();

        Logger.v(LOG_TAG, "Verifying local reachability change with device ip=" + receiverIp);

        if (TextUtils.isEmpty(receiverIp)) {
            connectivityResultCallback.onFailure(
                BelsarioError.newError("BAD_ARGS", "Device IP invalid"));
            return;
        }

        // The field is replaced on each call, so it only ever refers to the most recent ping
        // command.
        simplePingCommand = new SimplePingCommand(receiverIp, PING_TIMEOUT);
        simplePingCommand.setTimeout(PING_TIMEOUT);
        simplePingCommand.execute(connectivityResultCallback);
    }

}
