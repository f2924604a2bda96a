/*
 * Shows MappingUnavailableScreenUi inside NationTheme at full size. Its data is the
 * MappingUnavailableData passed in the launching intent under DebugConstants.INTENT_DATA.
 */
package com.valroto.analytics.debug.ui.mapping

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import com.valroto.analytics.debug.domain.DebugConstants
import com.valroto.analytics.debug.domain.MappingUnavailableData

class MappingUnavailableScreenActivity :AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required: if the intent lacks it, the !! throws and the activity fails to
        // start.
        val mappingUnavailableData = intent.getParcelableExtra<MappingUnavailableData>(DebugConstants.INTENT_DATA)!!
        setContent {
            NationTheme{
                // Applying systemBarsPadding before fillMaxSize keeps the content clear of the
                // system bars while it fills the remaining space.
                MappingUnavailableScreenUi(
                    modifier = Modifier
                        .systemBarsPadding()
                        .fillMaxSize(),
                    mappingUnavailableData,
                )
            }
        }
    }
}
