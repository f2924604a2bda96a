/*
 * Shows a searchable list of providers loaded by a view model that is shared with the hosting
 * activity, and passes the user's choices on to a parent listener. onAttach finds that parent,
 * onCreate injects dependencies, builds the view model and starts loading, and onViewCreated sets
 * up toolbar search and the list before observing load state. Each Success state refills the full
 * providers list and installs a new adapter, while each query change installs another adapter over
 * either the full list or a filtered copy. The binding is set in onCreateView and cleared in
 * onDestroyView, so view access elsewhere uses null-safe calls.
 */
package app.activation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.activation.databinding.ProviderListBinding
import app.auth5.TorleRioViewModel
import app.coroutine.RxSchedulerProvider
import app.lifecycle2.BaseFragment
import logging.Logger2
import app.playability.GrayDividerDecoration
import app.provider4.Provider2
import app.providers.ProviderClickListener
import app.providers.WhitelistProviderAdapter
import app.resources13.AuthManager
import app.resources13.ColorResources
import app.resources13.DrawableResources
import app.resources13.MenuResources
import app.resources13.ResourceIds
import app.resources13.StringIds
import auth.injection.AppComponents
import com.privoza.delta.commonuilib.FragmentUtils
import config.mapping.ConfigRepository

class ProviderListFragment2 : BaseFragment(), SearchView.OnQueryTextListener, ProviderClickListener{
    companion object {
        @JvmStatic
        fun newInstance() = ProviderListFragment2()
    }

    /**
     * Both are assigned by the injection in onCreate, and reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dcgConfigRepository: ConfigRepository
    lateinit var authManager: AuthManager

    private var binding: ProviderListBinding? = null
    /**
     * Throws outside the view lifecycle and is used only right after inflation in onCreateView.
     */
    private val requireBinding get() = binding!!

    private var viewModel: TorleRioViewModel? = null
    private var adapter: WhitelistProviderAdapter? = null
    /**
     * Holds the full, unfiltered result of the last Success. Filtering always reads from this
     * list, so filtered results must never be written back into it.
     */
    private val providers: MutableList<Provider2> = mutableListOf()

    private var listener: ProviderClickListener? = null

    private fun setupSearchView(menu: MenuItem) {
        // Assumes the menu item's action view is a SearchView, and any other view type throws
        // ClassCastException.
        val searchView = menu.actionView as SearchView
        val searchText: EditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text)
        val searchLayout = searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
        val searchClose = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        // Lifts SearchView's default width cap so the expanded field can fill the toolbar.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(this)
        searchText.setTextColor(ContextCompat.getColor(searchView.context, ColorResources.white))
        searchText.setHintTextColor(
            ContextCompat.getColor(
                searchView.context,
                ColorResources.mvpd_other_providers_hint_text
            )
        )
        // setPadding takes pixels, so this is 2 px above and below, not dp.
        searchText.setPadding(0, 2, 0, 2)
        searchText.hint = getString(StringIds.simple_provider_list_search_hint)
        searchLayout.setBackgroundColor(
            ContextCompat.getColor(
                searchView.context,
                ColorResources.transparent
            )
        )
        searchClose.setImageResource(DrawableResources.ic_cancel)
    }

    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            binding?.loader?.startProgress()
        } else {
            binding?.loader?.hideSpinner()
        }
    }

    private fun observeProviders() {
        viewModel?.let {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so calling this on every onViewCreated does not stack observers. If liveState is
            // null, nothing is observed.
            it.liveState?.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is TorleRioViewModel.TorleRioState2.Loading -> {
                        setProgressVisible(true)
                    }

                    is TorleRioViewModel.TorleRioState2.Success -> {
                        setProgressVisible(false)
                        providers.clear()
                        providers.addAll(state.whiteListedProviders)
                        // The adapter is given the providers list itself. Because the adapter is
                        // replaced, an active search query is not reapplied and the full list is
                        // shown.
                        adapter = WhitelistProviderAdapter(providers, this)
                        binding?.recyclerView?.setAdapter(adapter)
                    }

                    is TorleRioViewModel.TorleRioState2.Error -> {
                        setProgressVisible(false)
                        Logger2.logMessage("error loading white list providers: ${state.throwable}")
                    }

                    else -> {
                        //Nothing to do here
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent lookup must succeed because selection and back events are forwarded to it,
        // and a missing parent stops the attach with an exception.
        val p = FragmentUtils.getParent(this, ProviderClickListener::class.java)
        if (p == null) {
            throw IllegalArgumentException("$context must implement OnMvpdSelectedListener")
        } else listener = p
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponents.getAppComponent(requireContext()).inject(view = this)
        val factory = TorleRioViewModel.Factory(
            authManager,
            dcgConfigRepository.getConfigSingle(),
            rxSchedulerProvider = RxSchedulerProvider.instance
        )
        // The view model is scoped to the activity, so it outlives this fragment's recreation. If
        // activity is null, no view model is created and observeProviders does nothing.
        activity?.let {
            viewModel = ViewModelProvider(
                it,
                factory
            ).get(TorleRioViewModel::class.java)
            // Runs on every onCreate, including after recreation.
            viewModel?.loadProviders()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProviderListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.inflateMenu(MenuResources.searchview_provider)
        binding?.toolbar?.title = getString(StringIds.simple_provider_list_toolbar_title)
        binding?.toolbar?.menu?.findItem(ResourceIds.action_search)?.let {
            setupSearchView(it)
        }
        val grayDividerDecoration: GrayDividerDecoration =
            GrayDividerDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    DrawableResources.gray_divider
                ), resources
            )

        // On the first creation adapter is still null. After the view is recreated, this
        // reinstalls the last adapter, which may be a filtered one.
        binding?.recyclerView?.setAdapter(adapter)
        binding?.recyclerView?.addItemDecoration(grayDividerDecoration)
        observeProviders()
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached from the RecyclerView before the
        // binding is dropped.
        binding?.recyclerView?.setAdapter(null)
        binding = null
        super.onDestroyView()
    }

    /**
     * Filtering already happens on every text change, so submit only consumes the event.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null or blank query shows all providers.
        val filteredList = if (newText.isNullOrBlank()) {
            providers
        } else {
            // The match is case-insensitive, so the query "Ab" matches the name "Cable" because
            // "ab" occurs in "cable". Providers with a null name never match.
            providers.filter { provider ->
                provider.name?.lowercase()
                    ?.contains(newText.lowercase()) == true
            }
        }
        val auxAdapter = WhitelistProviderAdapter(filteredList, this)
        adapter = auxAdapter
        binding?.recyclerView?.setAdapter(auxAdapter)
        return true
    }

    override fun onResetSearch() {

    }

    /**
     * Selections coming from the adapter go to the parent found in onAttach, and nothing happens
     * if listener is null.
     */
    override fun onProviderSelected(provider: Provider2) {
        listener?.onProviderSelected(provider)
    }

    override fun onProvidersCleared() {

    }

    override fun onBack() {
        listener?.onBack()
    }

}
