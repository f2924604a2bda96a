/*
 * Sends tracking beacons and fans out playback events to registered observers. fireBeacon queues a
 * task on a single background thread that expands macros in each URL, applies the https policy and
 * fetches it, so beacons go out one at a time in submission order. The notify methods call every
 * observer in turn, catching and logging each exception so one observer cannot stop the rest.
 * While the disabled flag is set, isSuppressed drops events whose class is not in the configured
 * exclusion mask. After shutdown, further beacons are rejected, logged and dropped.
 */
package vast2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import app.proxy.HttpFetcher;
import app.proxy.HttpRequest2;
import app.util8.Log2;
import app.util8.ParseUtils;

class AnalyticsDispatcher {
    /**
     * A copy-on-write set ignores duplicate registrations and lets observers be added while a
     * notification loop runs over a snapshot.
     */
    private final Collection observers = new CopyOnWriteArraySet();
    /**
     * Source of cache-busting numbers for expandMacros.
     */
    private final Random random = new Random();
    private final PlaybackSession.SessionProperties config;
    /**
     * One worker thread, so beacon tasks run strictly one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * While true, isSuppressed can filter events and notifyAnalyticUpdate does nothing.
     */
    private boolean disabled;

    AnalyticsDispatcher(PlaybackSession.SessionProperties config) {
        this.config = config;
    }

    /**
     * Runs on the executor thread; each URL of the event is fetched separately, in list order.
     */
    private void fireTrackingUrls(TrackingEvent2 event, TrackingContext2 context) {
        for (String templateUrl : (List<String>) event.getUrls()) {
            // The https policy is applied to the fully expanded URL, after all macros are
            // substituted.
            String expandedUrl = this.applyHttpsPolicy(this.expandMacros(templateUrl, context));
            Log2.log(8, LogTag.getTag(), "Firing report url: " + expandedUrl);
            HttpFetcher.fetch(new HttpRequest2(expandedUrl, this.config.getUserAgent(), this.config.getResourceTimeout()));
        }
    }

    /**
     * The failure is logged and then rethrown to the executor thread.
     */
    private void fireReportSafely(TrackingEvent2 event, TrackingContext2 context) {
        try {
            this.fireTrackingUrls(event, context);
        } catch (Exception e) {
            Log2.warn(LogTag.getTag(), "Unable to fire tracking Urls for report:" + e.getMessage());
            throw e;
        }
    }

    void addObserver(AnalyticsObserver observer) {
        this.observers.add(observer);
    }

    /**
     * When enabled, every "http:" occurrence in the URL becomes "https:", not only the scheme.
     */
    String applyHttpsPolicy(String url) {
        return this.config.isApplyEncryptedTracking() ? url.replace("http:", "https:") : url;
    }

    void fireBeacon(TrackingEvent2 event, TrackingContext2 context) {
        // Null events, events with no URLs and suppressed events are dropped before anything is
        // queued.
        if (event != null && !event.getUrls().isEmpty() && !this.isSuppressed(event.getEventName())) {
            try {
                this.executor.execute(() -> this.fireReportSafely(event, context));
            } catch (RejectedExecutionException ex) {
                Log2.warn(LogTag.getTag(), "Unable to execute fire beacon task for report:" + ex.getMessage());
            }
        }
    }

    /**
     * All URLs are merged into one event with an empty name and sent as a single task, so
     * suppression is judged on the empty name rather than on the original events' names.
     */
    void fireAll(List events, TrackingContext2 context) {
        List<String> urls = new ArrayList<>();
        for (TrackingEvent2 event : (List<TrackingEvent2>) events) {
            urls.addAll(event.getUrls());
        }
        this.fireBeacon(new TrackingEvent2("", urls), context);
    }

