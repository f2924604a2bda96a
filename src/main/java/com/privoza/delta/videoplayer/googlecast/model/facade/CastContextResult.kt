package com.privoza.delta.videoplayer.googlecast.model.facade

import com.google.android.gms.cast.framework.CastContext

/**
 * Supplies the [CastContext] required to interact with the Google Cast SDK.  If null, then the
 * Google Cast has not been setup properly.
 */
sealed class CastContextResult(open val castContext: CastContext?) {

    object NoCastContext : CastContextResult(null) {
        override fun toString(): String {
            return "NoCastContext"
        }
    }

    /**
     * A new instance per call; equality is by reference, not by the wrapped context.
     */
    class Available(override val castContext: CastContext) : CastContextResult(castContext) {
        override fun toString(): String {
            return "Available"
        }
    }

    companion object {
        /**
         * A null context maps to the singleton NoCastContext, so callers can compare by identity
         * or use a when branch.
         */
        fun from(castContext: CastContext?): CastContextResult {
            return if (castContext == null) {
                NoCastContext
            } else {
                Available(castContext)
            }
        }
    }
}
