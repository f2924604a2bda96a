/*
 * Supplies a MetadataDelegate through Dagger's Factory pattern. An instance keeps two providers.
 * Its get() resolves the feature flag reader and passes it, together with the still-unresolved
 * application provider, to MpfPlayerModule.createErrorDelegate. Nothing is cached here, so every
 * get() calls the module again. A null result throws NullPointerException.
 */
package app.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

public final class MetadataProvider implements Factory {
    private final Provider applicationProvider;

    private final Provider featureFlagReaderProvider;

    public MetadataProvider(Provider application, Provider featureFlagReader) {
        this.applicationProvider = application;
        this.featureFlagReaderProvider = featureFlagReader;
    }

    public static MetadataProvider create(Provider application, Provider featureFlagReader) {
        return new MetadataProvider(application, featureFlagReader);
    }

    public static metadata.MetadataDelegate provideMetadata(Provider application, FeatureFlagReader featureFlagReader) {
        return (metadata.MetadataDelegate) Preconditions.checkNotNullFromProvides(MpfPlayerModule.createErrorDelegate(application, featureFlagReader));
    }

    @Override
    public metadata.MetadataDelegate get() {
        return provideMetadata(applicationProvider, (FeatureFlagReader) featureFlagReaderProvider.get());
    }
}
