/*
 * As a Policy, apply wires the fragment's existing view. It sets toolbar back navigation and
 * attaches the adapter to the recycler view. It then subscribes to the view model's data, so the
 * title and items are written on the UI scheduler. The returned Disposable is what ends that
 * subscription.
 */
package com.privoza.delta.about

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.recyclerview.setAdapterIfNeeded
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class AboutViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: AboutViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val adapter: AboutAdapter
) : Policy {

    override fun apply(): Disposable {
        // requireView throws IllegalStateException when the fragment has no view yet, so apply
        // must only run after the view is created.
        val view = fragment.requireView()
        val toolbarTextView = view.findViewById<TextView>(R.id.toolbar_text_view)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            fragment.requireActivity().onBackPressed()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setAdapterIfNeeded(adapter)

        // observeOn moves the result to the UI scheduler before the text view and adapter are
        // touched. Touching views off the main thread would fail.
        return viewModel.data
            .observeOn(schedulerProvider.ui())
            .subscribe { data ->
                toolbarTextView.text = data.title
                adapter.submitList(data.items)
            }
    }
}
