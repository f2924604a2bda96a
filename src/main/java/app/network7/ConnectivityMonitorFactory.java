/*
 * Dagger factory that builds a new ContextLogger on every get call, using the Context taken from
 * the injected provider. newInstance builds one directly from a given Context, and create wraps a
 * provider.
 */
package app.network7;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityMonitorFactory implements Factory {
    public ConnectivityMonitorFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static ConnectivityMonitorFactory create(Provider provider) {
        return new ConnectivityMonitorFactory(provider);
    }

    public static ContextLogger newInstance(Context context) {
        return new ContextLogger(context);
    }

    @Override
    public ContextLogger get() {
        return newInstance((Context) this.contextProvider.get());
    }

    private final Provider contextProvider;
}
