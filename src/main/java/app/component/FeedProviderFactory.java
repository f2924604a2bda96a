/*
 * Maps a PrivacyStorage to a FeedRepository through MappersKt.unwrapFeedState. get pulls the
 * storage from its provider and maps it again on each call, caching nothing; DaggerAppComponent
 * adds a SingleCheck on top. A null mapping result throws NullPointerException from
 * checkNotNullFromProvides.
 */
package app.component;

import javax.inject.Provider;

import app.about2.Factory;
import dagger.internal.Preconditions;
import privacy.FeedRepository;
import app.privacy.PrivacyStorage;

public final class FeedProviderFactory implements Factory<FeedRepository> {
    private final Provider<PrivacyStorage> privacyStorageProvider;

    public FeedProviderFactory(Provider<PrivacyStorage> privacyStorageProvider) {
        this.privacyStorageProvider = privacyStorageProvider;
    }

    public static FeedProviderFactory create(Provider<PrivacyStorage> privacyStorageProvider) {
        return new FeedProviderFactory(privacyStorageProvider);
    }

    public static FeedRepository newFeedProvider(PrivacyStorage privacyStorage) {
        return Preconditions.checkNotNullFromProvides(MappersKt.unwrapFeedState(privacyStorage));
    }

    @Override
    public FeedRepository get() {
        return newFeedProvider(privacyStorageProvider.get());
    }
}
