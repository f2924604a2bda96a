/*
 * Turns profile, sign-in, sign-up, onboarding, favorites and button-link callbacks into analytics
 * calls on a SegmentWrapper. Each method reads fields from its metrics data object and turns
 * sources, profile types, error types and new-user flags into labels through shared extension
 * functions such as pageSourceLabel, profileTypeLabel, errorTypeLabel and acquisitionLabel. It
 * puts those labels into a new Properties and then makes one wrapper call. The exception is
 * onboarding favorites completed, which may send nothing. The only state kept between calls is the
 * wrapper, so methods can be called in any order and any number of times. Nullable fields are
 * handed straight to putStringPropertyWithDefault, which decides what is stored for them.
 */
package app.analytics.segment

import app.analytics.SegmentWrapper
import app.analytics.acquisitionLabel
import app.analytics.errorTypeLabel
import app.analytics.pageSourceLabel
import app.analytics.profileTypeLabel
import app.analytics.putStringPropertyWithDefault
import app.metrics.ButtonLinkSelectedMetricData
import app.metrics.ErrorOrigin
import app.metrics.FavoritesData
import app.metrics.OnboardFavoritesErrorMetricsData
import app.metrics.OnboardingNameErrorMetricsData
import app.metrics.OnboardingNameMetricsData
import app.metrics.ProfileErrorAnalyticsData
import app.metrics.UserProfileMetricsData
import com.segment.analytics.Properties

/**
 * Implements UserProfileMetricsFacade by mapping each callback onto a fixed event name string. The
 * event names and property keys are the values actually sent, so renaming a key or a name changes
 * what is recorded, not just the code.
 */
