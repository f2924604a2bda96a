/*
 * Builds the INetworkManager for an application; each create call constructs a new
 * NewNetworkManager from the given application and options, with nothing cached.
 */
package tv.belsario.environment.net.manager;

import android.app.Application;

import androidx.annotation.NonNull;

import tv.belsario.environment.EnvironmentOptions;

public class NetworkManagerFactory {
    public static @NonNull INetworkManager create(@NonNull Application application, @NonNull EnvironmentOptions options) {
        return new NewNetworkManager(application, options);
    }
}
