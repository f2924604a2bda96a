package app.navigation3;

import app.di5.Supplier;
import providers.Factory;
import providers.ProviderUtils;
import inject.Provider2;

/**
 * Builds a PostLoginNavigator from five providers, passed in constructor order.
 */
public final class ContentFactory implements Factory {
    private final Provider2 dispatcherProvider;

    private final Provider2 loginSourceProvider;

    private final Provider2 contextProvider;

    private final Provider2 featureFlagReaderProvider;

    private final Provider2 campaignEventTrackerProvider;

    public ContentFactory(Provider2 dispatcherProvider, Provider2 loginSourceProvider, Provider2 contextProvider, Provider2 featureFlagReaderProvider, Provider2 campaignEventTrackerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.loginSourceProvider = loginSourceProvider;
        this.contextProvider = contextProvider;
        this.featureFlagReaderProvider = featureFlagReaderProvider;
        this.campaignEventTrackerProvider = campaignEventTrackerProvider;
    }

    public static ContentFactory create(Provider2 dispatcherProvider, Provider2 loginSourceProvider, Provider2 contextProvider, Provider2 featureFlagReaderProvider, Provider2 campaignEventTrackerProvider) {
        return new ContentFactory(dispatcherProvider, loginSourceProvider, contextProvider, featureFlagReaderProvider, campaignEventTrackerProvider);
    }

    public static PostLoginNavigator newInstance(Supplier dispatcherProvider, Supplier loginSourceProvider, Supplier contextProvider, Supplier featureFlagReaderProvider, Supplier campaignEventTrackerProvider) {
        return new PostLoginNavigator(dispatcherProvider, loginSourceProvider, contextProvider, featureFlagReaderProvider, campaignEventTrackerProvider);
    }

    @Override
    public PostLoginNavigator get() {
        return newInstance(ProviderUtils.lazy(this.dispatcherProvider), ProviderUtils.lazy(this.loginSourceProvider), ProviderUtils.lazy(this.contextProvider), ProviderUtils.lazy(this.featureFlagReaderProvider), ProviderUtils.lazy(this.campaignEventTrackerProvider));
    }
}
