/*
 * Supplies ImagesHelper objects from NetworkModule.createImagesHelper, calling it again on each
 * get. Because the factory has no inputs, one instance serves everyone: create returns the one
 * held by HelperHolder, which the JVM initializes once, on first use.
 */
package app.di4;

import com.privoza.delta.network.adapter.ImagesHelper;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ImagesHelperProvider implements Factory {

    public static ImagesHelperProvider create() {
        return HelperHolder.getInstance();
    }

    public static ImagesHelper provideImagesHelper() {
        return (ImagesHelper) Preconditions.checkNotNullFromProvides(NetworkModule.createImagesHelper());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ImagesHelper get() {
        return provideImagesHelper();
    }

    private static abstract class HelperHolder {

        private static final ImagesHelperProvider INSTANCE = new ImagesHelperProvider();

        static ImagesHelperProvider getInstance() {
            return INSTANCE;
        }
    }
}
