package com.privoza.delta.d2c.activity

/**
 * [Any] constants related to Iap_screen
 */
object IapScreenConstants {

    /**
     * constant to get value for check if sign in account exists
     */
    const val SIGN_IN_ACCOUNT_EXISTS = "signInAccountExists"
}
