// Stand-in for Heap's Android SDK (io.heap.core), which the registry does not serve.
// It keeps the environment it records for, the identity and the event properties added, and counts the events
// tracked while recording; it sends nothing to any server.
package io.heap.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Heap {

    private static String environmentId;
    private static boolean recording;
    private static String identity;
    private static final Map<String, Object> eventProperties = new HashMap<>();
    private static long trackedEventCount;

    private Heap() {
    }

    public static synchronized void startRecording(Context context, String newEnvironmentId) {
        environmentId = newEnvironmentId;
        recording = true;
    }

    public static synchronized void track(String event, Map<String, ?> properties) {
        if (recording) {
            trackedEventCount++;
        }
    }

    public static synchronized void addEventProperties(Map<String, ?> properties) {
        eventProperties.putAll(properties);
    }

    public static synchronized void identify(String newIdentity) {
        identity = newIdentity;
    }
}
