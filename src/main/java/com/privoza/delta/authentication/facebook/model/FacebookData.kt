package com.privoza.delta.authentication.facebook.model

import java.util.Date

/**
 * Responsible for holding data from Facebook
 */
data class FacebookData(
    val id: Long,
    val birthday: Date?,
    val first_name: String?,
    val last_name: String?,
    val gender: String?,
    val link: String?,
    val locale: String?,
    val name: String?,
    val email: String?,
    val timezone: Int,
    val isVerified: Boolean)
