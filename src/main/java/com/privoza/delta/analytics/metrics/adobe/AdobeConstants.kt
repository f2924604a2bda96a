/*
 * Groups the strings sent to Adobe Analytics into nested classes. Each class exposes its constants
 * through a companion object, so callers write AdobeConstants.Page.NAME and similar. Global, User
 * and Page hold dotted keys with "page." or "user." prefixes. Action, Value, Events and
 * DefaultValues hold the values and event names that go with those keys, and Error holds error
 * keys. Some helpers in AdobeFieldsKt keep their own private copies of the same strings.
 */
package com.privoza.delta.analytics.metrics.adobe

/**
 * Object to hold constants for keys values related to Adobe Analytics
 */
class AdobeConstants {

    class Global {
        companion object {
            /**
             * Global keys mix the page. and user. prefixes within one group.
             */
            const val APP_NAME = "page.app_name"
            const val APP_BUILD = "page.app_build"
            const val APP_PLATFORM = "page.app_platform"
            const val APP_VERSION = "page.app_version"
            const val LAST_ANONYMOUS_PROFILE_ID = "user.last_anonymous_profile_id"
            const val USER_ORDER_ID = "user.order_id"
            const val PRIMARY_BUSINESS_UNIT = "page.primary_business_unit"
            const val SECONDARY_BUSINESS_UNIT = "page.secondary_business_unit"
        }
    }

    class User {
        companion object {
            /**
             * TEST_NAME exists here and in Page with different strings ("user.testname" and
             * "page.testname"), so the enclosing class decides which key is used.
             */
            const val TEST_NAME = "user.testname"
            const val DCG_PROFILE_ID = "user.dcg_profile_id"
            const val ADVERTISING_ID = "user.advertising_id"
            const val PACKAGE_NAME = "user.package_name"
            const val ENTITLEMENT_LIST = "user.network_entitlement_list"
            const val FAVORITES_LENGTH = "user.favorites_content_length"
            const val FAVORITES_LIST = "user.favorites_content_list"
        }
    }

    class Page {
        companion object {
            /**
             * Most Page keys use snake case after the prefix, but BUILD_VERSION, the CONTENT_LEVEL
             * keys and the TIME_PARTING keys use camel case. Copy the exact string rather than
             * deriving it from the constant name.
             */
            const val ACTION = "page.action"
            const val TYPE = "page.type"
            const val NAME = "page.name"
            const val BUILD_VERSION = "page.buildVersion"
            const val TEST_NAME = "page.testname"
            const val VIDEO_UID = "page.video_uid"
            const val CONTENT_LEVEL_1 = "page.contentLevel1"
            const val CONTENT_LEVEL_2 = "page.contentLevel2"
            const val CONTENT_LEVEL_3 = "page.contentLevel3"
            const val CONTENT_LEVEL_4 = "page.contentLevel4"
            const val PLAN_FLOW_TYPE = "page.plan_flow_type"
            const val PLAN_ID = "page.plan_id"
            const val ITEM_TITLE = "page.item_title"
            const val MVPD_AUTHENTICATION_STATE = "page.authentication_state"
            const val MVPD_DISPLAY_NAME = "page.mvpd"
            const val PAGE_BU = "page.bu"
            const val ACTION_TYPE = "page.action_type"
            const val ACTION_LOCATION = "page.action_location"
            const val TIME_PARTING_DAY = "page.timePartingDay"
            const val TIME_PARTING_HOUR = "page.timePartingHour"
            const val COLLECTION_LENGTH = "page.collection_length"
            const val ORDER_VALUE = "page.order_value"
            const val AUDIO_ONLY_STATE = "page.audio_only_state"
        }
    }

    class Action {
        companion object {
            const val AUDIO_ONLY_TOGGLE = "audio_only_toggle"
        }
    }

