/*
 * Declares a file-private string key named EMAIL_ID, holding its own name.
 */
package com.privoza.delta.d2c.onboarding.login

private const val EMAIL_ID = "EMAIL_ID"
