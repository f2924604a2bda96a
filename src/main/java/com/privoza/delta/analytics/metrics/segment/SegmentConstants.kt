/*
 * Holds the fixed strings, and one integer, used as analytics event names, property keys, property
 * values, user-trait keys and screen identifiers, grouped into nested classes whose companion
 * objects hold const vals. No method runs here: callers read each value by its full path, such as
 * SegmentConstants.Events.Property.VIDEO_ID. Because Kotlin inlines const vals where they are
 * used, an edited value reaches a caller only after that caller is recompiled. Key groups
 * (Property, VideoProperty, Traits, Screens.Property) sit apart from value groups (PropertyValues
 * and its nested classes). Some Screens values are %s templates that must be formatted before use.
 * The same text often appears under several names, so a receiver of the data cannot tell which
 * constant produced it.
 */
package com.privoza.delta.analytics.metrics.segment

/**
 * Turns off, by name, a static-analysis warning for this class; it has no effect at run time and
 * does not change the constants below.
 */
@Suppress("TooManyFunctions")
class SegmentConstants {
    /**
     * Puts event names (in the companion object at the end of this class) together with the keys
     * and values sent with events, which live in the nested Property, VideoProperty and
     * PropertyValues classes.
     */
    class Events {

        /**
         * Keys for event properties, written in two styles: Title Case with spaces, such as "Video
         * ID", and snake_case, such as "page_item_title". Text is compared exactly, so "Video ID"
         * and "video_id" count as two different keys.
         */
        class Property {
            companion object {
                /**
                 * The six COLLECTION_ITEM_ and COLLECTION_ constants are Title Case.
                 * COLLECTION_ITEM_SERIES_ID_NAME holds "Collection Item Series Name" and
                 * COLLECTION_ITEM_SERIES_ID holds "Collection Item Series ID", so the two differ
                 * only in their last word.
                 */
                const val COLLECTION_ITEM_INDEX = "Collection Item Index"
                const val COLLECTION_ITEM_VIDEO_TITLE = "Collection Item Video Title"
                const val COLLECTION_ITEM_SERIES_ID_NAME = "Collection Item Series Name"
                const val COLLECTION_ITEM_SERIES_ID = "Collection Item Series ID"
                const val COLLECTION_ITEM_CONTENT_ID = "Collection Item Content ID"
                const val COLLECTION_INDEX = "Collection Index"

                /**
                 * The Title Case keys continue here. RECOMMENDED_ID's text reads "Recommendation
                 * ID", so search the code by the text when you look for where this key is read.
                 */
                const val COLLECTION_NAME = "Collection Name"
                const val VIDEO_NAME = "Video Name"
                const val VIDEO_ID = "Video ID"
                const val SERIES_NAME = "Series Name"
                const val SERIES_ID = "Series ID"
                const val EPISODE_NUMBER = "Episode Number"
                const val SEASON_NUMBER = "Season Number"
                const val VIDEO_TYPE = "Video Type"
                const val NETWORK_ID = "Network ID"
                const val PROGRAM_ID = "Program ID"
                const val PERSONALITY_NAME = "Personality Name"
                const val PERSONALITY_ID = "Personality ID"
                const val RECOMMENDED_ID = "Recommendation ID"
                const val SELECTED_TV_PROVIDER = "Selected TV Provider"
                const val TOGGLE = "Toggle"
                const val SOURCE = "Source"
                const val VIDEO_FORMAT = "Video Format"
                const val CONTENT_TYPE = "Content Type"
                const val STATUS_CHANGED_TO = "Status Changed To"
                /**
                 * AUTH_TOKEN_SID is lowercase snake_case even though its neighbours are Title
                 * Case. Send it exactly as written.
                 */
                const val AUTH_TOKEN_SID = "auth_token_sid"
                const val PROVIDER_NAME = "Provider Name"

                /**
                 * These hold values, not keys, even though they sit in Property.
                 * SWIPE_PAGE_ITEM_SHOWCASE has the same text as
                 * Screens.PropertyValues.DEFAULT_SHOWCASE_VALUE. PAGE_COLLECTION_TITLE_DEFAULT
                 * matches PropertyValues.BANNER_COLLECTION_TITLE_NO_TITLE. Either name of each
                 * pair gives identical output.
                 */
                const val SWIPE_PAGE_ITEM_SHOWCASE = "showcase"
                const val PAGE_ITEM_SUBTITLE_DEFAULT = "no item subtitle"
                const val PAGE_COLLECTION_TITLE_DEFAULT = "no collection title"
                const val SWIPE_PAGE_ITEM_FNDC_LIVE_NOW = "fndc live now"
                const val SWIPE_PAGE_ITEM_FNDC_UPCOMING = "fndc upcoming"
                const val SWIPE_PAGE_ITEM_DEFAULT = "no playlist title"

                /**
                 * A Title Case value with a hyphen, unlike the lowercase values above. A
                 * case-sensitive compare with "zoomed-out collection view" would not match.
                 */
                const val ZOOMED_OUT_COLLECTION_VIEW = "Zoomed-out Collection View"

                /**
                 * Four favorite and watchlist action values. The add forms begin "add to" and the
                 * remove forms begin "removed". A check for the prefix "remove " therefore finds
                 * neither remove value, because both start with "removed".
                 */
                const val FAVORITE_ITEM_TITLE_ADD_FAVORITES = "add to favorites"
                const val FAVORITE_ITEM_TITLE_REMOVE_FAVORITES = "removed favorites"
                const val FAVORITE_ITEM_TITLE_ADD_WATCHLIST = "add to watchlist"
                const val FAVORITE_ITEM_TITLE_REMOVE_WATCHLIST = "removed from watchlist"

                /**
                 * PREVIEW_FAVORITE_ITEM_TITLE is the single word "watchlist", unlike the phrase
                 * values above it.
                 */
                const val PREVIEW_FAVORITE_ITEM_TITLE = "watchlist"

                const val FAVORITE_ITEM_TYPE_SERIES = "series"
                const val FAVORITE_ITEM_TYPE_PERSONALITY = "personality"

                /**
                 * PAGE_ACTION_LOCATION_PLAYLIST_ITEM has the same text, "playlist item", as
                 * PropertyValues.PAGE_ACTION_LOCATION_PLAYLIST_ITEM, so either constant yields the
                 * same value.
                 */
                const val PAGE_ACTION_LOCATION_HOME = "home page"
                const val PAGE_ACTION_LOCATION_PLAYLIST_ITEM = "playlist item"
                const val PAGE_ACTION_LOCATION_DETAIL = "detail page"

                /**
                 * From here on, keys are snake_case, mostly with a "page_" prefix. Later groups
                 * use other prefixes, such as "campaign_" or "end_card_", or none, as in
                 * "app_version".
                 */
                const val FAVORITE_ITEM_TYPE = "page_favorite_type"
                const val FAVORITE_ITEM_UPDATE = "page_favorite_update"

                const val PAGE_ITEM_TITLE = "page_item_title"
                const val PAGE_CATEGORY_TITLE = "page_category_title"

                /**
                 * The text "page_collection_title" is also held by VideoProperty.COLLECTION_TITLE
                 * and Screens.Property.PAGE_COLLECTION_TITLE. All three name one key, so a value
                 * set through any of them fills the same field at the receiver.
                 */
                const val PAGE_COLLECTION_TITLE = "page_collection_title"
                const val PAGE_COLLECTION_COUNT = "page_collection_count"
                const val PAGE_COLLECTION_ID = "page_collection_id"
                const val PAGE_ITEM_TYPE = "page_item_type"
                /**
                 * The horizontal and vertical position keys are separate strings. A caller
                 * reporting a grid position has to send both.
                 */
                const val PAGE_ITEM_HORIZONTAL_POSITION = "page_item_horizontal_position"
                const val PAGE_ITEM_VERTICAL_POSITION = "page_item_vertical_position"
                const val PAGE_RECS_COLLECTION = "page_recs_collection"
                const val PAGE_ITEM_CC = "page_item_cc"
                /**
                 * The three PAGE_RECS_ keys are distinct from the END_CARD_PAGE_RECS_ keys further
                 * down, which carry an "end_card_" prefix in their text.
                 */
                const val PAGE_RECS_SOURCE_ID = "page_recs_source_id"
                const val PAGE_RECS_CONFIGURATION_ID = "page_recs_configuration_id"
                const val PAGE_RECS_RESULT_SET_ID = "page_recs_result_set_id"

                /**
                 * The SHARED_ prefix exists only in the constant names, not in their text.
                 * SHARED_PAGE_NAME is "page_name", the same as Screens.Property.PAGE_NAME.
                 * SHARED_PAGE_TYPE matches Screens.Property.PAGE_TYPE, and
                 * SHARED_PAGE_CONTENT_PERSONALITY matches
                 * Screens.Property.PAGE_CONTENT_PERSONALITY.
                 */
                const val SHARED_PAGE_TEST_NAME = "page_test_name"
                const val SHARED_PAGE_LOGIN_STATE = "page_login_state"

                const val SHARED_PAGE_NAME = "page_name"
                const val SHARED_PAGE_TYPE = "page_type"
                const val SHARED_PAGE_CONTENT_PERSONALITY = "page_content_personality"
                /**
                 * The _LIST and _LENGTH keys come in pairs for subscriptions, favorite
                 * personalities, favorite content and downloads. Nothing here ties a pair
                 * together, so a sender has to fill each length separately from its list.
                 */
                const val SHARED_SUBSCRIPTIONS_LIST = "subscriptions_list"
                const val SHARED_SUBSCRIPTIONS_LENGTH = "subscriptions_length"
                const val SHARED_FAVORITES_PERSONALITIES_LIST = "favorites_personalities_list"
                const val SHARED_FAVORITES_PERSONALITIES_LENGTH = "favorites_personalities_length"
                const val SHARED_FAVORITES_CONTENT_LIST = "favorites_content_list"
                const val SHARED_FAVORITES_CONTENT_LENGTH = "favorites_content_length"
                const val SHARED_DOWNLOADS_LIST = "downloads_list"
                const val SHARED_DOWNLOADS_LENGTH = "downloads_length"
                /**
                 * App-level keys. Their text has no "page_" or "shared_" prefix, so "app_version"
                 * is the exact key.
                 */
                const val SHARED_APP_VERSION = "app_version"
                const val SHARED_APP_BUILD = "app_build"
                const val SHARED_APP_NAME = "app_name"
                const val SHARED_APP_PLATFORM = "app_platform"
                const val SHARED_PUSH_ENABLED = "push_enabled"
                const val SHARED_PRIMARY_BUSINESS_UNIT = "primary_business_unit"
                const val SHARED_SECONDARY_BUSINESS_UNIT = "secondary_business_unit"

                /**
                 * "page_playlist_length" also appears as Screens.Property.PAGE_PLAYLIST_LENGTH.
                 * Both names give one key.
                 */
                const val PAGE_PLAYLIST_LENGTH = "page_playlist_length"
                const val PAGE_WEBVIEW_URL = "page_webview_url"
                const val PAGE_ITEM_STATE = "page_item_state"
                /**
                 * "page_action_type" is repeated by REVIEW_PROMPT_PAGE_ACTION_TYPE at the end of
                 * this class, so review-prompt actions and page actions use the same key.
                 */
                const val PAGE_ACTION_TYPE = "page_action_type"
                const val PAGE_ACTION_LOCATION = "page_action_location"
                const val PAGE_UI_ELEMENT = "page_ui_element"
                /**
                 * PAGE_UI_ELEMENT_INFO_ICON and PAGE_UI_ELEMENT_THUMBNAIL are values with spaces
                 * ("info icon", "thumbnail"), not keys, even though they sit next to the
                 * PAGE_UI_ELEMENT key.
                 */
                const val PAGE_UI_ELEMENT_INFO_ICON = "info icon"
                const val PAGE_UI_ELEMENT_THUMBNAIL = "thumbnail"

                /**
                 * Plan and error keys. The error-type values in PropertyValues.PageErrorType are
                 * Title Case phrases such as "Server-side".
                 */
                const val PAGE_PLAN_PRICE = "page_plan_price"
                const val PAGE_PLAN_NAME = "page_plan_name"
                const val PAGE_PLAN_ID = "page_plan_id"
                const val PAGE_PLAN_FLOW_TYPE = "page_plan_flow_type"
                const val PAGE_ERROR_TYPE = "page_error_type"
                const val PAGE_ERROR_DESCRIPTION = "page_error_description"
                const val PAGE_BUTTON_TEXT = "page_button_text"
                const val PAGE_ACTIVATION_CODE = "page_activation_code"

                /**
                 * PAGE_START_SOURCE has a "page_" prefix in its text. PropertyValues.PageSource
                 * holds values whose class name matches it.
                 */
                const val PAGE_START_SOURCE = "page_start_source"

                /**
                 * These two constant names lack the "page_" prefix, but their text keeps it:
                 * "page_search_term" and "page_num_search_results".
                 */
                const val SEARCH_TERM = "page_search_term"
                const val NUM_SEACH_RESULTS = "page_num_search_results"

                /**
                 * Each CMP_ constant's text begins "campaign_", so the key text is longer than the
                 * name suggests. For example, CMP_ORG is "campaign_organization".
                 */
                const val CMP_SOURCE = "campaign_source"
                const val CMP_NAME = "campaign_name"
                const val CMP_MARKETING_CHANNEL = "campaign_marketing_channel"
                const val CMP_ORG = "campaign_organization"
                const val CMP_AGENCY = "campaign_agency"
                const val CMP_ADDITIONAL = "campaign_additional"
                const val CMP_TRACKING_CODE = "campaign_tracking_code"

                /**
                 * PAGE_VIDEO_UID, "page_video_uid", is a different key from
                 * VideoProperty.VIDEO_UID, "video_uid". Setting one does not fill the other.
                 */
                const val PAGE_ITEM_VOLUME = "page_item_volume"
                const val PAGE_ITEM_DIMENSION = "page_item_dimension"
                const val PAGE_VIDEO_UID = "page_video_uid"

                /**
                 * PAGE_COLLECTION_ID_LIST and PAGE_COLLECTION_ID are separate keys that differ by
                 * the "_list" suffix.
                 */
                const val PAGE_COLLECTION_ID_LIST = "page_collection_id_list"
                const val PAGE_ITEM_SUBTITLE = "page_item_subtitle"
                const val PAGE_ITEM_CONTAINER_TITLE = "page_item_container_title"
                const val PAGE_FILTER_TITLE = "page_filter_title"
                /**
                 * PropertyValues.ProfileType and PropertyValues.ProfileActivationMethod hold
                 * values whose class names match these two keys, for example "google" or "2nd
                 * screen".
                 */
                const val PAGE_PROFILE_TYPE = "page_profile_type"
                const val PAGE_PROFILE_ACTIVATION_METHOD = "page_profile_activation_method"

                /**
                 * Message keys. Screens.PropertyValues holds ACCOUNT_PAGE_MESSAGE_TITLE and
                 * ACCOUNT_PAGE_MESSAGE_TYPE, whose names match.
                 */
                const val PAGE_MESSAGE_TYPE = "page_message_type"
                const val PAGE_MESSAGE_TITLE = "page_message_title"
                const val PAGE_MESSAGE_ID = "page_message_id"

                /**
                 * Every end-card key's text starts with "end_card_", so none collides with a key
                 * above. END_CARD_PAGE_RECS_SOURCE_ID is "end_card_page_recs_source_id", while
                 * PAGE_RECS_SOURCE_ID is "page_recs_source_id".
                 */
                const val END_CARD_PAGE_RECS_REQUEST_ID = "end_card_page_recs_request_id"
                const val END_CARD_PAGE_RECS_SOURCE_ID = "end_card_page_recs_source_id"
                const val END_CARD_PAGE_RECS_MODEL_ID = "end_card_page_recs_model_id"
                const val END_CARD_PAGE_RECS_RESULT_SET_ID = "end_card_page_recs_result_set_id"
                const val END_CARD_CONTENT_LIST = "end_card_content_list"
                const val END_CARD_CONTENT_LENGTH = "end_card_content_length"
                const val END_CARD_SELECTED_POSITION = "end_card_selected_position"

                /**
                 * The REVIEW_PROMPT_ prefix exists only in the constant names. The text is
                 * "page_prompt_number" and so on, and REVIEW_PROMPT_PAGE_ACTION_TYPE has the same
                 * text as PAGE_ACTION_TYPE.
                 */
                const val REVIEW_PROMPT_PAGE_PROMPT_NUMBER = "page_prompt_number"
                const val REVIEW_PROMPT_PAGE_ACTION_TYPE = "page_action_type"
                const val REVIEW_PROMPT_PAGE_PROMPT_TEXT = "page_prompt_text"
            }
        }

