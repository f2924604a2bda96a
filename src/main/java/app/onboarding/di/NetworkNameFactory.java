/*
 * Factory that supplies the network name string from a fixed NetworkName, calling getName again on
 * each get.
 */
package app.onboarding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkNameFactory implements Factory<String> {
    private final NetworkName name;

    public NetworkNameFactory(NetworkName name) {
        this.name = name;
    }

    public static NetworkNameFactory create(NetworkName networkName) {
        return new NetworkNameFactory(networkName);
    }

    public static String provideNetworkName(NetworkName networkName) {
        // getName never returns null, so this check cannot fail; a null NetworkName itself would
        // throw NullPointerException on the call.
        return Preconditions.checkNotNullFromProvides(networkName.getName());
    }

    @Override
    public String get() {
        return provideNetworkName(this.name);
    }
}
