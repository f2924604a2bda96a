package com.privoza.delta.d2c.onboarding.usersetup

/**
 * Bundle keys for this fragment's arguments; renaming one breaks reading arguments saved under the
 * old key.
 */
private const val ARGS_IS_NEW_USER = "ARGS_IS_NEW_USER"
private const val ARGS_PAGE_SOURCE = "ARGS_PAGE_SOURCE"
