/*
 * Restarts the whole app process from an activity via ProcessPhoenix.
 */
package com.privoza.delta.utilities

import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.processphoenix.ProcessPhoenix

fun AppCompatActivity.restartApp() {
    ProcessPhoenix.triggerRebirth(this)
}