        /**
         * Keys for playback and ad events, mostly snake_case. Short unprefixed keys such as
         * "season" sit beside prefixed ones such as "video_season_number". These are separate
         * keys, so a receiver reading one never sees the value sent under the other.
         */
        class VideoProperty {
            companion object {
                /**
                 * Pod identifiers can be sent under four distinct keys in this class: "ad_pod_id",
                 * "pod_id", "video_ad_pod_id" and "content_pod_id". The one a caller picks decides
                 * which field the receiver fills.
                 */
                const val AD_ID = "video_ad_id"
                const val AD_POD_ID = "ad_pod_id"
                const val AD_NAME = "video_ad_name"
                const val AD_LENGTH = "video_ad_length"
                const val AD_ASSET_ID = "ad_asset_id"
                const val AD_TYPE = "ad_type"
                const val POD_ID = "pod_id"
                const val POD_POSITION = "pod_position"
                const val POD_LENGTH = "pod_length"

                /**
                 * Three Title Case keys with spaces, among the snake_case keys.
                 * UPSELL_RESUMED_PLAY's text is "Profile Upsell Resume Play".
                 */
                const val UPSELL_RESUMED_PLAY = "Profile Upsell Resume Play"

                const val SOURCE_TYPE = "Source Type"
                const val SOURCE_NAME = "Source Name"

                /**
                 * AIR_DATE is "airdate" with no separator, while VIDEO_FIRST_AIRDATE's text is
                 * "video_first_air_date" with one. Match each exactly as written.
                 */
                const val AIR_DATE = "airdate"
                const val CHANNEL = "channel"
                /**
                 * COLLECTION_TITLE has the same text, "page_collection_title", as
                 * Events.Property.PAGE_COLLECTION_TITLE and
                 * Screens.Property.PAGE_COLLECTION_TITLE.
                 */
                const val COLLECTION_TITLE = "page_collection_title"
                const val POSITION = "position"
                const val CONTENT_PROPERTIES = "content"
                const val CONTENT_ASSET_ID = "content_asset_id"
                /**
                 * CONTENT_POD_ID and CONTENT_POD_IDS differ only by a final "s". They are two
                 * separate keys.
                 */
                const val CONTENT_POD_ID = "content_pod_id"
                const val CONTENT_POD_IDS = "content_pod_ids"
                const val TITLE = "title"
                const val FULL_EPISODE = "full_episode"
                const val EPISODE = "episode"
                const val SEASON = "season"
                const val GENRE = "genre"
                /**
                 * BIT_RATE and FRAME_RATE are written without an underscore in their text:
                 * "bitrate" and "framerate".
                 */
                const val BIT_RATE = "bitrate"
                const val FRAME_RATE = "framerate"
                const val VIDEO_VOLUME = "video_volume"
                const val PROGRAM = "program"
                /**
                 * LIVE_STREAM's text is "livestream" and FULL_SCREEN's is "full_screen". The
                 * video_is_ keys below spell these "video_is_livestream" and
                 * "video_is_fullscreen", so the two spellings of full screen differ.
                 */
                const val LIVE_STREAM = "livestream"
                const val SOUND = "sound"
                const val FULL_SCREEN = "full_screen"
                /**
                 * Asset ids can go under "asset_id", "ad_asset_id", "content_asset_id" or
                 * "video_asset_id". All four are distinct keys.
                 */
                const val ASSET_ID = "asset_id"
                const val TYPE = "type"
                const val NIELSEN_ID3_TAG = "nielsen_id3_tag"
                const val VIDEO_UID = "video_uid"
                /**
                 * The video_ keys below carry a "video_" prefix in both name and text, with a few
                 * exceptions such as METHOD, which is plain "method".
                 */
                const val VIDEO_ASSET_CATEGORY = "video_asset_category"
                const val VIDEO_NETWORK = "video_network"
                const val VIDEO_PRIMARY_BUSINESS_UNIT = "video_primary_business_unit"
                const val VIDEO_SECONDARY_BUSINESS_UNIT = "video_secondary_business_unit"
                const val VIDEO_MEDIA_TYPE = "video_media_type"
                const val VIDEO_PLAYER_CONTENT_TYPE = "video_player_content_type"
                const val VIDEO_CONTENT_TYPE = "video_content_type"
                const val VIDEO_CONTENT_SUBSCRIPTION_TYPE = "video_content_subscription_type"
                const val VIDEO_GENRE = "video_genre"
                const val VIDEO_IS_FULLSCREEN = "video_is_fullscreen"
                const val VIDEO_IS_AUTOPLAY = "video_is_autoplay"
                /**
                 * METHOD's values appear in PropertyValues under the METHOD_INTERRUPTION_ names,
                 * such as "device action".
                 */
                const val METHOD = "method"
                const val VIDEO_TMS_ID = "video_tms_id"
                const val VIDEO_SEASON_NUMBER = "video_season_number"
                const val VIDEO_EPISODE_NUMBER = "video_episode_number"
                const val VIDEO_SPORTS_TYPE = "video_sports_type"
                const val VIDEO_VDMS_GUID = "video_vdms_guid"
                const val VIDEO_FIRST_AIRDATE = "video_first_air_date"
                const val VIDEO_FIRST_DIGITAL_DATE = "video_first_digital_date"
                const val VIDEO_FEED = "video_feed"
                const val VIDEO_STATION_ID = "video_station_id"
                const val VIDEO_CONTENT_PLATFORM = "video_content_platform"
                const val VIDEO_CONTENT_LENGTH = "video_content_length"
                const val VIDEO_CONTENT_LENGTH_FORMAT = "video_content_length_format"
                const val VIDEO_AUTHORIZING_NETWORK = "video_authorizing_network"
                const val VIDEO_AIRPLAY = "video_airplay"
                const val VIDEO_ASSET_ID = "video_asset_id"
                const val VIDEO_ASSET_TITLE = "video_asset_title"
                const val VIDEO_IS_CONTINUOUS = "video_is_continuous"
                const val VIDEO_NIELSEN_CLIENT_ID = "video_nielsen_clientid"
                const val VIDEO_NIELSEN_SUB_BRAND = "video_nielsen_subbrand"
                const val VIDEO_IS_LIVESTREAM = "video_is_livestream"
                const val VIDEO_FREEWHEEL_ID = "video_freewheel_id"
                /**
                 * For these two keys the text uses "fw" where the name does not, and the second
                 * key's text ends in "vcid2". Copy the text, not the name, when matching on the
                 * receiving side.
                 */
                const val VIDEO_FREEWHEEL_SITESECTION = "video_fw_sitesection"
                const val VIDEO_FREEWHEEL_VCID = "video_fw_vcid2"
                /**
                 * PropertyValues.DEFAULT_SPEED is the string "1x". A value for this key built from
                 * it is text with a unit suffix, not a number.
                 */
                const val VIDEO_PLAYBACK_SPEED = "video_playback_speed"
                const val VIDEO_FOX_PROFILE = "video_fox_profile"
                const val VIDEO_AFFILIATE_WINDOW = "video_affiliate_window"
                const val VIDEO_EXTERNAL_ID = "video_external_id"
                const val VIDEO_RATING = "video_rating"
                const val VIDEO_IS_RESTART = "video_is_restart"
                const val VIDEO_IS_RESUME = "video_is_resume"
                const val VIDEO_SECONDS_VIEWED = "video_seconds_viewed"
                const val VIDEO_EVENT_SHOW_TYPE = "video_event_show_type"

                /**
                 * Ad keys. VIDEO_AD_POD_POSITION ("video_ad_pod_position"),
                 * VIDEO_AD_IN_POD_POSITION ("video_ad_in_pod_position") and POD_POSITION
                 * ("pod_position") are three different keys.
                 */
                const val VIDEO_CONTENT_CDN = "video_content_cdn"
                const val VIDEO_AD_ADVERTISER = "video_ad_advertiser"
                const val VIDEO_AD_CAMPAIGN_ID = "video_ad_campaign_id"
                const val VIDEO_AD_CREATIVE_ID = "video_ad_creative_id"
                const val VIDEO_AD_MODEL = "video_ad_model"
                const val VIDEO_AD_POD_ID = "video_ad_pod_id"
                const val VIDEO_AD_POD_POSITION = "video_ad_pod_position"
                const val VIDEO_AD_IN_POD_POSITION = "video_ad_in_pod_position"
                const val VIDEO_AD_POD_TYPE = "video_ad_pod_type"

                /**
                 * PropertyValues.VIDEO_PLAYER_STATE_ and VideoPlayerState hold values whose names
                 * match this key, such as "play" and "pause".
                 */
                const val VIDEO_PLAYER_STATE = "video_player_state"
                const val VIDEO_PLAYER_TYPE = "video_player_type"
                const val VIDEO_PLAYER = "video_player"
                /**
                 * RESTARTED_PLAYBACK and RESUMED_PLAYBACK are Title Case keys. They are distinct
                 * from VIDEO_IS_RESTART ("video_is_restart") and VIDEO_IS_RESUME
                 * ("video_is_resume").
                 */
                const val RESTARTED_PLAYBACK = "Restarted Playback"
                const val RESUMED_PLAYBACK = "Resumed Playback"

                /**
                 * PropertyValues.LoadType holds "linear" and "dynamic", named to match LOAD_TYPE.
                 */
                const val LOAD_TYPE = "load_type"
                const val TOTAL_LENGTH = "total_length"
                const val SEEK_POSITION = "seek_position"
            }
        }

