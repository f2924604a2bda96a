/*
 * Shows a grid of providers for the user to pick from, taken from the arguments bundle that
 * newInstance builds. onActivityCreated reads that list into the view model, whose observed
 * providers then fill the adapter of the RecyclerView set up in onViewCreated. onAttach must find
 * a parent listener before onCreate hands it to the adapter. The page source read in
 * onActivityCreated is passed to the view model on every resume.
 */
package app.zenralix

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.metrics.PageSource
import app.signin.metrics.CompositePartnerSignInMetricsReporter
import app.ui.instrumentation.ViewInstrumentation
import app.lifecycle2.BaseFragment
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.FragmentUtils
import com.briveria.foxnation.R
import databinding.MvpdSsoFragmentBinding
import profile.MvpdSsoViewModel

class MvpdSsoProviderSelectionFragment : BaseFragment() {
    /**
     * A new instance is made per fragment, but the factory uses it only when the view model is
     * first created in this fragment's store.
     */
    private val selectionState = CompositePartnerSignInMetricsReporter()

    /**
     * Lazy, so the provider is built on first access, which happens in onActivityCreated once the
     * fragment is attached.
     */
    private val viewModel: MvpdSsoViewModel by lazy {
        ViewModelProvider(
            this,
            MvpdSsoViewModel.MvpdSsoViewModelFactory(selectionState)
        ).get(MvpdSsoViewModel::class.java)
    }

    private lateinit var binding: MvpdSsoFragmentBinding
    /**
     * Set in onActivityCreated, which runs before onResume reads it.
     */
    private lateinit var pageSource: PageSource
    /**
     * Built in onCreate; the observer's null-safe call skips updates while it is absent.
     */
    private var adapter: ProviderSelectionAdapter? = null
    private var listener: MvpdSsoProviderSelectionListener? = null

    private fun createLayoutManager(): GridLayoutManager {
        val layoutManager = GridLayoutManager(
            requireActivity(),
            getColumnCount()
        )
        // Each non-negative position takes one span, so with a column count of 3 the items fill
        // three per row; only a negative index takes the other branch.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                return if (i < 0) layoutManager.R() else 1
            }
        })
        return layoutManager
    }

    /**
     * Read from an integer resource, so resource qualifiers can give different values per
     * configuration.
     */
    private fun getColumnCount(): Int = requireActivity().resources.getInteger(R.integer.provider_list_column_count)

    private fun resetOrientation() {
        // Clears any requested orientation so the screen follows the device; runs on each resume.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.providers.observe(viewLifecycleOwner) { list ->
            adapter?.setItems(list)
        }

        // A missing bundle or key gives an empty list, and elements not of this type are dropped.
        val providers: List<MvpdProvider> = this.arguments
            ?.getParcelableArray("extra_sso_provider_collection")
            ?.filterIsInstance(MvpdProvider::class.java)
            ?: emptyList()

        viewModel.setProviders(providers)

        // Looks up the label that newInstance stored under this key.
        pageSource = PageSource.LOOKUP.find(arguments?.getString("PAGE_SOURCE"))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attachment fails with an exception naming the context when no parent implements the
        // listener.
        listener = FragmentUtils.getParent(
            this,
            MvpdSsoProviderSelectionListener::class.java
        )
            ?: throw IllegalArgumentException("$context must implement MvpdSsoProviderSelectionListener")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        activity?.supportFragmentManager?.run {
            val frag = findFragmentByTag("TAG_ONBOARDING_FRAGMENT")
            // Acts only when the fragment under that tag is of this class; otherwise only the
            // default handling runs.
            if ((frag != null) && (frag is MvpdSsoProviderSelectionFragment)) {
                this.beginTransaction().apply {
                    n(frag)
                    h(frag)
                    i()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // onAttach runs before onCreate, so the listener is already set here.
        adapter = ProviderSelectionAdapter(listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MvpdSsoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow is enabled in onViewCreated.
        if (item.itemId == android.R.id.home) {
            activity?.supportFragmentManager?.m1()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        resetOrientation()
        viewModel.setPageSource(pageSource)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        ViewInstrumentation.setTextCharSequence(
            binding.title,
            ResourceStrings.getString(R.string.auth_sign_in_with_cable_subscription_title)
        )
        ViewInstrumentation.setTextCharSequence(
            binding.helpText,
            ResourceStrings.getString(R.string.auth_sign_in_with_cable_subscription_help)
        )
        binding.recyclerView.adapter = adapter
        // A fresh layout manager for each view rereads the column count.
        binding.recyclerView.layoutManager = createLayoutManager()
    }


    interface MvpdSsoProviderSelectionListener {
        fun onProviderSelected(provider: MvpdProvider)
    }

    companion object {
        fun newInstance(mvpdProviders: List<MvpdProvider>, pageSource: PageSource): MvpdSsoProviderSelectionFragment {
            val parameters = Bundle().apply {
                // Nulls are dropped before storing, under the key that onActivityCreated reads
                // back.
                putParcelableArray("extra_sso_provider_collection", mvpdProviders.filterNotNull().toTypedArray())
                // Stored as a label and turned back into a PageSource through PageSource.LOOKUP.
                putString("PAGE_SOURCE", pageSource.label)
            }
            return MvpdSsoProviderSelectionFragment().apply { arguments = parameters }
        }
    }
}
