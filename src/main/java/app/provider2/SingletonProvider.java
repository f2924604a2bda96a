package app.provider2;

import app.inject2.ChannelItemMapper;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider whose get() hands out a ChannelItemMapper built through MetricsProvider. The provider
 * itself is a single shared instance.
 */
public final class SingletonProvider implements Provider {

    /**
     * Returns the one shared provider, created on the first call.
     */
    public static SingletonProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Nothing is cached here. Every call, including every get(), goes through
     * MetricsProvider.createMetrics() again.
     */
    public static ChannelItemMapper getCache() {
        var cache = MetricsProvider.createMetrics();
        return Preconditions.checkNotNull(cache);
    }

    @Override
    public ChannelItemMapper get() {
        return getCache();
    }

    /**
     * Holder class: the JVM creates INSTANCE only when this class is first initialised, on the
     * first getInstance() call. Class initialisation makes that creation thread-safe without
     * locking.
     */
    private abstract static class SingletonHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();

        static SingletonProvider getInstance() {
            return INSTANCE;
        }
    }

}
