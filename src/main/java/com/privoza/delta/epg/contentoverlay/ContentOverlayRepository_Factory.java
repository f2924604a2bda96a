/*
 * Builds ContentOverlayRepository objects from a provider of a Single<ProfileManager>. get() pulls
 * a fresh value from that provider on every call and passes it to newInstance, so each call
 * constructs a new repository; create wraps the provider, and newInstance lets callers build one
 * from a value they already hold.
 */
package com.privoza.delta.epg.contentoverlay;

import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ContentOverlayRepository_Factory implements Factory<ContentOverlayRepository> {
    private final Provider<Single<ProfileManager>> profileManagerProvider;

    public ContentOverlayRepository_Factory(Provider<Single<ProfileManager>> profileManagerProvider) {
        this.profileManagerProvider = profileManagerProvider;
    }

    @Override
    public ContentOverlayRepository get() {
        return newInstance(profileManagerProvider.get());
    }

    public static ContentOverlayRepository_Factory create(Provider<Single<ProfileManager>> profileManagerProvider) {
        return new ContentOverlayRepository_Factory(profileManagerProvider);
    }

    public static ContentOverlayRepository newInstance(Single<ProfileManager> profileManager) {
        return new ContentOverlayRepository(profileManager);
    }
}
