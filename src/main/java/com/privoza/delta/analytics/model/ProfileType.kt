/*
 * Maps a sign-in provider name to a ProfileType, falling back to GENERAL.
 */
package com.privoza.delta.analytics.model

enum class ProfileType(val profileName: String? = "general") {
    FACEBOOK("facebook"), GOOGLE("google"), GENERAL;

    companion object {
        @JvmStatic
        fun getProfileType(profileType: String?): ProfileType =
            when (profileType) {
                // Null, unmatched names and "general" itself all reach GENERAL through the else
                // branch.
                FACEBOOK.profileName -> FACEBOOK
                GOOGLE.profileName -> GOOGLE
                else -> GENERAL
            }
    }
}
