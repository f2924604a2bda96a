/*
 * Wires the help screen's fragment view to its view model. apply finds the toolbar and the list,
 * sets the back handler and the adapter, then subscribes to config and pushes each emission into
 * the toolbar title and the adapter's list. apply must run after the fragment view exists, since
 * requireView throws otherwise, and the caller owns the returned Disposable.
 */
package app.about2

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.resources15.ViewIds
import app.startup6.notifyParentHost
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import recycler.setAdapterIfChanged

internal class HelpScreenBinder(
    private val fragment: Fragment,
    private val viewModel: HelpViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val adapter: HelpLinksAdapter
) : Policy {

    private fun onBackClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        // When notifyParentHost returns null, back falls through to the activity's own back
        // handling.
        fragment.notifyParentHost() ?: fragment.requireActivity().onBackPressed()
    }

    override fun apply(): Disposable {
        val view = fragment.requireView()
        val toolbarTextView = view.findViewById<TextView>(ViewIds.toolbar_text_view)
        view.findViewById<Toolbar>(ViewIds.toolbar).also {
            it.setNavigationOnClickListener(::onBackClick)
        }
        view.findViewById<RecyclerView>(ViewIds.recycler_view).also {
            it.setAdapterIfChanged(adapter)
        }
        val disposable = viewModel.config.subscribeOn(schedulerProvider.ui())
            .subscribe { content ->
                ViewInstrumentation.setTextCharSequence(toolbarTextView, content.title)
                adapter.submitList(content.links)
            }
        return disposable
    }
}
