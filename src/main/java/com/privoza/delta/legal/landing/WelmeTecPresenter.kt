/*
 * Binds a screen's views to its view model once the fragment's view exists. It logs a screen-view
 * metric, makes the toolbar's navigation icon act as back, and pushes title and list updates into
 * the views on the UI scheduler. Cookie-policy clicks open the opt-out screen on top of this one.
 */
package com.privoza.delta.legal.landing

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.legal.optout.inject.OptOutComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class WelmeTecPresenter @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: WelmeTecViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val adapter: WelmeTecAdapter,
    private val optOutBuilder: OptOutComponent.Builder,
    private val settingsMetricsEvent: SettingsMetricsEvent
) : Policy {

    /**
     * This must run after the fragment has a view, since requireView throws before then; each call
     * logs the metric again and adds new subscriptions.
     */
    override fun apply(): Disposable {
        settingsMetricsEvent.trackScreenWelmeTec()

        with(fragment.requireView()) {
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { fragment.requireActivity().onBackPressed() }

            val titleView = findViewById<TextView>(R.id.toolbar_text_view)
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.adapter = adapter

            // Disposing the returned composite cancels all three subscriptions, so no view update
            // or transaction runs after teardown; observeOn is needed because views and the
            // FragmentManager must be touched on the main thread.
            return CompositeDisposable(
                viewModel.title
                    .observeOn(schedulerProvider.ui())
                    .subscribe { titleView.text = it },
                viewModel.items
                    .observeOn(schedulerProvider.ui())
                    .subscribe(adapter::setItems),
                viewModel.cookiePolicyClicks
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        // Each click builds a new opt-out fragment and swaps it in for this one in
                        // its own container, and the back-stack entry lets back return here; two
                        // quick clicks commit two transactions.
                        fragment.parentFragmentManager.beginTransaction()
                            .replace(fragment.id, optOutBuilder.build().fragment)
                            .addToBackStack(null)
                            .commit()
                    })
        }
    }
}
