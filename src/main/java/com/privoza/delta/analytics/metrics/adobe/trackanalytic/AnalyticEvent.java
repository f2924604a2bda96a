/*
 * Holds an analytic name and an attribute map exactly as passed in. getAnalyticMap returns that
 * same map, so later edits to it change the event.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic;

import java.util.HashMap;

@Deprecated
public class AnalyticEvent {

    private String mAnalyticName;
    private HashMap<String, Object> mAnalyticMap;

    public AnalyticEvent(String analyticName, HashMap<String, Object> analyticMap) {
        mAnalyticName = analyticName;
        mAnalyticMap = analyticMap;
    }

    public String getAnalyticName() {
        return mAnalyticName;
    }

    public HashMap<String, Object> getAnalyticMap() {
        return mAnalyticMap;
    }
}