class SegmentAnalyticsTracker(private val segmentWrapperImpl: SegmentWrapper) : UserProfileMetricsFacade {
  /**
   * Sends one property, the page source label, with the forgot-password event. No profile type,
   * activation or plan data is attached.
   */
  override fun trackSignInForgotPassword(profileAnalyticsData: UserProfileMetricsData) {
    // Properties is filled inside apply, so each put call runs with the new object as receiver,
    // and the filled object is what track receives; the same pattern is used by every method below
    // that sends properties.
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", profileAnalyticsData.source.pageSourceLabel())
    }
    segmentWrapperImpl.track("Profile Sign In Forgot Password", properties)
  }

  /**
   * Activation Completed, Closed and Started (this method and the next two) send the same three
   * properties: page source label, activation method and activation code. Only the event name
   * differs, so keep the three in step if the property set should stay the same.
   */
  override fun trackProfileAccessActivationCompleted(userProfileMetricsData: UserProfileMetricsData) {
    val pageStartSource = userProfileMetricsData.source.pageSourceLabel()
    // The activation method is sent as its toString result, so changing that type's string form
    // changes the reported value.
    val activationMethod = userProfileMetricsData.profileActivationMethod.toString()
    val activationCode = userProfileMetricsData.activationCode
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_profile_activation_method", activationMethod)
      // activation codes are passed through without the value formatting
      putStringPropertyWithDefault("page_activation_code", activationCode, lowercase = false)
    }
    segmentWrapperImpl.track("Profile Access Activation Completed", properties)
  }

  /**
   * Same three properties as the completed event, reported under the closed event name.
   */
  override fun trackProfileAccessActivationClosed(userProfileMetricsData: UserProfileMetricsData) {
    val pageStartSource = userProfileMetricsData.source.pageSourceLabel()
    val activationMethod = userProfileMetricsData.profileActivationMethod.toString()
    val activationCode = userProfileMetricsData.activationCode
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_profile_activation_method", activationMethod)
      putStringPropertyWithDefault("page_activation_code", activationCode, lowercase = false)
    }
    segmentWrapperImpl.track("Profile Access Activation Closed", properties)
  }

  /**
   * Same three properties as the completed and closed events, reported under the started event
   * name.
   */
  override fun trackProfileAccessActivationStarted(userProfileMetricsData: UserProfileMetricsData) {
    val pageStartSource = userProfileMetricsData.source.pageSourceLabel()
    val activationMethod = userProfileMetricsData.profileActivationMethod.toString()
    val activationCode = userProfileMetricsData.activationCode
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_profile_activation_method", activationMethod)
      putStringPropertyWithDefault("page_activation_code", activationCode, lowercase = false)
    }
    segmentWrapperImpl.track("Profile Access Activation Started", properties)
  }

  /**
   * Adds page_profile_type to the three activation properties. profileTypeLabel receives both the
   * profile type and the custom profile type name, so both can shape the reported label.
   */
  override fun trackSignInCompleted(userProfileMetricsData: UserProfileMetricsData) {
    val pageStartSource = userProfileMetricsData.source.pageSourceLabel()
    val profileType = userProfileMetricsData.profileType
      .profileTypeLabel(userProfileMetricsData.customProfileTypeName)
    val activationMethod = userProfileMetricsData.profileActivationMethod.toString()
    val activationCode = userProfileMetricsData.activationCode
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_profile_type", profileType)
      putStringPropertyWithDefault("page_profile_activation_method", activationMethod)
      putStringPropertyWithDefault("page_activation_code", activationCode, lowercase = false)
    }
    segmentWrapperImpl.track("Profile Sign In Completed", properties)
  }

  /**
   * Sends the widest sign-in error payload: start source, page name, plan name, price and id,
   * error type and description, activation method and code. Plan data and error data are both
   * optional. When either is null, the safe calls give null for every field read from it, and
   * those nulls are passed on to the helper.
   */
  override fun trackSignInError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
    val planSelectionAnalyticsData = profileErrorAnalyticsData.planSelectionAnalyticsData
    val errorAnalyticsData = profileErrorAnalyticsData.errorAnalyticsData
    val pageStartSource = profileErrorAnalyticsData.source.pageSourceLabel()
    val pageName = profileErrorAnalyticsData.pageName
    val activationMethod = profileErrorAnalyticsData.profileActivationMethod.toString()
    val activationCode = profileErrorAnalyticsData.activationCode
    val planName = planSelectionAnalyticsData?.packageName
    val planPrice = planSelectionAnalyticsData?.planPrice
    val planId = planSelectionAnalyticsData?.planId
    // Unlike the other error methods here, resolver and errorTypeLabel run only when
    // errorAnalyticsData exists. With no error data, errorType itself is null and reaches the
    // helper as null, instead of being resolved from a null error type.
    val errorType = errorAnalyticsData?.let { ErrorOrigin.resolver(it.errorType).errorTypeLabel() }
    val errorDescription = errorAnalyticsData?.errorDescription

    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_name", pageName)
      putStringPropertyWithDefault("page_plan_name", planName)
      putStringPropertyWithDefault("page_plan_price", planPrice)
      putStringPropertyWithDefault("page_plan_id", planId)
      putStringPropertyWithDefault("page_error_type", errorType)
      putStringPropertyWithDefault("page_error_description", errorDescription)
      putStringPropertyWithDefault("page_profile_activation_method", activationMethod)
      putStringPropertyWithDefault("page_activation_code", activationCode, lowercase = false)
    }
    segmentWrapperImpl.track("Profile Sign In Error", properties)
  }

  /**
   * This method, trackSignInEmailError, trackSignUpEmailError and trackSignUpPasswordError send
   * the same seven properties from ProfileErrorAnalyticsData: start source, error type and
   * description, and plan id, name, price and flow type. Only the event name differs.
   */
  override fun trackSignInPasswordError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
    val pageStartSource = profileErrorAnalyticsData.source.pageSourceLabel()
    val errorAnalyticsData = profileErrorAnalyticsData.errorAnalyticsData
    // resolver is called even when errorAnalyticsData is null, so it then receives a null error
    // type, and the label comes from whatever it resolves null to.
    val errorType = ErrorOrigin.resolver(errorAnalyticsData?.errorType).errorTypeLabel()
    val errorDescription = errorAnalyticsData?.errorDescription
    val planSelectionAnalyticsData = profileErrorAnalyticsData.planSelectionAnalyticsData
    val planId = planSelectionAnalyticsData?.planId
    val planName = planSelectionAnalyticsData?.packageName
    val planPrice = planSelectionAnalyticsData?.planPrice
    // isNewUser is read through a safe call, so it is null when there is no plan data.
    // acquisitionLabel is then called on that Boolean? without a safe call, so it runs for null as
    // well as for true and false.
    val planFlowType = planSelectionAnalyticsData?.isNewUser.acquisitionLabel()

    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_error_type", errorType)
      putStringPropertyWithDefault("page_error_description", errorDescription)
      putStringPropertyWithDefault("page_plan_id", planId)
      putStringPropertyWithDefault("page_plan_name", planName)
      putStringPropertyWithDefault("page_plan_price", planPrice)
      putStringPropertyWithDefault("page_plan_flow_type", planFlowType)
    }
    segmentWrapperImpl.track("Profile Sign In Password Error", properties)
  }

  /**
   * Sends start source, profile type label and plan flow type. Unlike trackSignInCompleted, it
   * carries no activation method or code.
   */
  override fun trackSignInPasswordCompleted(userProfileMetricsData: UserProfileMetricsData) {
    val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
      putStringPropertyWithDefault(
        "page_profile_type",
        userProfileMetricsData.profileType.profileTypeLabel(userProfileMetricsData.customProfileTypeName)
      )
      putStringPropertyWithDefault("page_plan_flow_type", planSelectionAnalyticsData?.isNewUser.acquisitionLabel())
    }
    segmentWrapperImpl.track("Profile Sign In Password Completed", properties)
  }

  /**
   * Sends the same three properties as the activation events: start source, activation method and
   * activation code.
   */
  override fun trackSignInStarted(userProfileMetricsData: UserProfileMetricsData) {
    val pageStartSource = userProfileMetricsData.source.pageSourceLabel()
    val activationMethod = userProfileMetricsData.profileActivationMethod.toString()
    val activationCode = userProfileMetricsData.activationCode
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_profile_activation_method", activationMethod)
      putStringPropertyWithDefault("page_activation_code", activationCode, lowercase = false)
    }
    segmentWrapperImpl.track("Profile Sign In Started", properties)
  }

  /**
   * Sends the same three properties as trackSignInPasswordCompleted (profile type label, start
   * source and plan flow type), put in a different order.
   */
  override fun trackSignInPasswordStarted(userProfileMetricsData: UserProfileMetricsData) {
    val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData
    val pageStartSource = userProfileMetricsData.source.pageSourceLabel()
    val properties = Properties().apply {
      putStringPropertyWithDefault(
        "page_profile_type",
        userProfileMetricsData.profileType.profileTypeLabel(userProfileMetricsData.customProfileTypeName)
      )
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_plan_flow_type", planSelectionAnalyticsData?.isNewUser.acquisitionLabel())
    }
    segmentWrapperImpl.track("Profile Sign In Password Started", properties)
  }

  /**
   * Sends only start source and plan flow type. The flow type is still produced when plan data is
   * null, because acquisitionLabel runs on the nullable flag.
   */
  override fun trackSignInEmailCompleted(userProfileMetricsData: UserProfileMetricsData) {
    val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
      putStringPropertyWithDefault("page_plan_flow_type", planSelectionAnalyticsData?.isNewUser.acquisitionLabel())
    }
    segmentWrapperImpl.track("Profile Sign In Email Completed", properties)
  }

  /**
   * Same seven-property error payload as trackSignInPasswordError, including resolver running on a
   * null error type when no error data exists.
   */
  override fun trackSignInEmailError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
    val pageStartSource = profileErrorAnalyticsData.source.pageSourceLabel()
    val errorAnalyticsData = profileErrorAnalyticsData.errorAnalyticsData
    val errorType = ErrorOrigin.resolver(errorAnalyticsData?.errorType).errorTypeLabel()
    val errorDescription = errorAnalyticsData?.errorDescription
    val planSelectionAnalyticsData = profileErrorAnalyticsData.planSelectionAnalyticsData
    val planId = planSelectionAnalyticsData?.planId
    val planName = planSelectionAnalyticsData?.packageName
    val planPrice = planSelectionAnalyticsData?.planPrice
    val planFlowType = planSelectionAnalyticsData?.isNewUser.acquisitionLabel()

    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_error_type", errorType)
      putStringPropertyWithDefault("page_error_description", errorDescription)
      putStringPropertyWithDefault("page_plan_id", planId)
      putStringPropertyWithDefault("page_plan_name", planName)
      putStringPropertyWithDefault("page_plan_price", planPrice)
      putStringPropertyWithDefault("page_plan_flow_type", planFlowType)
    }
    segmentWrapperImpl.track("Profile Sign In Email Error", properties)
  }

  /**
   * Start source and plan flow type only, as in the email completed event.
   */
  override fun trackSignUpEmailStarted(userProfileMetricsData: UserProfileMetricsData) {
    val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
      putStringPropertyWithDefault("page_plan_flow_type", planSelectionAnalyticsData?.isNewUser.acquisitionLabel())
    }
    segmentWrapperImpl.track("Profile Sign Up Email Started", properties)
  }

  /**
   * Identical payload to trackSignUpEmailStarted; only the event name differs.
   */
  override fun trackSignUpEmailCompleted(userProfileMetricsData: UserProfileMetricsData) {
    val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
      putStringPropertyWithDefault("page_plan_flow_type", planSelectionAnalyticsData?.isNewUser.acquisitionLabel())
    }
    segmentWrapperImpl.track("Profile Sign Up Email Completed", properties)
  }

  /**
   * Same seven-property error payload as the other email and password error events.
   */
  override fun trackSignUpEmailError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
    val pageStartSource = profileErrorAnalyticsData.source.pageSourceLabel()
    val errorAnalyticsData = profileErrorAnalyticsData.errorAnalyticsData
    val errorType = ErrorOrigin.resolver(errorAnalyticsData?.errorType).errorTypeLabel()
    val errorDescription = errorAnalyticsData?.errorDescription
    val planSelectionAnalyticsData = profileErrorAnalyticsData.planSelectionAnalyticsData
    val planId = planSelectionAnalyticsData?.planId
    val planName = planSelectionAnalyticsData?.packageName
    val planPrice = planSelectionAnalyticsData?.planPrice
    val planFlowType = planSelectionAnalyticsData?.isNewUser.acquisitionLabel()

    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_error_type", errorType)
      putStringPropertyWithDefault("page_error_description", errorDescription)
      putStringPropertyWithDefault("page_plan_id", planId)
      putStringPropertyWithDefault("page_plan_name", planName)
      putStringPropertyWithDefault("page_plan_price", planPrice)
      putStringPropertyWithDefault("page_plan_flow_type", planFlowType)
    }
    segmentWrapperImpl.track("Profile Sign Up Email Error", properties)
  }

  /**
   * Sign-up started sends start source, activation method and code, and plan flow type, name,
   * price and id. With no plan data, name, price and id are null, while the flow type comes from
   * acquisitionLabel called on null.
   */
  override fun trackSignUpStarted(userProfileMetricsData: UserProfileMetricsData) {
    val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
      putStringPropertyWithDefault(
        "page_profile_activation_method",
        userProfileMetricsData.profileActivationMethod.toString()
      )
      putStringPropertyWithDefault("page_activation_code", userProfileMetricsData.activationCode, lowercase = false)
      putStringPropertyWithDefault("page_plan_flow_type", planSelectionAnalyticsData?.isNewUser.acquisitionLabel())
      putStringPropertyWithDefault("page_plan_name", planSelectionAnalyticsData?.packageName)
      putStringPropertyWithDefault("page_plan_price", planSelectionAnalyticsData?.planPrice)
      putStringPropertyWithDefault("page_plan_id", planSelectionAnalyticsData?.planId)
    }
    segmentWrapperImpl.track("Profile Sign Up Started", properties)
  }

  /**
   * Start source and plan flow type only, matching the sign-up email started event.
   */
  override fun trackSignUpPasswordStarted(userProfileMetricsData: UserProfileMetricsData) {
    val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
      putStringPropertyWithDefault("page_plan_flow_type", planSelectionAnalyticsData?.isNewUser.acquisitionLabel())
    }
    segmentWrapperImpl.track("Profile Sign Up Password Started", properties)
  }

  /**
   * Adds the profile type label to start source and plan flow type, matching
   * trackSignInPasswordCompleted apart from the event name.
   */
  override fun trackSignUpPasswordCompleted(userProfileMetricsData: UserProfileMetricsData) {
    val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
      putStringPropertyWithDefault(
        "page_profile_type",
        userProfileMetricsData.profileType.profileTypeLabel(userProfileMetricsData.customProfileTypeName)
      )
      putStringPropertyWithDefault("page_plan_flow_type", planSelectionAnalyticsData?.isNewUser.acquisitionLabel())
    }
    segmentWrapperImpl.track("Profile Sign Up Password Completed", properties)
  }

  /**
   * Same seven-property error payload as the sign-in password and email error events.
   */
  override fun trackSignUpPasswordError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
    val pageStartSource = profileErrorAnalyticsData.source.pageSourceLabel()
    val errorAnalyticsData = profileErrorAnalyticsData.errorAnalyticsData
    val errorType = ErrorOrigin.resolver(errorAnalyticsData?.errorType).errorTypeLabel()
    val errorDescription = errorAnalyticsData?.errorDescription
    val planSelectionAnalyticsData = profileErrorAnalyticsData.planSelectionAnalyticsData
    val planId = planSelectionAnalyticsData?.planId
    val planName = planSelectionAnalyticsData?.packageName
    val planPrice = planSelectionAnalyticsData?.planPrice
    val planFlowType = planSelectionAnalyticsData?.isNewUser.acquisitionLabel()

    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_error_type", errorType)
      putStringPropertyWithDefault("page_error_description", errorDescription)
      putStringPropertyWithDefault("page_plan_id", planId)
      putStringPropertyWithDefault("page_plan_name", planName)
      putStringPropertyWithDefault("page_plan_price", planPrice)
      putStringPropertyWithDefault("page_plan_flow_type", planFlowType)
    }
    segmentWrapperImpl.track("Profile Sign Up Password Error", properties)
  }

  /**
   * The largest success payload: the sign-up started properties plus page_profile_type from
   * profileTypeLabel with the custom profile type name.
   */
  override fun trackSignUpCompleted(userProfileMetricsData: UserProfileMetricsData) {
    val planSelectionAnalyticsData = userProfileMetricsData.planSelectionAnalyticsData
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
      putStringPropertyWithDefault(
        "page_profile_type",
        userProfileMetricsData.profileType.profileTypeLabel(userProfileMetricsData.customProfileTypeName)
      )
      putStringPropertyWithDefault(
        "page_profile_activation_method",
        userProfileMetricsData.profileActivationMethod.toString()
      )
      putStringPropertyWithDefault("page_activation_code", userProfileMetricsData.activationCode, lowercase = false)
      putStringPropertyWithDefault("page_plan_flow_type", planSelectionAnalyticsData?.isNewUser.acquisitionLabel())
      putStringPropertyWithDefault("page_plan_name", planSelectionAnalyticsData?.packageName)
      putStringPropertyWithDefault("page_plan_price", planSelectionAnalyticsData?.planPrice)
      putStringPropertyWithDefault("page_plan_id", planSelectionAnalyticsData?.planId)
    }
    segmentWrapperImpl.track("Profile Sign Up Completed", properties)
  }

  /**
   * Sends the seven-property error payload plus activation method and code, which the other error
   * events in this family do not include.
   */
  override fun trackSignUpError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
    val pageStartSource = profileErrorAnalyticsData.source.pageSourceLabel()
    val errorAnalyticsData = profileErrorAnalyticsData.errorAnalyticsData
    val errorType = ErrorOrigin.resolver(errorAnalyticsData?.errorType).errorTypeLabel()
    val errorDescription = errorAnalyticsData?.errorDescription
    val planSelectionAnalyticsData = profileErrorAnalyticsData.planSelectionAnalyticsData
    val planId = planSelectionAnalyticsData?.planId
    val planName = planSelectionAnalyticsData?.packageName
    val planPrice = planSelectionAnalyticsData?.planPrice
    val planFlowType = planSelectionAnalyticsData?.isNewUser.acquisitionLabel()

    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_error_type", errorType)
      putStringPropertyWithDefault("page_error_description", errorDescription)
      putStringPropertyWithDefault("page_plan_id", planId)
      putStringPropertyWithDefault("page_plan_name", planName)
      putStringPropertyWithDefault("page_plan_price", planPrice)
      putStringPropertyWithDefault("page_plan_flow_type", planFlowType)
      putStringPropertyWithDefault(
        "page_profile_activation_method",
        profileErrorAnalyticsData.profileActivationMethod.toString()
      )
      putStringPropertyWithDefault("page_activation_code", profileErrorAnalyticsData.activationCode, lowercase = false)
    }
    segmentWrapperImpl.track("Profile Sign Up Error", properties)
  }

  /**
   * Sends only the page source label with the prompt event.
   */
  override fun trackProfilePrompt(userProfileMetricsData: UserProfileMetricsData) {
    val pageStartSource = userProfileMetricsData.source.pageSourceLabel()
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
    }
    segmentWrapperImpl.track("Profile Prompt", properties)
  }

  /**
   * The only event sent without a Properties argument, using the single-argument track call.
   */
  override fun trackProfileLoggedOut() {
    segmentWrapperImpl.track("Profile Logged Out")
  }

  /**
   * The only method here that records a screen view rather than a track event. page_name and
   * page_type are fixed literals, so no caller data reaches this event.
   */
  override fun trackDeviceLimitReached() {
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_name", "delta:android:account:limit")
      putStringPropertyWithDefault("page_type", "Device Limit")
    }
    segmentWrapperImpl.screen("Device Limit Reached Landing", properties)
  }

  /**
   * page_action_location holds the same pageSourceLabel value that other methods store under
   * page_start_source. The titles and the type's value are sent as given.
   */
  override fun trackAddedFavorites(userProfileMetricsData: UserProfileMetricsData, favoritesData: FavoritesData) {
    val pageActionLocation = userProfileMetricsData.source.pageSourceLabel()
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_action_location", pageActionLocation)
      putStringPropertyWithDefault("page_favorite_update", favoritesData.titles)
      putStringPropertyWithDefault("page_favorite_type", favoritesData.type.value)
      // The item title is chosen from watchList: true sends "add to watchlist", false sends "add
      // to favorites".
      putStringPropertyWithDefault(
        "page_item_title",
        if (favoritesData.watchList) "add to watchlist" else "add to favorites"
      )
    }
    segmentWrapperImpl.track("Added Favorites", properties)
  }

  override fun trackOnboardingFavoritesCompleted(
    userProfileMetricsData: UserProfileMetricsData,
    hasNoFavoritedCollection: Boolean
  ) {
    // The event is sent only when hasNoFavoritedCollection is true. A false flag makes the whole
    // call a no-op, with nothing sent to the wrapper.
    if (hasNoFavoritedCollection) {
      val properties = Properties().apply {
        putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
      }
      segmentWrapperImpl.track("Onboarding Favorites Completed", properties)
    }
  }

  /**
   * Sends only the start source label when favorites onboarding begins.
   */
  override fun trackOnboardingFavoritesStarted(userProfileMetricsData: UserProfileMetricsData) {
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
    }
    segmentWrapperImpl.track("Onboarding Favorites Started", properties)
  }

  /**
   * errorAnalyticsData is read directly here, without the safe calls used in the profile error
   * methods, so both error fields are taken from it unconditionally.
   */
  override fun trackOnboardingFavoritesError(onboardFavoritesErrorMetricsData: OnboardFavoritesErrorMetricsData) {
    val pageStartSource = onboardFavoritesErrorMetricsData.source.pageSourceLabel()
    // The error type goes through resolver and then errorTypeLabel, as in the other error events,
    // before it is stored under page_error_type.
    val errorType = ErrorOrigin.resolver(onboardFavoritesErrorMetricsData.errorAnalyticsData.errorType)
      .errorTypeLabel()
    val errorDescription = onboardFavoritesErrorMetricsData.errorAnalyticsData.errorDescription
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_error_type", errorType)
      putStringPropertyWithDefault("page_error_description", errorDescription)
    }
    segmentWrapperImpl.track("Onboarding Favorites Error", properties)
  }

  /**
   * Reminders started and completed each send only the start source label; only the event name
   * differs.
   */
  override fun trackOnboardingRemindersStarted(userProfileMetricsData: UserProfileMetricsData) {
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
    }
    segmentWrapperImpl.track("Onboarding Reminders Started", properties)
  }

  /**
   * Identical payload to trackOnboardingRemindersStarted under the completed event name.
   */
  override fun trackOnboardingRemindersCompleted(userProfileMetricsData: UserProfileMetricsData) {
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", userProfileMetricsData.source.pageSourceLabel())
    }
    segmentWrapperImpl.track("Onboarding Reminders Completed", properties)
  }

  /**
   * Name started and completed send start source and plan name. Here the plan name comes straight
   * from the data object rather than from plan selection data.
   */
  override fun trackOnboardingNameStarted(onboardingNameMetricsData: OnboardingNameMetricsData) {
    val pageStartSource = onboardingNameMetricsData.source.pageSourceLabel()
    val planName = onboardingNameMetricsData.planName
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_plan_name", planName)
    }
    segmentWrapperImpl.track("Onboarding Name Started", properties)
  }

  /**
   * Same two properties as trackOnboardingNameStarted under the completed event name.
   */
  override fun trackOnboardingNameCompleted(onboardingNameMetricsData: OnboardingNameMetricsData) {
    val pageStartSource = onboardingNameMetricsData.source.pageSourceLabel()
    val planName = onboardingNameMetricsData.planName
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_plan_name", planName)
    }
    segmentWrapperImpl.track("Onboarding Name Completed", properties)
  }

  /**
   * Sends the two name-onboarding properties plus error type and description. Error data is
   * optional, so the description is read through a safe call.
   */
  override fun trackOnboardingNameError(onboardingNameErrorMetricsData: OnboardingNameErrorMetricsData) {
    val pageStartSource = onboardingNameErrorMetricsData.source.pageSourceLabel()
    val planName = onboardingNameErrorMetricsData.planName
    val errorAnalyticsData = onboardingNameErrorMetricsData.errorAnalyticsData
    // As in the profile error methods, resolver runs even with no error data and then receives a
    // null error type.
    val errorType = ErrorOrigin.resolver(errorAnalyticsData?.errorType).errorTypeLabel()
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_error_description", errorAnalyticsData?.errorDescription)
      putStringPropertyWithDefault("page_error_type", errorType)
      putStringPropertyWithDefault("page_start_source", pageStartSource)
      putStringPropertyWithDefault("page_plan_name", planName)
    }
    segmentWrapperImpl.track("Onboarding Name Error", properties)
  }

  /**
   * Copies five fields of ButtonLinkSelectedMetricData unchanged into properties of the same
   * meaning.
   */
  override fun trackButtonLinkSelected(buttonLinkSelectedMetricsData: ButtonLinkSelectedMetricData) {
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_collection_title", buttonLinkSelectedMetricsData.pageCollectionTitle)
      putStringPropertyWithDefault("page_button_text", buttonLinkSelectedMetricsData.pageButtonText)
      putStringPropertyWithDefault("page_modal_type", buttonLinkSelectedMetricsData.pageModalType)
      putStringPropertyWithDefault("page_name", buttonLinkSelectedMetricsData.pageName)
      putStringPropertyWithDefault("page_type", buttonLinkSelectedMetricsData.pageType)
    }
    segmentWrapperImpl.track("Button Link Selected", properties)
  }

  /**
   * Takes the same data type and sends the same five properties as trackButtonLinkSelected; only
   * the event name differs.
   */
  override fun trackButtonLinkUnselected(buttonLinkUnSelectedMetricsData: ButtonLinkSelectedMetricData) {
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_collection_title", buttonLinkUnSelectedMetricsData.pageCollectionTitle)
      putStringPropertyWithDefault("page_button_text", buttonLinkUnSelectedMetricsData.pageButtonText)
      putStringPropertyWithDefault("page_modal_type", buttonLinkUnSelectedMetricsData.pageModalType)
      putStringPropertyWithDefault("page_name", buttonLinkUnSelectedMetricsData.pageName)
      putStringPropertyWithDefault("page_type", buttonLinkUnSelectedMetricsData.pageType)
    }
    segmentWrapperImpl.track("Button Link Unselected", properties)
  }

  /**
   * Mirrors trackAddedFavorites with the removal event name. watchList true sends "removed from
   * watchlist" and false sends "removed favorites" as the item title.
   */
  override fun trackRemovedFavorites(userProfileMetricsData: UserProfileMetricsData, favoritesData: FavoritesData) {
    val pageActionLocation = userProfileMetricsData.source.pageSourceLabel()
    val properties = Properties().apply {
      putStringPropertyWithDefault("page_action_location", pageActionLocation)
      putStringPropertyWithDefault("page_favorite_update", favoritesData.titles)
      putStringPropertyWithDefault("page_favorite_type", favoritesData.type.value)
      putStringPropertyWithDefault(
        "page_item_title",
        if (favoritesData.watchList) "removed from watchlist" else "removed favorites"
      )
    }
    segmentWrapperImpl.track("Removed Favorites", properties)
  }

}
