/*
 * Drives the cookie-policy screen once its fragment view exists. It logs a screen-view metric,
 * makes the toolbar's navigation icon act as back, and pushes the view model's title and item list
 * into the toolbar text and the RecyclerView adapter on the UI scheduler. Unlike the landing
 * presenter, it handles no clicks and starts no further navigation.
 */
package com.privoza.delta.legal.optout

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class OptOutPresenter @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: OptOutViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val adapter: OptOutAdapter,
    private val settingsMetricsEvent: SettingsMetricsEvent
) : Policy {

    override fun apply(): Disposable {
        settingsMetricsEvent.trackScreenCookiePolicy()

        with(fragment.requireView()) {
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { fragment.requireActivity().onBackPressed() }

            val titleView = findViewById<TextView>(R.id.toolbar_text_view)
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.adapter = adapter

            // Disposing the returned composite stops both updates; until then, each new title or
            // item list replaces what the views show.
            return CompositeDisposable(
                viewModel.title
                    .observeOn(schedulerProvider.ui())
                    .subscribe { titleView.text = it },
                viewModel.items
                    .observeOn(schedulerProvider.ui())
                    .subscribe(adapter::setItems))
        }
    }
}
