/*
 * Callbacks that report either the updated first and last name or a profile update failure.
 */
package com.privoza.delta.d2c.onboarding

interface OnNameUserListener {
    fun onProfileNameUpdated(firstName: String, lastName: String)
    fun onErrorUpdatingProfile()
}