    String expandMacros(String url, TrackingContext2 context) {
        // Wall-clock time when the task runs on the executor thread, not when the event was
        // queued.
        String timestamp = ParseUtils.formatIsoDate(System.currentTimeMillis());
        String contentPlayhead = ParseUtils.formatDuration(context.getTimestamp());
        // An offset of -1 means no ad start was given, so the ad playhead is reported literally as
        // -1.
        String adPlayhead = context.getOffsetMillis() == -1 ? "-1" : ParseUtils.formatDuration(context.getOffsetMillis());

        String message;
        // UTF-8 is required on every Java platform, so the fallback branch is not expected to run.
        try {
            message = URLEncoder.encode(context.getMessage(), "UTF-8");
            timestamp = URLEncoder.encode(timestamp, "UTF-8");
            contentPlayhead = URLEncoder.encode(contentPlayhead, "UTF-8");
            adPlayhead = URLEncoder.encode(adPlayhead, "UTF-8");
        } catch (UnsupportedEncodingException unused) {
            message = context.getMessage();
        }

        // nextInt gives 0 to 99999999, so the value lies between 10000000 and 109999999; for
        // example 5 gives "10000005".
        String cacheBust = Integer.toString(10000000 + this.random.nextInt(100000000));
        // Each macro is matched in both its bracketed and percent-encoded forms; MEDIAPLAYHEAD
        // takes the same value as CONTENTPLAYHEAD.
        String expanded = url.replace("[ASSETURI]", message)
                .replace("%5BASSETURI%5D", message)
                .replace("[CACHEBUSTING]", cacheBust)
                .replace("%5BCACHEBUSTING%5D", cacheBust)
                .replace("[TIMESTAMP]", timestamp)
                .replace("%5BTIMESTAMP%5D", timestamp)
                .replace("[CONTENTPLAYHEAD]", contentPlayhead)
                .replace("%5BCONTENTPLAYHEAD%5D", contentPlayhead)
                .replace("[MEDIAPLAYHEAD]", contentPlayhead)
                .replace("%5BMEDIAPLAYHEAD%5D", contentPlayhead)
                .replace("[ADPLAYHEAD]", adPlayhead)
                .replace("%5BADPLAYHEAD%5D", adPlayhead);

        // Caller parameters replace [key] and %5Bkey%5D with the value as given, not URL-encoded;
        // they run after the built-in macros, so a parameter named like one of them finds nothing
        // left to replace.
        for (Map.Entry<String, String> param : ((Map<String, String>) context.getParameters()).entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            expanded = expanded.replace(String.format("[%s]", key), value)
                    .replace(String.format("%%5B%s%%5D", key), value);
        }

        // Any macro left unresolved is reported as -1
        return expanded.replaceAll("\\[(.*?)]", "-1").replaceAll("%5B(.*?)%5D", "-1");
    }

    /**
     * Each observer is isolated: one that throws is logged and does not stop the rest. Any phase
     * other than "start" or "end" is ignored.
     */
    void notifyAdvertBreak(String phase, AdBreak2 adBreak, PlaybackSession playbackSession) {
        if ("start".equals(phase)) {
            for (AnalyticsObserver observer : (Collection<AnalyticsObserver>) this.observers) {
                try {
                    observer.onAdvertBreakStart(adBreak, playbackSession);
                } catch (Exception e) {
                    Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from analytic observer", e);
                }
            }
        } else if ("end".equals(phase)) {
            // The end notification carries no break; observers receive only the session.
            for (AnalyticsObserver observer : (Collection<AnalyticsObserver>) this.observers) {
                try {
                    observer.onAdvertBreakEnd(playbackSession);
                } catch (Exception e) {
                    Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from analytic observer", e);
                }
            }
        }
    }

    /**
     * Same rules as notifyAdvertBreak: only "start" and "end" are acted on, and each observer's
     * exception is caught and logged.
     */
    void notifyAdvert(String phase, Advert advert, PlaybackSession playbackSession) {
        if ("start".equals(phase)) {
            for (AnalyticsObserver observer : (Collection<AnalyticsObserver>) this.observers) {
                try {
                    observer.onAdvertStart(advert, playbackSession);
                } catch (Exception e) {
                    Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from analytic observer", e);
                }
            }
        } else if ("end".equals(phase)) {
            for (AnalyticsObserver observer : (Collection<AnalyticsObserver>) this.observers) {
                try {
                    observer.onAdvertEnd(playbackSession);
                } catch (Exception e) {
                    Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from analytic observer", e);
                }
            }
        }
    }

