/*
 * Bundles a profile manager and an auth manager into one data value, so both are passed around
 * together.
 */
package com.privoza.delta.holder

import com.privoza.delta.authentication.AuthManagerImpl
import com.privoza.delta.network.ProfileManager

data class ProfileAuthHolder(val profileManager: ProfileManager,
                             val authManager: AuthManagerImpl)
