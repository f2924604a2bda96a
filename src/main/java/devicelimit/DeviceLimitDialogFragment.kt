/*
 * A dialog that lists the devices from DeviceLimitReachedData as checkable rows and hands
 * selection and sign-out to DeviceSignOutViewModel. newInstance puts the devices and email into
 * the arguments. onCreate injects dependencies and builds the view model. onCreateView inflates
 * the binding, and onViewCreated reads the arguments and feeds the devices to both the view model
 * and the adapter. Row check changes return through onDeviceSelected into the view model, and
 * Compose sign-out buttons read the email and password. When the view model's state reports
 * success or error, the fragment posts a boolean result under "ParamDeleteSessionSuccess" and
 * closes.
 */
package devicelimit

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.segment.CompositeProfileMetricsReporter
import app.databinding.DeviceLimitDialogBinding
import app.resources9.DrawableIds
import app.ui.instrumentation.ViewInstrumentation
import app.util6.DeviceUtils
import app.util6.TextUtils2
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringResourceIds
import com.privoza.delta.commonuilib.entity.collectUIState
import com.privoza.delta.inject.applicationComponent
import devices.DeviceLimitReachedData
import devices.DeviceLimitReachedItem
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeviceLimitDialogFragment: DialogFragment(), DeviceLimitAdapter.DeviceSelectedListener {
    private lateinit var deviceLimitViewModel: DeviceSignOutViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytics: CompositeProfileMetricsReporter
    private lateinit var email: String
    /**
     * Stays empty unless newInstance sets it.
     */
    private var password: String = ""
    private var devices: List<DeviceLimitReachedItem> = emptyList()

    private var binding: DeviceLimitDialogBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, when binding is null.
     */
    private fun getBinding() = binding!!


    companion object {
        /**
         * The email travels in the arguments; the password is handed over in memory only, so it is
         * never written to saved state. After recreation it is empty and a sign-out fails, which
         * reports a false result to the parent.
         */
        fun newInstance(devicesLimitReachedData: DeviceLimitReachedData): DeviceLimitDialogFragment {
            val fragment = DeviceLimitDialogFragment()
            val args = Bundle().apply {
                putParcelableArrayList("listDevicesArgumentKey", ArrayList(devicesLimitReachedData.devices))
                putString("emailArgumentKey", devicesLimitReachedData.email)
            }
            fragment.arguments = args
            fragment.password = devicesLimitReachedData.password
            return fragment
        }
    }

    private fun setupCloseButton() {
        getBinding().closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        ViewInstrumentation.onViewClick(view)
        // The exit choice is tracked before the dialog closes.
        deviceLimitViewModel.trackSelection("exit")
        dialog?.dismiss()
    }

    private fun setupContent() {
        // Email and password are passed as lambdas, so the buttons read the fields' current values
        // when they call them.
        getBinding().composeView.setContent {
            SignOutButtonsUi.showSignOutButtons(
                deviceLimitViewModel, { email }, { password }
            )
        }
    }

    private fun applyTabletInset() {
        // On tablets the container gets an inset background; the transparent window set in onStart
        // lets it show.
        val insetDrawable = ResourcesCompat.getDrawable(resources, DrawableIds.inset_drawable_tablet, null)
        getBinding().container.apply { background = insetDrawable }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                deviceLimitViewModel.uiState.collectUIState {
                    onSuccess {
                        // Success posts the result and then dismisses; the error path below does
                        // the same two steps in the opposite order.
                        setFragmentResult(
                            "ParamDeleteSessionSuccess",
                            bundleOf("ParamDeleteSessionSuccessResult" to true))
                        dismiss()
                    }
                    onError {
                        dismiss()
                        setFragmentResult(
                            "ParamDeleteSessionSuccess",
                            bundleOf("ParamDeleteSessionSuccessResult" to false))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the view model is built, because
        // viewModelFactory is used in the line after next.
        requireContext().applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        deviceLimitViewModel = ViewModelProvider(this, viewModelFactory)[DeviceSignOutViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Android accepts requestFeature only before the dialog's content is set, so it runs here,
        // as soon as the dialog exists.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the dialog size comes from the window layout set in onStart.
        binding = DeviceLimitDialogBinding.inflate(LayoutInflater.from(context))
        if (DeviceUtils.isTablet(resources)) {
            applyTabletInset()
        }
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()
        dialog?.apply {
            // Each start reports the screen as shown, so returning to the dialog reports it again.
            deviceLimitViewModel.trackScreenShown()
            // Full width, height wrapped to content.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to an empty string rather than leaving the lateinit field
        // unset.
        email = requireArguments().getString("emailArgumentKey", "")

        @Suppress("DEPRECATION")
        devices = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList("listDevicesArgumentKey", DeviceLimitReachedItem::class.java)
        } else {
            requireArguments().getParcelableArrayList("listDevicesArgumentKey")
        }?.toList() ?: emptyList()
        // The view model gets the full list before any row can report a selection.
        deviceLimitViewModel.setAllDevices(devices)

        // The phrase "two or more" is passed to TextUtils2.boldSubstring with the subtitle string.
        ViewInstrumentation.setTextCharSequence(getBinding().subtitleText, TextUtils2.boldSubstring(
            ResourceStrings.getString(StringResourceIds.device_registration_limit_reached_dialog_subtitle),
            "two or more"))
        with(getBinding().deviceLimitList) {
            // The fragment itself is the adapter's DeviceSelectedListener.
            adapter = DeviceLimitAdapter(devices, this@DeviceLimitDialogFragment)
            layoutManager = LinearLayoutManager(requireContext())
        }

        setupContent()
        setupCloseButton()
        observeViewModel()
    }

    override fun onDeviceSelected(device: DeviceLimitReachedItem, isSelected: Boolean) {
        // Each check or uncheck of a row reaches the view model as a single toggle.
        deviceLimitViewModel.toggleDeviceSelection(device, isSelected)
    }
}
