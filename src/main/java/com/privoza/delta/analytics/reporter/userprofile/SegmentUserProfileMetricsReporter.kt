/*
 * Turns user-profile, favorites, onboarding and sign-in/sign-up analytics calls into Segment
 * events, one override of UserProfileMetricsEvent per event name. Each method reads fields from
 * its metrics-data argument, converts some of them through the shared segment helpers (page
 * source, error type, flow type, profile type), writes them into a new Properties map with
 * setSegmentProperty, and hands that map to the injected SegmentWrapper. No state is kept between
 * calls: the wrapper is the only field and every call builds its own Properties, so methods can be
 * called in any order and one event's keys never reach another. Nothing is sent by trackPageView,
 * and trackEventFavoriteFlowCompleted sends only when its flag is true.
 */
package com.privoza.delta.analytics.reporter.userprofile

import com.privoza.delta.analytics.metrics.segment.getPageErrorType
import com.privoza.delta.analytics.metrics.segment.getSegmentFlowType
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.getSegmentProfileType
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameMetricsData
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.segment.analytics.Properties

import javax.inject.Inject

/**
 * Stateless reporter built by injection around one SegmentWrapper; every event leaves through that
 * wrapper, through doTrackEvent or, for the landing page alone, doTrackScreen, so swapping the
 * wrapper redirects all output.
 */