        /**
         * Values, not keys. Several texts repeat: "vod" is held by VIDEO_FORMAT_VOD and
         * VIDEO_PLAYER_CONTENT_TYPE_VOD, and "live" by VIDEO_FORMAT_LIVE,
         * VIDEO_PLAYER_CONTENT_TYPE_LIVE and VideoTypes.LIVE.
         */
        class PropertyValues {
            companion object {
                const val VIDEO_FORMAT_VOD = "vod"
                const val VIDEO_FORMAT_LIVE = "live"

                const val DEFAULT_SPEED = "1x"

                const val PAGE_ACTION_LOCATION_PLAYLIST_ITEM = "playlist item"
                /**
                 * PAGE_ACTION_LOCATION_BUBBLE_ACTION's text is "home", while
                 * Property.PAGE_ACTION_LOCATION_HOME is "home page". The two do not match each
                 * other.
                 */
                const val PAGE_ACTION_LOCATION_BUBBLE_ACTION = "home"
                /**
                 * Three values for where a CTA sits, all lowercase phrases with spaces.
                 * BANNER_PAGE_ACTION_LOCATION_CTA is the bare "cta".
                 */
                const val CTA_LOCATION_PINNED = "pinned bar"
                const val CTA_LOCATION_HERO = "hero cta button"
                const val CTA_LOCATION_LOW_BANNER = "lower banner cta"
                const val BANNER_PAGE_ACTION_LOCATION_CTA = "cta"

                /**
                 * Uses an underscore, "preview_bubble", unlike the space-separated location values
                 * near it.
                 */
                const val PAGE_UI_ELEMENT_PREVIEW_BUBBLE = "preview_bubble"

                /**
                 * Capitalised "On" and "Off". String equality is case-sensitive, so "on" does not
                 * equal TOGGLE_ON.
                 */
                const val TOGGLE_ON = "On"
                const val TOGGLE_OFF = "Off"

                const val UPGRADE_PLAN_FLOW_TYPE = "upgrade plan"
                const val NEW_USER_FLOW_TYPE = "new user acquisition"

                const val BANNER_COLLECTION_TITLE_NO_TITLE = "no collection title"

                /**
                 * Login-state values, each a two-word phrase: "logged in" and "logged out".
                 */
                const val USER_LOGGED_IN = "logged in"
                const val USER_LOGGED_OUT = "logged out"

                /**
                 * Item-state values. PAGE_ITEM_STATE_DEFAULT is "static image" rather than a word
                 * like "default".
                 */
                const val PAGE_ITEM_STATE_AUTOPLAY = "autoplay video"
                const val PAGE_ITEM_STATE_LIVE = "live video"
                const val PAGE_ITEM_STATE_TEASER = "teaser video"
                const val PAGE_ITEM_STATE_DEFAULT = "static image"

                /**
                 * NO and VIDEO_NO are both "No". VIDEO_YES is "Yes", with a capital letter.
                 */
                const val NO = "No"

                const val VIDEO_YES = "Yes"
                const val VIDEO_NO = "No"

                /**
                 * Ad pod type values. "preroll" and "midroll" also appear as SlotType.AD_PRE_ROLL
                 * and SlotType.AD_MID_ROLL. SlotType has no postroll entry.
                 */
                const val VIDEO_AD_POD_TYPE_MIDROLL = "midroll"
                const val VIDEO_AD_POD_TYPE_POSTROLL = "postroll"
                const val VIDEO_AD_POD_TYPE_PREROLL = "preroll"

                const val VIDEO_CONTENT_SUBSCRIPTION_TYPE_LOCKED = "locked"
                const val VIDEO_CONTENT_SUBSCRIPTION_TYPE_UNLOCKED = "unlocked"
                /**
                 * VIDEO_TYPE_SHORT_FORM and VIDEO_TYPE_LONG_FORM are hyphenated ("short-form"),
                 * unlike the camelCase texts in VideoTypes.
                 */
                const val VIDEO_TYPE_SHORT_FORM = "short-form"
                const val VIDEO_TYPE_LONG_FORM= "long-form"

                /**
                 * These five texts ("play", "end", "start", "pause", "buffer") also appear in
                 * VideoPlayerState, which adds "resume" and "seek".
                 */
                const val VIDEO_PLAYER_STATE_PLAYED = "play"
                const val VIDEO_PLAYER_STATE_ENDED = "end"
                const val VIDEO_PLAYER_STATE_STARTED = "start"
                const val VIDEO_PLAYER_STATE_PAUSED = "pause"
                const val VIDEO_PLAYER_STATE_BUFFER = "buffer"

                /**
                 * The player value is sent as lowercase "exoplayer".
                 */
                const val VIDEO_PLAYER_VALUE = "exoplayer"

                /**
                 * Content-type values. "live" and "vod" repeat the VIDEO_FORMAT_ texts above, and
                 * "main", "slate" and "ad" appear only here.
                 */
                const val VIDEO_PLAYER_CONTENT_TYPE_LIVE = "live"
                const val VIDEO_PLAYER_CONTENT_TYPE_VOD = "vod"
                const val VIDEO_PLAYER_CONTENT_TYPE_MAIN = "main"
                const val VIDEO_PLAYER_CONTENT_TYPE_SLATE = "slate"
                const val VIDEO_PLAYER_CONTENT_TYPE_AD = "ad"

                /**
                 * The only non-String constant in the file, an Int. Integer arithmetic with it
                 * truncates: 50 / MAX_VOLUME_LEVEL is 0, while 50.0 / MAX_VOLUME_LEVEL is 0.5.
                 */
                const val MAX_VOLUME_LEVEL = 100

                /**
                 * Values for interruption reasons, each a lowercase phrase with spaces. Compare
                 * them as whole strings.
                 */
                const val METHOD_INTERRUPTION_VIDEO_LOADING_FAILED = "video failed to load"
                const val METHOD_INTERRUPTION_DEVICE_ACTION = "device action"
                const val METHOD_INTERRUPTION_CONNECTION_ERROR = "connection error"
                const val METHOD_INTERRUPTION_AD_INTERACTION = "ad interaction"
                const val METHOD_INTERRUPTION_SCREEN_DISRUPTION = "screen disruption"
                const val METHOD_INTERRUPTION_PREVIEW_PASS_EXPIRATION = "preview pass expiration"
            }

