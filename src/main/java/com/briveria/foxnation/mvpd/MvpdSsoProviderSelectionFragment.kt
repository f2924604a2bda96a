/*
 * Shows a grid of MVPD providers the user can pick one from to sign in. newInstance packs the
 * providers and the page source into arguments. onActivityCreated hands the providers to the view
 * model, whose LiveData pushes them into the adapter, and each tile reports taps to the parent
 * listener found in onAttach. onAttach must run before onCreate, because the adapter is built with
 * the listener it stores. On every resume the screen is locked to portrait and a
 * provider-selection start event is reported.
 */
package com.briveria.foxnation.mvpd

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.mvpdsso.PartnerSignInMetricsFacade
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.FragmentUtils
import com.briveria.foxnation.R
import com.briveria.foxnation.viewmodel.MvpdSsoProviderSelectionViewModel
import com.trello.rxlifecycle3.components.support.RxFragment

class MvpdSsoProviderSelectionFragment : RxFragment() {

    interface MvpdSsoProviderSelectionListener {
        fun onProviderSelected(provider: MvpdProvider)
    }

    companion object {
        const val PAGE_SOURCE = "PAGE_SOURCE"
        const val TAG = "MvpdSsoProviderSelectionFragment"

        const val EXTRA_SSO_PROVIDER_COLLECTION = "extra_sso_provider_collection"

        @JvmStatic
        fun newInstance(mvpdProviders: List<MvpdProvider>, pageSource: PageSource): MvpdSsoProviderSelectionFragment {
            val bundle = Bundle()
            // filterNotNull drops null entries, and the typed array lets the list travel in the
            // Bundle as Parcelables, which onActivityCreated reads back.
            bundle.putParcelableArray(EXTRA_SSO_PROVIDER_COLLECTION, mvpdProviders.filterNotNull().toTypedArray())
            // Only the source name is stored, and PageSource.getPageSource turns it back into a
            // PageSource in onActivityCreated.
            bundle.putString(PAGE_SOURCE, pageSource.sourceName)
            return MvpdSsoProviderSelectionFragment().apply {
                arguments = bundle
            }
        }
    }

    private var ssoProviderAdapter: MvpdSsoProviderSelectionAdapter? = null
    /**
     * Set in onActivityCreated and read in onResume, which comes later in the lifecycle.
     */
    lateinit var pageSource: PageSource

    private val partnerSignInMetricsFacade = PartnerSignInMetricsFacade()

    /**
     * Created on first use in onActivityCreated. ViewModelProvider scopes it to this fragment, and
     * the factory supplies the metrics facade.
     */
    private val ssoProviderSelectionViewModel: MvpdSsoProviderSelectionViewModel by lazy {
        val factory = MvpdSsoProviderSelectionViewModel.Factory(partnerSignInMetricsFacade)
        ViewModelProvider(this, factory).get(MvpdSsoProviderSelectionViewModel::class.java)
    }

    private var listener: MvpdSsoProviderSelectionListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties the updates to the fragment's view, so they stop
        // once that view is destroyed.
        ssoProviderSelectionViewModel.mvpdProviders().observe(viewLifecycleOwner) {
            ssoProviderAdapter?.mvpdSsoProviders = it
        }
        // Entries that are not MvpdProvider are dropped by the safe cast, and missing arguments
        // give an empty list.
        ssoProviderSelectionViewModel.updateMvpdProviders(
                arguments?.getParcelableArray(EXTRA_SSO_PROVIDER_COLLECTION)
                        ?.mapNotNull { it as? MvpdProvider }
                        ?: emptyList()
        )
        pageSource = PageSource.getPageSource(arguments?.getString(PAGE_SOURCE))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If FragmentUtils.getParent finds no parent implementing the listener, attaching fails
        // with IllegalArgumentException.
        listener = FragmentUtils.getParent(this, MvpdSsoProviderSelectionListener::class.java)
                ?: throw IllegalArgumentException("$context must implement MvpdSsoProviderSelectionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Uses the listener stored by onAttach, which runs before onCreate.
        ssoProviderAdapter = MvpdSsoProviderSelectionAdapter(listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mvpd_sso_provider_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not an AppCompatActivity. The fragment's toolbar becomes
        // the action bar, and its up arrow is handled in onOptionsItemSelected.
        with(activity as AppCompatActivity) {
            setSupportActionBar(
                    requireView().findViewById(R.id.mvpd_sso_provider_selection_toolbar)
            )
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        requireView().findViewById<TextView>(R.id.mvpd_sso_provider_selection_toolbar_text).text =
            CommonStringsProvider.getString(R.string.auth_sign_in_with_cable_subscription_title)

        requireView().findViewById<TextView>(R.id.mvpd_sso_provider_selection_footer_text).text =
            CommonStringsProvider.getString(R.string.auth_sign_in_with_cable_subscription_help)

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.mvpd_sso_provider_selection_recyclerview).run {
            adapter = ssoProviderAdapter
        }

        // Switches the list to the grid manager, so providers fill getSpanCount columns per row.
        requireView().findViewById<RecyclerView>(R.id.mvpd_sso_provider_selection_recyclerview).layoutManager = getLayoutManager()

    }

    private fun getLayoutManager(): GridLayoutManager {

        // For example, with a column count of 3 every item has span 1, so the providers fill rows
        // of three.
        val layoutManager = GridLayoutManager(requireActivity(), getSpanCount())

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Negative positions take the whole row, every item takes one column
                return if (position < 0) {
                    layoutManager.spanCount
                } else 1
            }
        }

        return layoutManager
    }

    private fun getSpanCount(): Int {
        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        return requireActivity().resources.getInteger(R.integer.provider_list_column_count)
    }

    override fun onResume() {
        super.onResume()
        setOrientation()
        // Runs on every resume, so coming back to this screen reports the start event again.
        // pageSource must already be set at this point.
        ssoProviderSelectionViewModel.onEventAuthenticationSelectProviderStarted(pageSource)
    }

    /**
     * When the fragment under that tag is of this type, it is detached and reattached. This
     * rebuilds its view, so the toolbar, texts and span count are set up again for the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val fragmentManager = activity?.supportFragmentManager
        val fragment = fragmentManager?.findFragmentByTag("TAG_ONBOARDING_FRAGMENT")

        fragment?.let {
            if (it is MvpdSsoProviderSelectionFragment) {
                fragmentManager?.let { manager ->
                    manager.beginTransaction().run {
                        detach(it)
                        attach(it)
                        commit()
                    }
                }
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up pops the back stack immediately and returns true to consume the event, while
            // other items fall through to the default handling.
            activity?.supportFragmentManager?.popBackStackImmediate()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setOrientation() {
        // When the fragment is not attached, activity is null and no orientation is requested.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
