/*
 * Provides profile helpers. One returns the profile id only for logged-in users whose type is
 * email or social, and an empty string otherwise. The other builds a `ProfileAuthModel` from the
 * network component's profile manager and GalviDor's auth bridge.
 */
package com.privoza.delta.analytics.utilities

import android.content.Context
import com.privoza.delta.analytics.dependencies.GalviDor
import com.privoza.delta.analytics.model.ProfileAuthModel
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.inject.getNetworkComponent

/**
 * A logged-out user, or a logged-in user of any other type, gets an empty string rather than null.
 */
fun ProfileManager.extractProfileId() = (
    if (this.isLoggedInUser() && (this.getUserType() == "email" || this.getUserType() == "social")) this.getProfileId()
    else ""
    )

fun getProfileAuthModel(context: Context): ProfileAuthModel {
    val profileManagerInstance = context.getNetworkComponent().profileManagerInstance
    val authManagerBridge = GalviDor.authManagerBridge
    return ProfileAuthModel(profileManagerInstance, authManagerBridge)
}
