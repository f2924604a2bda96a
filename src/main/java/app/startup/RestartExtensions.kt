package app.startup

import androidx.appcompat.app.AppCompatActivity

import com.jakewharton.processphoenix.ProcessPhoenix

/**
 * Restarts the application process through ProcessPhoenix.
 */
fun AppCompatActivity.restartApp() {
    ProcessPhoenix.triggerRebirth(this)
}
