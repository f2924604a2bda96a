/*
 * Wires the legal landing view to its view model once the fragment's view exists. apply sets up
 * the toolbar and the list, then subscribes to the title, item and cookie-policy-click streams,
 * delivering each one on the UI scheduler. The returned CompositeDisposable holds all three
 * subscriptions, so disposing it stops every update and the cookie-policy navigation.
 */
package com.privoza.delta.legal.landing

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
import com.privoza.delta.legal.optout.inject.OptOutComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class WelmeTecViewDelegate @Inject constructor(
        private val fragment: Fragment,
        private val viewModel: WelmeTecViewModel,
        private val schedulerProvider: SchedulerProvider,
        private val adapter: WelmeTecAdapter,
        private val optOutBuilder: OptOutComponent.Builder,
        private val settingsMetricsEvent: SettingsMetricsEvent
) : Policy {
    override fun apply(): Disposable {
        settingsMetricsEvent.trackScreenWelmeTec()
        // requireView throws if the fragment has no view, so apply must run only after the view
        // has been created.
        fragment.requireView().let { view ->
            view.findViewById<Toolbar>(R.id.toolbar).let { toolbar ->
                toolbar.setNavigationOnClickListener {
                    // The toolbar's navigation icon acts like the system back action.
                    fragment.requireActivity().onBackPressed()
                }
            }

            val toolbarTextView = view.findViewById<TextView>(R.id.toolbar_text_view)

            view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

            return CompositeDisposable(
                    viewModel.title
                            .observeOn(schedulerProvider.ui())
                            .subscribe { title ->
                                toolbarTextView.text = title
                            },
                    viewModel.items
                            .observeOn(schedulerProvider.ui())
                            .subscribe {
                                // Each config emission replaces the whole adapter list.
                                adapter.setItems(it)
                            },
                    viewModel.cookiePolicyClicks
                            .observeOn(schedulerProvider.ui())
                            .subscribe {
                                // Swaps this fragment's container for a newly built opt-out
                                // fragment and adds the change to the back stack, so pressing back
                                // returns to the legal list.
                                fragment.parentFragmentManager.beginTransaction()
                                        .replace(fragment.id, optOutBuilder.build().fragment)
                                        .addToBackStack(null)
                                        .commit()
                            }

            )
        }
    }
}
