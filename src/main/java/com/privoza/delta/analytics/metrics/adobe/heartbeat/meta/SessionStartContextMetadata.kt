package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

private const val KEY_VIDEO_TITLE = "video.title"
private const val KEY_VIDEO_PLAYER_ID = "video.playerid"
private const val KEY_VIDEO_SPONSOR = "video.sponsor"
private const val KEY_VIDEO_SHOW = "video.show"
private const val KEY_VIDEO_SEASON = "video.season"
private const val KEY_VIDEO_EPISODE_NUMBER = "video.episode"
/**
 * This key and KEY_VIDEO_AFFILIATE_PROGRAM_TYPE differ only in letter case, so they are distinct
 * map keys and both can be present.
 */
private const val KEY_VIDEO_ASSET_TYPE = "video.assettype"
private const val KEY_VIDEO_NETWORK = "video.network"
private const val KEY_VIDEO_AUTH_NETWORK = "video.authorizing_network"
private const val KEY_VIDEO_MVPD = "video.mvpd"
private const val KEY_VIDEO_RATING = "video.rating"
private const val KEY_VIDEO_AUTOPLAY = "video.autoplay"
private const val KEY_VIDEO_STATION_ID = "video.stationid"
private const val KEY_VIDEO_AIR_DATE = "video.airdate"
private const val KEY_VIDEO_CC_OPTIONS = "video.closedcaptionoptions"
private const val KEY_VIDEO_SPORTS_TYPE = "video.sportstype"
private const val KEY_VIDEO_GENRE = "video.genre"
private const val KEY_VIDEO_EMBEDDED_HOST = "video.embeddedhost"
private const val KEY_VIDEO_FEED_NAME = "video.feedname"
private const val KEY_VIDEO_TMS_ID = "video.tms_id"
private const val KEY_VIDEO_AUTH_NETWORK_LIST = "video.authorizing_network_list"
private const val KEY_VIDEO_WPR = "video.wpr"
private const val KEY_VIDEO_AFFILIATE_WINDOW = "video.affwin"
private const val KEY_VIDEO_AFFILIATE_PROGRAM_TYPE = "video.assetType"
private const val KEY_VIDEO_URL = "video.url"
private const val KEY_VIDEO_CONCAT_TITLE = "video.concattitle"
private const val KEY_VIDEO_CONTENT_AD_TYPE = "video.contentadtype"
private const val KEY_VIDEO_CONTINUES_PLAY = "video.isContinuous"
private const val KEY_VIDEO_CONTENT_SUBSCRIPTION_TYPE = "video.contentsubscriptiontype"
private const val KEY_VIDEO_SCREEN_LAYOUT = "video.screenLayout"
private const val KEY_VIDEO_SOURCE = "video.source"
private const val KEY_VIDEO_UGC_CLIP = "video.ugcclip"
private const val KEY_VIDEO_LVS = "video.lvs"

private const val KEY_VIDEO_CAST_SOURCE = "video.castSource"
private const val KEY_VIDEO_IS_RESUMED = "video.isResume"
private const val KEY_VIDEO_IS_RESTART = "video.isRestart"
private const val KEY_VIDEO_CROSS_DEVICE_PLAY = "video.crossDevicePlay"
private const val KEY_USER_DCG_PROFILE_ID = "user.dcg_profile_id"
private const val KEY_USER_NETWORK_ENTITLEMENTS = "user.network_entitlement_list"
/**
 * These two keys match the ones used in the ad-start context metadata, so session and ad events
 * report build version and authentication state under the same names.
 */
private const val KEY_PAGE_BUILD_VERSION = "page.buildVersion"
private const val KEY_PAGE_AUTHENTICATION_STATE = "page.authentication_state"

private const val VALUE_TRUE = "true"
private const val VALUE_FALSE = "false"
/**
 * Default length used when no episode length is available; the unit follows whatever the consumer
 * expects for lengths.
 */
private const val VALUE_DEFAULT_EPISODE_LENGTH = 3600.0

