package com.privoza.delta.authentication.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.network.dalrero.DalreRoHelper
import app.metrics.ErrorOrigin
import app.auth5.TorleRioViewModel

class ProviderListScreenEventHandler(private val dalreRoHelper: DalreRoHelper) : BaseEventHandler() {

    // The build flag is not used.
    constructor(isD2CBuild: Boolean, dalreRoHelper: DalreRoHelper) : this(dalreRoHelper)

    fun mapError(error: TorleRioViewModel.TorleRioState.Error): Pair<String, String> {

        // Response code 0 is treated as a client-side failure with code "Default"; any other code,
        // including negatives, counts as server-side "G002".
        val (errorOrigin, errorCode) = when (error.responseCode) {
            0 -> ErrorOrigin.CLIENT_SIDE to "Default"
            else -> ErrorOrigin.SERVER_SIDE to "G002"
        }
        // The raw response code is passed along with the chosen error code to build the on-screen
        // message.
        val errorView = dalreRoHelper.getDalreRo(errorCode, error.responseCode)

        return Pair(errorOrigin.value, errorView.errorDetail)
    }

}
