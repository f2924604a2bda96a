/*
 * Turns a PrivacyStatusStorage into a PrivacyStatusRepository through
 * MappersKt.unwrapPrivacyStatusState. get resolves the storage from its provider on every call and
 * maps it again; the static newCollectionProvider lets callers skip the provider. A null mapping
 * result is rejected with NullPointerException by checkNotNullFromProvides.
 */
package app.component;

import javax.inject.Provider;

import app.about2.Factory;
import dagger.internal.Preconditions;
import privacystatus.PrivacyStatusRepository;
import app.privacy2.PrivacyStatusStorage;

public final class CollectionProviderFactory implements Factory<PrivacyStatusRepository> {
    private final Provider<PrivacyStatusStorage> privacyStatusStorageProvider;

    public CollectionProviderFactory(Provider<PrivacyStatusStorage> privacyStatusStorageProvider) {
        this.privacyStatusStorageProvider = privacyStatusStorageProvider;
    }

    public static CollectionProviderFactory create(Provider<PrivacyStatusStorage> privacyStatusStorageProvider) {
        return new CollectionProviderFactory(privacyStatusStorageProvider);
    }

    public static PrivacyStatusRepository newCollectionProvider(PrivacyStatusStorage privacyStatusStorage) {
        return Preconditions.checkNotNullFromProvides(MappersKt.unwrapPrivacyStatusState(privacyStatusStorage));
    }

    @Override
    public PrivacyStatusRepository get() {
        // Nothing is cached here; DaggerAppComponent wraps this factory in SingleCheck so its
        // graph keeps one repository.
        return newCollectionProvider(privacyStatusStorageProvider.get());
    }
}
