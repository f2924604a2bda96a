package app.network7;

import android.content.Context;

import dagger.internal.Factory;
import provide.InstanceProvider;

/**
 * Injection factory that builds a new ConnectivityReceiver from the provider's Context on every
 * get call.
 */
public final class ConnectivityReceiverFactory implements Factory {
    public ConnectivityReceiverFactory(InstanceProvider provider) {
        this.contextProvider = provider;
    }

    public static ConnectivityReceiverFactory create(InstanceProvider provider) {
        return new ConnectivityReceiverFactory(provider);
    }

    public static ConnectivityReceiver newInstance(Context context) {
        return new ConnectivityReceiver(context);
    }

    @Override
    public ConnectivityReceiver get() {
        return newInstance((Context) this.contextProvider.get());
    }

    private final InstanceProvider contextProvider;
}
