/*
 * Dagger factory that builds a new CollectionViewModelFactory on each get() call from eight
 * injected providers. The static of() method wraps the providers. get() pulls one value from each
 * provider, casts it by position to the type create() expects and passes them on. create() is the
 * direct constructor path and needs no providers.
 */
package app.home.collection5;

import android.content.res.Resources;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;

import app.analytics.banner.BannerMetricsBroadcaster;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.toggle.DorraNexManager;
import screenlayout.ScreenLayoutProvider;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentFactory implements Factory {
    /**
     * The field names do not follow what each provider yields. By position in get(), timeProvider
     * must supply a ScreenLayoutProvider, eventProvider a FeatureFlagReader, formatProvider a
     * DorraNexManager, userProvider a BannerMetricsBroadcaster and settingsProvider a
     * HomeRedesignABTestManager.
     */
    private final Provider commonProvider;
    private final Provider dateFormatterProvider;
    private final Provider timeProvider;
    private final Provider eventProvider;
    private final Provider formatProvider;
    private final Provider userProvider;
    private final Provider resourcesProvider;
    private final Provider settingsProvider;

    public ComponentFactory(Provider commonProvider, Provider dateFormatterProvider, Provider timeProvider, Provider eventProvider, Provider formatProvider, Provider userProvider, Provider resourcesProvider, Provider settingsProvider) {
        this.commonProvider = commonProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.timeProvider = timeProvider;
        this.eventProvider = eventProvider;
        this.formatProvider = formatProvider;
        this.userProvider = userProvider;
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ComponentFactory of(Provider commonProvider, Provider dateFormatterProvider, Provider timeProvider, Provider eventProvider, Provider formatProvider, Provider userProvider, Provider resourcesProvider, Provider settingsProvider) {
        return new ComponentFactory(commonProvider, dateFormatterProvider, timeProvider, eventProvider, formatProvider, userProvider, resourcesProvider, settingsProvider);
    }

    public static CollectionViewModelFactory create(StringProvider stringProvider, DateFormatter dateFormatter, ScreenLayoutProvider screenLayoutProvider, FeatureFlagReader featureFlagReader, DorraNexManager dorraNexManager, BannerMetricsBroadcaster bannerMetricsBroadcaster, Resources resources, HomeRedesignABTestManager abTestManager) {
        return new CollectionViewModelFactory(stringProvider, dateFormatter, screenLayoutProvider, featureFlagReader, dorraNexManager, bannerMetricsBroadcaster, resources, abTestManager);
    }
    @Override
    public CollectionViewModelFactory get() {
        // Every provider is read again on each call. Because the providers are raw, passing two of
        // them to of() in swapped order still compiles but fails here with a ClassCastException.
        return create((StringProvider) commonProvider.get(), (DateFormatter) dateFormatterProvider.get(), (ScreenLayoutProvider) timeProvider.get(), (FeatureFlagReader) eventProvider.get(), (DorraNexManager) formatProvider.get(), (BannerMetricsBroadcaster) userProvider.get(), (Resources) resourcesProvider.get(), (HomeRedesignABTestManager) settingsProvider.get());
    }
}
