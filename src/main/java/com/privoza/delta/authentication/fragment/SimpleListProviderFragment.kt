/*
 * Shows a searchable list of whitelisted providers in a RecyclerView under a toolbar and passes
 * provider clicks up to a parent that implements OnProviderItemClickedListener. onAttach resolves
 * that parent; onCreate then injects dependencies, gets an activity-scoped
 * WhiteListProviderViewModel and starts the fetch. onViewCreated builds the search menu and
 * subscribes to the view model's status. Each Success refills the shared mWhitelistProviders list
 * and builds a new adapter over it. Each change to the search text builds another adapter over a
 * filtered copy of that list.
 */
package com.privoza.delta.authentication.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.fragment.adapter.OnProviderItemClickedListener
import com.privoza.delta.authentication.fragment.adapter.OtherProvidersListAdapter
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.authentication.utils.DividerItemDecoration
import com.privoza.delta.authentication.viewmodel.WhiteListProviderViewModel
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * this simple list provider fragment requires a host to implement the OnProviderItemClickedListener
 */

class SimpleListProviderFragment : RxFragment(), SearchView.OnQueryTextListener, OnProviderItemClickedListener {

    companion object {
        const val TAG = "SimpleListProviderFragment"

        /**
         * Takes no arguments and puts nothing in the fragment's arguments bundle.
         */
        @JvmStatic
        fun newInstance(): SimpleListProviderFragment {
            val fragment = SimpleListProviderFragment()
            return fragment
        }
    }

    /**
     * Set by the inject call in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    /**
     * Stays null when the fragment has no activity during onCreate; then no fetch starts and
     * subscribeToProviderData observes nothing.
     */
    private var providerCollectionViewModel: WhiteListProviderViewModel? = null
    /**
     * Null until the first Success status or search change, so the first onViewCreated usually
     * sets a null adapter.
     */
    private var otherAdapter: OtherProvidersListAdapter? = null
    private var listener: OnProviderItemClickedListener? = null
    /**
     * The Success branch passes this same list object to the adapter, while the search path passes
     * a new list.
     */
    private val mWhitelistProviders: MutableList<Provider> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the factory is built, because the factory reads both injected fields.
        requireContext().authenticationComponent.inject(this)

        val factory = WhiteListProviderViewModel.Factory(
            authManager,
            dcgConfigRepository.config,
            AppSchedulerProvider,
        )
        activity?.let {
            // Scoped to the activity, so the factory is only used when that activity has no
            // instance yet; later fragments reuse the existing view model and its state.
            providerCollectionViewModel = ViewModelProvider(
                it,
                factory
            ).get(
                WhiteListProviderViewModel::class.java
            )
            // Called on every onCreate, so each recreation of the fragment requests the providers
            // again.
            providerCollectionViewModel?.let { providerViewModel ->
                providerViewModel.getProviders()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_simple_provider_list, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with an exception when no parent listener is resolved, so the forwarding
        // methods below can rely on listener being set.
        listener = FragmentUtils.getParent(this, OnProviderItemClickedListener::class.java)
            ?: throw IllegalArgumentException("$context must implement OnMvpdSelectedListener")
    }

    /**
     * Uses requireView, so it may only run while the view exists; the observer below is bound to
     * the view lifecycle for this reason.
     */
    private fun showProgressIndicator(show: Boolean) {
        if (show) {
            requireView().findViewById<LoaderImageView>(R.id.loadingSpinner).startProgress()
        } else {
            requireView().findViewById<LoaderImageView>(R.id.loadingSpinner).hideSpinner()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu must be inflated before action_search can be looked up below.
        requireView().findViewById<Toolbar>(R.id.toolbarProviderList)?.inflateMenu(R.menu.searchview_provider)
        requireView().findViewById<Toolbar>(R.id.toolbarProviderList).setTitle(getString(R.string.simple_provider_list_toolbar_title))
        val searchItem = requireView().findViewById<Toolbar>(R.id.toolbarProviderList)?.menu?.findItem(R.id.action_search)
        searchItem?.let {
            setUpSearchView(it)
        }

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.gray_divider)
        val dividerItemDecoration = DividerItemDecoration(drawable, resources)
        // On a recreated view this reuses the adapter from the last Success or search, until the
        // observer delivers a new status.
        requireView().findViewById<RecyclerView>(R.id.providerRecyclerView).adapter = otherAdapter
        requireView().findViewById<RecyclerView>(R.id.providerRecyclerView).addItemDecoration(dividerItemDecoration)
        subscribeToProviderData()
    }

    private fun subscribeToProviderData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // the requireView calls inside it do not run without a view.
        providerCollectionViewModel?.providersStatus
            ?.observe(
                viewLifecycleOwner,
                Observer { status ->
                    when (status) {
                        is WhiteListProviderViewModel.ProviderCollectionStatus.Loading -> {
                            showProgressIndicator(true)
                        }
                        is WhiteListProviderViewModel.ProviderCollectionStatus.Success -> {
                            showProgressIndicator(false)
                            // Replaces the list rather than appending, so a repeated Success does
                            // not duplicate providers; the full list is shown even if search text
                            // is entered.
                            mWhitelistProviders.clear()
                            mWhitelistProviders.addAll(status.whiteListedProviders)
                            otherAdapter = OtherProvidersListAdapter(
                                mWhitelistProviders,
                                this
                            )
                            requireView().findViewById<RecyclerView>(R.id.providerRecyclerView).adapter = otherAdapter
                        }
                        is WhiteListProviderViewModel.ProviderCollectionStatus.Error -> {
                            showProgressIndicator(false)
                            // Only logs the error; the list and adapter keep their previous
                            // contents.
                            Timber.e("error loading white list providers: ${status.throwable}")
                        }
                    }
                }
            )
    }

