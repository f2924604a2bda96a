package app.home.collection5;

import android.content.res.Resources;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;

import app.analytics.banner.BannerMetricsBroadcaster;
import app.flags.FeatureFlagReader;
import app.toggle.DorraNexManager;
import screenlayout.ScreenLayoutProvider;
import abtest.HomeRedesignABTestManager;
import factories.Factory;
import providers.Provider2;

/**
 * Each get() builds a new CollectionViewModelFactory from the current values of eight providers.
 */
public final class ComponentFactory implements Factory {
    private final Provider2 commonProvider;
    private final Provider2 dateFormatterProvider;
    private final Provider2 timeProvider;
    private final Provider2 eventProvider;
    private final Provider2 formatProvider;
    private final Provider2 userProvider;
    private final Provider2 resourcesProvider;
    private final Provider2 settingsProvider;

    public ComponentFactory(Provider2 commonProvider, Provider2 dateFormatterProvider, Provider2 timeProvider, Provider2 eventProvider, Provider2 formatProvider, Provider2 userProvider, Provider2 resourcesProvider, Provider2 settingsProvider) {
        this.commonProvider = commonProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.timeProvider = timeProvider;
        this.eventProvider = eventProvider;
        this.formatProvider = formatProvider;
        this.userProvider = userProvider;
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ComponentFactory of(Provider2 commonProvider, Provider2 dateFormatterProvider, Provider2 timeProvider, Provider2 eventProvider, Provider2 formatProvider, Provider2 userProvider, Provider2 resourcesProvider, Provider2 settingsProvider) {
        return new ComponentFactory(commonProvider, dateFormatterProvider, timeProvider, eventProvider, formatProvider, userProvider, resourcesProvider, settingsProvider);
    }

    /**
     * This is static, so callers that already hold the dependencies can build the factory without
     * providers.
     */
    public static CollectionViewModelFactory create(StringProvider stringProvider, DateFormatter dateFormatter, ScreenLayoutProvider screenLayoutProvider, FeatureFlagReader featureFlagReader, DorraNexManager dorraNexManager, BannerMetricsBroadcaster bannerMetricsBroadcaster, Resources resources, HomeRedesignABTestManager abTestManager) {
        return new CollectionViewModelFactory(stringProvider, dateFormatter, screenLayoutProvider, featureFlagReader, dorraNexManager, bannerMetricsBroadcaster, resources, abTestManager);
    }
    @Override
    public CollectionViewModelFactory get() {
        // Each provider is cast to the type of the create parameter in the same position, whatever
        // its field name says. The constructor's argument order must therefore match create's
        // parameter order, or get() throws a ClassCastException here.
        return create((StringProvider) commonProvider.get(), (DateFormatter) dateFormatterProvider.get(), (ScreenLayoutProvider) timeProvider.get(), (FeatureFlagReader) eventProvider.get(), (DorraNexManager) formatProvider.get(), (BannerMetricsBroadcaster) userProvider.get(), (Resources) resourcesProvider.get(), (HomeRedesignABTestManager) settingsProvider.get());
    }
}