            /**
             * VideoTypes uses camelCase texts such as "fullEpisode" and "digitalExclusive". LIVE's
             * text, "live", is the same as VIDEO_FORMAT_LIVE.
             */
            class VideoTypes {
                companion object {
                    const val LIVE = "live"
                    const val FULL_EPISODE = "fullEpisode"
                    const val MOVIE = "movie"
                    const val CLIP = "clip"
                    const val DIGITAL_EXCLUSIVE = "digitalExclusive"
                }
            }

            /**
             * Fifteen constants share eight distinct texts. For example, PLAYBACK_STARTED,
             * CONTENT_STARTED and AD_STARTED all give "start". The state value alone therefore
             * cannot say whether playback, content or an ad started, and only the event name sent
             * with it can.
             */
            class VideoPlayerState {
                companion object {
                    const val VIDEO_PLAYER_STATE_PLAYBACK_COMPLETED = "end"
                    const val VIDEO_PLAYER_STATE_PLAYBACK_PAUSE = "pause"
                    const val VIDEO_PLAYER_STATE_PLAYBACK_RESUME = "resume"
                    const val VIDEO_PLAYER_STATE_PLAYBACK_BUFFER = "buffer"
                    const val VIDEO_PLAYER_STATE_PLAYBACK_SEEK = "seek"
                    const val VIDEO_PLAYER_STATE_PLAYBACK_STARTED = "start"
                    const val VIDEO_PLAYER_STATE_CONTENT_STARTED = "start"
                    const val VIDEO_PLAYER_STATE_CONTENT_PLAYING = "play"
                    const val VIDEO_PLAYER_STATE_CONTENT_COMPLETED = "end"
                    const val VIDEO_PLAYER_STATE_AD_STARTED = "start"
                    const val VIDEO_PLAYER_STATE_AD_PLAYING = "play"
                    const val VIDEO_PLAYER_STATE_AD_COMPLETED = "end"
                    const val VIDEO_PLAYER_STATE_AD_PAUSED = "pause"
                    const val VIDEO_PLAYER_STATE_AD_RESUMED = "resume"
                    /**
                     * PLAYER_STATE_DEFAULT, "no player state", is the only text in this class
                     * longer than one word.
                     */
                    const val PLAYER_STATE_DEFAULT = "no player state"
                }
            }

            /**
             * The two player-type values are phrases ending in "player".
             */
            class VideoPlayerType {
                companion object {
                    const val VIDEO_PLAYER_TYPE_STANDARD = "standard player"
                    const val VIDEO_PLAYER_TYPE_AUDIO_ONLY = "audio only player"
                }
            }

            /**
             * Slot values with the same text as PropertyValues.VIDEO_AD_POD_TYPE_PREROLL and
             * VIDEO_AD_POD_TYPE_MIDROLL.
             */
            class SlotType {
                companion object {
                    const val AD_PRE_ROLL = "preroll"
                    const val AD_MID_ROLL = "midroll"
                }
            }

            /**
             * Two lowercase media-type values, "video" and "audio".
             */
            class MediaType {
                companion object {
                    const val VIDEO_MEDIA_TYPE_VIDEO = "video"
                    const val VIDEO_MEDIA_TYPE_AUDIO = "audio"
                }
            }

