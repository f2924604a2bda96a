/*
 * Holds an optional QR bitmap, with EMPTY as the bitmap-less instance and a Gson JSON form.
 */
package com.valroto.android.velsavio.profile.api.responses

import android.graphics.Bitmap
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.GsonBuilder

data class QrCodeGeneratorResponse(
    var bitmap: Bitmap? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Empty only when bitmap is null, through data-class equality.
        return this == EMPTY
    }

    fun toJsonString(): String = GsonBuilder().create().toJson(this, QrCodeGeneratorResponse::class.java)

    companion object {
        val EMPTY = QrCodeGeneratorResponse()
    }
}
