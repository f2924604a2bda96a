/*
 * Runs a dialog-showing block only while the activity isn't finishing.
 */
@file:JvmName("ActivityKt")

package com.privoza.delta.commonuilib.extension

import android.app.Activity

fun Activity.runDialogShow(show: () -> Unit) {
    if (!this.isFinishing) {
        show.invoke()
    }
}
