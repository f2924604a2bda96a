/*
 * Shows the about-this-app screen from a fixed layout and records a settings metric for it. In
 * onCreate it builds its own component from the application component, injects the metrics field
 * and attaches the component's lifecycle observers, and onViewCreated then uses the injected
 * field.
 */
package com.privoza.delta.about

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.about.inject.AboutComponent
import javax.inject.Inject
import resources.R

class AboutFragment : Fragment(R.layout.fragment_about_this_app) {

    @Inject
    lateinit var settingsMetricsEvent: SettingsMetricsEvent

    private fun trackScreen() {
        settingsMetricsEvent.trackSettingsScreenAboutApp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish in onCreate so the injected fields exist before onViewCreated
        // calls trackScreen.
        val aboutFragmentComponent: AboutComponent = ApplicationComponentAccess.getAppComponent(requireContext()).aboutComponent.create(this)
        aboutFragmentComponent.inject(this)
        // register all observers with lifecycle
        aboutFragmentComponent.getLifecycleObservers().forEach { lifecycle.addObserver(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked per view creation rather than in onCreate, so a view rebuilt from the back stack
        // reports the screen again.
        trackScreen()
    }
}
