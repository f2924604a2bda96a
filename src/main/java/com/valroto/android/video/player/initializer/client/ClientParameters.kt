package com.valroto.android.video.player.initializer.client

class ClientParameters {

    /**
     * API key of the client; null values and unchanged values are ignored
     */
    var apiKey: String? = null
        set(value) {
            // A null or repeated value leaves the current key in place, so once set the key can
            // never be cleared back to null.
            if (value != null && value != field) {
                field = value
            }
        }
}
