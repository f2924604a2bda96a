/*
 * Fills the five dependency fields of a ContentOverlayFragment from providers supplied at
 * construction. injectMembers asks each provider for a value once per call and hands it to a
 * static setter, in a fixed order: profile manager, repository, string provider, detail-screen
 * event handler, feature flag reader. The static setters write straight into the fragment's
 * fields, so those fields must be reachable from this package, and they can also be called one at
 * a time by code that already holds the values. Nothing is cached here; whether repeated
 * injections share an instance depends on the providers.
 */
package com.privoza.delta.epg.contentoverlay;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.eventhandler.DetailScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.ProfileManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ContentOverlayFragment_MembersInjector implements MembersInjector<ContentOverlayFragment> {
    /**
     * Supplies an RxJava Single that yields the profile manager rather than the manager itself, so
     * the fragment receives the Single unresolved.
     */
    private final Provider<Single<ProfileManager>> profileManagerProvider;
    private final Provider<ContentOverlayRepositoryInterface> contentOverlayRepositoryProvider;
    private final Provider<StringProvider> stringProvider;
    private final Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider;
    private final Provider<FeatureFlagReader> featureFlagReaderProvider;

    public ContentOverlayFragment_MembersInjector(Provider<Single<ProfileManager>> profileManagerProvider,
                                                  Provider<ContentOverlayRepositoryInterface> contentOverlayRepositoryProvider,
                                                  Provider<StringProvider> stringProvider,
                                                  Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider,
                                                  Provider<FeatureFlagReader> featureFlagReaderProvider) {
        this.profileManagerProvider = profileManagerProvider;
        this.contentOverlayRepositoryProvider = contentOverlayRepositoryProvider;
        this.stringProvider = stringProvider;
        this.detailScreenEventHandlerProvider = detailScreenEventHandlerProvider;
        this.featureFlagReaderProvider = featureFlagReaderProvider;
    }

    /**
     * Static entry point equivalent to the constructor; the five providers are stored exactly as
     * given, with no null check.
     */
    public static MembersInjector<ContentOverlayFragment> create(Provider<Single<ProfileManager>> profileManagerProvider, Provider<ContentOverlayRepositoryInterface> contentOverlayRepositoryProvider, Provider<StringProvider> stringProvider, Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
        return new ContentOverlayFragment_MembersInjector(profileManagerProvider, contentOverlayRepositoryProvider, stringProvider, detailScreenEventHandlerProvider, featureFlagReaderProvider);
    }

    @Override
    public void injectMembers(ContentOverlayFragment instance) {
        // Each get() runs here, at injection time, so a provider that throws leaves the fragment
        // with only the fields set before it in this order.
        injectProfileManager(instance, profileManagerProvider.get());
        injectContentOverlayRepository(instance, contentOverlayRepositoryProvider.get());
        injectStringProvider(instance, stringProvider.get());
        injectDetailScreenEventHandler(instance, detailScreenEventHandlerProvider.get());
        injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    }

    /**
     * The annotation records the target field by its fully qualified name; the setter only assigns
     * and does no null check, so a null argument ends up in the field.
     */
    @InjectedFieldSignature("com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.profileManager")
    public static void injectProfileManager(ContentOverlayFragment instance, Single<ProfileManager> profileManager) {
        instance.profileManager = profileManager;
    }

    @InjectedFieldSignature("com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.contentOverlayRepository")
    public static void injectContentOverlayRepository(ContentOverlayFragment instance, ContentOverlayRepositoryInterface contentOverlayRepository) {
        instance.contentOverlayRepository = contentOverlayRepository;
    }

    @InjectedFieldSignature("com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.stringProvider")
    public static void injectStringProvider(ContentOverlayFragment instance, StringProvider stringProvider) {
        instance.stringProvider = stringProvider;
    }

    @InjectedFieldSignature("com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.detailScreenEventHandler")
    public static void injectDetailScreenEventHandler(ContentOverlayFragment instance, DetailScreenEventHandler detailScreenEventHandler) {
        instance.detailScreenEventHandler = detailScreenEventHandler;
    }

    @InjectedFieldSignature("com.privoza.delta.epg.contentoverlay.ContentOverlayFragment.featureFlagReader")
    public static void injectFeatureFlagReader(ContentOverlayFragment instance, FeatureFlagReader featureFlagReader) {
        instance.featureFlagReader = featureFlagReader;
    }
}
