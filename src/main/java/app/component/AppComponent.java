/*
 * Declares the analytics, tracking, privacy and telemetry services that the application's
 * dependency graph hands out, one getter per service, so callers depend on this interface rather
 * than on how each service is wired. Several getters return composite types; DaggerAppComponent
 * builds those from sets of narrower trackers, such as two lifecycle trackers or four event
 * trackers. Whether a getter returns a shared instance or a new object is decided by the
 * implementation, not by this declaration.
 */
package app.component;

import analytics.AnalyticsFacade;
import analytics.ConfigAnalyticsTracker;
import app.analytics8.AnalyticsDataProvider;
import audience.AudienceTracker;
import commerce.CommerceTracker;
import contenttracking.ContentTracker;
import deeplink.DeepLinkTracker;
import deviceinfo.DeviceInfoProvider;
import engagementtracking.EngagementTracker;
import errorreporting.ErrorReporter;
import eventtracking.CompositeEventTracker;
import flagtracking.FlagTracker;
import interactiontracking.InteractionTracker;
import launch.LaunchTracker;
import lifecycletracking.CompositeLifecycleTracker;
import navigationtracking.NavigationTracker;
import performance.PerformanceTracker;
import app.privacy.PrivacyInteractor;
import privacy.PrivacyManager;
import app.privacy2.OptOutInteractor;
import privacystatus.PrivacyStatusManager;
import screen.ScreenTracker;
import app.analytics.SegmentWrapper;
import segmentreporting.SegmentReporter;
import telemetry.PageLoadTimer;
import telemetry.TelemetryProvider;
import timing.TimingTracker;
import usertracking.CompositeUserTracker;
import usertracking.UserTracker;

public interface AppComponent {
    SegmentWrapper getSegmentWrapper();

    /**
     * Returns the UserTracker interface; getCompositeUserTracker below exposes the concrete
     * composite type.
     */
    UserTracker getUserTracker();

    ContentTracker getContentTracker();

    PrivacyManager getPrivacyManager();

    PerformanceTracker getPerformanceTracker();

    PrivacyStatusManager getPrivacyStatusManager();

    PageLoadTimer getPageLoadTimer();

    ScreenTracker getScreenTracker();

    InteractionTracker getInteractionTracker();

    CompositeLifecycleTracker getLifecycleTracker();

    FlagTracker getFlagTracker();

    CompositeEventTracker getEventTracker();

    AnalyticsDataProvider getAnalyticsDataProvider();

    NavigationTracker getNavigationTracker();

    ErrorReporter getErrorReporter();

    PrivacyInteractor getPrivacyInteractor();

    OptOutInteractor getOptOutInteractor();

    CompositeUserTracker getCompositeUserTracker();

    TimingTracker getTimingTracker();

    EngagementTracker getEngagementTracker();

    DeepLinkTracker getDeepLinkTracker();

    SegmentReporter getSegmentReporter();

    LaunchTracker getLaunchTracker();

    AnalyticsFacade getAnalyticsFacade();

    DeviceInfoProvider getDeviceInfoProvider();

    ConfigAnalyticsTracker getConfigAnalyticsTracker();

    TelemetryProvider getTelemetryProvider();

    AudienceTracker getAudienceTracker();

    CommerceTracker getCommerceTracker();

    /**
     * create takes no arguments, so any modules an implementation needs cannot be passed through
     * this factory.
     */
    interface ComponentFactory {
        AppComponent create();
    }
}
