package com.privoza.delta.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.ui.DebugSettingsHome
import com.privoza.delta.ui.viewmodel.DebugSettingViewModel
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider
import com.privoza.delta.debug.dorranex.ReleaseTogglesViewModel
import theme.ColorThemedDLLTheme
import com.privoza.delta.common.dorranex.DorraNexManager
import javax.inject.Inject

/**
 * Debug settings entry point. Hosts the Compose debug settings menu inside the app theme.
 */
class DebugSettingsActivity : AppCompatActivity() {

    @Inject
    lateinit var flagOverrideSourceProvider: FlagOverrideSourceProvider

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var featureFlagWriter: FeatureFlagWriter

    @Inject
    lateinit var dorraNexManager: DorraNexManager

    @Inject
    lateinit var factory: ReleaseTogglesViewModel.Factory

    lateinit var viewModel: ReleaseTogglesViewModel

    lateinit var debugSettingViewModel: DebugSettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Members are injected before any of them is read below; factory and the flag reader,
        // writer and release-toggle manager must be set before the view models are created.
        getAppComponent(this).inject(this)
        // Both view models are created directly (the first through the injected factory), not
        // through a ViewModelProvider, so new instances are made on every onCreate.
        viewModel = factory.create(ReleaseTogglesViewModel::class.java)
        debugSettingViewModel = DebugSettingViewModel(featureFlagWriter, featureFlagReader, dorraNexManager)
        setContent {
            ColorThemedDLLTheme {
                // The debug home lists the save-settings row, the release toggles and the feature
                // flags, with the recorded timings above them.
                DebugSettingsHome(debugSettingViewModel)
            }
        }
    }
}
