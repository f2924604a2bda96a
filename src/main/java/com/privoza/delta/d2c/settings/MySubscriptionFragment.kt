/*
 * Shows the subscription screen: it injects its dependencies, builds a view model, and writes
 * payment-method status and MVPD sign-in state into one message TextView and a provider logo.
 * onCreate injects and creates the view model before any view exists. onViewCreated sets up the
 * toolbar and only then subscribes, using viewLifecycleOwner so observers run only while a view is
 * attached. The payment-status observer and the sign-in observer both write the same message view.
 * The shared mvpdSignIn flag decides which text wins and whether the logo appears.
 */
package com.privoza.delta.d2c.settings

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.picasso.PicassoLoader
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.PaymentMethodStatus
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.dalrero.DalreRoHelper
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class MySubscriptionFragment : Fragment() {
    private lateinit var mvpdLogo: ImageView
    /**
     * Stays false until the sign-in LiveData emits a non-null value; while false, the
     * payment-status text is kept and the logo is hidden.
     */
    private var mvpdSignIn = false

    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var d2CScreenRepository : D2CScreenRepository
    @Inject
    lateinit var dalreRoHelper : DalreRoHelper
    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var profileRepository: ProfileRepository
    @Inject
    lateinit var authManager: AuthManager

    /**
     * Stays null if there is no activity or application context in onCreate; every later use is
     * null-safe, so the screen then simply shows no data.
     */
    private var mySubscriptionViewModel: MySubscriptionViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViewModel, which reads these lateinit fields; reading them earlier
        // throws UninitializedPropertyAccessException.
        requireContext().d2cComponent.inject(this)
        setHasOptionsMenu(true)
        initViewModel()
        setOrientation()
    }

    private fun setOrientation() {
        // Tablets may rotate freely; other devices are locked to portrait.
        if (resources.isTablet()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun initViewModel() {
        activity?.let {
            if(it.applicationContext != null){
                val providerFactory = MySubscriptionViewModel.Factory(
                    d2CScreenRepository,
                    schedulerProvider,
                    dalreRoHelper,
                    stringProvider,
                    profileRepository,
                    authManager
                )
                // Scoped to this fragment, so the same instance survives configuration changes and
                // the factory builds one only the first time.
                mySubscriptionViewModel = ViewModelProvider(this, providerFactory)
                    .get(MySubscriptionViewModel::class.java)
            }
        }
    }

    private fun subscribeToLiveData() {
        mySubscriptionViewModel?.paymentMethodStatus?.observe(viewLifecycleOwner) {
            when (it) {
                is PaymentMethodStatus.Loading -> {
                    showLoadingSpinner(true)
                }
                is PaymentMethodStatus.Error -> {
                    showLoadingSpinner(false)
                    requireView().findViewById<TextView>(R.id.manage_subscription_msg).text = it.errorMessage
                }
                is PaymentMethodStatus.Success -> {
                    showLoadingSpinner(false)
                    requireView().findViewById<TextView>(R.id.manage_subscription_msg).text = it.managePaymentString
                }

            }
            // Runs after every status branch, so a signed-in MVPD user sees the MVPD body text
            // even when a later payment status arrives and overwrites the message.
            setMvpdMessage()
        }

        val width = resources.getDimensionPixelSize(R.dimen.subscription_provider_logo_width)
        // The logo width in pixels, from the dimension resource, is the only input passed to
        // loadSsoData.
        mySubscriptionViewModel?.loadSsoData(width)

        mySubscriptionViewModel?.mvpdSsoSignedIn()?.observe(viewLifecycleOwner, {
            // Null emissions are skipped, keeping the previous mvpdSignIn value.
            it?.let {
                mvpdSignIn = it
                setMvpdMessage()
                mySubscriptionViewModel?.mvpdLogoUrl()?.observe(viewLifecycleOwner) {
                    setMvpdLogo(it)
                }
            }
        })
    }

    private fun setMvpdMessage() {
        if (mvpdSignIn) {
            // The text comes from CommonStringsProvider under the key my_subscription_body, with
            // the local resource string passed as the second argument.
            requireView().findViewById<TextView>(R.id.manage_subscription_msg).text =
                CommonStringsProvider.getString("my_subscription_body", getString(R.string.my_subscription_mvpd_body))
        }
    }
    private fun setMvpdLogo(url: String?) {
        // Both conditions are needed: a signed-in user with a null or empty URL, or a signed-out
        // user, gets the logo set to GONE, so it takes no layout space.
        if (mvpdSignIn && !url.isNullOrEmpty()) {
            PicassoProvider.with(context).load(url)
                .into(mvpdLogo)
            mvpdLogo.visibility = View.VISIBLE
        } else {
            mvpdLogo.visibility = View.GONE
        }
    }

    private fun showLoadingSpinner(show: Boolean) {
        if (show)
            requireView().findViewById<LoaderImageView>(R.id.loading_spinner).startProgress()
        else
            requireView().findViewById<LoaderImageView>(R.id.loading_spinner).hideSpinner()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_my_subscription, container, false)
        // setMvpdLogo reads this lateinit field, which is safe only because its observer is
        // registered in onViewCreated, after this assignment.
        mvpdLogo = root.findViewById(R.id.subscription_mvpd_logo)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(requireView().findViewById<View?>(R.id.toolbar) as Toolbar?)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        subscribeToLiveData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow finishes the whole host activity rather than popping this fragment.
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TAG = "D2cMyAccount"

        @JvmStatic
        fun newInstance() =
            MySubscriptionFragment()
    }
}
