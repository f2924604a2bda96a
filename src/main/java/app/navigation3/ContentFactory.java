/*
 * Factory that builds a new PostLoginNavigator on every get() call from five injected Providers.
 * The constructor or create() stores the providers unchanged. get() passes each one through
 * ProviderUtils.lazy and hands the five results to newInstance, which calls the PostLoginNavigator
 * constructor directly. newInstance can also be called on its own with ready Supplier values.
 */
package app.navigation3;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class ContentFactory implements Factory {
    private final Provider dispatcherProvider;

    private final Provider loginSourceProvider;

    private final Provider contextProvider;

    private final Provider featureFlagReaderProvider;

    private final Provider campaignEventTrackerProvider;

    /**
     * Argument order must match newInstance and the PostLoginNavigator constructor. The fields are
     * only read later, in get().
     */
    public ContentFactory(Provider dispatcherProvider, Provider loginSourceProvider, Provider contextProvider, Provider featureFlagReaderProvider, Provider campaignEventTrackerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.loginSourceProvider = loginSourceProvider;
        this.contextProvider = contextProvider;
        this.featureFlagReaderProvider = featureFlagReaderProvider;
        this.campaignEventTrackerProvider = campaignEventTrackerProvider;
    }

    public static ContentFactory create(Provider dispatcherProvider, Provider loginSourceProvider, Provider contextProvider, Provider featureFlagReaderProvider, Provider campaignEventTrackerProvider) {
        return new ContentFactory(dispatcherProvider, loginSourceProvider, contextProvider, featureFlagReaderProvider, campaignEventTrackerProvider);
    }

    /**
     * Static, so callers holding Supplier values can build the navigator without a factory
     * instance.
     */
    public static PostLoginNavigator newInstance(Supplier dispatcherProvider, Supplier loginSourceProvider, Supplier contextProvider, Supplier featureFlagReaderProvider, Supplier campaignEventTrackerProvider) {
        return new PostLoginNavigator(dispatcherProvider, loginSourceProvider, contextProvider, featureFlagReaderProvider, campaignEventTrackerProvider);
    }

    @Override
    public PostLoginNavigator get() {
        // Each call wraps the providers again, so no PostLoginNavigator is cached or shared
        // between calls.
        return newInstance(ProviderUtils.lazy(this.dispatcherProvider), ProviderUtils.lazy(this.loginSourceProvider), ProviderUtils.lazy(this.contextProvider), ProviderUtils.lazy(this.featureFlagReaderProvider), ProviderUtils.lazy(this.campaignEventTrackerProvider));
    }
}
