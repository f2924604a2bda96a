/*
 * Shared base for the deprecated analytics events. It defines the page.* map keys that subclasses
 * write into their analytic maps, a locale-independent lower-casing helper, and the StartSrcType
 * labels.
 */
package com.privoza.delta.analytics.metrics.adobe.trackanalytic.event;

import java.util.Locale;

@Deprecated
public class BaseEventAction {

    public static final String PAGE_ACTION = "page.action";
    protected static final String PAGE_MESSAGE_TYPE = "page.message_type";
    protected static final String PAGE_MESSAGE_TEXT = "page.message_text";
    protected static final String PAGE_MESSAGE_ID = "page.message_id";
    protected static final String PAGE_MESSAGE_TITLE= "page.message_title";
    public static final String PAGE_LIVESTREAM_NETWORK = "page.livestream_network";
    /**
     * Static and mutable, so one value is shared by every instance and subclass.
     */
    protected static StartSrcType START_SOURCE_TYPE;

    public String toLowerCase(String string) {
        // Locale.ROOT gives the same result on every device locale. A null argument throws
        // NullPointerException.
        return string.toLowerCase(Locale.ROOT);
    }

    public enum StartSrcType {

        LOCKED_CONTENT("locked content"),
        ONBOARDING("onboarding"),
        SETTINGS("settings"),
        UPSELL("upsell");

        private final String name;

        StartSrcType(String name) {
            this.name = name;
        }

        /**
         * The comparison is exact and case-sensitive against the lowercase label. For example,
         * SETTINGS.equalsName("settings") is true, but equalsName("SETTINGS") is false.
         */
        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString(){
            return name;
        }
    }
}
