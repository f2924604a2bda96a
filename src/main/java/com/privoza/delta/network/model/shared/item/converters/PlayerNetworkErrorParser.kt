/*
 * Classifies an error response body by parsing the same json string up to twice, first as
 * PlayerScreenError and then as MpxError. It returns the first one whose marker fields are set,
 * and UnknownPlayerError otherwise.
 */
package com.privoza.delta.network.model.shared.item.converters

import com.privoza.delta.common.JsonParser
import com.privoza.delta.network.model.shared.item.MpxError
import com.privoza.delta.network.model.shared.item.PlayerNetworkError
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.model.shared.item.UnknownPlayerError

class PlayerNetworkErrorParser(private val jsonParser: JsonParser) {

    fun fromJson(json: String): PlayerNetworkError {
        val playerScreenError: PlayerScreenError? = jsonParser.fromJson(json, PlayerScreenError::class.java) as PlayerScreenError?
        if (playerScreenError != null && playerScreenError.isEntitled != null && (playerScreenError.isEntitled == true || playerScreenError.entitlementIssues != null)) {
            return playerScreenError
        }

        val mpxError: MpxError? = jsonParser.fromJson(json, MpxError::class.java) as MpxError?
        if (mpxError != null && mpxError.exception.isNullOrEmpty().not()) {
            return mpxError
        }
        return UnknownPlayerError
    }
}
