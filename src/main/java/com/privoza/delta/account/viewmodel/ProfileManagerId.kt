/*
 * Pairs login state with an optional profile id, used to choose which debug id to reveal.
 */
package com.privoza.delta.account.viewmodel

data class ProfileManagerId(
        val isLoggedInUser: Boolean,
        val profileId: String?
)
