/*
 * Shows the signed-in provider's logo and a settings message, and lets the user sign out after
 * confirming in a dialog. onCreate obtains the ProviderLogoUrlViewModel through a factory built
 * from the app component's authState. onCreateView caches the views, and onViewCreated requests
 * the logo and wires text and clicks. The sign-out button opens a SimpleDialogFragment; this
 * fragment implements its positive-button listener, where it signs out through the view model and
 * leaves the screen.
 */
package com.privoza.delta.mvpd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.zenralix.entitlement.ProviderLogoUrlViewModel
import app.zenralix.entitlement.ProviderLogoUrlViewModelFactory
import app.resources15.DimenIds
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.StyleIds
import app.resources15.ViewIds
import app.startup6.notifyParentHost
import app.ui.instrumentation.ViewInstrumentation
import auth.injection.AppComponents
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.fragment.SimpleDialogFragment

class MvpdSettingsFragment : Fragment(), SimpleDialogFragment.OnPositiveButtonClickListener {

    /**
     * Assigned in onCreate, which runs before onViewCreated uses it in requestLogo.
     */
    private var viewModel: ProviderLogoUrlViewModel? = null
    /**
     * View references are filled in onCreateView and used through safe calls, so a missing view
     * leaves its feature inert instead of crashing.
     */
    private var logoView: ImageView? = null
    private var messageView: TextView? = null
    private var backButton: ImageView? = null
    private var signOutButton: Button? = null

    /**
     * Callbacks
     */

    private fun onSignOutButtonClicked(view: View?) {
        ViewInstrumentation.onViewClick(view)
        showMvpdAlertDialog()
    }

    private fun onBackButtonClicked(view: View?) {
        ViewInstrumentation.onViewClick(view)
        // Lets the parent host handle back first; only when notifyParentHost() returns null does
        // the activity perform its own back navigation.
        if (notifyParentHost() == null) {
            activity?.onBackPressed()
        }
    }

    override fun onSimpleDialogPositiveButtonClicked(tag: String?) {
        // Signs out, then leaves this screen; the tag is ignored, so any positive click reported
        // here signs out.
        viewModel?.signOut()
        activity?.onBackPressed()
    }

    /**
     * Lifecycle methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val appComponent = AppComponents.getAppComponent(context)
        val authManager = appComponent.authState
        val factory =
            ProviderLogoUrlViewModelFactory(
                authManager
            )
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        viewModel = ViewModelProvider(this, factory).get(ProviderLogoUrlViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(LayoutIds.fragment_mvpd_settings, container, false)
        messageView = view.findViewById(ViewIds.mvpd_settings_message)
        logoView = view.findViewById(ViewIds.mvpd_settings_logo)
        backButton = view.findViewById(ViewIds.toolbar_mvpd_settings_back)
        signOutButton = view.findViewById(ViewIds.mvpd_sign_out)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logo width in pixels comes from a dimension resource and is passed to getLogoUrl to pick
        // the URL for that size.
        val logoWidth = resources.getDimensionPixelSize(DimenIds.mvpd_not_entitled_logo_width)

        requestLogo(logoWidth)
        bindMessage()
        bindSignOutButton()
        bindBackButton()
    }

    /**
     * Binding
     */

    private fun bindMessage() {
        messageView?.let {
            ViewInstrumentation.setTextCharSequence(it, ResourceStrings.getString(StringResources.auth_providers_mvpd_settings))
        }
    }

    private fun bindSignOutButton() {
        signOutButton?.setOnClickListener { view ->
            onSignOutButtonClicked(view)
        }
    }

    private fun bindBackButton() {
        backButton?.setOnClickListener { view ->
            onBackButtonClicked(view)
        }
    }

    /**
     * Logo fetching
     */

    private fun requestLogo(targetLogoWidthInPixels: Int) {
        loadLogo(viewModel?.getLogoUrl(targetLogoWidthInPixels))
    }

    private fun loadLogo(url: String?) {
        // A null or empty URL skips loading and hides the logo with INVISIBLE, which keeps its
        // layout space.
        if (!url.isNullOrEmpty()) {
            logoView?.let { logo: ImageView ->
                val context = logo.context
                // Coil loads the image asynchronously into the ImageView, scaled with FIT to the
                // view's bounds.
                val request = coil.request.ImageRequest.Builder(context)
                    .data(url)
                    .target(logo)
                    .scale(coil.size.Scale.FIT)
                    .build()
                coil.Coil.imageLoader(context).enqueue(request)
                // The view is made visible right away, before the enqueued load finishes.
                logo.visibility = View.VISIBLE
            }
        } else {
            logoView?.visibility = View.INVISIBLE
        }
    }

    private fun showMvpdAlertDialog() {
        val dialogFragment =
            SimpleDialogFragment.newInstance(
                ResourceStrings.getString(StringResources.auth_mvpd_settings_dialog_title),
                ResourceStrings.getString(StringResources.auth_mvpd_settings_dialog_message),
                getString(StringResources.mvpd_settings_alert_sign_out), getString(StringResources.mvpd_settings_alert_cancel),
                style = StyleIds.MvpdSettings_Dialog
            )
        // Uses the child fragment manager, so the dialog is tied to this fragment's lifecycle.
        dialogFragment.show(childFragmentManager, "Show MVPD Alert Dialog")
    }
}
