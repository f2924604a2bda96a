/*
 * Runs the watch-list editing screen: an injected view model supplies the data, a
 * RecyclerViewBinder handles the list, and the fragment shows a loading spinner, an empty-state
 * message and a toolbar with a back button. Dagger injection in onCreate has to come before the
 * view model is touched; the fragment then registers the view model as a lifecycle observer and
 * observes two of its Boolean LiveData flags. The views those observers change are looked up in
 * onViewCreated, where the binder also receives the inflated view and the toolbar and empty-state
 * texts are filled from the string provider.
 */
package com.privoza.delta.watchlist.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.privoza.delta.common.StringProvider
import com.privoza.delta.favorites.edit.EditFavoritesViewModel
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.favorites.edit.RecyclerViewBinder
import javax.inject.Inject
import com.privoza.delta.watchlist.edit.dagger.DaggerEditWatchListComponent
import watchlistresources.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds

/**
 * this fragment shows all the favorited items. user will be able to un-favorite favorited items from here.
 **/
class EditWatchListFragment : Fragment() {

    /**
     * the [EditFavoritesViewModel] for this fragment.
     */
    @Inject lateinit var viewModel: EditFavoritesViewModel

    /**
     * the [RecyclerViewBinder] for this fragment.
     */
    @Inject lateinit var recyclerViewBinder: RecyclerViewBinder<FragmentNode>

    /**
     * the [StringProvider] for this fragment.
     */
    @Inject
    lateinit var stringProvider: StringProvider

    private lateinit var loadingSpinner: View
    private lateinit var emptyState: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the three lateinit fields; it must run before viewModel is used on the lines
        // below.
        DaggerEditWatchListComponent
            .builder()
            .appComponent(ApplicationComponentAccess.getAppComponent(requireContext()))
            .fragment(this)
            .build()
            .inject(this)
        // Lets the view model react to this fragment's lifecycle events, such as the ON_CREATE
        // that starts the load in EditWatchListViewModel.
        lifecycle.addObserver(viewModel)
        // LiveData observed with this fragment as owner delivers only once the fragment is
        // started, which is after onViewCreated has assigned the lateinit views. A null value
        // counts as false and hides the spinner.
        viewModel.loadingLiveData.observe(this, {
            loadingSpinner.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        // A true value shows the empty-state message.
        viewModel.selectedItems.observe(this, {
            emptyState.visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_edit_watchlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingSpinner = view.findViewById(ViewIds.loading_spinner)
        emptyState = view.findViewById(ViewIds.empty_view)
        // Called after inflation so the binder can work on this fragment's views.
        recyclerViewBinder.onViewCreated(view)

        view.findViewById<Toolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener(::onBackClicked)

        emptyState.text = stringProvider.getString(StringResources.editWatchlist_empty_message)
        view.findViewById<TextView>(ViewIds.toolbar_text_view).text = stringProvider.getString(StringResources.editWatchlist_title)
    }

    /**
     * Defers to the activity's back handling; nothing happens when the fragment has no activity.
     */
    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }
}
