/*
 * Runs a short chain of review-prompt alert dialogs once loaded settings and gating checks allow
 * it. `apply` starts an asynchronous config load that fills the email and threshold fields and
 * sets `configLoaded`. `showReviewPrompt` checks the feature flag and the interactor, and needs
 * that load to have succeeded before it shows anything. The first dialog asks whether the user
 * enjoys the app: yes leads to a rating dialog and then the Play Store, no leads to a feedback
 * dialog and then an email or a fallback alert. Each dialog records shown, positive and negative
 * events with its position in the chain.
 */
package app.reviewprompt2

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.metrics.ReviewPromptNumber
import app.resources15.StringResources
import app.startup.CallToAction
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.policies.Policy
import config.mapping.ConfigRepository
import timber.log.Timber
import io.reactivex.disposables.Disposable
import review.ReviewPromptInteractor
import review.prompt.ReviewPromptEventHandler

/**
 * The `Disposable` returned by `apply` is the only handle this class gives out for cancelling the
 * config subscription.
 */
internal class ReviewPromptPresenter(
    private val reviewPromptInteractor: ReviewPromptInteractor,
    private val configRepository: ConfigRepository,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val analyticsHandler: ReviewPromptEventHandler,
    private val frontDoorPlugin: EnvironmentSettings,
    private val featureFlagReader: FeatureFlagReader,
    private val shareHelper: CallToAction
) : Policy {

    /**
     * Stays null until the config emits; `showReviewPrompt` then passes 0 to the interactor, but
     * `configLoaded` still blocks any dialog.
     */
    private var contentViewedThresholdSeconds: Int? = null
    /**
     * Passed to `sendFeedbackEmail` even when null; the fallback alert swaps a null or blank value
     * for a string resource.
     */
    private var feedbackEmailAddress: String? = null
    private var feedbackEmailSubject: String? = null

    /**
     * Set only in the success callback of `saveConfigValues` and never reset, so a failed load
     * keeps every prompt hidden.
     */
    private var configLoaded = false

    /**
     * No-op defaults let callers of `showAlertDialog` skip an action; for example, the feedback
     * fallback alert supplies only a positive one.
     */
    private object DefaultPositiveAction : () -> Unit {
        override fun invoke() {
            // default no-op and do nothing
        }
    }

    private object DefaultNegativeAction : () -> Unit {
        override fun invoke() {
            // default no-op and do nothing
        }
    }

    private fun showFeedbackEmailPrompt(activity: FragmentActivity) {
        // The fallback alert appears only when `sendFeedbackEmail` returns false.
        if (shareHelper.sendFeedbackEmail(activity, feedbackEmailAddress, feedbackEmailSubject).not()) {
            // fall back to an alert prompt showing the feedback email address
            val emailAddress =
                feedbackEmailAddress?.takeIf { it.isNotBlank() } ?: stringProvider.getString(
                    StringResources.review_prompt_feedback_email_address
                )
            // Puts the resolved address in place of the literal `{feedbackEmailAddress}` token in
            // the localized title; the text is unchanged if the token is absent.
            val message =
                stringProvider.getString(StringResources.mobileAppReviewPrompt_sendEmailAlertTitle)
                    .replace("{feedbackEmailAddress}", emailAddress)

            // Uses `THIRD` because this alert follows the enjoying dialog (`FIRST`) and the
            // give-feedback dialog (`SECOND`).
            analyticsHandler.trackShown(message, ReviewPromptNumber.THIRD)
            showAlertDialog(
                context = activity,
                message = message,
                positiveLabel = "OK",
                positiveAction = {
                    analyticsHandler.trackPositiveAction(message, ReviewPromptNumber.THIRD)
                }
            )
        }
    }

    private fun openPlayStore(activity: FragmentActivity) {
        val playStoreIntent = Intent(Intent.ACTION_VIEW).apply {
            // The store listing id is the app's package name.
            data = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
            // Pins the intent to the Play Store package, so on a device without it `startActivity`
            // throws instead of opening a browser.
            setPackage("com.android.vending")
        }
        try {
            activity.startActivity(playStoreIntent)
        } catch (e: ActivityNotFoundException) {
            // The failure is only logged; the user sees nothing, and no other store or browser is
            // tried.
            Timber.tag(TAG).d("launchPlayStore: Play Store not found on device.")
        }
    }

    private fun showAlertDialog(
        context: Context,
        message: String,
        positiveLabel: String? = null,
        negativeLabel: String? = null,
        positiveAction: () -> Unit = DefaultPositiveAction,
        negativeAction: () -> Unit = DefaultNegativeAction
    ) {
        Timber.tag(TAG).v("promptUser '$message'")

        // A button is added only for a non-null label, so a call with neither label gives a dialog
        // with no buttons.
        val alerDialogBuilder = AlertDialog.Builder(context).setMessage(message)
        positiveLabel?.let { posLabel ->
            alerDialogBuilder.setPositiveButton(posLabel) { dialog, which ->
                onPositiveButtonClicked(posLabel, positiveAction, dialog, which)
            }
        }

        negativeLabel?.let { negLabel ->
            alerDialogBuilder.setNegativeButton(negLabel) { dialog, which ->
                onNegativeButtonClicked(negLabel, negativeAction, dialog, which)
            }
        }
        // Returns right after display; later dialogs are opened from the button callbacks, not by
        // waiting here.
        alerDialogBuilder.show()
    }

    private fun onPositiveButtonClicked(
        positiveLabel: String,
        positiveAction: () -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        // Click instrumentation is reported before the dialog closes and before the action runs.
        ViewInstrumentation.onDialogClick(dialog, which)
        Timber.tag(TAG).v("Positive button pressed '$positiveLabel'")
        // The current dialog is cancelled before the action runs, so a follow-up dialog opened by
        // the action is not stacked on top of it.
        dialog.cancel()
        positiveAction()
    }

    private fun onNegativeButtonClicked(
        negativeLabel: String,
        negativeAction: () -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        ViewInstrumentation.onDialogClick(dialog, which)
        Timber.tag(TAG).v("Negative button pressed '$negativeLabel'")
        // Same order as the positive handler: instrument, log, cancel, then run the action.
        dialog.cancel()
        negativeAction()
    }

    private fun showEnjoyingAppPrompt(activity: FragmentActivity) {

        // All dialog strings are resolved up front, so the nested callbacks only capture them.
        val appName = stringProvider.getString(StringResources.review_prompt_app_name)
        val enjoyingAppAlertTitle =
            stringProvider.getString(StringResources.mobileAppReviewPrompt_enjoyingAppAlertTitle)
                .replace("{appName}", appName)
        val enjoyingAppAlertPositiveAction =
            stringProvider.getString(StringResources.mobileAppReviewPrompt_enjoyingAppAlertPositiveAction)
        val enjoyingAppAlertNegativeAction =
            stringProvider.getString(StringResources.mobileAppReviewPrompt_enjoyingAppAlertNegativeAction)

        val giveFeedbackAlertTitle =
            stringProvider.getString(StringResources.mobileAppReviewPrompt_giveFeedbackAlertTitle)
        val giveFeedbackAlertPositiveAction =
            stringProvider.getString(StringResources.mobileAppReviewPrompt_giveFeedbackAlertPositiveAction)
        val giveFeedbackAlertNegativeAction =
            stringProvider.getString(StringResources.mobileAppReviewPrompt_giveFeedbackAlertNegativeAction)

        val giveRatingAlertTitle =
            stringProvider.getString(StringResources.mobileAppReviewPrompt_giveRatingAlertTitle)
        val giveRatingAlertPositiveAction =
            stringProvider.getString(StringResources.mobileAppReviewPrompt_giveRatingAlertPositiveAction)
        val giveRatingAlertNegativeAction =
            stringProvider.getString(StringResources.mobileAppReviewPrompt_giveRatingAlertNegativeAction)

        // Each dialog in the chain logs its shown event just before it is displayed, and the
        // button lambdas log the answer before opening the next step.
        analyticsHandler.trackShown(enjoyingAppAlertTitle, ReviewPromptNumber.FIRST)
        showAlertDialog(
            context = activity,
            message = enjoyingAppAlertTitle,
            positiveLabel = enjoyingAppAlertPositiveAction,
            negativeLabel = enjoyingAppAlertNegativeAction,
            positiveAction = {
                analyticsHandler.trackPositiveAction(
                    enjoyingAppAlertTitle,
                    ReviewPromptNumber.FIRST
                )
                analyticsHandler.trackShown(giveRatingAlertTitle, ReviewPromptNumber.SECOND)
                showAlertDialog(
                    context = activity,
                    message = giveRatingAlertTitle,
                    positiveLabel = giveRatingAlertPositiveAction,
                    negativeLabel = giveRatingAlertNegativeAction,
                    positiveAction = {
                        analyticsHandler.trackPositiveAction(
                            giveRatingAlertTitle,
                            ReviewPromptNumber.SECOND
                        )
                        openPlayStore(activity)
                    },
                    negativeAction = {
                        analyticsHandler.trackNegativeAction(
                            giveRatingAlertTitle,
                            ReviewPromptNumber.SECOND
                        )
                    }
                )
            },
            negativeAction = {
                analyticsHandler.trackNegativeAction(
                    enjoyingAppAlertTitle,
                    ReviewPromptNumber.FIRST
                )
                analyticsHandler.trackShown(giveFeedbackAlertTitle, ReviewPromptNumber.SECOND)
                showAlertDialog(
                    context = activity,
                    message = giveFeedbackAlertTitle,
                    positiveLabel = giveFeedbackAlertPositiveAction,
                    negativeLabel = giveFeedbackAlertNegativeAction,
                    positiveAction = {
                        analyticsHandler.trackPositiveAction(
                            giveFeedbackAlertTitle,
                            ReviewPromptNumber.SECOND
                        )
                        showFeedbackEmailPrompt(activity)
                    },
                    negativeAction = {
                        analyticsHandler.trackNegativeAction(
                            giveFeedbackAlertTitle,
                            ReviewPromptNumber.SECOND
                        )
                    }
                )
            }
        )
        // Runs as soon as the first dialog is displayed, whatever the user later picks or whether
        // they dismiss it.
        reviewPromptInteractor.setReviewPromptShown(true)
    }

    /**
     * Loads on the io scheduler and delivers on the ui scheduler, so the fields below are written
     * on the ui scheduler. An error is only logged and leaves all fields as they were.
     */
    private fun saveConfigValues(): Disposable =
        configRepository.getConfigAsync()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ config ->
                configLoaded = true
                contentViewedThresholdSeconds = config.secondsContentViewedThreshold
                feedbackEmailAddress = config.feedbackEmailInfo.address
                feedbackEmailSubject = config.feedbackEmailInfo.subject
            }, { error ->
                Timber.tag(TAG).e(error, "saveConfigValues: config load failed.")
            })

    /**
     * The `Policy` entry point; the config must emit before `showReviewPrompt` can show anything.
     */
    override fun apply(): Disposable {
        return saveConfigValues()
    }

    /**
     * Entry point for the review prompt.
     */
    fun showReviewPrompt(activity: FragmentActivity?) {
        // When the feature flag is off, the interactor is never consulted.
        val shouldShow =
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOBILE_APP_REVIEW_PROMPT_ENABLED)) {
                reviewPromptInteractor.shouldShowReviewPrompt(contentViewedThresholdSeconds ?: 0)
            } else {
                false
            }
        Timber.tag(TAG).v("showReviewPrompt: $shouldShow")

        // All three conditions must hold: the interactor says yes, an activity is available to
        // host the dialog, and config has loaded.
        if (shouldShow && activity != null && configLoaded) {
            showEnjoyingAppPrompt(activity)
        }
    }

    companion object {
        /**
         * Shared tag for every Timber log line in this class.
         */
        private const val TAG = "ReviewPromptPresenter"
    }
}
