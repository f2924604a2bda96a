/*
 * Hosts the discovery sign-in screen and sends the user through the in-app purchase activity until
 * the flow ends. onCreate builds the injection component, wires the view models and shows
 * SignInFragment on a fresh start. A successful sign-in asks DiscoveryLoginViewModel to check the
 * login state. Its loginState result opens IapActivity, and its finishEvent closes this activity.
 * Results from IapActivity either re-run that check, reopen the purchase flow or finish, and back
 * presses go to the FragmentNavigator.
 */
package com.briveria.foxnation.discovery

import app.analytics.segment.UserProfileMetricsFacade
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import app.account.AuthService
import com.privoza.delta.auth.SignInFragment
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.d2c.activity.IapActivity
import com.privoza.delta.inject.ApplicationComponentAccess
import com.briveria.foxnation.R
import com.briveria.foxnation.getFoxNationComponent
import collection.ui.DiscoveryLoginActivityComponent
import javax.inject.Inject
import login.DiscoveryLoginStatusInteractor
import metrics.ScreenType
import navigation.FragmentNavigator
import navigation.NavigatorOwner
import navigation.showFragment
import onboarding2.ProfileLoginViewModel
import com.privoza.delta.common.scheduler.SchedulerProvider
import signin.SignInFragmentComponent

class FoxNationDiscoveryLoginActivity : AppCompatActivity(), NavigatorOwner {
    companion object {
        /**
         * Request code for every IapActivity launch; onActivityResult ignores results carrying any
         * other code.
         */
        private const val REQUEST_CODE_PICKER = 101
    }
    @Inject
    lateinit var featureFlags: UserProfileMetricsFacade
    @Inject
    lateinit var commonSettings: JsonConverter
    @Inject
    lateinit var interactor: AuthService
    @Inject
    lateinit var discoveryLoginViewModelFactory: DiscoveryLoginViewModel.Factory
    @Inject
    lateinit var discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var signInFragmentComponentBuilder: SignInFragmentComponent.Builder
    @Inject
    lateinit var signInViewModel: ProfileLoginViewModel
    @Inject
    lateinit var fragmentFactory: FragmentFactory
    private val navigator = FragmentNavigator()
    private lateinit var discoveryLoginViewModel: DiscoveryLoginViewModel
    override fun getFragmentNavigator(): FragmentNavigator = navigator
    /**
     * isUserLoggedIn is true after a login check returns LOGGED_IN_USER or after an OK purchase
     * result, and false when reloadTriggerEvent fires. The current regCode is passed along each
     * time.
     */
    private fun launchIapActivity(isUserLoggedIn: Boolean) {
        val intent = IapActivity.launch(this, isUserLoggedIn, "ctv discovery", discoveryLoginStatusInteractor.regCode)
        startActivityForResult(intent, REQUEST_CODE_PICKER)
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
    }
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICKER) {
            when (resultCode) {
                RESULT_OK -> {
                    // Subscribed users get their login state re-checked, everyone else sees the purchase flow again
                    if (data?.extras != null) {
                        // A missing extras bundle or a false flag both reopen the purchase flow as
                        // a logged-in user. Only a true flag re-runs checkLoginState, which then
                        // either finishes through finishEvent or reopens IapActivity through
                        // loginState.
                        val shouldRefreshMembership = data.extras!!.getBoolean("ARGS_IS_USER_SUBSCRIBED", false)
                        if (shouldRefreshMembership) {
                            discoveryLoginViewModel.checkLoginState(discoveryLoginStatusInteractor.regCode)
                        } else {
                            launchIapActivity(true)
                        }
                    } else {
                        launchIapActivity(true)
                    }
                }
                // These result codes end the activity. Any other non-OK result code is ignored and
                // leaves the current screen showing.
                RESULT_CANCELED,
                424,
                500,
                -> {
                    finish()
                }
            }
        }
    }
    override fun onBackPressed() {
        // super is not called, so the navigator alone decides what back does.
        navigator.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = ApplicationComponentAccess.getAppComponent(this)
        val subscriptionComponent = DiscoveryLoginActivityComponent.builder()
                .appComponent(appComponent)
                .foxNationComponent(getFoxNationComponent())
                .activity(this).build()
        // Must run first, because the factories read below are lateinit fields that this call
        // fills.
        subscriptionComponent.inject(this)
        // Set before super.onCreate, since that call restores saved fragments and needs the
        // factory in place to recreate them.
        supportFragmentManager.fragmentFactory = fragmentFactory
        // ViewModelProvider returns the retained instance across configuration changes rather than
        // building a new one each time.
        discoveryLoginViewModel = ViewModelProvider(this, discoveryLoginViewModelFactory).get(DiscoveryLoginViewModel::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discovery_login)
        val fragmentContainer = findViewById<View>(R.id.fragment_container)
        navigator.attach(this, fragmentContainer)
        // These observers are tied to this activity's lifecycle. Each successful sign-in re-runs
        // the login check with the stored regCode.
        signInViewModel.loginSuccessEvent.observe(this, {
            discoveryLoginViewModel.checkLoginState(discoveryLoginStatusInteractor.regCode)
        })
        signInViewModel.reloadTriggerEvent.observe(this, {
            launchIapActivity(false)
        })
        discoveryLoginViewModel.finishEvent.observe(this, {
            finish()
        })
        discoveryLoginViewModel.loginState.observe(this) { loginStatus ->
            launchIapActivity(loginStatus == DiscoveryLoginViewModel.LoginState.LOGGED_IN_USER)
        }
        // Only on first creation. After recreation, the fragment manager restores the
        // SignInFragment that was already shown.
        if (savedInstanceState == null) {
            navigator.showFragment(
                    tag = "SignInFragment",
                    preventDuplicate = true,
                    fragmentBuilder = {
                        SignInFragment.newInstance(
                                signInFragmentComponentBuilder.build().getPresenter(),
                                "ctv discovery",
                                null,
                                false,
                                false,
                                discoveryLoginStatusInteractor.regCode,
                                ScreenType.MOBILE_APP
                        )
                    }
            )
        }
    }
}