    class Value {
        companion object {
            /**
             * Same string as the private MVPD_STATE_AUTHENTICATED in AdobeFieldsKt, which
             * getMvpdState returns instead of this constant.
             */
            const val AUTHENTICATED = "authenticated"
            const val ON = "on"
            const val OFF = "off"
            const val YES = "yes"
            const val NO = "no"
            /**
             * Format pattern with one %s slot, which getMvpdName fills with a minute count.
             */
            const val PREVIEW_PASS_MVPD_ID = "TempPass_fbcfox_%smin"
            /**
             * Same string as Page.ACTION_TYPE, so both constants name one key.
             */
            const val REVIEW_PROMPT_PAGE_ACTION_TYPE = "page.action_type"
            const val REVIEW_PROMPT_PAGE_PROMPT_NUMBER = "page.prompt_number"
            const val REVIEW_PROMPT_PAGE_PROMPT_TEXT = "page.prompt_text"
            const val MVPD_PRIMARY_LIST = "primary mvpd list"
            const val MVPD_OTHER = "other mvpd"
        }
    }

    /**
     * Event names here are spaced phrases in the companion, and their property keys are nested one
     * level deeper in Property.
     */
    class Events {
        companion object {
            const val ENDCARD_LOADED_IMPRESSION = "End Card Impression"
            const val END_CARD_ITEM_SELECTED = "End Card Item Selected"
            const val APP_RATINGS_PROMPT = "App Ratings Prompt"
            const val APP_RATINGS_PROMPT_ACTION = "App Ratings Prompt Action"
        }

        class Property {
            companion object {
                /**
                 * Same key string as Page.ITEM_TITLE.
                 */
                const val PAGE_ITEM_TITLE = "page.item_title"
                const val PAGE_ITEM_SUBTITLE = "page.item_subtitle"
                const val END_CARD_PAGE_RECS_REQUEST_ID = "end_card_page_recs_request_id"
                const val END_CARD_PAGE_RECS_SOURCE_ID = "end_card_page_recs_source_id"
                const val END_CARD_PAGE_RECS_RESULT_SET_ID = "end_card_page_recs_result_set_id"
                const val END_CARD_PAGE_RECS_MODEL_ID = "end_card_page_recs_model_id"
                const val END_CARD_SELECTED_POSITION = "end_card_selected_position"
                const val END_CARD_CONTENT_LENGTH = "end_card_content_length"
                const val END_CARD_CONTENT_LIST = "end_card_content_list"

                /*Generic property for add favorite/watch from favorites/watch list and remove them.*/
                const val FAVORITE_ITEM_TITLE_ADD_WATCHLIST = "add to watchlist"
                const val FAVORITE_ITEM_TITLE_REMOVE_WATCHLIST = "remove from watchlist"
                const val FAVORITE_ITEM_TITLE_ADD_FAVORITES = "add to favorites"
                const val FAVORITE_ITEM_TITLE_REMOVE_FAVORITES = "remove from favorites"
                /**
                 * FAVORITE_ITEM_TYPE and FAVORITE_ITEM_UPDATE are dotted keys, while the four
                 * constants above them are plain phrase values.
                 */
                const val FAVORITE_ITEM_TYPE = "page.favorite_type"
                const val FAVORITE_ITEM_UPDATE = "page.favorite_update"
            }
        }
    }

    /**
     * Error keys carry no page. or user. prefix.
     */
    class Error {
        companion object {
            const val ERROR_TYPE = "error_type"
            const val ERROR_MESSAGE = "error_message"
        }
    }

    class DefaultValues {
        companion object {
            /**
             * TVE_DISABLED_NOT_AUTH and TVE_DISABLED_NO_MVPD repeat the strings that getMvpdState
             * and getMvpdName fall back to through their own private constants.
             */
            const val TVE_DISABLED_NOT_AUTH = "not authenticated"
            const val TVE_DISABLED_NO_MVPD = "no mvpd"
            const val TVE_DISABLED_NO_MVPD_SELECT_TYPE = "no mvpd select type"
            const val DEFAULT_PACKAGE_NAME = "no package selected"
        }
    }
}
