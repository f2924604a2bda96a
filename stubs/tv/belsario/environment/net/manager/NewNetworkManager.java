// Stand-in for the Belsario casting SDK's network manager (tv.belsario.environment.net.manager),
// part of the SDK's core, which is not in the tree and not served: casting reaches devices and is
// not rebuilt here. Written from the tree's NetworkManagerFactory, which makes it for the SDK's
// environment. The SDK watches the local network only to reach cast devices; that is not rebuilt
// here, so it reports as the tree's DefaultNetworkManager does: no local network and no network
// changes.
package tv.belsario.environment.net.manager;

import android.app.Application;

import androidx.annotation.NonNull;

import tv.belsario.environment.EnvironmentOptions;

public class NewNetworkManager extends DefaultNetworkManager {

    public NewNetworkManager(@NonNull Application application, @NonNull EnvironmentOptions options) {
    }
}
