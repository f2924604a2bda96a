/*
 * Declares what a component hands out: the feature-flag applier, settings repository, IAP
 * configurer and API, analytics, data provider, storage, config service, a Single adapter and a
 * raw Provider for later Singles. ComponentOwner lets any holder expose its component to others.
 */
package app.network2;

import com.privoza.delta.configuration.ConfigService;
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiInterfaceCoroutine;

import analytics.AnalyticsTracker;
import config.mapping.ConfigSource;
import config.mapping.ConfigRepository;
import app.featureflags.FeatureFlagApplier;
import dalvolio.DalvoLioProvider;
import app.iap6.IapConfigurer;
import javax.inject.Provider;
import io.reactivex.Single;

public interface AppComponent {
    FeatureFlagApplier featureFlagApplier();
    ConfigRepository getSettings();
    IapConfigurer getPlaybackManager();
    AnalyticsTracker getAnalytics();
    DalvoLioProvider getDataManager();
    VelsaVioIapApiInterfaceCoroutine getIapApi();
    ConfigSource getStorage();
    Single getAdapter();
    Provider getCacheProvider();
    ConfigService getConfigService();

    interface ComponentOwner{
        AppComponent getComponent();
    }
}
