/*
 * Runs a two-step in-app review prompt: a first alert asks whether the user enjoys the app, then a
 * second alert asks for either a store rating or email feedback, depending on the answer.
 * Configuration is loaded asynchronously by `apply()` and stored in mutable fields, which
 * `showReviewPrompt` and `composeEmail` read later. `apply()` should complete before a prompt can
 * appear, because `showReviewPrompt` does nothing until `isInitialized` is set. Every alert shown
 * and every button press is reported to the analytics handler, tagged FIRST, SECOND or THIRD by
 * depth.
 */
package com.privoza.delta.appreviewprompt

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.privoza.delta.analytics.model.ReviewPromptNumber
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.utilities.ShareHelper
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

private const val TAG = "ReviewPromptPresenter"

/**
 * Presenter for showing user prompts requesting to leave an app store review.
 */
@FragmentScope
class ReviewPromptPresenter @Inject constructor(
    private val reviewPromptInteractor: ReviewPromptInteractor,
    private val configRepository: DcgConfigRepository,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val analyticsHandler: ReviewPromptEventHandlerImpl,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val featureFlagReader: FeatureFlagReader,
    private val shareHelper: ShareHelper
) : Policy {

    /**
     * Set only in the config subscription; until then `showReviewPrompt` shows nothing, and the
     * three fields below stay null.
     */
    private var isInitialized = false
    private var secondsContentViewedThreshold: Int? = null
    private var feedbackEmailAddress: String? = null
    private var feedbackEmailSubject: String? = null

    /**
     * Loads the prompt configuration values.
     */
    override fun apply() = saveConfigValues()

    /**
     * Subscribes on the io scheduler and assigns the fields on the ui scheduler, so they are
     * written on the same thread that later reads them from dialog callbacks; the caller owns the
     * returned Disposable.
     */
    private fun saveConfigValues(): Disposable {
        return configRepository.configWhenReady
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe {
                isInitialized = true
                secondsContentViewedThreshold = it.secondsContentViewedThreshold
                feedbackEmailAddress = it.feedbackEmailInfo.address
                feedbackEmailSubject = it.feedbackEmailInfo.subject
            }
    }

    /**
     * Requests that the user leaves a store review for this mobile app.
     */
    fun showReviewPrompt(activity: FragmentActivity?) {
        // When the flag is off, the interactor is never consulted.
        val isReviewPromptEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOBILE_APP_REVIEW_PROMPT_ENABLED)
        val shouldShowReviewPrompt = if (isReviewPromptEnabled) {
            reviewPromptInteractor.shouldShowReviewPrompt(secondsContentViewedThreshold ?: 0)
        } else {
            false
        }
        Timber.tag(TAG).d("showReviewPrompt: $shouldShowReviewPrompt")
        // All three must hold; a null activity or missing config silently skips the prompt without
        // marking it shown.
        if (shouldShowReviewPrompt && activity != null && isInitialized) {
            promptUserForReview(activity)
        }
    }

    /**
     * Resolves every alert string up front so that the nested callbacks capture fixed values. The
     * positive branch leads to the rating alert and the Play Store; the negative branch leads to
     * the feedback alert and email.
     */
    private fun promptUserForReview(activity: FragmentActivity) {
        val appName = stringProvider.getString(R.string.review_prompt_app_name)
        // First prompt
        val enjoyingAppTitle = stringProvider.getString(R.string.mobileAppReviewPrompt_enjoyingAppAlertTitle)
            .replace(oldValue = "{appName}", newValue = appName)
        val enjoyingAppPositiveActionText = stringProvider.getString(R.string.mobileAppReviewPrompt_enjoyingAppAlertPositiveAction)
        val enjoyingAppNegativeActionText = stringProvider.getString(R.string.mobileAppReviewPrompt_enjoyingAppAlertNegativeAction)
        // Second - option for leaving feedback
        val giveFeedbackAlertTitle = stringProvider.getString(R.string.mobileAppReviewPrompt_giveFeedbackAlertTitle)
        val giveFeedbackPositiveActionText = stringProvider.getString(R.string.mobileAppReviewPrompt_giveFeedbackAlertPositiveAction)
        val giveFeedbackNegativeActionText = stringProvider.getString(R.string.mobileAppReviewPrompt_giveFeedbackAlertNegativeAction)
        // Second - option for leaving a store review
        val giveRatingTitle = stringProvider.getString(R.string.mobileAppReviewPrompt_giveRatingAlertTitle)
        val giveRatingPositiveActionText = stringProvider.getString(R.string.mobileAppReviewPrompt_giveRatingAlertPositiveAction)
        val giveRatingNegativeActionText = stringProvider.getString(R.string.mobileAppReviewPrompt_giveRatingAlertNegativeAction)

        // Each alert's title doubles as its analytics identifier, so editing a string resource
        // changes the tracked label.
        analyticsHandler.trackEventReviewPromptShown(enjoyingAppTitle, ReviewPromptNumber.FIRST)
        promptUser(
            context = activity,
            title = enjoyingAppTitle,
            positiveActionText = enjoyingAppPositiveActionText,
            negativeActionText = enjoyingAppNegativeActionText,
            positiveAction = {
                analyticsHandler.trackEventReviewPromptPositiveAction(enjoyingAppTitle, ReviewPromptNumber.FIRST)
                analyticsHandler.trackEventReviewPromptShown(giveRatingTitle, ReviewPromptNumber.SECOND)
                promptUser(
                    context = activity,
                    title = giveRatingTitle,
                    positiveActionText = giveRatingPositiveActionText,
                    negativeActionText = giveRatingNegativeActionText,
                    positiveAction = {
                        analyticsHandler.trackEventReviewPromptPositiveAction(giveRatingTitle, ReviewPromptNumber.SECOND)
                        launchPlayStore(activity)
                    },
                    negativeAction = {
                        analyticsHandler.trackEventReviewPromptNegativeAction(giveRatingTitle, ReviewPromptNumber.SECOND)
                    }
                )
            },
            negativeAction = {
                analyticsHandler.trackEventReviewPromptNegativeAction(enjoyingAppTitle, ReviewPromptNumber.FIRST)
                analyticsHandler.trackEventReviewPromptShown(giveFeedbackAlertTitle, ReviewPromptNumber.SECOND)
                promptUser(
                    context = activity,
                    title = giveFeedbackAlertTitle,
                    positiveActionText = giveFeedbackPositiveActionText,
                    negativeActionText = giveFeedbackNegativeActionText,
                    positiveAction = {
                        analyticsHandler.trackEventReviewPromptPositiveAction(giveFeedbackAlertTitle, ReviewPromptNumber.SECOND)
                        composeEmail(activity)
                    },
                    negativeAction = {
                        analyticsHandler.trackEventReviewPromptNegativeAction(giveFeedbackAlertTitle, ReviewPromptNumber.SECOND)
                    }
                )
            }
        )
        // AlertDialog.show() returns immediately, so the prompt is marked shown as soon as the
        // first alert opens, regardless of what the user later chooses.
        reviewPromptInteractor.setReviewPromptHasBeenShown(true)
    }

    /**
     * Builds a web URL for the app's store listing but pins the intent to the Play Store package.
     */
    internal fun launchPlayStore(activity: FragmentActivity) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${frontDoorPlugin.appStoreIdentifier}")
        // Because the package is fixed, a device without the Play Store throws instead of falling
        // back to a browser; the catch only logs it, and the user sees nothing.
        intent.setPackage("com.android.vending")
        try {
            activity.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Timber.tag(TAG).e("launchPlayStore: Play Store not found on device.")
        }
    }

    /**
     * Tries the share helper first. Only when it reports failure is a third alert shown that tells
     * the user which address to write to manually.
     */
    internal fun composeEmail(activity: FragmentActivity) {
        // Send email to support
        val isFeedbackEmailSent = shareHelper.sendFeedbackEmail(activity, feedbackEmailAddress, feedbackEmailSubject)
        if (isFeedbackEmailSent.not()) {
            val configuredEmailAddress = feedbackEmailAddress
            // Null or blank config falls back to the bundled address; for example, a configured ""
            // or "  " shows the string resource instead.
            val sendEmailAddress = if (configuredEmailAddress.isNullOrBlank()) {
                stringProvider.getString(R.string.review_prompt_feedback_email_address)
            } else {
                configuredEmailAddress
            }
            // The `{feedbackEmailAddress}` placeholder in the title is filled with whichever
            // address was chosen above.
            val sendEmailTitle = stringProvider.getString(R.string.mobileAppReviewPrompt_sendEmailAlertTitle)
                .replace(oldValue = "{feedbackEmailAddress}", newValue = sendEmailAddress)
            analyticsHandler.trackEventReviewPromptShown(sendEmailTitle, ReviewPromptNumber.THIRD)
            // Fallback to manual email alert
            promptUser(
                context = activity,
                title = sendEmailTitle,
                positiveActionText = "OK",
                negativeActionText = null,
                positiveAction = {
                    analyticsHandler.trackEventReviewPromptPositiveAction(sendEmailTitle, ReviewPromptNumber.THIRD)
                }
            )
        }
    }

    /**
     * Prompts user with a native alert box and allows for callbacks for when the user makes a selection
     */
    private fun promptUser(
        context: Context,
        title: String,
        positiveActionText: String? = null,
        negativeActionText: String? = null,
        positiveAction: () -> Unit = {},
        negativeAction: () -> Unit = {}
    ) {
        Timber.tag(TAG).d("promptUser '$title'")

        // A button is added only when its text is non-null; the email fallback alert passes a null
        // negative text, so it gets a single OK button.
        val alertDialog = AlertDialog.Builder(context)
            .setMessage(title)
        if (positiveActionText != null) {
            alertDialog.setPositiveButton(positiveActionText) { dialog, _ ->
                Timber.tag(TAG).d("Positive button pressed '$positiveActionText'")
                // Closes the current alert before the callback runs, so the follow-up alert does
                // not open on top of it. Closing by back press or outside tap runs neither
                // callback, so no action event is tracked for it.
                dialog.cancel()
                positiveAction.invoke()
            }
        }
        if (negativeActionText != null) {
            alertDialog.setNegativeButton(negativeActionText) { dialog, _ ->
                Timber.tag(TAG).d("Negative button pressed '$negativeActionText'")
                dialog.cancel()
                negativeAction.invoke()
            }
        }
        // Non-blocking: control returns to the caller at once, and the button callbacks run later
        // on the UI thread.
        alertDialog.show()
    }
}
