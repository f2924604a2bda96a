// Stand-in for Heap's Android SDK (io.heap.core), which the registry does not serve.
// A source of events (one runtime or integration inside the app) that Heap hands the lifecycle on to.
package io.heap.core.api.plugin.contract;

import analytics.api.ActivityInfo;

import java.util.Date;

public interface Source {
    // The lifecycle calls the app/pageview dispatchers hand on to each registered source.
    void onApplicationForegrounded(Date timestamp);

    void onApplicationBackgrounded(Date timestamp);

    void onSessionStart(String sessionId, Date timestamp, boolean foregrounded);

    void onActivityForegrounded(ActivityInfo activity, Date timestamp);

    void onStopRecording();
}
