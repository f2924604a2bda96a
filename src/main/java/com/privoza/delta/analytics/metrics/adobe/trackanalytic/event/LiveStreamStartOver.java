package com.privoza.delta.analytics.metrics.adobe.trackanalytic.event;

import java.util.HashMap;

/**
 * report livestream started over
 */
@Deprecated
public class LiveStreamStartOver extends BaseEventAction {

    private String mPageAction;
    private String mPageLiveStreamNetwork;

    private LiveStreamStartOver(String pageAction, String pageLiveStreamNetwork) {
        mPageAction = pageAction;
        mPageLiveStreamNetwork = pageLiveStreamNetwork;
    }

    public HashMap<String, Object> getAnalyticMap() {
        HashMap<String, Object> analyticMap = new HashMap<>();
        // Keys match the start event, so the two differ only in the action value.
        analyticMap.put("page.action", toLowerCase(mPageAction));
        analyticMap.put("page.livestream_network", mPageLiveStreamNetwork == null ? null : toLowerCase(mPageLiveStreamNetwork));
        return analyticMap;
    }

    public String getPageAction() {
        return mPageAction;
    }

    public static class Builder {

        /**
         * Fixed action name with no setter, so it tells a start-over apart from a plain start.
         */
        private String mPageAction = "livestream_start_over";
        private String mPageLiveStreamNetwork;

        public void setPageLiveStreamNetwork(String pageLiveStreamNetwork) {
            mPageLiveStreamNetwork = pageLiveStreamNetwork;
        }

        /**
         * Builds with whatever network was set, possibly null, since nothing checks it.
         */
        public LiveStreamStartOver build() {
            return new LiveStreamStartOver(mPageAction, mPageLiveStreamNetwork);
        }
    }
}
