/*
 * Shows the subscriber's subscription details and, when available, a provider body text and logo.
 * onCreate injects dependencies, builds the SubscriptionViewModel through its factory and sets
 * orientation. onCreateView inflates the binding, and onViewCreated sets up the toolbar and starts
 * observing. The state observer writes a status or error into messageText. A separate availability
 * flag, filled from the view model's sign-up observable, decides whether that text is replaced by
 * the provider body and whether the logo is loaded.
 */
package gender

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account.AuthService
import app.component2.getAppComponent
import app.content2.D2CScreenRepository
import app.content2.DetailsState
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.databinding.MySubscriptionBinding
import app.error2.ErrorMessageProvider
import app.resources13.AuthManager
import app.resources9.DimenResources
import app.resources9.StringIds
import app.ui.instrumentation.setTextCharSequence
import app.util6.DeviceUtils
import coil.Coil
import coil.request.ImageRequest
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import javax.inject.Inject

class SubscriptionFragment : Fragment() {

    companion object {
        fun newInstance() = SubscriptionFragment()
    }

    /**
     * Set only in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: MySubscriptionBinding

    private lateinit var mvpdLogo: ImageView

    @Inject
    lateinit var d2cScreenRepository: D2CScreenRepository

    @Inject
    lateinit var profileRepository: AuthService

    @Inject
    lateinit var dalreRoHelper: ErrorMessageProvider

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var authManager: AuthManager

    /**
     * Stays null when there is no activity context, and every later viewModel?. call then does
     * nothing.
     */
    private var viewModel: SubscriptionViewModel? = null

    /**
     * Mirrors the latest non-null value from mvpdAvailableLiveData and gates both showMvpdBody and
     * loadMvpdLogo.
     */
    private var mvpdAvailable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initViewModel, which reads the injected fields for the
        // factory.
        requireContext().getAppComponent().inject(this)
        setHasOptionsMenu(true)
        initViewModel()
        applyOrientation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MySubscriptionBinding.inflate(inflater, container, false)
        mvpdLogo = binding.subscriptionMvpdLogo
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handles the up arrow enabled in onViewCreated by finishing the host activity.
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host to be an AppCompatActivity so the binding's toolbar can
        // become the support action bar.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        observeViewModel()
    }

    private fun initViewModel() {
        if (activity?.applicationContext != null) {
            val viewModelFactory =
                SubscriptionViewModel.ViewModelFactory(
                    d2cScreenRepository,
                    schedulerProvider, dalreRoHelper,
                    stringProvider,
                    profileRepository,
                    authManager
                )
            // Scoped to this fragment, so the same instance, and its subscription load started in
            // init, survives configuration changes.
            viewModel = ViewModelProvider(this, viewModelFactory)[SubscriptionViewModel::class.java]
        }
    }

    private fun loadMvpdLogo(url: String?) {
        // Example: a null provider URL becomes "" in the view model and the logo is hidden here,
        // as it is when the subscriber is not signed up.
        if (!mvpdAvailable || url.isNullOrEmpty()) {
            mvpdLogo.visibility = View.GONE
            return
        }
        // Coil loads the image into the view asynchronously; the view is made visible straight
        // away.
        val request = ImageRequest.Builder(mvpdLogo.context).data(url).target(mvpdLogo).build()
        Coil.imageLoader(mvpdLogo.context).enqueue(request)
        mvpdLogo.visibility = View.VISIBLE
    }

    private fun showMvpdBody() {
        // When available, this overwrites whatever text the state observer just set.
        if (mvpdAvailable) {
            binding.messageText.setTextCharSequence(
                ResourceStrings.getString("my_subscription_body", getString(StringIds.my_subscription_mvpd_body))
            )
        }
    }

    private fun applyOrientation() {
        // Tablets may rotate freely; other devices are locked to portrait.
        if (DeviceUtils.isTablet(resources)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun showProgress(show: Boolean) {
        if (show) {
            binding.loadingSpinner.startProgress()
        } else {
            binding.loadingSpinner.hideSpinner()
        }
    }

    private fun observeViewModel() {
        viewModel?.stateLiveData?.observe(viewLifecycleOwner) { state ->

            when (state) {
                is DetailsState.Loading -> showProgress(true)
                is DetailsState.Error -> {
                    showProgress(false)
                    binding.messageText.setTextCharSequence(state.errorMessage)
                }
                is DetailsState.Success -> {
                    showProgress(false)
                    binding.messageText.setTextCharSequence(state.managePaymentString)
                }
            }

            // Runs after every state, so a loading, error or success text is replaced by the
            // provider body once mvpdAvailable is true.
            showMvpdBody()
        }

        // The pixel size of this dimension is passed on as the height for the fixed-height logo
        // URL.
        val mvpdLogoWidth = resources.getDimensionPixelSize(DimenResources.subscription_provider_logo_width)
        viewModel?.loadProfileAndLogo(mvpdLogoWidth)
        viewModel?.mvpdAvailableLiveData?.observe(viewLifecycleOwner) { isMvpdAvailable ->
            if (isMvpdAvailable == null) {
                return@observe
            }
            mvpdAvailable = isMvpdAvailable
            showMvpdBody()
            // The logo URL is observed only after availability is known, so loadMvpdLogo sees the
            // current flag.
            viewModel?.mvpdLogoUrlLiveData?.observe(viewLifecycleOwner) { url ->
                loadMvpdLogo(url)
            }
        }
    }
}
