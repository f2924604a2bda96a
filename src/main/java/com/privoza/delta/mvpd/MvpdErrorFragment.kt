/*
 * Shows a full-screen dialog saying the user's service provider does not grant access, with the
 * provider's logo from the view model and fixed heading text. The view model is built in onCreate,
 * views are inflated and bound in onCreateView, and onViewCreated then starts the logo load, sets
 * the text, reports an analytics event and retains the instance. On dismiss it signs out of the
 * provider unless newInstance turned that off, then tells the optional listener.
 */
package com.privoza.delta.mvpd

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
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.dcgdelta.R as DcgDeltaR
import com.privoza.delta.eventhandler.MvpdErrorScreenEventHandler
import com.squareup.picasso.Picasso

class MvpdErrorFragment : DialogFragment() {

    private lateinit var viewModel: MvpdErrorViewModel
    /**
     * Set by the host, not stored in the arguments bundle; it is called on every dismiss after the
     * optional sign-out.
     */
    var onDismissListener: OnDismissListener? = null
    private lateinit var mvpdErrorScreenEventHandler: MvpdErrorScreenEventHandler

    private var heading: TextView? = null
    private var subheading: TextView? = null
    private var mvpdLogo: ImageView? = null

    interface OnDismissListener {
        fun onMvpdErrorDismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach so it already exists when onViewCreated reports the screen-appeared
        // event.
        mvpdErrorScreenEventHandler = MvpdErrorScreenEventHandler(BuildUtils.isD2cBuild(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(
            this,
            MvpdErrorViewModelFactory(requireContext().authenticationComponent.authManager)
        ).get(MvpdErrorViewModel::class.java)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in a later callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreen_Dialog)
        setOrientation()
    }

    private fun setOrientation() {
        // Only tablets whose resources allow landscape get free rotation; every other device is
        // locked to portrait.
        if (resources.getBoolean(DcgDeltaR.bool.mvpd_tablet_has_landscape) && resources.isTablet()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroyView() {
        setEmptyDismissMessage()
        super.onDestroyView()
    }

    private fun setEmptyDismissMessage() = run {
        // Once the instance is retained, the dialog's dismiss message is cleared before teardown,
        // so destroying the view does not post it through to onDismiss.
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(DcgDeltaR.layout.fragment_mvpd_entitlement_error, container, false)
        heading = view.findViewById(DcgDeltaR.id.error_message_title)
        subheading = view.findViewById(DcgDeltaR.id.error_subtitle)
        mvpdLogo = view.findViewById(DcgDeltaR.id.mvpd_logo)

        val dismissButton = view.findViewById<Button>(DcgDeltaR.id.dismiss)
        dismissButton.setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val logoWidth = resources.getDimensionPixelSize(DcgDeltaR.dimen.mvpd_not_entitled_logo_width)
        initViewModel(logoWidth)
        initScreenText()
        // The reported message is the heading text, so initScreenText must run first; if the
        // heading view were missing, the text would be the string "null".
        mvpdErrorScreenEventHandler.onMvpdErrorScreenAppeared(
            pageSource = PageSource.SETTINGS,
            errorType = ErrorType.SERVER_SIDE,
            errorMessage = heading?.text.toString()
        )
        // Set only after the first view is built; setEmptyDismissMessage does nothing until this
        // is true.
        retainInstance = true
    }

    private fun initScreenText() {
        heading?.text = CommonStringsProvider.getString(DcgDeltaR.string.auth_mvpd_not_entitled_header)
        subheading?.text = CommonStringsProvider.getString(DcgDeltaR.string.auth_mvpd_not_entitled_subtitle)
    }

    private fun initViewModel(targetLogoWidthInPixels: Int) {
        viewModel.loadMvpdLogo(targetLogoWidthInPixels)
        // Observed with the view's lifecycle as owner, so updates follow the view's lifecycle and
        // the observer is removed when the view is destroyed.
        viewModel.mvpdLogoUrl().observe(viewLifecycleOwner) { setMvpdLogo(it) }
    }

    /**
     * A null or empty URL hides the logo with INVISIBLE, which keeps its space in the layout
     * instead of collapsing it.
     */
    private fun setMvpdLogo(url: String?) = if (url == null || url.isEmpty()) {
        mvpdLogo?.visibility = View.INVISIBLE
    } else {
        Picasso.get().load(url).into(mvpdLogo)
        mvpdLogo?.visibility = View.VISIBLE
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A missing bundle or missing key both count as true, so sign-out runs unless
        // newInstance(false) was used; for example, null arguments give null != false, which is
        // true.
        if (arguments?.getBoolean(ARGS_SHOULD_SIGN_OUT_ON_DISMISS, true) != false) {
            viewModel.signOutOfMvpd()
        }

        // The listener hears about the dismiss after sign-out has been requested and before the
        // base class handles it.
        onDismissListener?.onMvpdErrorDismiss()
        super.onDismiss(dialog)
    }

    companion object {
        const val TAG = "MyErrorFragment"

        /**
         * @param shouldSignOutOnDismiss signs out of service provider (if applicable) when dismissed
         */
        fun newInstance(shouldSignOutOnDismiss: Boolean = true): MvpdErrorFragment {
            // The flag goes into the arguments bundle, so onDismiss can still read it after the
            // fragment is recreated.
            return MvpdErrorFragment().apply {
                arguments = bundleOf(
                    ARGS_SHOULD_SIGN_OUT_ON_DISMISS to shouldSignOutOnDismiss
                )
            }
        }

        // ARGS
        private const val ARGS_SHOULD_SIGN_OUT_ON_DISMISS = "args_should_sign_out_on_dismiss"
    }
}