            /**
             * Lowercase profile-type values. GENERAL's text, "general", also appears in
             * PageSource, PageActionType and Traits.Value.
             */
            class ProfileType {
                companion object {
                    const val GENERAL = "general"
                    const val GOOGLE = "google"
                    const val FACEBOOK = "facebook"
                }
            }

            /**
             * "2nd screen" begins with a digit and contains a space. Treat it as opaque text.
             */
            class ProfileActivationMethod {
                companion object {
                    const val MOBILE_APP = "mobile app"
                    const val SECOND_SCREEN = "2nd screen"
                    const val MAIN_SCREEN = "main screen"
                    const val UNKNOWN = ""
                }
            }

            /**
             * Two lowercase load-type values, "linear" and "dynamic".
             */
            class LoadType {
                companion object {
                    const val LINEAR = "linear"
                    const val DYNAMIC = "dynamic"
                }
            }

            /**
             * PREVIEW_PASS_ACTIVATION and PREVIEW_PASS_EXPIRATION contain a colon. Splitting
             * "preview pass:activation" on ":" gives two parts. DETAIL_PAGE's text, "detail page",
             * is the same as Events.Property.PAGE_ACTION_LOCATION_DETAIL.
             */
            class PageSource {
                companion object {
                    const val PREVIEW_PASS_ACTIVATION = "preview pass:activation"
                    const val PREVIEW_PASS_EXPIRATION = "preview pass:expiration"
                    const val GENERAL = "general"
                    const val UPSELL = "upsell"
                    const val DEEPLINK = "deeplink"
                    const val MARKETING_LANDING = "marketing landing"
                    const val FNDC = "fndc"
                    const val MARKETING_PAGE = "marketing page"
                    const val OTHER = "other"
                    const val ONBOARDING = "onboarding"
                    const val SETTINGS = "settings"
                    const val PLAN_MODULE = "plan module"
                    const val EPG_UPCOMING = "upcoming epg"
                    const val DOWNLOAD_OVERLAY = "download overlay"
                    const val DOWNLOAD_SECTION = "download section"
                    const val GOOGLE_ONE_TAP = "google one tap"
                    const val DETAIL_PAGE = "detail page"
                    const val UNDEFINED = ""
                }
            }

            /**
             * Action-type values, all lowercase, several containing spaces such as "more
             * episodes".
             */
            class PageActionType {
                companion object {
                    const val QR_CODE = "qr code"
                    const val WATCH = "watch"
                    const val MORE_EPISODES = "more episodes"
                    const val MORE_INFO = "more info"
                    const val UP_NEXT = "up next"
                    const val OTHER_MVPD_LIST = "other mvpd list"
                    const val PRIMIARY_MVPD_LIST = "primary mvpd list"
                    const val OPEN_INTERSTITIAL = "open interstitial"
                    const val RESTART = "restart"
                    const val EXPAND = "expand"
                    const val GENERAL = "general"
                }
            }

            /**
             * Error-type values in Title Case. Two of them are hyphenated, "Client-side" and
             * "Server-side".
             */
            class PageErrorType {
                companion object {
                    const val ERROR_TYPE_FORM = "Invalid Form Input"
                    const val ERROR_TYPE_OTHER = "Other"
                    const val ERROR_TYPE_CLIENT_SIDE = "Client-side"
                    const val ERROR_TYPE_SERVER_SIDE = "Server-side"
                }
            }
        }