/**
 * Uppercase %S upper-cases the formatted argument, so a season of "a" becomes "sA", while a number
 * such as 3 stays "s3".
 */
private const val VALUE_FORMATTED_SEASON = "s%S"
private const val VALUE_FORMATTED_EPISODE = "e%S"
private const val VALUE_DEFAULT_AIR_DATE = "no airdate"
private const val VALUE_DEFAULT_FEED_NAME = "no feed name"
private const val VALUE_DEFAULT_TITLE = "no title"
private const val VALUE_DEFAULT_TYPE = "no type"
private const val VALUE_DEFAULT_SERIES_NAME = "no show name"
private const val VALUE_DEFAULT_EPISODE = "no episode"
private const val VALUE_DEFAULT_SEASON_NAME = "no season"
private const val VALUE_DEFAULT_NETWORK = "no network"
private const val VALUE_DEFAULT_SOURCE = "no source"
private const val VALUE_DEFAULT_AUTHORIZING_NETWORK = "no authorizing network"
private const val VALUE_DEFAULT_URL = "no url"
private const val VALUE_DEFAULT_STATION_ID = "no stationid"
private const val VALUE_DEFAULT_TMS_ID = "no tms id"
private const val VALUE_DEFAULT_VIDEO_AFFILIATE_WINDOW = "no affiliate window"
private const val VALUE_DEFAULT_VIDEO_AFFILIATE_PROGRAM = "no type"
private const val VALUE_DEFAULT_MVPD = "no mvpd"
private const val VALUE_DEFAULT_SPONSOR = "no sponsor"
private const val VALUE_DEFAULT_SPORTS_TYPE = "no sport"
private const val VALUE_DEFAULT_CONTENT_RATING = "no rating"
private const val VALUE_DEFAULT_GENRE = "no genre"
private const val VALUE_DEFAULT_CAST_SOURCE = "no cast source"
private const val VALUE_DEFAULT_CONTENT_AD_TYPE = "no video type"
private const val VALUE_DEFAULT_NO_SUBSCRIPTION_TYPE = "no subscription type"
private const val VALUE_DEFAULT_PROFILE_ID = ""
private const val VALUE_DEFAULT_ENTITLEMENTS = "no entitlements"
private const val VALUE_DEFAULT_WPR = "no wpr"
private const val VALUE_DEFAULT_UGC_CLIP = "none"
/**
 * Autoplay defaults to reported "true" rather than to a "no ..." placeholder like the other
 * fields.
 */
private const val VALUE_DEFAULT_AUTOPLAY = VALUE_TRUE


private const val VALUE_VIDEO_TYPE_EPISODE = "episode"
private const val VALUE_VIDEO_TYPE_CLIP = "clip"
private const val VALUE_VIDEO_TYPE_MOVIE = "movie"

/**
 * A public asset is reported as "unlocked" and an entitled one as "locked".
 */
private const val VALUE_SUBSCRIPTION_TYPE_PUBLIC = "unlocked"
private const val VALUE_SUBSCRIPTION_TYPE_ENTITLED = "locked"

private const val VALUE_FORMAT_SHORT_FORM = "short-form"
private const val VALUE_FORMAT_LONG_FORM = "long-form"
private const val VALUE_FORMAT_DEFAULT = "no format"

/**
 * A fixed option string is sent whenever captions are on; it does not reflect the user's actual
 * caption settings.
 */
private const val VALUE_CC_CAPTION_YES = "language=en|color=#000000|weight=12"
private const val VALUE_CC_CAPTION_NO = "no closed captions options"
private const val VALUE_DEFAULT_SCREEN_LAYOUT = "no multiview"

/**
 * SimpleDateFormat-style pattern: two-digit month and day, then a four-digit year, separated by
 * slashes.
 */
private const val AIR_DATE_FORMAT = "MM/dd/yyyy"

/**
 * The same authentication values are used by the ad-start metadata, so both report matching
 * strings.
 */
private const val VALUE_AUTHENTICATED = "authenticated"
private const val VALUE_NOT_AUTHENTICATED = "not authenticated"
