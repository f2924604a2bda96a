package com.privoza.delta.about

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.core.AnalyticsProvider
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.inject.ApplicationComponentAccess
import kotlinx.coroutines.launch
import app.di5.Supplier
import com.privoza.delta.about.inject.AboutComponent
import javax.inject.Inject
import resources.R
import app.analytics6.ActivityTracker
import app.analytics.model.ScreenTrackRequest

class AboutFragment : Fragment(R.layout.fragment_about_this_app) {

    @Inject
    lateinit var foxScreenTracker: Supplier<ActivityTracker>

    @Inject
    lateinit var dispatcher: Supplier<CoroutineDispatchers>

    private fun trackScreen() {
        // The coroutine is tied to the fragment lifecycle, so tracking is cancelled if the
        // fragment is destroyed before it runs.
        lifecycleScope.launch(dispatcher.get().defaultDispatcher()) {
            foxScreenTracker.get().doTrackScreen(
                ScreenTrackRequest(
                    "settings_screen",
                    "settings_menu_screen",
                    "about_app"
                ),
                AnalyticsProvider.APPSFLYER, AnalyticsProvider.XF, AnalyticsProvider.HEAP
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish in onCreate so the injected suppliers exist before onViewCreated
        // calls trackScreen.
        val aboutFragmentComponent: AboutComponent = ApplicationComponentAccess.getAppComponent(requireContext()).aboutComponent.create(this)
        // Observers are added after inject so they come from the same component that filled this
        // fragment.
        aboutFragmentComponent.inject(this)
        // register all observers with lifecycle
        aboutFragmentComponent.getLifecycleObservers().forEach { lifecycle.addObserver(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a screen view is recorded again each time the view is
        // rebuilt from the back stack.
        trackScreen()
    }
}