        /**
         * Event names, Title Case with spaces, followed by the performance metric names in
         * snake_case. A receiver matching on event name must use the text exactly.
         */
        companion object {
            /**
             * SHARED_CONTENT's event text is the single word "Share".
             */
            const val SHARED_CONTENT = "Share"
            /**
             * Seek and buffer each have a Started and a Completed name. Nothing here links the two
             * halves of a pair, so matching a start with its end is left to whoever sends them.
             */
            const val VIDEO_PLAYBACK_COMPLETED = "Video Playback Completed"
            const val VIDEO_PLAYBACK_STARTED = "Video Playback Started"
            const val VIDEO_PLAYBACK_SEEK_COMPLETED = "Video Playback Seek Completed"
            const val VIDEO_PLAYBACK_SEEK_STARTED = "Video Playback Seek Started"
            const val VIDEO_PLAYBACK_BUFFER_COMPLETED = "Video Playback Buffer Completed"
            const val VIDEO_PLAYBACK_BUFFER_STARTED = "Video Playback Buffer Started"
            const val VIDEO_PLAYBACK_RESUMED = "Video Playback Resumed"
            const val VIDEO_PLAYBACK_PAUSED = "Video Playback Paused"
            const val VIDEO_PLAYBACK_INTERRUPTED = "Video Playback Interrupted"
            const val VIDEO_CONTENT_COMPLETED = "Video Content Completed"
            const val VIDEO_CONTENT_PLAYING = "Video Content Playing"
            const val VIDEO_CONTENT_STARTED = "Video Content Started"
            /**
             * Ad-break events and single-ad events use separate names. "Video Ad Break Started"
             * and "Video Ad Started" are different events.
             */
            const val VIDEO_AD_BREAK_STARTED = "Video Ad Break Started"
            const val VIDEO_AD_BREAK_COMPLETED = "Video Ad Break Completed"
            const val VIDEO_AD_STARTED = "Video Ad Started"
            const val VIDEO_AD_PLAYING = "Video Ad Playing"
            const val VIDEO_AD_COMPLETED = "Video Ad Completed"
            const val VIDEO_AD_PAUSED = "Video Ad Paused"
            const val VIDEO_AD_RESUMED = "Video Ad Resumed"
            /**
             * Collection and browse events in Title Case.
             */
            const val COLLECTION_ITEMS_RENDERED = "Collection Items Rendered"
            const val COLLECTION_ITEMS_AVAILABLE = "Collection Items Available"
            const val BROWSE_ITEM_SELECTED = "Browse Item Selected"
            /**
             * "Payment Completed Callback" and "Payment Completed" are two distinct event names.
             */
            const val PAYMENT_COMPLETED_CALLBACK = "Payment Completed Callback"
            const val ADDED_DOWNLOAD = "Added Download"
            const val REMOVED_DOWNLOAD = "Removed Download"
            const val SELECT_PLAN_STARTED = "Select Plan Started"
            const val SELECT_PLAN_COMPLETED = "Select Plan Completed"
            const val SELECT_PLAN_ERROR = "Select Plan Error"
            const val PAYMENT_STARTED = "Payment Started"
            const val PAYMENT_COMPLETED = "Payment Completed"
            const val PAYMENT_ERROR = "Payment Error"
            const val PURCHASE_CTA_CLICKED = "Purchase CTA Clicked"
            /**
             * Sign-up and sign-in each have Started, Completed and Error names. They follow the
             * same pattern as the plan and payment groups above.
             */
            const val PROFILE_SIGN_UP_STARTED = "Profile Sign Up Started"
            const val PROFILE_SIGN_UP_COMPLETED = "Profile Sign Up Completed"
            const val PROFILE_SIGN_UP_ERROR = "Profile Sign Up Error"
            const val PROFILE_SIGN_IN_STARTED = "Profile Sign In Started"
            const val PROFILE_SIGN_IN_COMPLETED = "Profile Sign In Completed"
            const val PROFILE_SIGN_IN_ERROR = "Profile Sign In Error"
            const val PROFILE_INITIATED = "Profile Initiated"
            const val PROFILE_LOGGED_OUT = "Profile Logged Out"
            const val PROFILE_PROMPT = "Profile Prompt"
            const val PROFILE_ACCESS_ACTIVATION_STARTED = "Profile Access Activation Started"
            const val PROFILE_ACCESS_ACTIVATION_COMPLETED = "Profile Access Activation Completed"
            const val PROFILE_ACCESS_ACTIVATION_CLOSED = "Profile Access Activation Closed"
            const val PROFILE_GOOGLE_LINK_STARTED = "Profile Google Link Started"
            const val PROFILE_GOOGLE_LINK_COMPLETED = "Profile Google Link Completed"

            /**
             * Four constants, two texts. SUBSCRIBED_TO_NOTIFICATION equals
             * NOTIFICATION_SUBSCRIPTIONS_ADDED and UNSUBSCRIBED_TO_NOTIFICATION equals
             * NOTIFICATION_SUBSCRIPTIONS_REMOVED. Editing one text would split events that
             * currently arrive as one.
             */
            const val NOTIFICATION_SUBSCRIPTIONS_ADDED = "Notification Subscriptions Added"
            const val NOTIFICATION_SUBSCRIPTIONS_REMOVED = "Notification Subscriptions Removed"
            const val SUBSCRIBED_TO_NOTIFICATION = "Notification Subscriptions Added"
            const val UNSUBSCRIBED_TO_NOTIFICATION = "Notification Subscriptions Removed"

            const val PLAYLIST_BUTTON_ACTION = "Playlist Button Action"
            const val PLAYLIST_SWIPE = "Playlist Swipe"
            /**
             * "Added Favorites" and "Removed Favorites" are also held by PREVIEW_ADD_FAVORITES and
             * PREVIEW_REMOVE_FAVORITES below. Preview and regular favorite events therefore arrive
             * under the same name.
             */
            const val ADDED_FAVORITES = "Added Favorites"
            const val REMOVED_FAVORITES = "Removed Favorites"
            const val AUTHENTICATION_LOGGED_OUT = "Authentication Logged Out"

            /**
             * Authentication and provider-selection events. Select-provider has Started, Completed
             * and Error names, while authentication itself has Started and Completed only.
             */
            const val AUTHENTICATION_COMPLETED = "Authentication Completed"
            const val AUTHENTICATION_SELECT_PROVIDER_STARTED = "Authentication Select Provider Started"
            const val AUTHENTICATION_SELECT_PROVIDER_COMPLETED = "Authentication Select Provider Completed"
            const val AUTHENTICATION_SELECT_PROVIDER_ERROR = "Authentication Select Provider Error"
            const val AUTHENTICATION_STARTED = "Authentication Started"
            /**
             * Partner sign-in uses its own Started, Completed and Error names, separate from the
             * profile sign-in events.
             */
            const val PARTNER_SIGN_IN_STARTED = "Partner Sign In Started"
            const val PARTNER_SIGN_IN_COMPLETED = "Partner Sign In Completed"
            const val PARTNER_SIGN_IN_ERROR = "Partner Sign In Error"
            /**
             * The email and password sign-up steps each have Started, Completed and Error names,
             * separate from the overall sign-up events above.
             */
            const val PROFILE_SIGN_IN_FORGOT_PASSWORD = "Profile Sign In Forgot Password"
            const val PROFILE_SIGN_UP_EMAIL_STARTED = "Profile Sign Up Email Started"
            const val PROFILE_SIGN_UP_EMAIL_COMPLETED = "Profile Sign Up Email Completed"
            const val PROFILE_SIGN_UP_EMAIL_ERROR = "Profile Sign Up Email Error"
            const val PROFILE_SIGN_UP_PASSWORD_STARTED = "Profile Sign Up Password Started"
            const val PROFILE_SIGN_UP_PASSWORD_COMPLETED = "Profile Sign Up Password Completed"
            const val PROFILE_SIGN_UP_PASSWORD_ERROR = "Profile Sign Up Password Error"

            const val BANNER_SELECTED = "Banner Selected"

            /**
             * The name and favorites onboarding steps each have Started, Completed and Error
             * names. The reminder step has no Error name.
             */
            const val ONBOARDING_NAME_STARTED = "Onboarding Name Started"
            const val ONBOARDING_NAME_COMPLETED = "Onboarding Name Completed"
            const val ONBOARDING_NAME_ERROR = "Onboarding Name Error"

            const val ONBOARDING_FAVORITES_STARTED = "Onboarding Favorites Started"
            const val ONBOARDING_FAVORITES_COMPLETED = "Onboarding Favorites Completed"
            const val ONBOARDING_FAVORITES_ERROR = "Onboarding Favorites Error"

            /**
             * The constant names say REMINDER, but the text uses the plural "Reminders".
             */
            const val ONBOARDING_REMINDER_STARTED = "Onboarding Reminders Started"
            const val ONBOARDING_REMINDER_COMPLETED = "Onboarding Reminders Completed"

            const val BANNER_NOTIFICATION_ACTION = "Banner Notification Action"
            const val HERO_ITEM_SELECT_ACTION = "Hero Item Select Action"
            /**
             * EPG_SWIPE's text carries a "Live TV" prefix, "Live TV EPG Swipe", like the two EPG
             * events after it.
             */
            const val EPG_SWIPE = "Live TV EPG Swipe"
            const val LIVE_TV_EPG_CELL_TAPPED = "Live TV EPG Cell Tapped"
            const val LIVE_TV_EPG_DETAIL_EXPAND = "Live TV EPG Detail Expand"
            /**
             * END_CARD_ITEM_SELECTED and ENDCARD_LOADED_IMPRESSION are spelled differently in
             * their names. Their texts are "End Card Item Selected" and "End Card Impression".
             */
            const val END_CARD_ITEM_SELECTED = "End Card Item Selected"
            const val ENDCARD_LOADED_IMPRESSION = "End Card Impression"
            const val MARKETING_LANDING_ACTION = "Marketing Landing Action"
            const val APP_RATINGS_PROMPT = "App Ratings Prompt"
            const val APP_RATINGS_PROMPT_ACTION = "App Ratings Prompt Action"

            /**
             * Preview-pass lifecycle events, "Preview Pass Started" and "Preview Pass Expired".
             */
            const val PREVIEW_PASS_STARTED = "Preview Pass Started"
            const val PREVIEW_PASS_EXPIRED = "Preview Pass Expired"
            const val PREVIEW_ADD_FAVORITES = "Added Favorites"
            const val PREVIEW_REMOVE_FAVORITES = "Removed Favorites"
            const val NIELSEN_ID3_TAG_DETECTED = "Nielsen ID3 Tag Detected"

            /**
             * "No Access Landing" is an event name. The screen identifiers for the same landing
             * are Screens.PropertyValues.NO_ACCESS_LANDING_PAGE_NAME and
             * NO_ACCESS_LANDING_PAGE_TYPE.
             */
            const val NO_ACCESS_LANDING = "No Access Landing"

            // Performance
            const val APPLICATION_CLASS_LOAD_TIME = "application_class_load_time"
            const val IMAGE_LOAD_TIME = "image_load_time"
            /**
             * IMAGE_LOCATION and IMAGE_SIZE_KB sit among the timing names. The size text,
             * "image_size_in_kb", states its unit in the text.
             */
            const val IMAGE_LOCATION = "image_location"
            const val IMAGE_SIZE_KB = "image_size_in_kb"
            const val VIDEO_LOAD_TIME = "video_load_time"
            const val VIDEO_SCREEN_LOAD_TIME = "video_screen_load_time"
            const val SPLASH_SCREEN_LOAD_TIME = "splash_screen_load_time"
            /**
             * Memory blueprint names are spelled three ways: "splash_screen_memory_blue_prints",
             * "home_screen_memory_blue_print" and "detail_screen_memory_blueprint". Match each
             * exactly.
             */
            const val SPLASH_SCREEN_MEMORY_BLUEPRINTS = "splash_screen_memory_blue_prints"
            const val HOME_SCREEN_LOAD_TIME = "home_screen_load_time"
            const val HOME_SCREEN_MEMORY_BLUEPRINT = "home_screen_memory_blue_print"
            /**
             * Start-up time names for cold, warm and hot start. The text adds "up", as in
             * "app_cold_start_up_time".
             */
            const val APP_COLD_START = "app_cold_start_up_time"
            const val APP_WARM_START = "app_warm_start_up_time"
            const val APP_HOT_START = "app_hot_start_up_time"
            const val PURCHASE_FLOW_TIME = "purchase_flow_time"
            const val BATTERY_BLUE_PRINTS = "battery_blue_prints"
            /**
             * The DETAILS_ names use plural "DETAILS", but their text begins with singular
             * "detail_".
             */
            const val DETAILS_SCREEN_LOAD_TIME = "detail_screen_load_time"
            const val DETAILS_SCREEN_MEMORY_BLUEPRINT = "detail_screen_memory_blueprint"
            const val WATCH_NOW_SCREEN_LOAD_TIME = "watch_now_screen_load_time"
            const val SHOWS_SCREEN_LOAD_TIME = "shows_screen_load_time"
            const val LISTEN_SCREEN_LOAD_TIME = "listen_screen_load_time"
            const val SEARCH_SCREEN_LOAD_TIME = "search_screen_load_time"
            /**
             * The constant name says LOADING_TIME, but the text is "onboarding_screen_load_time",
             * which matches the other screen timings.
             */
            const val ONBOARDING_SCREEN_LOADING_TIME = "onboarding_screen_load_time"
            const val EPG_SCREEN_LOAD_TIME = "epg_screen_load_time"
            const val EPG_SCREEN_MEMORY_BLUEPRINT = "epg_screen_memory_blue_print"
            const val EPG_VIDEO_LOAD_TIME = "epg_video_load_time"
            const val SPLASH_VIDEO_LOAD_TIME = "splash_video_load_time"
            const val SPLASH_VIDEO_COMPLETION_TIME = "splash_video_completion_time"
            const val NEXT_VIDEO_LOAD_TIME = "next_video_load_time"
            const val PERSONALITIES_SCREEN_LOAD_TIME = "personalities_screen_load_time"
            const val MORE_ITEM_LOAD_TIME = "more_item_load_time"
            const val SEARCH_QUERY_LOAD_TIME = "search_query_load_time"
            /**
             * The search events are Title Case event names, even though they come after the
             * snake_case performance names in the same companion object.
             */
            const val SEARCH_STARTED = "Search Started"
            const val SEARCH_COMPLETED = "Search Completed"
            const val SEARCH_RESULT_SELECTED = "Search Result Selected"
        }
    }

