/*
 * Sets up the cookie policy screen: apply() logs a screen view, wires the toolbar back arrow,
 * attaches the adapter to the list, and subscribes to the view model's title and items to fill the
 * toolbar text and the adapter. Because it calls requireView(), apply() must run only after the
 * fragment's view exists. Both subscriptions are made on the UI scheduler and returned as one
 * disposable, so the caller can cancel them together.
 */
package cookiepolicy

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics.core.AnalyticsProvider
import app.analytics.model.ScreenTrackRequest
import app.analytics6.ActivityTracker
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di5.Supplier
import app.resources.R
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

internal class CookiePolicyPresenter(
    private val fragment: Fragment,
    private val viewModel: CookiePolicyViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val adapter: LegalOptOutAdapter,
    private val foxScreenTracker: Supplier<ActivityTracker>,
    private val dispatcher: Supplier<CoroutineDispatchers>
) : Policy {

    override fun apply(): Disposable {
        trackScreen()

        val view = fragment.requireView()

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The back arrow goes through goBack, which records the click before leaving the screen.
        toolbar.setNavigationOnClickListener { goBack(it) }
        val toolbarTextView = view.findViewById<TextView>(R.id.toolbar_text_view)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter

        val titleDisposable = viewModel.title
            .subscribeOn(schedulerProvider.ui())
            .subscribe { title -> ViewInstrumentation.setTextCharSequence(toolbarTextView, title) }

        val itemDisposable = viewModel.items
            .subscribeOn(schedulerProvider.ui())
            .subscribe { items -> adapter.setItems(items) }

        // The caller owns this disposable; disposing it cancels both the title and the items
        // subscriptions.
        return CompositeDisposable(titleDisposable, itemDisposable)
    }

    private fun trackScreen() {
        // Tracking is launched on the default dispatcher, so apply() does not wait for it, and it
        // runs in the fragment's lifecycle scope, so it is cancelled if that lifecycle is
        // destroyed first.
        fragment.lifecycleScope.launch(context = dispatcher.get().defaultDispatcher()) {
            // One three-level screen path is sent to three analytics providers in a single call.
            foxScreenTracker.get().doTrackScreen(
                ScreenTrackRequest(
                    "settings_screen",
                    "settings_details_screen",
                    "cookie_policy_screen"
                ),
                AnalyticsProvider.APPSFLYER,
                AnalyticsProvider.CHART_BEAT,
                AnalyticsProvider.XF
            )
        }
    }

    private fun goBack(view: View) {
        // The click is recorded before back navigation starts.
        ViewInstrumentation.onViewClick(view)
        fragment.requireActivity().onBackPressed()
    }
}
