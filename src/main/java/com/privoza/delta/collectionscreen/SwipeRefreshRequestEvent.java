/*
 * Holds two strings, a panel id and an originating screen name, both set by the constructor.
 */
package com.privoza.delta.collectionscreen;

public class SwipeRefreshRequestEvent {

    String originatingPanelId;
    String originatingScreen;

    public SwipeRefreshRequestEvent(String panelId, String originatingScreen) {
        this.originatingPanelId = panelId;
        this.originatingScreen = originatingScreen;
    }

}
