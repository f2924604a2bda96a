package ad.manifest;

import app.proxy.HttpFetcher;
import app.proxy.HttpRequest2;
import app.proxy.HttpResponse;
import app.util8.Log2;

import vast2.LogTag;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Fetches a live session's analytics or pause URL while running and hands every response to the
 * listener: once right away on start, then once per timeout period.
 */
public final class AnalyticsPoller {

    public enum PollerType {
        ANALYTIC_POLLER,
        PAUSE_POLLER
    }

    public interface PollListener {
        /**
         * @param body         the response body, empty when nothing was received
         * @param responseCode the HTTP status of the response
         * @param timeoutMs    the timeout the poller fetches with
         */
        void onPoll(byte[] body, int responseCode, int timeoutMs);
    }

    // One daemon thread runs the polls of every poller, since HttpFetcher fetches on the calling
    // thread.
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "AnalyticsPoller");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final PollListener listener;
    private final int timeoutMs;
    private final PollerType type;
    private ScheduledFuture<?> schedule;
    private volatile boolean stopped;

    public AnalyticsPoller(String url, PollListener listener, int timeoutMs, PollerType type) {
        this.url = url;
        this.listener = listener;
        this.timeoutMs = timeoutMs;
        this.type = type;
    }

    /**
     * Starts polling; a running poller is left as it is.
     */
    public synchronized void start() {
        if (isRunning()) {
            return;
        }
        stopped = false;
        schedule = SCHEDULER.scheduleWithFixedDelay(this::fetch, 0, timeoutMs, TimeUnit.MILLISECONDS);
        Log2.log(4, LogTag.getTag(), type + " started, url: " + url);
    }

    /**
     * Stops the scheduled polls. A response already on its way is still delivered.
     */
    public synchronized void pause() {
        if (schedule != null) {
            schedule.cancel(false);
            schedule = null;
            Log2.log(4, LogTag.getTag(), type + " paused");
        }
    }

    /**
     * Stops the scheduled polls and drops any response still on its way.
     */
    public synchronized void stop() {
        stopped = true;
        pause();
    }

    public synchronized boolean isRunning() {
        return schedule != null;
    }

    /**
     * Polls once now, whether or not the poller is running.
     */
    public void poll() {
        // A poll asked for after stop is delivered; one asked for before stop is dropped like the rest.
        final boolean afterStop = stopped;
        SCHEDULER.execute(() -> fetch(afterStop));
    }

    private void fetch() {
        fetch(false);
    }

    private void fetch(boolean always) {
        HttpFetcher.fetch(new HttpRequest2(url, timeoutMs), result -> {
            if (stopped && !always) {
                return;
            }
            HttpResponse response = (HttpResponse) result.getValue();
            listener.onPoll(response.getBody(), response.getStatusCode(), timeoutMs);
        });
    }
}
