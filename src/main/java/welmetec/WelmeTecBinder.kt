/*
 * Wires the legal landing screen's views to its view model when apply is called. It records a
 * screen view, hooks up the toolbar back button and attaches the adapter. It then subscribes on
 * the UI scheduler to the title, the item list and refresh events. A refresh event swaps this
 * fragment's container for the opt-out screen, and the returned composite disposable owns all
 * three subscriptions, so disposing it stops every update.
 */
package welmetec

import analytics.core.AnalyticsProvider
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.analytics.model.ScreenTrackRequest
import app.analytics6.ActivityTracker
import com.privoza.delta.common.scheduler.SchedulerProvider
import optout.OptOutScreen
import resources.R
import app.ui.instrumentation.ViewInstrumentation
import android.view.View
import android.widget.TextView
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.policies.Policy
import kotlinx.coroutines.launch

internal class WelmeTecBinder(
    private val fragment: Fragment, private val viewModel: WelmeTecViewModel,
    private val schedulerProvider: SchedulerProvider, private val adapter: WelmeTecAdapter, private val optOutBuilder: OptOutScreen.OptOutBuilder,
    private val foxScreenTracker: dagger.Lazy<ActivityTracker>, private val dispatcher: dagger.Lazy<CoroutineDispatchers>
) : Policy {

    override fun apply(): io.reactivex.disposables.Disposable {
        trackScreen()
        // requireView throws if the fragment has no view yet, so apply must run after the view is
        // created.
        val view = fragment.requireView()
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onNavigationClick(it) }
        val titleTextView = view.findViewById<TextView>(R.id.toolbar_text_view)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        val titleDisposable = viewModel.titleObservable.observeOn(schedulerProvider.ui())
            .subscribe { title: String -> ViewInstrumentation.setTextCharSequence(titleTextView, title) }

        val itemsDisposable = viewModel.itemsObservable.observeOn(schedulerProvider.ui()).subscribe(adapter::setItems)

        val refreshDisposable = viewModel.refreshObservable.observeOn(schedulerProvider.ui()).subscribe {
            // Replacing the container with the id this fragment sits in puts the opt-out screen on
            // top, and the back stack entry lets back return here.
            fragment.parentFragmentManager.beginTransaction()
                .replace(fragment.id, optOutBuilder.build().fragment())
                .addToBackStack(null)
                .commit()
        }
        return io.reactivex.disposables.CompositeDisposable(titleDisposable, itemsDisposable, refreshDisposable)
    }

    private fun onNavigationClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        fragment.requireActivity().onBackPressed()
    }

    private fun trackScreen() {
        // Tracking runs on the default dispatcher instead of the main thread, and the fragment's
        // lifecycle scope cancels it if the fragment is destroyed first.
        fragment.lifecycleScope.launch(dispatcher.get().defaultDispatcher()) {
            foxScreenTracker.get().doTrackScreen(
                ScreenTrackRequest(
                    screenMarker = "settings_screen",
                    service = "settings_details_screen",
                    pageId = "legal_landing_screen"
                ),
                AnalyticsProvider.APPSFLYER,
                AnalyticsProvider.CHART_BEAT,
                AnalyticsProvider.XF
            )
        }
    }
}
