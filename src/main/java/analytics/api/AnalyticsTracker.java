/*
 * Contract for an analytics client covering setup, identity, properties, tracking switches and
 * event and pageview recording. Most calls take an explicit Date, and
 * Defaults.identifyWithDefaults lets a caller omit the date for identify by setting a bit in a
 * mask instead.
 */
package analytics.api;

import app.analytics.pageview.Pageview;
import app.analytics.pageview.PageviewProperties;
import app.analytics.pageview.SourceInfo;
import app.device.HeapSettings;

import analytics.heaptrack.InteractionEventTracker;

import io.heap.core.Options;
import io.heap.core.api.plugin.contract.RuntimeBridge;
import io.heap.core.api.plugin.contract.Source;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Abstraction over an analytics client.
 */
public interface AnalyticsTracker {
    public void track(final String name, final Map properties, Date date, SourceInfo channelType, Pageview pageview);
    public void recordEvent(HeapSettings settings, Date date);
    public void trackEventBatch(List events, List contentGenres, Date date, SourceInfo heapTrackable, Pageview pageview, List audienceTfaTiers);

    public InteractionEventTracker createSession(Date dateCreated, SourceInfo channelType, Pageview pageview);
    public Pageview createEvent(PageviewProperties properties, Date date, SourceInfo channelType, RuntimeBridge runtimeBridge, Object promise);
    public void initialize(final String applicationId, Options options, Date date);
    public void addProperties(final Map properties);
    public void identify(String identity, Date date);
    public void reset(final String identity);
    void setTracking(Source source, boolean shouldTrack, Date date);

    public abstract class Defaults {
        // bit 2 of the mask means the date was omitted and defaults to now
        public static void identifyWithDefaults(final AnalyticsTracker analyticsTracker, final String identity, Date date, int i, Object obj) {
            // Any non-null final argument is rejected with UnsupportedOperationException before
            // identify is reached.
            if (obj != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: identify");
            // Example: a mask of 2 or 3 passes a fresh Date for the current time, while a mask of
            // 0 or 1 forwards the caller's date unchanged.
            analyticsTracker.identify(identity, (2 & i) != 0? new Date() : date);
        }
    }
}
