/*
 * Shows a debug screen with two Compose areas: one lists the selectable environments and applies
 * the chosen override, and one offers buttons that reset or expire the one-time and daily
 * previews. onCreate binds both views and builds the environment mapper before calling
 * setupEnvironmentUI, which reads them. Both areas get content only when the debug-build flag is
 * true.
 */
package com.privoza.delta.debug.ui

import android.os.Bundle
import android.transition.Slide
import android.transition.Transition
import androidx.compose.ui.platform.ComposeView
import app.debug.HiddenAdDebugActivity
import app.resources.BoolResources
import com.privoza.delta.common.EnvironmentOverride
import compose.provideCommonLocals
import app.theme.applyAppTheme
import debug.ui.environment.EnvironmentMapper
import debug.ui.environment.showEnvironmentChange
import debug.ui.reset.ResetAction
import debug.ui.reset.ResetButtons
import app.resources15.ViewIds

class HiddenAdDebugScreen : HiddenAdDebugActivity() {

    /**
     * Each lateinit view and the mapper is assigned in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zenveLiaComposeView: ComposeView
    lateinit var resetButtonsComposeView: ComposeView
    lateinit var foxEnvironmentMapper: EnvironmentMapper

    private fun createSlideTransition(): Transition = @Suppress("DEPRECATION") Slide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zenveLiaComposeView = findViewById(ViewIds.zenveLiaView)
        resetButtonsComposeView = findViewById(ViewIds.resetButtonsComposeView)
        // Must run before setupEnvironmentUI, which passes foxEnvironmentMapper into the
        // environment composable.
        foxEnvironmentMapper = EnvironmentMapper(environment.environments())
        setupEnvironmentUI()
        window.exitTransition = createSlideTransition()
    }

    protected open fun setupEnvironmentUI() {
        // When this flag is false, neither ComposeView gets any content, so both stay empty.
        if (resources.getBoolean(BoolResources.isDebugBuild)) {
            // This local holds the environment as it was when the screen was built; the change
            // callback writes through this.environment so it does not resolve to this local.
            val environment: EnvironmentOverride = presenter.currentEnvironment()

            zenveLiaComposeView.setContent {
                provideCommonLocals(foxOwner) {
                    applyAppTheme {
                        showEnvironmentChange(
                            currentEnvironment = environment,
                            environmentMapper = foxEnvironmentMapper,
                            onValueChanged = {
                                this.environment.setEnvironmentOverride(it)
                                refreshEnvChanged()
                            },
                        )
                    }
                }
            }
            resetButtonsComposeView.setContent {
                // Each action maps to one dialogHelper call; only the two reset actions pass this
                // activity, while the two expire actions take no arguments.
                ResetButtons { resetAction ->
                    when (resetAction) {
                        ResetAction.RESET_ONE_TIME_PREVIEW -> {
                            dialogHelper.resetOneTimePreview(this@HiddenAdDebugScreen)
                        }

                        ResetAction.RESET_DAILY_PREVIEW -> {
                            dialogHelper.resetDailyPreview(this@HiddenAdDebugScreen)
                        }

                        ResetAction.EXPIRE_ONE_TIME_PREVIEW -> {
                            dialogHelper.expireOneTimePreview()
                        }

                        ResetAction.EXPIRE_DAILY_PREVIEW -> dialogHelper.expireDailyPreview()
                    }
                }
            }
        }
    }
}
