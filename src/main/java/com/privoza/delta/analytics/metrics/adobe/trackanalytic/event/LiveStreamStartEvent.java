package com.privoza.delta.analytics.metrics.adobe.trackanalytic.event;

import java.util.HashMap;

/**
 * report livestream started
 */
@Deprecated
public class LiveStreamStartEvent extends BaseEventAction {

    private String mPageAction;
    private String mPageLiveStreamNetwork;

    private LiveStreamStartEvent(String pageAction, String pageLiveStreamNetwork) {
        mPageAction = pageAction;
        mPageLiveStreamNetwork = pageLiveStreamNetwork;
    }

    public HashMap<String, Object> getAnalyticMap() {
        HashMap<String, Object> analyticMap = new HashMap<>();
        // Both values go through the base class lowercasing; the network stays null when the
        // builder never set it.
        analyticMap.put("page.action", toLowerCase(mPageAction));
        analyticMap.put("page.livestream_network", mPageLiveStreamNetwork == null ? null : toLowerCase(mPageLiveStreamNetwork));
        return analyticMap;
    }

    public String getPageAction() {
        return mPageAction;
    }

    public static class Builder {

        /**
         * Fixed action name; the builder has no setter, so every event reports this action.
         */
        private String mPageAction = "livestream_start";
        private String mPageLiveStreamNetwork = null;

        public void setPageLiveStreamNetwork(String pageLiveStreamNetwork) {
            mPageLiveStreamNetwork = pageLiveStreamNetwork;
        }

        /**
         * Builds with whatever network was set, possibly null, since nothing checks it.
         */
        public LiveStreamStartEvent build() {
            return new LiveStreamStartEvent(mPageAction, mPageLiveStreamNetwork);
        }
    }
}
