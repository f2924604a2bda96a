/*
 * Shows a toast through the application context and does nothing when the Context is null.
 * ToastLength is mapped to the matching Toast constant.
 */
package com.valroto.android.video.player.extensions

import android.content.Context
import android.widget.Toast

fun Context?.showToast(message: String, length: ToastLength = ToastLength.LENGTH_SHORT) {
    if (this != null) {
        val toastLength = when (length) {
            ToastLength.LENGTH_SHORT -> Toast.LENGTH_SHORT
            ToastLength.LENGTH_LONG -> Toast.LENGTH_LONG
        }

        Toast.makeText(applicationContext, message, toastLength).show()
    }
}
