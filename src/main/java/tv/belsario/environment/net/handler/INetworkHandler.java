/*
 * Contract for a chain of asynchronous handlers, each passing an InternalNetworkInfo along and
 * reporting the outcome through a Callback.
 */
package tv.belsario.environment.net.handler;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.info.InternalNetworkInfo;

public interface INetworkHandler {

    public interface Callback {

        void onCompletion(boolean success, InternalNetworkInfo updatedNetworkInfo);

    }

    public void addNext(@NonNull INetworkHandler nextNetworkHandler);

    public void handle(@NonNull InternalNetworkInfo inputNetworkInfo, @NonNull INetworkHandler.Callback callback);


}
