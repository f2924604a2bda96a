/*
 * Lets a developer override the user country code feature flag from a text field, reset that
 * override together with the user-type debug string, and choose whether leaving the screen
 * restarts the app. onCreate binds the views and injects the flag reader and writer before
 * prefilling, because the prefill uses both the text field and the reader. Listeners are attached
 * only after the prefill. From then on, each edit, toggle change and button press writes straight
 * to the flag writer.
 */
package com.privoza.delta.debug

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.setSetting
import app.ui.instrumentation.ViewInstrumentation
import resources.R
import com.privoza.delta.utilities.restartApp
import com.privoza.delta.common.util.clearEditTextQuietly
import javax.inject.Inject

/**
 * Debug screen for overriding the user country code, with an optional app restart on exit.
 */
class FniDebugActivity : AppCompatActivity() {

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var featureFlagWriter: FeatureFlagWriter

    lateinit var editTextCountryCodeValue: EditText
    lateinit var restartToggle: SwitchCompat
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fni_debug_menu)
        getAppComponent(this).inject(this)
        bindViews()
        // The prefill runs before bindListeners, so filling the field with the stored value does
        // not write it back through the text watcher.
        prefillCountryCode()
        bindListeners()
    }

    override fun onBackPressed() {
        restartAppIfNeeded()
        super.onBackPressed()
    }

    fun prefillCountryCode() {
        // The field is filled only when the stored value is non-empty; an unset flag leaves the
        // layout's default text. The flag is read once for the check and again for the text.
        if (!TextUtils.isEmpty(featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE))) {
            ViewInstrumentation.setTextCharSequence(
                editTextCountryCodeValue,
                featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE)
            )
        }
    }

    /**
     * Both the back press and the done button use this. It always finishes the activity, and it
     * restarts the app first only when the toggle is checked.
     */
    private fun restartAppIfNeeded() {
        val isEnabled = restartToggle.isChecked
        if (isEnabled) {
            restartApp()
        }
        finish()
    }

    fun bindViews() {
        editTextCountryCodeValue = findViewById(R.id.country_code_value)
        restartToggle = findViewById(R.id.debug_restart_toggle)
    }

    fun bindListeners() {
        ViewInstrumentation.addTextWatcherSafely(editTextCountryCodeValue, object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Each edit writes the whole field text at once. Typing "US" writes "U" and then
                // "US", and deleting everything writes an empty string.
                featureFlagWriter.setSetting(FeatureFlagKey.USER_COUNTRY_CODE, editTextCountryCodeValue.text.toString(), 400)
            }
        })
        ViewInstrumentation.setOnCheckedChangeListenerSafely(restartToggle) { button, isEnabled ->
            ViewInstrumentation.onCompoundButtonChecked(button, isEnabled)
            // The toggle state goes to the writer on every change, whether or not a restart
            // happens later.
            featureFlagWriter.setSettingsSavedAcrossAppRestarts(isEnabled)
        }
        findViewById<TextView>(R.id.done_btn)
            .setOnClickListener { view ->
                ViewInstrumentation.onViewClick(view)
                restartAppIfNeeded()
            }

        findViewById<TextView>(R.id.reset_btn)
            .setOnClickListener { view ->
                ViewInstrumentation.onViewClick(view)
                clearOverrides()
            }
    }

    private fun clearOverrides() {
        // Both overrides are set to an empty string, with the same third argument the text watcher
        // uses.
        featureFlagWriter.setSetting(FeatureFlagKey.USER_COUNTRY_CODE, "", 400)
        featureFlagWriter.setSetting(FeatureFlagKey.USER_TYPE_DEBUG_STRING, "", 400)
        clearEditTextQuietly(editTextCountryCodeValue)
    }
}
