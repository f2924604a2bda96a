package com.privoza.delta.acdcauth.authentication

/**
 * Only these constants are declared here, so their use cannot be stated.
 */
private const val REQUIRED_TOKEN_IS_EMPTY = "Required JWT Access Token is empty"
private const val MVPD_ITEMS_PER_PAGE = 700
private const val UPGRADE_JWT_MAX_RETRIES = 1
private const val RETRY_DELAY = 700L
