/*
 * Dagger factory for ConnectivityReceiver. Each get call fetches a Context from the raw provider,
 * casts it and constructs a new receiver. create wraps a provider, and newInstance builds a
 * receiver from a given Context.
 */
package app.network7;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityReceiverFactory implements Factory {
    public ConnectivityReceiverFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static ConnectivityReceiverFactory create(Provider provider) {
        return new ConnectivityReceiverFactory(provider);
    }

    public static ConnectivityReceiver newInstance(Context context) {
        return new ConnectivityReceiver(context);
    }

    @Override
    public ConnectivityReceiver get() {
        return newInstance((Context) this.contextProvider.get());
    }

    private final Provider contextProvider;
}