    /**
     * User-trait keys. Most are snake_case, but the last three are camelCase
     * ("lastKnownProfileId"), so their case must be kept as written.
     */
    class Traits {
        companion object {
            const val ENTITLEMENTS = "network_entitlement_list"
            const val MVPD = "mvpd"
            const val NEWSLETTER = "newsletter"
            const val IS_FOUNDERS = "is_founders"
            const val PURCHASE_SOURCE = "purchase_source"
            const val USER_ORDER_ID = "user_order_id"
            /**
             * The text has no underscore inside the first word: "appsflyer_id".
             */
            const val INSTALL_APPS_FLYER_ID = "appsflyer_id"
            const val DCG_PROFILE_ID = "dcg_profile_id"
            const val LAST_KNOWN_PROFILE_ID = "lastKnownProfileId"
            const val LAST_ANONYMOUS_PROFILE_ID = "lastAnonymousProfileId"
            const val IS_SIGNED_INTO_PROFILE = "isSignedIntoProfile"
        }

        /**
         * Values for traits. PURCHASE_SOURCE_GENERAL has the same text, "general", as
         * ProfileType.GENERAL and PageSource.GENERAL.
         */
        class Value {
            companion object {
                const val PURCHASE_SOURCE_GENERAL = "general"
                const val PURCHASE_SOURCE_PROVIDER = "Comcast_SSO"
                const val PURCHASE_SOURCE_NONE = ""
                const val MOCK_APPS_FLYER_ID = "appsflyer_id_mock"
                const val EMPTY = ""
                const val ERROR_USER_ID = "UNKNOWN_INSTALL_ID"
            }
        }
    }

    /**
     * Screen identifiers in Title Case, with page keys in Property and page values in
     * PropertyValues. Many PropertyValues entries are templates.
     */
    class Screens {
        companion object {
            const val MARKETING_LANDING = "Marketing Landing"
            const val USER_CONSENT_LANDING = "User Consent Landing"
            const val PROFILE_PROMPT_LANDING = "Profile Prompt Landing"
            const val TOP_LEVEL_SECTION_LANDING = "Top Level Section Landing"
            const val CHANNEL_PAGE_LANDING = "Channel Page Landing"
            const val LIVE_TV_SECTION_LANDING = "Live TV Section Landing"
            const val LIVE_TV_SECTION_SCHEDULE = "Live TV Section Schedule"
            const val SETTINGS_SECTION_LANDING = "Settings Section Landing"
            const val LOCAL_SECTION_LANDING = "Local Section Landing"
            const val SETTINGS_SECTION_MENU_ITEM = "Settings Section Menu Item"
            const val SETTINGS_SECTION_MENU_ITEM_DETAIL = "Settings Section Menu Item Detail"
            const val TOP_LEVEL_SECTION_PLAYBACK_INTERSTITIAL = "Top Level Section Playback Interstitial"

            const val DETAIL_PAGE_DEFAULT_STATE = "Detail Page Default State"
            const val DETAIL_PAGE_MENU_ITEM = "Detail Page Menu Item"

            const val FIND_SECTION_LANDING = "Find Section Landing"
            const val FIND_SECTION_BROWSE = "Find Section Browse"
            const val FIND_SECTION_SEARCH = "Find Section Search"
        }

        /**
         * Page keys. PAGE_NAME, PAGE_TYPE, PAGE_CONTENT_PERSONALITY, PAGE_PLAYLIST_LENGTH and
         * PAGE_COLLECTION_TITLE have the same text as keys in Events.Property, so screen and event
         * data share those fields.
         */
        class Property {
            companion object {
                const val PAGE_NAME = "page_name"
                const val PAGE_TYPE = "page_type"
                /**
                 * Four content-level keys numbered 1 to 4. Many values below cover several levels
                 * with one shared text.
                 */
                const val PAGE_CONTENT_LEVEL_1 = "page_content_level_1"
                const val PAGE_CONTENT_LEVEL_2 = "page_content_level_2"
                const val PAGE_CONTENT_LEVEL_3 = "page_content_level_3"
                const val PAGE_CONTENT_LEVEL_4 = "page_content_level_4"
                const val PAGE_CONTENT_PERSONALITY = "page_content_personality"
                const val PAGE_CONTENT_SHARED = "page_content_shared"
                const val PAGE_PLAYLIST_LENGTH = "page_playlist_length"
                const val PAGE_COLLECTION_LENGTH = "page_collection_length"
                const val PAGE_PREVIEW_PASS_LENGTH = "page_preview_pass_length"
                const val PAGE_COLLECTION_TITLE = "page_collection_title"
                const val PAGE_COLLECTION_TYPE = "page_collection_type"
                const val PAGE_SHARE_METHOD = "page_share_method"
            }
        }

