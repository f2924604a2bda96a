/*
 * Shows the signed-in user's profile screen: it records page-view and settings metrics, fills the
 * toolbar and message texts, and offers sign-out behind a confirmation dialog. While started, it
 * subscribes to the interactor's account-state stream on the main thread and shows the email for
 * each logged-in state. A logged-out state instead records a metric and pops the back stack. The
 * fragment must come from create, because onStart reads the page source that create stores in the
 * arguments.
 */
package com.privoza.delta.myaccount

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.common.StringProvider
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.common.util.BuildUtils
import app.signup.SignOutDialogFragment
import app.startup6.notifyParentHost
import app.ui.instrumentation.ViewInstrumentation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds

class MyProfileFragment : Fragment() {

    @Inject
    lateinit var profileInteractor: ProfileAccountInteractor

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var profileMetricsFacade: UserProfileMetricsEvent

    @Inject
    lateinit var settingsMetricsEvent: SettingsMetricsEvent

    private lateinit var profileEmail: TextView
    /**
     * Starts as an already disposed placeholder, so onStart can call dispose before any
     * subscription has existed.
     */
    private var accountDisposable: Disposable = Disposables.disposed()

    companion object Factory {

        @JvmStatic
        fun create(pageSource: PageSource): MyProfileFragment {
            // The page source goes into the arguments bundle rather than a field, so it is kept
            // when the system re-creates the fragment.
            return MyProfileFragment().apply {
                arguments = bundleOf(
                    "PAGE_SOURCE" to pageSource
                )
            }
        }
    }

    private fun getPageSource(): PageSource {
        // The cast is non-null, so missing arguments or a missing key make this throw when onStart
        // first runs.
        val pageSource = arguments?.get("PAGE_SOURCE") as PageSource
        return pageSource
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills every lateinit service field above. requireContext works here because
        // the fragment is attached by onCreate.
        DaggerMyAccountComponent.builder()
            .appComponent(ApplicationComponentAccess.getAppComponent(requireContext()))
            .fragment(this)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(LayoutIds.fragment_my_profile, container, false)

    override fun onStart() {
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()

        profileMetricsFacade.trackPageView(UserProfileMetricsData(getPageSource()))

        // Drops any earlier subscription, so a stop and start cycle never leaves two observers
        // writing the email view.
        accountDisposable.dispose()
        accountDisposable = profileInteractor.accountState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onNewAccountState)

    }

    override fun onStop() {
        ViewInstrumentation.onFragmentPaused(this)
        super.onStop()
        // Ends updates while the fragment is not visible; the next onStart subscribes again and
        // receives the current state.
        accountDisposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The settings metric fires once per view creation, while the page-view metric in onStart
        // fires on every start.
        trackSettingsScreen()

        ViewInstrumentation.setTextCharSequence(
            view.findViewById<TextView>(ViewIds.toolbar_text_view),
            stringProvider.getString(StringResources.my_account_profile_authenticated)
        )
        ViewInstrumentation.setTextCharSequence(
            view.findViewById<TextView>(ViewIds.manage_account_msg),
            stringProvider.getString(StringResources.my_account_manage_account)
        )

        view.findViewById<Button>(ViewIds.button_sign_out).setOnClickListener {
            onSignOutClicked(it)
        }

        view.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            ViewInstrumentation.onViewClick(it)
            // Navigate up only when no parent host takes the navigation.
            if (notifyParentHost() == null) {
                view.findNavController().navigateUp()
            }
        }
        // onNewAccountState writes this view. It is safe because the subscription only begins in
        // onStart, after onViewCreated has run.
        profileEmail = view.findViewById(ViewIds.profile_email)
    }

    private fun onNewAccountState(account: ProfileAccount) {
        // For a logged-out account, disposing after the pop stops further emissions from popping
        // the back stack again.
        if (account.isLoggedIn) {
            ViewInstrumentation.setTextCharSequence(profileEmail, account.email)
        } else {
            profileMetricsFacade.trackEventProfileLoggedOut()
            parentFragmentManager.popBackStack()
            accountDisposable.dispose()
        }
    }

    private fun onSignOutClicked(view: View) {
        ViewInstrumentation.onViewClick(view)
        showSignOutConfirmation()
    }

    private fun showSignOutConfirmation() {

        val signOutDialog = SignOutDialogFragment.newInstance(
            stringProvider.getString(StringResources.signout_profileConfirmationTitle),
            stringProvider.getString(StringResources.signout_profileConfirmationMessage),
            stringProvider.getString(StringResources.signout_profileConfirmationButtonYes),
            stringProvider.getString(StringResources.signout_profileConfirmationButtonNo)
        )
        // The listener receives the clicked dialog and the button code.
        signOutDialog.setOnConfirmListener { dialog, i ->
            ViewInstrumentation.onDialogClick(dialog, i)
            // Any other button code, such as the neutral button, falls through with no action.
            when (i) {
                DialogInterface.BUTTON_POSITIVE -> signOut()
                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            }

        }
        // The dialog is added with a null tag, so it cannot be looked up by tag later.
        signOutDialog.show(parentFragmentManager, null)
    }

    private fun signOut() {
        val logoutRx = profileInteractor.logoutAndLoginAnonymously()
        // On a D2C build with an authenticated MVPD session, the provider logout is made (once the
        // auth manager is ready) before the local session sign-out starts.
        if (BuildUtils.isD2cBuild(requireContext()) && authManager.isUserAuthenticated()) {

            // andThen subscribes to the local logout only after the provider logout completes. If
            // the provider step errors, the local logout never starts, and the empty error handler
            // receives the error.
            authManager.logoutOfCurrentProviderAsync().andThen(logoutRx).subscribe({ }, { })
        } else {
            // Both handlers are empty, so neither completion nor an error leads to any action in
            // this method.
            logoutRx.subscribe({ }, { })
        }
    }

    private fun trackSettingsScreen() {
        settingsMetricsEvent.trackSettingsScreenAccountDetails()
    }
}