    void notifyAnalyticUpdate(PlaybackSession playbackSession) {
        // Disabling stops every analytic update, whatever the exclusion mask holds.
        if (!this.disabled) {
            for (AnalyticsObserver observer : (Collection<AnalyticsObserver>) this.observers) {
                try {
                    observer.onAnalyticUpdate(playbackSession);
                } catch (Exception e) {
                    Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from analytic observer", e);
                }
            }
        }
    }

    /**
     * Logged as an SDK event first; early returns are never subject to suppression.
     */
    void notifyEarlyReturn(AdBreak2 adBreak, PlaybackSession playbackSession) {
        Log2.logSdkEvent("earlyreturn");
        for (AnalyticsObserver observer : (Collection<AnalyticsObserver>) this.observers) {
            try {
                observer.onEarlyReturn(adBreak, playbackSession);
            } catch (Exception e) {
                Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from analytic observer", e);
            }
        }
    }

    void notifySessionError(AnalyticsObserver.SessionError sessionError, PlaybackSession playbackSession) {
        // The enum ordinal is logged, so the logged number depends on declaration order.
        Log2.logSdkEvent(String.format("sessionerror %d", sessionError.ordinal()));
        for (AnalyticsObserver observer : (Collection<AnalyticsObserver>) this.observers) {
            try {
                observer.onSessionError(sessionError, playbackSession);
            } catch (Exception e) {
                Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from analytic observer", e);
            }
        }
    }

    void notifyTrackingEvent(String eventType, PlaybackSession session) {
        // Uses the same suppression rule as beacons.
        if (!this.isSuppressed(eventType)) {
            for (AnalyticsObserver observer : (Collection<AnalyticsObserver>) this.observers) {
                try {
                    observer.onTrackingEvent(eventType, session);
                } catch (Exception e) {
                    Log2.logErrorWithThrowable(LogTag.getTag(), "Exception caught from analytic observer", e);
                }
            }
        }
    }

    boolean isDisabled() {
        return this.disabled;
    }

    // While disabled, only events whose class is in the exclusion mask still get through
    boolean isSuppressed(String event) {
        // For example, a class bit of 4 against mask 6 gives 4, so the event passes; against mask
        // 1 it gives 0, so it is suppressed, but only while disabled.
        return (TrackingEvent2.classifyEvent(event) & this.config.getExcludeFromSuppression()) == 0 && this.disabled;
    }

    /**
     * Queued beacons still run, but later fireBeacon calls are rejected and logged.
     */
    void shutdown() {
        if (this.executor != null) {
            this.executor.shutdown();
        }
    }

    /**
     * Snapshot of event metadata used when expanding tracking macros.
     */
    static class TrackingContext2 {
        /**
         * Content playhead in milliseconds.
         */
        private final long timestamp;
        /**
         * Time since the ad start, or -1 when no start was given.
         */
        private final long offsetMillis;
        private final String message;
        private final HashMap parameters;

        /**
         * No ad start, an empty message and no extra parameters.
         */
        TrackingContext2(long timestamp) {
            this(timestamp, -1L, null, null);
        }

        long getOffsetMillis() {
            return this.offsetMillis;
        }

        String getMessage() {
            return this.message;
        }

        Map getParameters() {
            return Collections.unmodifiableMap(this.parameters);
        }

        long getTimestamp() {
            return this.timestamp;
        }

        TrackingContext2(long timestamp, long startTimestamp, String message, Map parameters) {
            this.timestamp = timestamp;
            // A negative start means none: timestamp 45000 with start 30000 gives 15000, and start
            // -1 gives -1.
            this.offsetMillis = startTimestamp >= 0L ? timestamp - startTimestamp : -1L;
            // Null becomes empty so URLEncoder.encode in expandMacros is never handed null.
            this.message = message == null ? "" : message;
            // The map is copied, so later changes by the caller do not affect this context.
            this.parameters = parameters != null ? new HashMap<>(parameters) : new HashMap<>();
        }
    }
}