        /**
         * Page values form colon-separated paths beginning "delta:android:". Each %s is a
         * java.util.Formatter placeholder filled in order. Too few arguments throws
         * MissingFormatArgumentException, and extra arguments are ignored.
         */
        class PropertyValues {
            companion object {
                const val MARKETING_LANDING_PAGE_NAME = "delta:android:marketing landing"
                const val MARKETING_LANDING_PAGE_TYPE = "marketing landing"
                /**
                 * One text serves all four content levels, and it is identical to
                 * MARKETING_LANDING_PAGE_NAME.
                 */
                const val MARKETING_LANDING_PAGE_CONTENT_LEVEL_1TO4 = "delta:android:marketing landing"

                const val NO_ACCESS_LANDING_PAGE_NAME = "delta:android:no access landing"
                const val NO_ACCESS_LANDING_PAGE_TYPE = "no access landing"

                const val USER_CONSENT_LANDING_PAGE_NAME = "delta:android:user consent"
                const val USER_CONSENT_LANDING_PAGE_TYPE = "consent"

                const val PROFILE_PROMPT_LANDING_PAGE_TYPE = "profile prompt"

                /**
                 * Formatting this with "shows" gives "delta:android:shows:landing". The value has
                 * to pass through String.format or a similar call before it is sent, or the
                 * literal "%s" goes out.
                 */
                const val TOP_LEVEL_SECTION_LANDING_PAGE_NAME = "delta:android:%s:landing"

                /**
                 * With "shows", level 1 becomes "delta:android:shows". The 2TO4 template is the
                 * same text as the page name above, so levels 2 to 4 get
                 * "delta:android:shows:landing".
                 */
                const val TOP_LEVEL_SECTION_LANDING_PAGE_CONTENT_LEVEL_1 = "delta:android:%s"
                const val TOP_LEVEL_SECTION_LANDING_PAGE_CONTENT_LEVEL_2TO4 = "delta:android:%s:landing"

                /**
                 * Page types for live TV contain a colon, such as "livetv:section-front", unlike
                 * single-word types such as "channel".
                 */
                const val LIVE_TV_SECTION_LANDING_PAGE_TYPE = "livetv:section-front"
                const val LIVE_TV_SECTION_SCHEDULE_PAGE_TYPE = "livetv:schedule"

                /**
                 * These have no placeholders. Levels 2 to 4 and the page name share the same text,
                 * "delta:android:livetv:landing".
                 */
                const val LIVE_TV_PAGE_CONTENT_LEVEL_1 = "delta:android:livetv"
                const val LIVE_TV_PAGE_CONTENT_LEVEL_2 = "delta:android:livetv:landing"
                const val LIVE_TV_PAGE_CONTENT_LEVEL_3 = "delta:android:livetv:landing"
                const val LIVE_TV_PAGE_CONTENT_LEVEL_4 = "delta:android:livetv:landing"
                const val LIVE_TV_PAGE_NAME = "delta:android:livetv:landing"

                /**
                 * The schedule page reuses the live TV level 1 text. Its levels 2 to 4 equal its
                 * page name.
                 */
                const val LIVE_TV_SECTION_SCHEDULE_PAGE_NAME = "delta:android:livetv:schedule"
                const val LIVE_TV_SECTION_SCHEDULE_PAGE_CONTENT_LEVEL_1 = "delta:android:livetv"
                const val LIVE_TV_SECTION_SCHEDULE_PAGE_CONTENT_LEVEL_2_TO_4 = "delta:android:livetv:schedule"

                /**
                 * The settings landing follows the same pattern: level 1 is the section, and
                 * levels 2 to 4 equal the page name.
                 */
                const val SETTINGS_SECTION_LANDING_PAGE_NAME = "delta:android:settings:landing"

                const val SETTINGS_SECTION_LANDING_PAGE_CONTENT_LEVEL_1 = "delta:android:settings"
                const val SETTINGS_SECTION_LANDING_PAGE_CONTENT_LEVEL_2TO4 = "delta:android:settings:landing"

                /**
                 * Despite the prefix name, this has no %s and no trailing colon. Appending "x"
                 * gives "delta:android:local:landingx", so any separator has to come from the
                 * caller.
                 */
                const val LOCAL_SECTION_LANDING_PAGE_NAME_PREFIX = "delta:android:local:landing"

                const val LOCAL_SECTION_LANDING_PAGE_TYPE = "local"

                const val SETTINGS_SECTION_LANDING_PAGE_TYPE = "settings:section-front"

                /**
                 * Settings page values. SETTINGS_PAGE_TYPE is "settings:menu", while the landing
                 * type is "settings:section-front".
                 */
                const val SETTINGS_PAGE_NAME = "delta:android:settings:settings"
                const val SETTINGS_PAGE_TYPE = "settings:menu"

                /**
                 * Formatting with "abc" gives "delta:android:channel:abc".
                 */
                const val TOP_LEVEL_CHANNEL_LANDING_PAGE_NAME = "delta:android:channel:%s"
                const val TOP_LEVEL_CHANNEL_LANDING_PAGE_TYPE = "channel"

                const val SETTINGS_DETAIL_PAGE_TYPE = "settings:detail"

                /**
                 * Fixed settings page names. They contain spaces after the last colon, e.g.
                 * "delta:android:settings:send feedback".
                 */
                const val SEND_FEEDBACK_PAGE_NAME = "delta:android:settings:send feedback"
                const val HELP_PAGE_NAME = "delta:android:settings:help"
                /**
                 * ACCOUNT_PAGE_MESSAGE_TYPE and ACCOUNT_PAGE_ACTION_TYPE share the text "Shop".
                 */
                const val ACCOUNT_PAGE_MESSAGE_TITLE = "Fox News Shop"
                const val ACCOUNT_PAGE_MESSAGE_TYPE = "Shop"
                const val ACCOUNT_PAGE_ACTION_TYPE = "Shop"

                const val ABOUT_THIS_APP_PAGE_NAME = "delta:android:settings:about this app"
                const val ACCOUNT_DETAILS_PAGE_NAME = "delta:android:settings:account details"
                const val COOKIE_POLICY_PAGE_NAME = "delta:android:settings:legal privacy:cookie policy"
                const val LEGAL_LANDING_PAGE_NAME = "delta:android:settings:legal privacy"
                const val NOT_SELL_INFO_PAGE_NAME = "delta:android:settings:do not sell my personal information"
                const val SIGN_IN_TV_PROVIDER_PAGE_NAME = "delta:android:settings:sign in with your tv provider"
                /**
                 * Same text, "showcase", as Events.Property.SWIPE_PAGE_ITEM_SHOWCASE.
                 */
                const val DEFAULT_SHOWCASE_VALUE = "showcase"

                // detail page default
                const val DETAIL_PAGE_DEFAULT_STATE_PAGE_CONTENT_LEVEL_1 = "delta:android:detail"
                /**
                 * LEVEL_2 has one slot, while LEVEL_3TO4 and PAGE_NAME have two. With ("series",
                 * "s1"), the two-slot templates give "delta:android:detail:series:s1" and LEVEL_2
                 * gives "delta:android:detail:series", the extra argument being ignored. Passing
                 * only "series" to a two-slot template throws.
                 */
                const val DETAIL_PAGE_DEFAULT_STATE_PAGE_CONTENT_LEVEL_2 = "delta:android:detail:%s"
                const val DETAIL_PAGE_DEFAULT_STATE_PAGE_CONTENT_LEVEL_3TO4 = "delta:android:detail:%s:%s"
                const val DETAIL_PAGE_DEFAULT_STATE_PAGE_NAME = "delta:android:detail:%s:%s"
                /**
                 * The page type begins "delta:" with no "android:" segment. Formatting with
                 * "series" gives "delta:series:landing".
                 */
                const val DETAIL_PAGE_DEFAULT_STATE_PAGE_TYPE = "delta:%s:landing"

                // detail page menu item
                const val DETAIL_PAGE_MENU_ITEM_PAGE_CONTENT_LEVEL_1 = "delta:android:detail"
                /**
                 * The slot count grows with the level: one, two, then three. With ("a", "b", "c"),
                 * LEVEL_3 gives "delta:android:detail:a:b", and LEVEL_4 and PAGE_NAME give
                 * "delta:android:detail:a:b:c".
                 */
                const val DETAIL_PAGE_MENU_ITEM_PAGE_CONTENT_LEVEL_2 = "delta:android:detail:%s"
                const val DETAIL_PAGE_MENU_ITEM_PAGE_CONTENT_LEVEL_3 = "delta:android:detail:%s:%s"
                const val DETAIL_PAGE_MENU_ITEM_PAGE_CONTENT_LEVEL_4 = "delta:android:detail:%s:%s:%s"
                const val DETAIL_PAGE_MENU_ITEM_PAGE_NAME = "delta:android:detail:%s:%s:%s"
                /**
                 * One slot. "x" gives "detail:x:playlist-detail".
                 */
                const val DETAIL_PAGE_MENU_ITEM_PAGE_TYPE = "detail:%s:playlist-detail"

                // Top level subsection landing
                const val FIND_SECTION_LANDING_PAGE_CONTENT_LEVEL_1 = "delta:android:find"
                /**
                 * Levels 2 to 4 and the page name are all "delta:android:find:landing", with no
                 * placeholders.
                 */
                const val FIND_SECTION_LANDING_PAGE_CONTENT_LEVEL_2 = "delta:android:find:landing"
                const val FIND_SECTION_LANDING_PAGE_CONTENT_LEVEL_3 = "delta:android:find:landing"
                const val FIND_SECTION_LANDING_PAGE_CONTENT_LEVEL_4 = "delta:android:find:landing"
                const val FIND_SECTION_LANDING_PAGE_NAME = "delta:android:find:landing"
                const val FIND_SECTION_LANDING_PAGE_TYPE = "find:section-front"

                const val FIND_SECTION_BROWSE_PAGE_CONTENT_LEVEL_1 = "delta:android:find"
                const val FIND_SECTION_BROWSE_PAGE_CONTENT_LEVEL_2 = "delta:android:find:browse"
                /**
                 * LEVEL_3_TO_4 and PAGE_NAME share a one-slot template. "news" gives
                 * "delta:android:find:browse:news", while LEVEL_2 stays
                 * "delta:android:find:browse".
                 */
                const val FIND_SECTION_BROWSE_PAGE_CONTENT_LEVEL_3_TO_4 = "delta:android:find:browse:%s"
                const val FIND_SECTION_BROWSE_PAGE_NAME = "delta:android:find:browse:%s"
                const val FIND_SECTION_BROWSE_PAGE_TYPE = "find:browse"

                /**
                 * Search page values are fixed. Levels 2 to 4 and the page name are all
                 * "delta:android:find:search".
                 */
                const val FIND_SECTION_SEARCH_PAGE_CONTENT_LEVEL_1 = "delta:android:find"
                const val FIND_SECTION_SEARCH_PAGE_CONTENT_LEVEL_2_TO_4 = "delta:android:find:search"
                const val FIND_SECTION_SEARCH_PAGE_NAME = "delta:android:find:search"
                const val FIND_SECTION_SEARCH_PAGE_TYPE = "find:search"

                /**
                 * COLLECTION_TYPE_PREFIX ends in a dash, so "network-" + "abc" gives
                 * "network-abc". PAGE_NAME_PREFIX ends in a colon, so appended text becomes the
                 * last path segment, ending "...:discover:clip" for "clip".
                 */
                const val PREVIEWS_PAGE_COLLECTION_TITLE = "discover"
                const val PREVIEWS_PAGE_COLLECTION_TYPE_PREFIX = "network-"
                const val PREVIEWS_PAGE_NAME_PREFIX = "delta:android:home:playback-interstitial:network-foxnation:discover:"
                const val PREVIEWS_PAGE_TYPE = "home"

                /**
                 * "no page name" does not follow the "delta:android:" path form of the other page
                 * names.
                 */
                const val DEFAULT_PAGE_NAME = "no page name"
            }
        }
    }

    /**
     * Plain strings: an option name and value, a key and a value, and a label. Their meaning comes
     * from whatever reads them, so keep each exactly as written, including case.
     */
    class FacebookLimitedDataUse {
        companion object {

            /**
             * The option name is camelCase, "dataProcessingOptions", and its value is uppercase.
             */
            const val DATA_PROCESSING_OPTIONS_TITLE = "dataProcessingOptions"
            const val DATA_PROCESSING_OPTIONS_VALUE = "LDU"
            /**
             * The key text mixes uppercase letters with an underscore. CCPA_OPTED_OUT_STRING is a
             * four-character value kept beside it. Keep both unchanged.
             */
            const val CCPA_PRIVACY_STRING_KEY = "IABUSPrivacy_String"
            const val CCPA_OPTED_OUT_STRING = "1YYY"
            /**
             * A Title Case label with spaces, in the same style as the event names in Events.
             */
            const val FACEBOOK_APP_EVENTS = "Facebook App Events"
        }
    }
}
