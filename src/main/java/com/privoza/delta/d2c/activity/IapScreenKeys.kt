package com.privoza.delta.d2c.activity

/**
 * [Any] Keys related to Iap_screen
 */
object IapScreenKeys {
    /**
     * key to pass the action type
     */
    const val ACTION_TYPE = "actionType"

    /**
     * key to pass email which user wants to register/login
     */
    const val TO_BE_FILLED_EMAIL = "toBeFilledEmail"
}
