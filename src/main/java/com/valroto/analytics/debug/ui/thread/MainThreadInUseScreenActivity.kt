package com.valroto.analytics.debug.ui.thread

import a0.m1_2
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.valroto.analytics.debug.domain.MainThreadData
import app.color.a_2

class MainThreadInUseScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra under "mappingIntentData" is required; without it the !! throws
        // NullPointerException and the screen never opens.
        val mainThreadData = intent.getParcelableExtra<MainThreadData>("mappingIntentData")!!
        setContent {
            // a_2.a wraps the screen content; its behaviour is not shown here.
            a_2.a {
                MainThreadInUseScreen(
                    modifier = m1_2.a(Modifier)
                        .fillMaxSize(),
                    title = mainThreadData.title,
                    exception = mainThreadData.exception,
                )
            }
        }
    }
}