class SegmentUserProfileMetricsReporter @Inject constructor(
        private val segmentWrapperImpl: SegmentWrapper
) : UserProfileMetricsEvent {

    /**
     * Sends "Profile Prompt" with a single key: the prompt's source, mapped through
     * getSegmentPageSource rather than sent raw.
     */
    override fun trackEventProfilePrompt(userProfileMetricsData: UserProfileMetricsData) {
        val segmentPageSource = getSegmentPageSource(userProfileMetricsData.source)

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", segmentPageSource)
        }

        // The event name is a literal string; renaming it here changes the event name that is
        // sent, so the mapping from method to event name lives only in these calls.
        segmentWrapperImpl.doTrackEvent("Profile Prompt", properties)

    }

    /**
     * Takes no argument because both values it sends are fixed: every call sends the same page
     * name and page type.
     */
    override fun trackEventProfilePromptLanding() {
        // The format call only fills one fixed slot, so the result is always
        // "delta:android:profile prompt:landing", and page_type below is the same "profile prompt"
        // text that fills that slot.
        val pageName = String.format("delta:android:%s:landing", "profile prompt")
        val pageType = "profile prompt"

        val properties = Properties().apply {
            setSegmentProperty("page_name", pageName)
            setSegmentProperty("page_type", pageType)
        }

        // The only method in this class that reports a screen view instead of an event, so it goes
        // through doTrackScreen with the name "Profile Prompt Landing".
        segmentWrapperImpl.doTrackScreen("Profile Prompt Landing", properties)
    }

    /**
     * Reports a favorites addition; the same four keys are sent by trackEventRemovedFavorites,
     * which differs only in the item-title wording and the event name.
     */
    override fun trackEventAddedFavorites(userProfileMetricsData: UserProfileMetricsData, favoritesData: FavoritesData) {
        val segmentPageSource = getSegmentPageSource(userProfileMetricsData.source)

        val properties = Properties().apply {
            // The source goes under page_action_location here, not the page_start_source key that
            // most other methods in this class use.
            setSegmentProperty("page_action_location", segmentPageSource)
            // The titles are handed over exactly as FavoritesData holds them, while the type is
            // sent through its value property rather than the type object itself.
            setSegmentProperty("page_favorite_update", favoritesData.titles)
            setSegmentProperty("page_favorite_type", favoritesData.type.value)
            // The title text is chosen by isWatchList, so for a watch-list item it is "add to
            // watchlist" and for any other item "add to favorites".
            setSegmentProperty("page_item_title", if (favoritesData.isWatchList) "add to watchlist" else "add to favorites")
        }

        segmentWrapperImpl.doTrackEvent("Added Favorites", properties)
    }

    /**
     * Mirror of trackEventAddedFavorites for removals, with the same keys and the same source
     * mapping.
     */
    override fun trackEventRemovedFavorites(userProfileMetricsData: UserProfileMetricsData, favoritesData: FavoritesData) {
        val segmentPageSource = getSegmentPageSource(userProfileMetricsData.source)

        val properties = Properties().apply {
            setSegmentProperty("page_action_location", segmentPageSource)
            setSegmentProperty("page_favorite_update", favoritesData.titles)
            setSegmentProperty("page_favorite_type", favoritesData.type.value)
            // Same isWatchList switch, giving "removed from watchlist" when true and "removed
            // favorites" when false; the wording is not symmetric with the add case.
            setSegmentProperty("page_item_title", if (favoritesData.isWatchList) "removed from watchlist" else "removed favorites")
        }

        segmentWrapperImpl.doTrackEvent("Removed Favorites", properties)
    }

    /**
     * Marks the start of onboarding favorites with only the mapped start source.
     */
    override fun trackEventFavoriteFlowStarted(userProfileMetricsData: UserProfileMetricsData) {
        val properties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
        }

        segmentWrapperImpl.doTrackEvent("Onboarding Favorites Started", properties)
    }

    /**
     * Unlike the sign-up error methods below, errorAnalyticsData is read without a safe call here,
     * so the data object passed in has to carry it.
     */
    override fun trackEventFavoritesError(onboardFavoritesErrorMetricsData: OnboardFavoritesErrorMetricsData) {
        val properties = Properties()
        val segmentPageSource = getSegmentPageSource(onboardFavoritesErrorMetricsData.source)
        // The raw errorType goes through two steps: ErrorType.getErrorType turns it into an
        // ErrorType, and getPageErrorType turns that into the value sent under page_error_type.
        val segmentErrorType = getPageErrorType(ErrorType.getErrorType(onboardFavoritesErrorMetricsData.errorAnalyticsData.errorType))
        val segmentErrorDescription = onboardFavoritesErrorMetricsData.errorAnalyticsData.errorDescription

        // The keys are set in a different order than in other methods, which does not matter
        // because each key is written once into the map.
        properties.setSegmentProperty("page_start_source", segmentPageSource)
        properties.setSegmentProperty("page_error_type", segmentErrorType)
        properties.setSegmentProperty("page_error_description", segmentErrorDescription)

        segmentWrapperImpl.doTrackEvent("Onboarding Favorites Error", properties)
    }

    /**
     * Completion is reported only when userSelectedSaved is true.
     */
    override fun trackEventFavoriteFlowCompleted(userProfileMetricsData: UserProfileMetricsData, userSelectedSaved: Boolean) {
        // When the flag is false the method returns without building properties or calling the
        // wrapper, so no "Onboarding Favorites Completed" event is sent for that call.
        if(userSelectedSaved) {
            val properties = Properties().apply {
                setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
            }

            segmentWrapperImpl.doTrackEvent("Onboarding Favorites Completed", properties)
        }
    }

    /**
     *  Actually our implementation for NotifFlow is a Reminder Flow
     **/
    override fun trackEventNotifFlowStarted(userProfileMetricsData: UserProfileMetricsData) {
        // Sends only the mapped start source, under the event name "Onboarding Reminders Started".
        val properties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
        }

        segmentWrapperImpl.doTrackEvent("Onboarding Reminders Started", properties)
    }

    /**
     * Pair of trackEventNotifFlowStarted; it sends the same single key under the "Onboarding
     * Reminders Completed" name.
     */
    override fun trackEventNotifFlowCompleted(userProfileMetricsData: UserProfileMetricsData) {
        val properties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
        }

        segmentWrapperImpl.doTrackEvent("Onboarding Reminders Completed", properties)
    }

    /**
     * Sends the start source, the activation method and the activation code, the same trio later
     * sent by the sign-in and access-activation events.
     */
    override fun trackEventProfileInitiated(userProfileMetricsData: UserProfileMetricsData) {

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
            // The activation method is sent as its toString() text, so the text that reaches
            // Segment is whatever that type's toString produces.
            setSegmentProperty("page_profile_activation_method", userProfileMetricsData.profileActivationMethod.toString())
            // Only the activation-code calls in this class pass lowerCase = false; every other key
            // uses setSegmentProperty's default for that parameter.
            setSegmentProperty("page_activation_code", userProfileMetricsData.activationCode, lowerCase = false)
        }

        segmentWrapperImpl.doTrackEvent("Profile Initiated", properties)
    }

    /**
     * Adds plan details to the initiation trio; plan data may be absent, so each plan field is
     * read with a safe call.
     */
    override fun trackEventProfileSignUpStarted(userProfileMetricsData: UserProfileMetricsData) {
        val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
            setSegmentProperty("page_profile_activation_method", userProfileMetricsData.profileActivationMethod.toString())
            setSegmentProperty("page_activation_code", userProfileMetricsData.activationCode, lowerCase = false)
            // When planSelectionAnalyticsData is null, getSegmentFlowType receives null for
            // isNewUser, and the plan name, price and id below are passed as null too.
            setSegmentProperty("page_plan_flow_type", getSegmentFlowType(planSelectionAnalyticsData?.isNewUser))
            setSegmentProperty("page_plan_name", planSelectionAnalyticsData?.packageName)
            setSegmentProperty("page_plan_price", planSelectionAnalyticsData?.planPrice)
            setSegmentProperty("page_plan_id", planSelectionAnalyticsData?.planId)
        }

        segmentWrapperImpl.doTrackEvent("Profile Sign Up Started", properties)
    }

    /**
     * The email step sends only the start source and plan flow type, not the activation fields or
     * the plan name, price and id.
     */
    override fun trackEventProfileSignUpEmailStarted(userProfileMetricsData: UserProfileMetricsData) {
        val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
            setSegmentProperty("page_plan_flow_type", getSegmentFlowType(planSelectionAnalyticsData?.isNewUser))
        }

        segmentWrapperImpl.doTrackEvent("Profile Sign Up Email Started", properties)
    }

    /**
     * Same keys as trackEventProfileSignUpStarted plus page_profile_type.
     */
    override fun trackEventProfileSignUpCompleted(userProfileMetricsData: UserProfileMetricsData) {
        val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
            // The profile type is derived from both profileType and customProfileTypeName in one
            // getSegmentProfileType call, so a change to either field changes this value.
            setSegmentProperty("page_profile_type", getSegmentProfileType(userProfileMetricsData.profileType, userProfileMetricsData.customProfileTypeName))
            setSegmentProperty("page_profile_activation_method", userProfileMetricsData.profileActivationMethod.toString())
            setSegmentProperty("page_activation_code", userProfileMetricsData.activationCode, lowerCase = false)
            setSegmentProperty("page_plan_flow_type", getSegmentFlowType(planSelectionAnalyticsData?.isNewUser))
            setSegmentProperty("page_plan_name", planSelectionAnalyticsData?.packageName)
            setSegmentProperty("page_plan_price", planSelectionAnalyticsData?.planPrice)
            setSegmentProperty("page_plan_id", planSelectionAnalyticsData?.planId)
        }

        segmentWrapperImpl.doTrackEvent("Profile Sign Up Completed", properties)
    }

    /**
     * Completion of the email step; it sends the same two keys as
     * trackEventProfileSignUpEmailStarted.
     */
    override fun trackEventProfileSignUpEmailCompleted(userProfileMetricsData: UserProfileMetricsData) {
        val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
            setSegmentProperty("page_plan_flow_type", getSegmentFlowType(planSelectionAnalyticsData?.isNewUser))
        }

        segmentWrapperImpl.doTrackEvent("Profile Sign Up Email Completed", properties)
    }

    /**
     * Values are read into locals first, but the keys and their sources are the same as in
     * trackEventProfileInitiated.
     */
    override fun trackEventProfileSignInStarted(userProfileMetricsData: UserProfileMetricsData) {
        val pageStartSource = getSegmentPageSource(userProfileMetricsData.source)
        val userActivationMethod = userProfileMetricsData.profileActivationMethod.toString()
        val activationCode = userProfileMetricsData.activationCode

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", pageStartSource)
            setSegmentProperty("page_profile_activation_method", userActivationMethod)
            setSegmentProperty("page_activation_code", activationCode, lowerCase = false)
        }

        segmentWrapperImpl.doTrackEvent("Profile Sign In Started", properties)
    }

    /**
     * Adds the derived profile type to the sign-in trio; no plan fields are sent on sign-in.
     */
    override fun trackEventProfileSignInCompleted(userProfileMetricsData: UserProfileMetricsData) {
        val pageStartSource = getSegmentPageSource(userProfileMetricsData.source)
        val profileType = getSegmentProfileType(userProfileMetricsData.profileType, userProfileMetricsData.customProfileTypeName)
        val userActivationMethod = userProfileMetricsData.profileActivationMethod.toString()
        val activationCode = userProfileMetricsData.activationCode

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", pageStartSource)
            setSegmentProperty("page_profile_type", profileType)
            setSegmentProperty("page_profile_activation_method", userActivationMethod)
            setSegmentProperty("page_activation_code", activationCode, lowerCase = false)
        }

        segmentWrapperImpl.doTrackEvent("Profile Sign In Completed", properties)
    }

    /**
     * Both nested objects may be null, and each group of keys is filled only when its object is
     * present.
     */
    override fun trackEventProfileSignInError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {

        val planSelectionAnalyticsData = profileErrorAnalyticsData.planSelectionAnalyticsData
        val errorAnalyticsData = profileErrorAnalyticsData.errorAnalyticsData

        val segmentPageSource = getSegmentPageSource(profileErrorAnalyticsData.source)
        val segmentPageName = profileErrorAnalyticsData.pageName
        val userActivationMethod = profileErrorAnalyticsData.profileActivationMethod.toString()
        val activationCode = profileErrorAnalyticsData.activationCode
        // These locals start as null, so with no plan data the three plan keys are still set, with
        // null values, rather than being left out of the calls.
        var segmentPlanName: String? = null
        var segmentPlanPrice: String? = null
        var segmentPlanId: String? = null
        var segmentErrorType: String? = null
        var segmentErrorDescription: String? = null

        // Plan name, price and id are copied only when plan data exists; there is no flow-type key
        // in this sign-in error.
        if (planSelectionAnalyticsData != null) {
            segmentPlanName = planSelectionAnalyticsData.packageName
            segmentPlanPrice = planSelectionAnalyticsData.planPrice
            segmentPlanId = planSelectionAnalyticsData.planId
        }
        // For example, with errorAnalyticsData null both error locals stay null and getErrorType
        // is never called, which differs from the sign-up error methods.
        if (errorAnalyticsData != null) {
            segmentErrorType = getPageErrorType(ErrorType.getErrorType(errorAnalyticsData.errorType))
            segmentErrorDescription = errorAnalyticsData.errorDescription
        }

        val properties = Properties()

        properties.setSegmentProperty("page_start_source", segmentPageSource)
        // page_name is sent by this method and by the landing page; here it comes from the error
        // data's pageName.
        properties.setSegmentProperty("page_name", segmentPageName)
        properties.setSegmentProperty("page_plan_name", segmentPlanName)
        properties.setSegmentProperty("page_plan_price", segmentPlanPrice)
        properties.setSegmentProperty("page_plan_id", segmentPlanId)
        properties.setSegmentProperty("page_error_type", segmentErrorType)
        properties.setSegmentProperty("page_error_description", segmentErrorDescription)
        properties.setSegmentProperty("page_profile_activation_method", userActivationMethod)
        properties.setSegmentProperty("page_activation_code", activationCode, lowerCase = false)

        segmentWrapperImpl.doTrackEvent("Profile Sign In Error", properties)
    }

    /**
     * Reports sign-up failures with error, plan, flow-type and activation keys.
     */
    override fun trackEventProfileSignUpError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        val pageStartSource = getSegmentPageSource(profileErrorAnalyticsData.source)
        val errorAnalyticsData = profileErrorAnalyticsData.errorAnalyticsData
        // Because of the safe call, ErrorType.getErrorType receives null when errorAnalyticsData
        // is absent, and its result is still passed to getPageErrorType and sent.
        val errorType = getPageErrorType(ErrorType.getErrorType(errorAnalyticsData?.errorType))
        val errorDescription = errorAnalyticsData?.errorDescription
        val planSelectionAnalyticsData = profileErrorAnalyticsData.planSelectionAnalyticsData
        val planId = planSelectionAnalyticsData?.planId
        val planName = planSelectionAnalyticsData?.packageName
        val planPrice = planSelectionAnalyticsData?.planPrice
        // The flow type is added here, unlike in the sign-in error, and comes from isNewUser,
        // which is null when there is no plan data.
        val planFlowType = getSegmentFlowType(planSelectionAnalyticsData?.isNewUser)

        val properties = Properties()
        properties.setSegmentProperty("page_start_source", pageStartSource)
        properties.setSegmentProperty("page_error_type", errorType)
        properties.setSegmentProperty("page_error_description", errorDescription)
        properties.setSegmentProperty("page_plan_id", planId)
        properties.setSegmentProperty("page_plan_name", planName)
        properties.setSegmentProperty("page_plan_price", planPrice)
        properties.setSegmentProperty("page_plan_flow_type", planFlowType)
        // The two activation keys are sent on this sign-up error but not on the email or password
        // error variants.
        properties.setSegmentProperty("page_profile_activation_method", profileErrorAnalyticsData.profileActivationMethod.toString())
        properties.setSegmentProperty("page_activation_code", profileErrorAnalyticsData.activationCode, lowerCase = false)

        segmentWrapperImpl.doTrackEvent("Profile Sign Up Error", properties)
    }

    /**
     * Same error and plan keys as trackEventProfileSignUpError but without the activation method
     * and code.
     */
    override fun trackEventProfileSignUpEmailError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        val pageStartSource = getSegmentPageSource(profileErrorAnalyticsData.source)
        val errorAnalyticsData = profileErrorAnalyticsData.errorAnalyticsData
        val errorType = getPageErrorType(ErrorType.getErrorType(errorAnalyticsData?.errorType))
        val errorDescription = errorAnalyticsData?.errorDescription
        val planSelectionAnalyticsData = profileErrorAnalyticsData.planSelectionAnalyticsData
        val planId = planSelectionAnalyticsData?.planId
        val planName = planSelectionAnalyticsData?.packageName
        val planPrice = planSelectionAnalyticsData?.planPrice
        val planFlowType = getSegmentFlowType(planSelectionAnalyticsData?.isNewUser)

        val properties = Properties()
        properties.setSegmentProperty("page_start_source", pageStartSource)
        properties.setSegmentProperty("page_error_type", errorType)
        properties.setSegmentProperty("page_error_description", errorDescription)
        properties.setSegmentProperty("page_plan_id", planId)
        properties.setSegmentProperty("page_plan_name", planName)
        properties.setSegmentProperty("page_plan_price", planPrice)
        properties.setSegmentProperty("page_plan_flow_type", planFlowType)

        segmentWrapperImpl.doTrackEvent("Profile Sign Up Email Error", properties)
    }

    /**
     * Sends only the mapped start source when a forgotten-password action is reported from
     * sign-in.
     */
    override fun trackEventProfileSignInForgotPassword(profileAnalyticsData: UserProfileMetricsData) {
        val pageStartSource = getSegmentPageSource(profileAnalyticsData.source)

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", pageStartSource)
        }

        segmentWrapperImpl.doTrackEvent("Profile Sign In Forgot Password", properties)
    }

    /**
     * The password step sends the start source and plan flow type, like the email step.
     */
    override fun trackEventProfileSignUpPasswordStarted(userProfileMetricsData: UserProfileMetricsData) {
        val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
            setSegmentProperty("page_plan_flow_type", getSegmentFlowType(planSelectionAnalyticsData?.isNewUser))
        }

        segmentWrapperImpl.doTrackEvent("Profile Sign Up Password Started", properties)
    }

    /**
     * Same key set and null handling as trackEventProfileSignUpEmailError, sent as "Profile Sign
     * Up Password Error".
     */
    override fun trackEventProfileSignUpPasswordError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        val pageStartSource = getSegmentPageSource(profileErrorAnalyticsData.source)
        val errorAnalyticsData = profileErrorAnalyticsData.errorAnalyticsData
        val errorType = getPageErrorType(ErrorType.getErrorType(errorAnalyticsData?.errorType))
        val errorDescription = errorAnalyticsData?.errorDescription
        val planSelectionAnalyticsData = profileErrorAnalyticsData.planSelectionAnalyticsData
        val planId = planSelectionAnalyticsData?.planId
        val planName = planSelectionAnalyticsData?.packageName
        val planPrice = planSelectionAnalyticsData?.planPrice
        val planFlowType = getSegmentFlowType(planSelectionAnalyticsData?.isNewUser)

        val properties = Properties()
        properties.setSegmentProperty("page_start_source", pageStartSource)
        properties.setSegmentProperty("page_error_type", errorType)
        properties.setSegmentProperty("page_error_description", errorDescription)
        properties.setSegmentProperty("page_plan_id", planId)
        properties.setSegmentProperty("page_plan_name", planName)
        properties.setSegmentProperty("page_plan_price", planPrice)
        properties.setSegmentProperty("page_plan_flow_type", planFlowType)

        segmentWrapperImpl.doTrackEvent("Profile Sign Up Password Error", properties)
    }

    /**
     * Adds the derived profile type to the two keys of trackEventProfileSignUpPasswordStarted.
     */
    override fun trackEventProfileSignUpPasswordCompleted(userProfileMetricsData: UserProfileMetricsData) {
        val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(userProfileMetricsData.source))
            setSegmentProperty("page_profile_type", getSegmentProfileType(userProfileMetricsData.profileType, userProfileMetricsData.customProfileTypeName))
            setSegmentProperty("page_plan_flow_type", getSegmentFlowType(planSelectionAnalyticsData?.isNewUser))
        }

        segmentWrapperImpl.doTrackEvent("Profile Sign Up Password Completed", properties)
    }

    /**
     * Name onboarding reads planName directly from its own data class, not from
     * planSelectionAnalyticsData.
     */
    override fun trackEventOnboardingNameStarted(onboardingNameMetricsData: OnboardingNameMetricsData) {
        val properties = Properties()
        val startSource = getSegmentPageSource(onboardingNameMetricsData.source)
        val planName = onboardingNameMetricsData.planName

        properties.setSegmentProperty("page_start_source", startSource)
        properties.setSegmentProperty("page_plan_name", planName)
        segmentWrapperImpl.doTrackEvent("Onboarding Name Started", properties)
    }

    /**
     * Adds error type and description to the start-source and plan-name keys of the name events.
     */
    override fun trackEventOnboardingNameError(onboardingNameErrorMetricsData: OnboardingNameErrorMetricsData) {
        val properties = Properties()
        val startSource = getSegmentPageSource(onboardingNameErrorMetricsData.source)
        val planName = onboardingNameErrorMetricsData.planName
        val errorData = onboardingNameErrorMetricsData.errorAnalyticsData
        // A null errorAnalyticsData gives null to getErrorType, as in the sign-up error methods.
        val errorType = getPageErrorType(ErrorType.getErrorType(errorData?.errorType))

        // The description is read through a safe call, so it is null when no error data was given.
        properties.setSegmentProperty("page_error_description", errorData?.errorDescription)
        properties.setSegmentProperty("page_error_type", errorType)
        properties.setSegmentProperty("page_start_source", startSource)
        properties.setSegmentProperty("page_plan_name", planName)
        segmentWrapperImpl.doTrackEvent("Onboarding Name Error", properties)
    }

    /**
     * Sends the same two keys as trackEventOnboardingNameStarted under the completion name.
     */
    override fun trackEventOnboardingNameCompleted(onboardingNameMetricsData: OnboardingNameMetricsData) {
        val properties = Properties()
        val startSource = getSegmentPageSource(onboardingNameMetricsData.source)
        val planName = onboardingNameMetricsData.planName

        properties.setSegmentProperty("page_start_source", startSource)
        properties.setSegmentProperty("page_plan_name", planName)
        segmentWrapperImpl.doTrackEvent("Onboarding Name Completed", properties)
    }

    /**
     * The only event here sent without a Properties argument, using the wrapper's overload that
     * takes just a name.
     */
    override fun trackEventProfileLoggedOut() {
        segmentWrapperImpl.doTrackEvent("Profile Logged Out")
    }

    /**
     * Kept as an empty override so callers can call it; no Segment call is made.
     */
    override fun trackPageView(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Segment. Ignored
    }

    /**
     * Access activation started, closed and completed all send the identical trio of start source,
     * activation method and activation code, differing only in event name.
     */
    override fun trackEventProfileAccessActivationStarted(userProfileMetricsData: UserProfileMetricsData) {
        val pageStartSource = getSegmentPageSource(userProfileMetricsData.source)
        val userActivationMethod = userProfileMetricsData.profileActivationMethod.toString()
        val activationCode = userProfileMetricsData.activationCode

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", pageStartSource)
            setSegmentProperty("page_profile_activation_method", userActivationMethod)
            setSegmentProperty("page_activation_code", activationCode, lowerCase = false)
        }

        segmentWrapperImpl.doTrackEvent("Profile Access Activation Started", properties)
    }

    /**
     * Same trio as trackEventProfileAccessActivationStarted, sent under the "Closed" name.
     */
    override fun trackEventProfileAccessActivationClosed(userProfileMetricsData: UserProfileMetricsData) {
        val pageStartSource = getSegmentPageSource(userProfileMetricsData.source)
        val userActivationMethod = userProfileMetricsData.profileActivationMethod.toString()
        val activationCode = userProfileMetricsData.activationCode

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", pageStartSource)
            setSegmentProperty("page_profile_activation_method", userActivationMethod)
            setSegmentProperty("page_activation_code", activationCode, lowerCase = false)
        }

        segmentWrapperImpl.doTrackEvent("Profile Access Activation Closed", properties)
    }

    /**
     * Same trio again, under the "Completed" name.
     */
    override fun trackEventProfileAccessActivationCompleted(userProfileMetricsData: UserProfileMetricsData) {
        val pageStartSource = getSegmentPageSource(userProfileMetricsData.source)
        val userActivationMethod = userProfileMetricsData.profileActivationMethod.toString()
        val activationCode = userProfileMetricsData.activationCode

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", pageStartSource)
            setSegmentProperty("page_profile_activation_method", userActivationMethod)
            setSegmentProperty("page_activation_code", activationCode, lowerCase = false)
        }

        segmentWrapperImpl.doTrackEvent("Profile Access Activation Completed", properties)
    }

    /**
     * Google linking sends the start source and derived profile type, without activation or plan
     * keys.
     */
    override fun trackEventProfileGoogleLinkStarted(userProfileMetricsData: UserProfileMetricsData) {
        val pageStartSource = getSegmentPageSource(userProfileMetricsData.source)
        val profileType = getSegmentProfileType(userProfileMetricsData.profileType, userProfileMetricsData.customProfileTypeName)

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", pageStartSource)
            setSegmentProperty("page_profile_type", profileType)
        }

        segmentWrapperImpl.doTrackEvent("Profile Google Link Started", properties)
    }

    /**
     * Same two keys as trackEventProfileGoogleLinkStarted, sent under the "Completed" name.
     */
    override fun trackEventProfileGoogleLinkCompleted(userProfileMetricsData: UserProfileMetricsData) {
        val pageStartSource = getSegmentPageSource(userProfileMetricsData.source)
        val profileType = getSegmentProfileType(userProfileMetricsData.profileType, userProfileMetricsData.customProfileTypeName)

        val properties = Properties().apply {
            setSegmentProperty("page_start_source", pageStartSource)
            setSegmentProperty("page_profile_type", profileType)
        }

        segmentWrapperImpl.doTrackEvent("Profile Google Link Completed", properties)
    }
}
