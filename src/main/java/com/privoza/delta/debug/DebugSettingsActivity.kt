package com.privoza.delta.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import app.di7.AppConfig
import com.privoza.delta.inject.getAppComponent
import compose.provideCommonLocals
import app.debug.DebugSettingsComposables
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider
import viewmodel.LocalViewModelFactory
import com.privoza.delta.debug.dorranex.ReleaseTogglesViewModel
import theme.AppTheme
import com.privoza.delta.common.dorranex.DorraNexManager
import javax.inject.Inject

/**
 * Debug settings entry point. Hosts the Compose debug settings menu inside the app theme.
 */
class DebugSettingsActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var foxOwner: AppConfig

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Members are injected before any of them is read below; setContent needs viewModelFactory
        // and foxOwner, and factory must be set before the view model is created.
        getAppComponent(this).inject(this)
        // Created directly through the injected factory, not a ViewModelProvider, so a new
        // instance is made on every onCreate.
        viewModel = factory.create(ReleaseTogglesViewModel::class.java)
        setContent {
            provideCommonLocals(foxOwner) {
                AppTheme {
                    // Composables under the debug menu read LocalViewModelFactory, so the injected
                    // factory must be provided here, inside the theme and common locals.
                    CompositionLocalProvider(
                        LocalViewModelFactory provides viewModelFactory,
                        content = DebugSettingsComposables.debugSettingsContent
                    )
                }
            }
        }
    }
}