    override fun onDontSeeYourProviderItemClicked() {
        // Passes the click up to the parent resolved in onAttach.
        listener?.onDontSeeYourProviderItemClicked()
    }

    override fun onProviderItemClicked(provider: Provider?) {
        listener?.onProviderItemClicked(provider)
    }

    override fun onDismissClicked() {
        // no op
    }

    override fun onOtherProvidersItemClicked() {
        // no op
    }

    /**
     * Returning true marks the submit as handled; filtering already happens in onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    /**
     * A null or blank query shows the full list; a match is a case-insensitive
     * substring of the provider name, lowercased with Locale.ROOT on both sides so results do not
     * depend on the device locale, and providers with a null name never match.
     */
    override fun onQueryTextChange(newText: String?): Boolean =
        (
            if (newText.isNullOrBlank()) {
                // Copies the list so the adapter gets a snapshot that a later refill of
                // mWhitelistProviders does not change.
                mWhitelistProviders.toList()
            } else {
                mWhitelistProviders
                    .filterNotNull()
                    .filter {
                        // Example: query "Ab" becomes "ab", and the name "Cable" becomes "cable",
                        // which contains "ab", so it matches.
                        it.name?.lowercase(Locale.ROOT)?.contains(newText.lowercase(Locale.ROOT)) ?: false
                    }
            }
            )
            .run {
                // Inside run, this is the filtered list, and the fragment itself is given as the
                // click listener.
                otherAdapter = OtherProvidersListAdapter(
                    this,
                    this@SimpleListProviderFragment
                )
                requireView().findViewById<RecyclerView>(R.id.providerRecyclerView).adapter = otherAdapter
                true
            }

    private fun setUpSearchView(searchItem: MenuItem) {
        // The cast throws if the menu item's action view is not an appcompat SearchView.
        val searchView = searchItem.actionView as SearchView
        // These ids are appcompat's internal SearchView children, used to restyle the text field,
        // its background and the close button.
        val searchEditText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        val searchLayout = searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
        val closeBtn = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        // Int.MAX_VALUE lets the expanded search field take the full toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(this)
        searchEditText.setTextColor(ContextCompat.getColor(searchView.context, R.color.white))
        searchEditText.setHintTextColor(ContextCompat.getColor(searchView.context, R.color.mvpd_other_providers_hint_text))
        searchEditText.setPadding(0, 2, 0, 2)
        searchEditText.hint = getString(R.string.simple_provider_list_search_hint)
        searchLayout.setBackgroundColor(ContextCompat.getColor(searchView.context, R.color.transparent))
        closeBtn.setImageResource(R.drawable.ic_cancel)
    }
}
