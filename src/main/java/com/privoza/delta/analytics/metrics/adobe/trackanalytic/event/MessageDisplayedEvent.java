/*
 * Describes a displayed push or in-app message as an analytics map. Builder starts from
 * placeholder values, and its setters override the title, text, type and id. build() copies those
 * values into an event. getAnalyticMap creates a new map on every call, keyed by BaseEventAction's
 * page.* constants.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.event;

import java.util.HashMap;

@Deprecated
public class MessageDisplayedEvent extends BaseEventAction {

    public static final String PUSH = "push";
    public static final String IN_APP = "in-app";

    private String pageAction;
    private String messageTitle;
    private final String messageText;
    private final String messageType;
    private final String messageId;

    /**
     * Private, so instances come only from Builder.build().
     */
    private MessageDisplayedEvent(String pageAction, String messageTitle, String messageText,
            String messageType, String messageId) {
        this.pageAction = pageAction;
        this.messageTitle = messageTitle;
        this.messageText = messageText;
        this.messageType = messageType;
        this.messageId = messageId;
    }

    public HashMap<String, Object> getAnalyticMap() {
        HashMap<String, Object> analyticMap = new HashMap<>();

        // Only the action passes through toLowerCase. The title, text, type and id are stored
        // exactly as set, including null if a setter received null.
        analyticMap.put(BaseEventAction.PAGE_ACTION, toLowerCase(pageAction));
        analyticMap.put(BaseEventAction.PAGE_MESSAGE_TITLE, messageTitle);
        analyticMap.put(BaseEventAction.PAGE_MESSAGE_TEXT, messageText);
        analyticMap.put(BaseEventAction.PAGE_MESSAGE_TYPE, messageType);
        analyticMap.put(BaseEventAction.PAGE_MESSAGE_ID, messageId);

        return analyticMap;
    }

    public static class Builder {

        /**
         * This field has a getter but no setter, so every built event carries this action.
         */
        private String pageAction = "message_displayed";
        private String messageTitle = "no title";
        private String messageText = "no text";
        /**
         * setMessageType accepts any string, not only PUSH or IN_APP.
         */
        private String messageType = PUSH; //default value
        private String messageId = "no id";


        public String getPageAction() {
            return pageAction;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public void setMessageText(String messageText) {
            this.messageText = messageText;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public MessageDisplayedEvent build() {
            return new MessageDisplayedEvent(pageAction, messageTitle, messageText, messageType, messageId);
        }
    }
}
