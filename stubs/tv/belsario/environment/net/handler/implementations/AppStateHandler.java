// Stand-in for the Belsario casting SDK's app state network handler
// (tv.belsario.environment.net.handler.implementations), part of the SDK's core, which is not in
// the tree and not served: casting reaches devices and is not rebuilt here. Written from the tree's
// NetworkHandlerFactory and BaseNetworkHandler: a link in the chain of network handlers. It passes
// the network info on to the next handler unchanged.
package tv.belsario.environment.net.handler.implementations;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.handler.INetworkHandler;
import tv.belsario.environment.net.handler.base.BaseNetworkHandler;
import tv.belsario.environment.net.info.InternalNetworkInfo;

public class AppStateHandler extends BaseNetworkHandler {

    @Override
    public void doWork(@NonNull InternalNetworkInfo networkInfo, @NonNull INetworkHandler.Callback callback) {
        callback.onCompletion(true, networkInfo);
    }
}
