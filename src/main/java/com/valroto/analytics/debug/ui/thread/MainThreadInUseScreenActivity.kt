/*
 * Shows a debug screen for a `MainThreadData` passed in the launching intent. It reads the parcel
 * from the `"mappingIntentData"` extra and passes its title and exception to
 * `MainThreadInUseScreen`, which fills the window inside the system-bar insets.
 */
package com.valroto.analytics.debug.ui.thread

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import com.valroto.analytics.debug.domain.MainThreadData
import com.google.accompanist.appcompattheme.AppCompatTheme

class MainThreadInUseScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` makes `onCreate` throw if the intent lacks this extra or holds another type
        // under the key, so every launcher must put a `MainThreadData` under
        // `"mappingIntentData"`.
        val mainThreadData = intent.getParcelableExtra<MainThreadData>("mappingIntentData")!!
        setContent {
            // The screen content is themed from the host AppCompat theme.
            AppCompatTheme {
                // `systemBarsPadding` comes before `fillMaxSize`, so the screen fills only the
                // area left after the status and navigation bar insets.
                MainThreadInUseScreen(
                    modifier = Modifier.systemBarsPadding()
                        .fillMaxSize(),
                    title = mainThreadData.title,
                    exception = mainThreadData.exception,
                )
            }
        }
    }
}
