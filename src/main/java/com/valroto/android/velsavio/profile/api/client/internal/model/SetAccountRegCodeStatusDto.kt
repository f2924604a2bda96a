/*
 * Every field is non-nullable and unannotated, unlike the sibling DTOs; state and loginType nest
 * under status.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

internal data class SetAccountRegCodeStatusDto(
    val secondScreenVersion: String,
    val status: Status,
    val firstScreenVersion: String
) {
    data class Status(
        val state: String,
        val loginType: String
    )
}
