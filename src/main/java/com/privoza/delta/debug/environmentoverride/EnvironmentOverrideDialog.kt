/*
 * Shows a dialog with one button per environment override offered by the injected FrontDoorPlugin
 * and marks the plugin's current override as selected. Clicking a button stores that override on
 * the plugin, asks the host activity to refresh when it is a HiddenAdDebugActivity, and dismisses
 * the dialog.
 */
package com.privoza.delta.debug.environmentoverride

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.privoza.delta.common.FoxEnvironmentOverride
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.debug.HiddenAdDebugActivity
import com.privoza.delta.inject.appComponent
import javax.inject.Inject

class EnvironmentOverrideDialog : DialogFragment() {

    @Inject
    lateinit var frontDoorPlugin: FrontDoorPlugin

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must run before addButtons and selectCurrent, because both read the lateinit
        // frontDoorPlugin.
        context?.appComponent?.inject(this)

        val view = inflater.inflate(R.layout.fragment_environment_override, container, false)
        addButtons(view)
        selectCurrent(view)

        return view
    }

    @SuppressLint("ResourceType")
    private fun addButtons(view: View) {
        val inflater = LayoutInflater.from(context)
        val llContainer = view.findViewById<LinearLayout>(R.id.button_container)

        frontDoorPlugin.environmentOverrides.forEach { env ->
            val button = inflater.inflate(R.layout.environment_override_button, llContainer, false).apply {
                // The override's name resource id doubles as the view id, which is how
                // selectCurrent matches a button to the current override.
                id = env.nameResId
            }
            (button as? TextView)?.text = getString(env.nameResId)
            button.setOnClickListener { onEnvClick(env) }
            llContainer.addView(button)
        }
    }

    private fun selectCurrent(view: View) {
        val llContainer = view.findViewById<LinearLayout>(R.id.button_container)
        // When no override is set, no button is marked selected.
        val currentEnv = frontDoorPlugin.environmentOverride ?: return

        llContainer.children
            .firstOrNull { it.id == currentEnv.nameResId }
            ?.apply { isSelected = true } ?: return
    }

    private fun onEnvClick(env: FoxEnvironmentOverride) {
        frontDoorPlugin.environmentOverride = env

        (activity as? HiddenAdDebugActivity)?.refreshEnvOverride()
        dismiss()
    }

}
