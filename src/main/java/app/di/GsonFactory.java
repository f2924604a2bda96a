/*
 * Stateless factory that hands out the Gson instance from AppProviders.getGson; create returns one
 * shared factory object.
 */
package app.di;

import com.google.gson.Gson;

import injection.Preconditions;
import dagger.internal.Factory;

public final class GsonFactory implements Factory {
    public static GsonFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Gson provideGson() {
        return (Gson) Preconditions.requireNonNull(AppProviders.getGson());
    }

    @Override
    public Gson get() {
        return provideGson();
    }

    /**
     * Holder idiom: the JVM builds the instance on the first getInstance call, once and
     * thread-safely.
     */
    private static abstract class InstanceHolder {
        private static final GsonFactory instance = new GsonFactory();

        static GsonFactory getInstance() {
            return instance;
        }
    }
}
