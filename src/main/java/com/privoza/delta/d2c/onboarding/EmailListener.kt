/*
 * Callback that supplies the email currently held, which may be null.
 */
package com.privoza.delta.d2c.onboarding

interface EmailListener {
    fun getCurrentEmail(): String?
}
