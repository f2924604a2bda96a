package app.startup

import androidx.appcompat.app.d_2

import com.jakewharton.processphoenix.ProcessPhoenix

/**
 * Restarts the application process through ProcessPhoenix.
 */
fun d_2.restartApp() {
    ProcessPhoenix.b(this)
}
