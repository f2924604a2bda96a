// Stand-in for Chartbeat's Android SDK (com.chartbeat.androidsdk), which the registry does not serve.
// It keeps the account and site it was set up with, the view being tracked and the views left, and whether it is
// paused or stopped; it sends nothing to any server.
package com.chartbeat.androidsdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Tracker {

    private static String accountId;
    private static String siteId;
    private static String currentViewId;
    private static String currentViewTitle;
    private static long lastInteractionMillis;
    private static final Set<String> leftViewIds = new LinkedHashSet<>();
    private static boolean paused;
    private static boolean stopped;

    private Tracker() {
    }

    public static synchronized void setupTracker(String newAccountId, String newSiteId, Context context) {
        accountId = newAccountId;
        siteId = newSiteId;
        paused = false;
        stopped = false;
    }

    /** Tracking a view resumes a paused or stopped tracker, as the view is now on screen. */
    public static synchronized void trackView(Context context, String viewId, String viewTitle) {
        currentViewId = viewId;
        currentViewTitle = viewTitle;
        leftViewIds.remove(viewId);
        paused = false;
        stopped = false;
    }

    public static synchronized void userInteracted() {
        lastInteractionMillis = System.currentTimeMillis();
    }

    public static synchronized void userLeftView(String viewId) {
        leftViewIds.add(viewId);
        if (viewId != null && viewId.equals(currentViewId)) {
            currentViewId = null;
            currentViewTitle = null;
        }
    }

    public static synchronized void pauseTracker() {
        paused = true;
    }

    public static synchronized void stopTracker() {
        stopped = true;
        currentViewId = null;
        currentViewTitle = null;
    }
}
