/*
 * Wires a discovery prompt's views to CtvDiscoveryViewModel. apply logs the reg-code label, looks
 * up the title, call-to-action, touch area and dismiss handle views, and subscribes to the view
 * model's streams. Login state picks the title, and call-to-action clicks go to the view model for
 * an automatic login attempt. When that attempt fails, the view model's trigger stream launches
 * the front door login intent. apply must run once the fragment's view exists, and disposing its
 * result ends all four subscriptions.
 */
package app.discovery

import app.activation.metrics.ActivationMetricsReporter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.policies.Policy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.concurrent.TimeUnit
import app.util5.subscribeBy
import io.reactivex.Single
import metrics.ScreenType
import pl0.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import resources.R
import com.privoza.delta.common.scheduler.SchedulerProvider

class CtvDiscoveryPrompt(
    private val fragment: Fragment,
    private val viewModel: CtvDiscoveryViewModel,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val eventHandler: ActivationMetricsReporter,
    frontDoorPlugin: EnvironmentSettings
) : Policy {
    private val frontDoorIntentProvider = frontDoorPlugin.getDiscoveryConfiguration()
    private val platform = ScreenType.MOBILE_APP
    /**
     * Used as the source name by both activation events; the platform passed with it is fixed to
     * MOBILE_APP.
     */
    private val analyticsSource = "ctv discovery"

    private fun dismissPrompt() {
        // A bottom sheet dismisses itself; any other host pops the back stack
        (fragment as? BottomSheetDialogFragment)?.dismiss() ?: fragment.parentFragmentManager.i1()
    }

    /**
     * isRegisterFlow comes from loginStateStream. The register title goes through
     * getStringWithFallback with both a key and a resource id, while the sign-in title is read
     * straight from resources.
     */
    private fun buildTitle(isRegisterFlow: Boolean): String {
        return if (isRegisterFlow) {
            stringProvider.getStringWithFallback(
                "ctvDiscovery_createProfilePrompt_title",
                R.string.discoveryPrompt_createProfile_title
            )
        } else {
            stringProvider.getString(R.string.ctvDiscovery_signInPrompt_title)
        }
    }

    private fun startFrontDoorActivity() {
        // A null login intent means no activity starts and nothing else happens; requireContext
        // throws if the fragment is no longer attached.
        val intent = frontDoorIntentProvider.discoveryLoginIntent ?: return
        fragment.requireContext().startActivity(intent);
    }

    private fun logEvent(s: String) {
        eventHandler.activateWithMethod(analyticsSource, platform, s)
    }

    override fun apply(): Disposable {
        logEvent(viewModel.discoveryLabel)
        // requireView throws IllegalStateException when the fragment has no view yet, so apply
        // must not be called before view creation.
        val view = fragment.requireView()
        val titleTextView = view.findViewById<TextView>(R.id.title_text_view)
        val startFlowButton = view.findViewById<View>(R.id.cta_pulse_background)
        val promptTouchArea = view.findViewById<View>(R.id.prompt_touch_area)
        val dismissHandle = view.findViewById<View>(R.id.dismiss_handle)
        // This click listener is not part of the returned disposable, so it stays set after
        // disposal.
        promptTouchArea.setOnClickListener { dismissPrompt() }
        val titleSubscription = viewModel.loginStateStream
            .observeOn(schedulerProvider.ui()).subscribe { isRegisterFlow ->
                titleTextView.text = buildTitle(isRegisterFlow)
            }
        val startFlowSubscription = viewModel.startLoginFlowButton(
            clicks = startFlowButton.clicks()
                .observeOn(schedulerProvider.ui())
        )
        val loginTriggerSubscription = viewModel.loginTriggerStream
            .observeOn(schedulerProvider.ui())
            .subscribe { startFrontDoorActivity() }
        // The dismiss handle only shows up after the configured delay
        val dismissSubscription = viewModel.dismissHandleAppearanceTime
            .flatMap { Single.timer(it.toLong(), TimeUnit.SECONDS) }
            .observeOn(schedulerProvider.ui())
            .subscribeBy(onSuccess = {
                dismissHandle.visibility = View.VISIBLE
            })
        val dismissDisposable = CompositeDisposable(
            titleSubscription,
            startFlowSubscription,
            loginTriggerSubscription,
            dismissSubscription
        )
        return dismissDisposable
    }

    /**
     * Resets the login state to Idle, then logs an activation with the reg-code label and, unlike
     * apply's event, no platform.
     */
    fun onCtaSelected() {
        viewModel.requestLogin()
        eventHandler.activate(analyticsSource, viewModel.discoveryLabel)
    }
}
