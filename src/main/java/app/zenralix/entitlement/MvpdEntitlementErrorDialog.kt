/*
 * Dialog fragment that shows the provider-not-entitled message and logo, records an analytics
 * event, and optionally signs the user out when dismissed. In onCreate, a fragment-scoped
 * ProviderLogoViewModel is built from the authentication component's auth manager. onViewCreated
 * asks it for a logo URL, observes the result and loads it with Coil. Sign-out happens on dismiss
 * unless newInstance was given false, and then any DismissListener is told. The fragment retains
 * its instance, so onDestroyView clears the dialog's dismiss message first, and the screen is held
 * in portrait except on tablets whose resources allow landscape.
 */
package app.zenralix.entitlement

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import auth.StyleIds
import resource.BoolIds
import app.resources15.DimenIds
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.eventhandler.MvpdErrorScreenEventHandler
import com.privoza.delta.inject.ApplicationComponentAccess
import kotlinx.coroutines.launch

/**
 * Displays an error message to the user indicating that they are not entitled by their MVPD.
 */
@Suppress("TooManyFunctions")
class MvpdEntitlementErrorDialog : DialogFragment() {

    /**
     * Invoked from onDismiss after the optional sign-out, whether or not sign-out ran.
     */
    interface DismissListener {
        fun onDismissed()
    }

    companion object {
        /**
         * The flag goes into the arguments Bundle so it survives fragment recreation; onDismiss
         * reads it back with a default of true.
         */
        fun newInstance(shouldSignOutOnDismiss: Boolean): MvpdEntitlementErrorDialog {
            val args = bundleOf(ARGS_SHOULD_SIGN_OUT to shouldSignOutOnDismiss)
            return MvpdEntitlementErrorDialog().apply {
                arguments = args
            }
        }

        private const val ARGS_SHOULD_SIGN_OUT = "args_should_sign_out_on_dismiss"
    }

    /**
     * Created in onAttach, so trackProviderError reaches it through a safe call.
     */
    private var eventHandler: MvpdErrorScreenEventHandler? = null

    /**
     * Set in onCreateView; the helpers use safe calls, so a missing view is skipped rather than
     * failing.
     */
    private var logoView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    /**
     * Assigned in onCreate, which runs before onViewCreated and onDismiss, the callers of this
     * view-model.
     */
    private lateinit var viewModel: ProviderLogoViewModel
    private var dismissListener: DismissListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        eventHandler = MvpdErrorScreenEventHandler(BuildUtils.isD2cBuild(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory ignores the requested class and always builds a ProviderLogoViewModel from
        // the auth manager.
        viewModel = ViewModelProvider(this, ProviderLogoViewModelFactory(requireContext().authenticationComponent.authManager))
                .get(ProviderLogoViewModel::class.java)

        // Runs in onCreate because a style set after the Dialog has been created has no effect.
        setStyle(STYLE_NORMAL, StyleIds.FullScreen_Dialog)

        applyOrientation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_mvpd_entitlement_error, container, false).apply {
            titleView = findViewById(ViewIds.error_message_title)
            subtitleView = findViewById(ViewIds.error_subtitle)
            logoView = findViewById(ViewIds.mvpd_logo)

            findViewById<Button>(ViewIds.dismiss).setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        clearDismissMessage()
        super.onDestroyView()
    }

    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This pixel size reaches requestLogo, where buildLogoUrl uses it as the fixed image
        // height.
        val width = resources.getDimensionPixelSize(DimenIds.mvpd_not_entitled_logo_width)

        observeLogoUrl(width)

        bindMessages()

        trackProviderError()

        // Set here so that clearDismissMessage finds retainInstance true when the view is
        // destroyed.
        retainInstance = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Example: newInstance(false) stores false, so no sign-out happens; if there are no
        // arguments, or the key is missing, sign-out happens.
        val args = arguments
        // Sign out by default, unless the arguments indicate NOT to sign out
        if (args == null || args.getBoolean(ARGS_SHOULD_SIGN_OUT, true)) {
            viewModel.signOut()
        }

        dismissListener?.onDismissed()

        super.onDismiss(dialog)
    }

    private fun bindMessages() {
        titleView?.let {
            ViewInstrumentation.setTextCharSequence(it, ResourceStrings.getString(StringResources.auth_mvpd_not_entitled_header))
        }
        subtitleView?.let {
            ViewInstrumentation.setTextCharSequence(it, ResourceStrings.getString(StringResources.auth_mvpd_not_entitled_subtitle))
        }
    }

    /**
     * requestLogo publishes the URL synchronously, so the observer receives that value as soon as
     * this fragment's lifecycle is active.
     */
    private fun observeLogoUrl(targetLogoWidthInPixels: Int) =
            with (viewModel) {
                requestLogo(targetLogoWidthInPixels)
                logoLiveData.observe(this@MvpdEntitlementErrorDialog, Observer {
                    loadLogo(it)
                })
            }

    private fun loadLogo(logoUrl: String?) {
        // An empty URL means there is no provider logo; INVISIBLE keeps the logo's layout space.
        if (logoUrl.isNullOrEmpty()) {
            logoView?.visibility = View.INVISIBLE
        } else {
            // Coil loads the image asynchronously into the view; it is shown even before the load
            // finishes.
            logoView?.let { imageView ->
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(logoUrl)
                        .target(imageView)
                        .build()
                )
            }
            logoView?.visibility = View.VISIBLE
        }
    }

    private fun clearDismissMessage() {
        // Only a retained instance needs this; otherwise the dialog is rebuilt along with the
        // fragment.
        if (retainInstance) {
            // clear the dismiss message of the retained dialog before its view is destroyed
            dialog?.setDismissMessage(null)
        }
    }

    private fun applyOrientation() {
        // Both conditions must hold; UNSPECIFIED then lets the system pick the orientation.
        if (resources.getBoolean(BoolIds.mvpd_tablet_has_landscape) && resources.isTablet()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun trackProviderError() {
        // The analytics call runs on the IO dispatcher inside lifecycleScope, so it is cancelled
        // if the fragment is destroyed first.
        val dispatcher = ApplicationComponentAccess.getAppComponent(requireContext()).coroutineDispatcherProvider.io()
        lifecycleScope.launch(dispatcher) {
            // The error message is the title text, which bindMessages set earlier in
            // onViewCreated; if titleView is null it becomes the string "null".
            eventHandler?.onMvpdErrorScreenAppeared(
                pageSource = PageSource.SETTINGS,
                errorType = ErrorType.SERVER_SIDE,
                errorMessage = titleView?.text.toString()
            )
        }
    }
}
