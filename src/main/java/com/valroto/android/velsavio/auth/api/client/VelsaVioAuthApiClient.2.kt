package com.valroto.android.velsavio.auth.api.client

/**
 * Query parameter name used to ask for a page size when listing results.
 */
private const val ITEMS_PER_PAGE = "itemsPerPage"
/**
 * RFC 1123 style pattern, matching how HTTP date headers such as Expires are written.
 */
private const val DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz"
/**
 * Header sent with the value "true" to ask the server to sign its response.
 */
private const val HEADER_KEY_X_SIGNATURE_ENABLE = "x-signature-enabled"
private const val HEADER_KEY_X_DELEGATED_AUTH_FLOW = "x-delegated-auth-flow"
private const val HEADER_KEY_X_REFRESH_TOKEN = "x-refresh-token"
private const val HEADER_VALUE_X_SIGNATURE_ENABLE = "true"
private const val HEADER_VALUE_TRUE = "true"

private const val KEY_HEADER_EXPIRES = "Expires"
private const val KEY_HEADER_AUTHORIZATON = "Authorization"
private const val KEY_HEADER_LOCATION = "Location"

/**
 * Public key under which a callback is passed in an Intent, so callers and receivers must use this
 * exact string.
 */
const val KEY_INTENT: String = "CALLBACK"

/**
 * Thrown when a heartbeat is started before a lifecycle observer has been registered.
 */
private const val RUNTIME_EXCEPTION_LIFECYCLE = "Failed to start Heartbeat. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach()." +
        " For example, 'velsaVioAuthApiClient.addLifecycleObserver(this)' and 'velsaVioAuthApiClient.removeLifecycleObserver()'"
private const val RUNTIME_EXCEPTION_START_HEARTBEAT_BACKGROUND =
    "Failed to start Heartbeat. Start heartbeat request should not be called when associated lifecycle is in background."
private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT =
    "Failed to stop Heartbeat. This service is currently not active."
private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT_BACKGROUND =
    "Failed to stop Heartbeat. Stop heartbeat request should not be called when associated lifecycle is in background."

private const val CONTENT_TYPE = "application/x-www-form-urlencoded"
private const val HEADER_AUTHORIZATION = "Authorization"
private const val BASE64_PLACEHOLDER = "{Base64}"
/**
 * The placeholder is replaced with encoded credentials before the header is sent.
 */
private const val HEADER_BASIC = "Basic $BASE64_PLACEHOLDER"
private const val ADOBE_AUTH: String = "adobeauth"
private const val RESOURCE = "resource"
private const val REDIRECT_URL: String = "redirect_url"
private const val REQUESTOR: String = "requestor"
private const val DEVICE_ID: String = "device_id"
private const val DEVICE_TYPE: String = "device_type"
private const val DEVICE_MODEL: String = "model"
private const val FIRST_SCREEN: String = "first_screen"
private const val APP_VERSION: String = "app_version"
private const val OS_NAME: String = "osName"
private const val ADOBE_PASS_ID: String = "adobePassId"
private const val MVPD_ID: String = "mvpd_id"
private const val DEVICE_FAMILY: String = "device_family"
private const val IS_FEATURED: String = "isFeatured"
private const val ENTITLEMENTS_ID: String = "entitlementsId"
/**
 * Obligation action value that asks for a token refresh.
 */
private const val OBLIGATION_ACTION_REFRESH = "refresh"
