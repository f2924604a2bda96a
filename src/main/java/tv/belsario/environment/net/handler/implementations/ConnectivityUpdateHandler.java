/*
 * Compares the connection type and state recorded at the start of a network update transaction
 * with the freshly read values. It records on the shared InternalNetworkInfo whether connectivity
 * changed and fills in the updated info's type and state. The callback always gets success and the
 * same InternalNetworkInfo, so later steps read these results from it.
 */
package tv.belsario.environment.net.handler.implementations;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.handler.INetworkHandler;
import tv.belsario.environment.net.handler.base.BaseNetworkHandler;
import tv.belsario.environment.net.info.InternalNetworkInfo;
import tv.belsario.environment.net.info.NetworkInfo;

public class ConnectivityUpdateHandler extends BaseNetworkHandler {

    @Override
    public void doWork(@NonNull InternalNetworkInfo internalNetworkInfo, @NonNull INetworkHandler.Callback callback) {

        int currentConnectionType = internalNetworkInfo.getCurrentNetworkInfo().getConnectionType();
        int currentConnectionState = internalNetworkInfo.getCurrentNetworkInfo().getConnectionState();

        int newConnectionType = internalNetworkInfo.getNewNetworkInfo().getConnectionType();
        int newConnectionState = internalNetworkInfo.getNewNetworkInfo().getConnectionState();

        // A switch from type 2 in state 2 to type 1 is not counted as a change
        boolean treatFlippingAsNoOp = (currentConnectionType == 2 && currentConnectionState == 2 && newConnectionType == 1);

        // Any difference in either field counts as a change; for example, type/state 1/2 to 1/3
        // differs.
        boolean connectivityDiffers = !(currentConnectionType == newConnectionType && currentConnectionState == newConnectionState);
        // The flip exception overrides a real difference. For example, current 2/2 and new 1/3
        // differ, yet connectivityChanged is false.
        boolean connectivityChanged = !(treatFlippingAsNoOp) && connectivityDiffers;

        if (connectivityChanged) {

            // The logged current values come from the stored info's own strings, and the new
            // values are converted from the raw ints.
            log("Connectivity type/state changed %s/%s -> %s/%s",
                    internalNetworkInfo.getCurrentNetworkInfo().getConnectionTypeString(),
                    internalNetworkInfo.getCurrentNetworkInfo().getConnectionStateString(),
                    NetworkInfo.toConnectionTypeString(newConnectionType),
                    NetworkInfo.toConnectionStateString(newConnectionState));

            // update state to indicate that network changed
            internalNetworkInfo.setConnectivityChanged(true);

            // Record the new values in the updated network info
            internalNetworkInfo.getUpdatedNetworkInfo().setConnectionType(newConnectionType);
            internalNetworkInfo.getUpdatedNetworkInfo().setConnectionState(newConnectionState);

        } else {

            log("Connectivity type/state did not change");

            internalNetworkInfo.setConnectivityChanged(false);
            // When no change is counted, the start-of-transaction values are kept. In the
            // type-2-to-1 case, this means the newly read type and state are dropped.
            internalNetworkInfo.getUpdatedNetworkInfo().setConnectionType(currentConnectionType);
            internalNetworkInfo.getUpdatedNetworkInfo().setConnectionState(currentConnectionState);
        }

        // Success is reported unconditionally, because nothing on this path fails.
        callback.onCompletion(true, internalNetworkInfo);
    }
}
