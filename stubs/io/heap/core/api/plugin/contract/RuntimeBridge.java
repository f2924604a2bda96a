// Stand-in for Heap's Android SDK (io.heap.core), which the registry does not serve.
// A bridge to another runtime inside the app that records through Heap; a pageview keeps the bridge it came from.
package io.heap.core.api.plugin.contract;

import analytics.api.ActivityInfo;

import java.util.Date;

public interface RuntimeBridge {
    // The lifecycle calls the app/pageview dispatchers hand on to the bridge.
    void onApplicationForeground(Date timestamp);

    void onApplicationBackground(Date timestamp);

    void onSessionStart(String sessionId, Date timestamp, boolean foregrounded);

    void onActivityForeground(ActivityInfo activity, Date timestamp);

    void onStopRecording();
}
