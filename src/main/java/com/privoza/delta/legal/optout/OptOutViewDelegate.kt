/*
 * Connects the opt-out screen's views to OptOutViewModel. Each apply call records a cookie-policy
 * screen metric and makes the toolbar's navigation button trigger the activity's back press. It
 * also attaches the adapter to the recycler view and subscribes to the title and items streams.
 * The fragment's view must already exist, because requireView throws otherwise.
 */
package com.privoza.delta.legal.optout

import android.view.View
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
class OptOutViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: OptOutViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val adapter: OptOutAdapter,
    private val settingsMetricsEvent: SettingsMetricsEvent
) : Policy {

    override fun apply(): Disposable {
        settingsMetricsEvent.trackScreenCookiePolicy()
        val view = fragment.requireView()
        view.run {
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { fragment.requireActivity().onBackPressed() }
            val toolbarTextView = findViewById<TextView>(R.id.toolbar_text_view)
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.adapter = adapter

            // The returned composite holds both subscriptions, so disposing it stops further title
            // and list updates; results are moved to the UI scheduler because they change views.
            return CompositeDisposable(
                    viewModel.title
                            .observeOn(schedulerProvider.ui())
                            .subscribe {
                                toolbarTextView.text = it
                            },
                    viewModel.items
                            .observeOn(schedulerProvider.ui())
                            .subscribe { adapter.setItems(it) }
            )

        }
    }
}
