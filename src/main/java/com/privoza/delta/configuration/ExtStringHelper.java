/*
 * Reads display strings from a private SharedPreferences file named ".externalStrings", looked up
 * by the key constants declared below the methods. Each getExtString overload reaches the file
 * through getPreferences, which opens it once with the application context and caches it in a
 * static field. The three overloads differ only in what they return when a key has no stored
 * value: null, a fallback string from the caller, or a string resource. The cached preferences
 * object is the only state shared between calls, so the first successful getPreferences call fixes
 * the instance that every later lookup reads.
 */
package com.privoza.delta.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

/**
 * Helper to get the external strings from the app's SharedPreference system.
 */
@Deprecated
public class ExtStringHelper {
	/**
	 * Cached handle to the ".externalStrings" file, null until getPreferences runs with a non-null
	 * context and then kept for the life of the process. Later calls ignore whatever Context they
	 * pass, because they reuse this object.
	 */
	private static SharedPreferences preferences;

	/** Retrieves the desired string from the apps shared preference */
	public static String getExtString(Context context, String key) {
		// A null context returns null without touching the preferences, so this overload never
		// throws on a null context. Otherwise getString returns the stored value, or null when the
		// key is absent. A value stored under the key as a non-String type makes getString throw
		// ClassCastException.
		return context != null ? getPreferences(context).getString(key, null) : null;
	}

	/** Retrieves the desired string from the apps shared preference
	 * @param hardcodedStringName is a fall back in case a certain key/value is null */
	public static String getExtString(Context context, String key, String hardcodedStringName) {
		// Reuses the one-key overload, so a null context and a missing key both end up as null
		// here and are handled by the same fallback.
		String value = getExtString(context, key);
		// Only null triggers the fallback; any stored value, blank or not, is returned unchanged.
		// For example, getExtString(ctx, NAME_GLOBAL_RETRY, "Retry") returns "Retry" when
		// "global_retry" is not in the file, and returns the stored text when it is.
		return value == null ? hardcodedStringName : value;
	}


	/** Retrieves the desired string from the apps shared preference,
	 * falling back to a string resource
	 *
	 * @param resId int ID of a string resource (typically from the strings.xml)
	 */
	public static String getExtString(Context context, String key,
	                                  @StringRes int resId) {
		// Unlike the other overloads, this one does not check context for null; a null context
		// throws NullPointerException, either inside getPreferences or at context.getString. The
		// resource string is resolved before the lookup even when the key has a value, so an
		// unknown resId throws Resources.NotFoundException in every case. SharedPreferences
		// returns the resource text only when the key is absent.
		return getPreferences(context).getString(key, context.getString(resId));
	}

	/**
	 * Lazily opens and caches the shared file. Callers pass any Context, but only its application
	 * context is used, so the cached object does not hold a reference to an Activity or other
	 * short-lived context.
	 */
	public static SharedPreferences getPreferences(Context context) {
		// The null check runs on every call; once the field is set, the passed context is never
		// dereferenced here, so a later null context only fails where the caller itself uses it.
		if (preferences == null) {
			// MODE_PRIVATE limits the file to this app's user ID. The leading dot is part of the
			// file name, so any code that writes these strings must use exactly ".externalStrings"
			// for these getters to see the values.
			preferences = context.getApplicationContext().getSharedPreferences(".externalStrings", Context.MODE_PRIVATE);
		}
		// Returns the same instance on every call after the first, which is why the getters can
		// call this repeatedly without reopening the file.
		return preferences;
	}

	/**
	 * The constants from here down are lookup keys into the ".externalStrings" file, passed as the
	 * key argument of getExtString. Only the string value matters for the lookup, and keys match
	 * exactly and are case-sensitive. Nothing in this class writes to the file.
	 */
	public static final String NAME_AUTH_NO_ENTITLEMENTS = "auth_noEntitlements";
	public static final String NAME_AUTH_PLAYBACK_NO_AUTHZ = "auth_playbackNoAuthZMessage";
	public static final String NAME_AUTH_SIGN_OUT_CONFIRMATION_TITLE = "auth_signoutConfirmationTitle";
	public static final String NAME_AUTH_SIGN_OUT_CONFIRMATION_MESSAGE = "auth_signoutConfirmationMessage";
	public static final String ERROR_FORCE_UPDATE_MESSAGE = "error_forceUpdateMessage";
	public static final String ERROR_FORCE_UPDATE_TITLE = "error_forceUpdateTitle";
	public static final String NAME_AUTH_EDUCATION_TITLE = "auth_educationTitle";
	public static final String NAME_AUTH_EDUCATION_BODY1 = "auth_educationBody1";
	public static final String NAME_AUTH_EDUCATION_BODY2 = "auth_educationBody2";
	public static final String NAME_AUTH_EDUCATION_LINK1 = "auth_educationLink1";
	public static final String NAME_AUTH_EDUCATION_BUTTON1 = "auth_educationButton1";
	public static final String NAME_AUTH_EDUCATION_BUTTON2 = "auth_educationButton2";
	public static final String NAME_AUTH_PROMPT_TITLE = "auth_promptTitle";
	public static final String NAME_AUTH_PROMPT_BODY = "auth_promptBody";
	public static final String NAME_AUTH_PROMPT_BUTTON1 = "auth_promptButton1";
	public static final String NAME_AUTH_PROMPT_BUTTON2 = "auth_promptButton2";
	public static final String NAME_CREATE_PROFILE_TITLE = "createProfile_title";
	public static final String NAME_FIND_NO_SEARCH_RESULTS_TEXT = "find_noSearchResultsText";
	public static final String NAME_FIND_SEARCH_DEFAULT_TEXT = "find_searchDefaultText";
	public static final String NAME_CREATE_PROFILE_BENEFIT_TEXT1 = "createProfile_benefitText1";
	public static final String NAME_CREATE_PROFILE_BENEFIT_TEXT2 = "createProfile_benefitText2";
	public static final String NAME_CREATE_PROFILE_BENEFIT_TEXT3 = "createProfile_benefitText3";
	public static final String PROFILE_SIGNUP_EXCEPTION_INVALID_EMAIL = "profile_signupExceptionInvalidEmail";
	public static final String PROFILE_CANT_CREATE_AT_THIS_TIME = "profile_cannotCreateAtThisTime";
	public static final String PROFILE_FACEBOOK_LOGIN_COPY = "profile_facebookLoginCopy";
	public static final String PROFILE_FACEBOOK_LOGIN_TITLE = "profile_facebookLoginTitle";
	public static final String PROFILE_FACEBOOK_LOGIN_HEADER = "profile_facebookLoginHeader";
	public static final String NAME_FACEBOOK_UNABLE_TO_SIGNUP = "profile_facebookUnableToSignUp";
	public static final String NAME_GLOBAL_DISMISS = "global_dismiss";
	public static final String NAME_GLOBAL_RETRY = "global_retry";
	public static final String NAME_CREATE_PROFILE_THANKS_TITLE = "createProfile_thanksTitle";
	public static final String NAME_CREATE_PROFILE_THANKS_MSG = "createProfile_thanksMessage";
	/**
	 * The key values for these two sign-out constants start with "signout_", not "createProfile_".
	 * Renaming a constant does not move its key; changing the literal points the lookup at a
	 * different entry.
	 */
	public static final String NAME_CREATE_PROFILE_SIGNOUT_TITLE = "signout_profileConfirmationTitle";
	public static final String NAME_CREATE_PROFILE_SIGNOUT_MSG = "signout_profileConfirmationMessage";
	public static final String NAME_CREATE_PROFILE_SIGNUP_EMAIL_OPT_IN = "profile_signupEmailTouRequiredText";
	public static final String NAME_CREATE_PROFILE_SIGNUP_TEXT_TERMS = "profile_signupEmailTouRequiredTextTermsBold";
	public static final String NAME_CREATE_PROFILE_SIGNUP_TEXT_PRIVACY = "profile_signupEmailTouRequiredTextPrivacyBold";
	public static final String NAME_CONNECTION_ERROR_SERVER_TITLE = "connectionError_serverTitle";
	public static final String NAME_CONNECTION_ERROR_CLIENT_TITLE = "connectionError_clientTitle";
	public static final String NAME_CONNECTION_ERROR_SERVER_MESSAGE = "connectionError_serverMessage";
	public static final String NAME_CONNECTION_ERROR_CLIENT_MESSAGE = "connectionError_clientMessage";
	/**
	 * NAME_MSG_ERROR_GENERIC and NAME_ERROR_GENERIC hold different keys, "msg_error_generic" and
	 * "error_generic", so they can return different text.
	 */
	public static final String NAME_MSG_ERROR_GENERIC = "msg_error_generic";
	public static final String NAME_MSG_ERROR_ACTIVITY_CHECK = "msg_error_activityCheck";
	public static final String NAME_ERROR_GENERIC = "error_generic";
	public static final String NAME_CREATE_PROFILE_EXCEPTION_REG_ERR = "createProfileException_initRegistrationError";
	public static final String NAME_CREATE_PROFILE_EXCEPTION_BAD_REQUEST = "createProfileException_badRequest";
	public static final String NAME_CREATE_PROFILE_EXCEPTION_EXISTS = "createProfileException_accountExistsConflict";
	public static final String NAME_NIELSEN_POLICY_DESCRIPTION = "nielsen_policy";
	public static final String NAME_ONBOARD_FAVORITES_TITLE = "onboard_favoritesPromptTitle";
	public static final String NAME_ONBOARD_FAVORITES_BODY = "onboard_favoritesBody1";
	public static final String NAME_ONBOARD_FAVORITES_BUTTON1 = "onboard_favoritesButton1";
	public static final String NAME_ONBOARD_FAVORITES_BUTTON2 = "onboard_favoritesButton2";
	public static final String NAME_RATEMYAPP_OPTION1 = "rateMyApp_option1";
	public static final String NAME_RATEMYAPP_OPTION2 = "rateMyApp_option2";
	public static final String NAME_RATEMYAPP_OPTION3 = "rateMyApp_option3";
	/**
	 * This single pre-primetime key sits apart from the per-day "live_preprimetime_" keys further
	 * down, and its value uses a different prefix.
	 */
	public static final String NAME_PREPRIMETIMETEXT = "epg_prePrimetimeText";
	public static final String NAME_CREATE_PROFILE_SETTINGS_TITLE = "createProfileSettings_title";
	public static final String NAME_CREATE_PROFILE_SETTINGS_BENEFIT_TEXT1 = "createProfileSettings_benefitText1";
	public static final String NAME_CREATE_PROFILE_SETTINGS_BENEFIT_TEXT2 = "createProfileSettings_benefitText2";
	public static final String NAME_CREATE_PROFILE_SETTINGS_BENEFIT_TEXT3 = "createProfileSettings_benefitText3";
	public static final String NAME_RESET_PASSWORD_TITLE = "resetPassword_title";
	public static final String NAME_SIGN_IN_PROFILE_EXCEPTION_BAD_REQUEST = "signinProfileException_badRequest";
	public static final String NAME_SIGN_IN_PROFILE_EXCEPTION_BAD_REQUEST_TITLE = "signinProfileException_badRequest_title";
	public static final String NAME_SIGN_IN_PROFILE_EXCEPTION_INIT_REGISTRATION_ERROR = "signinProfileException_initRegistrationError";
	public static final String NAME_FACEBOOK_LINK_PROFILE_HEADER = "profile_facebookExistingLinkHeader";
	public static final String NAME_FACEBOOK_LINK_PROFILE_MESSAGE = "profile_facebookExistingLinkMessage";
	public static final String NAME_FACEBOOK_LINK_PROFILE_BUTTON = "profile_facebookExistingLinkButton";
	public static final String NAME_SETTINGS_TRADEMARK_AND_COPYRIGHT = "settings_trademarkAndCopyright";
	public static final String NAME_FACEBOOK_SIGN_UP_PROFILE_EXCEPTION_FACEBOOK_USER_ALERADY_EXISTED = "profile_facebook_signupProfileException_facebookUserAlreadyExisted_message";
	public static final String NAME_FACEBOOK_SIGN_UP_PROFILE_EXCEPTION_REQUEST_FAILED = "profile_facebook_signupProfileException_requestFailed_message";
	public static final String NAME_FACEBOOK_SIGN_UP_PROFILE_EXCEPTION_EMAIL_NOT_ALLOWED = "profile_facebook_signupProfileException_emailNotAllowed_message";
	public static final String NAME_FACEBOOK_SIGN_UP_PROFILE_EXCEPTION_PERMISSION_NOT_GRANTED = "profile_facebook_signupProfileException_permissionsNotGrantedOrRemoved_message";
	public static final String NAME_RESET_PASSWORD_MSG = "resetPassword_message";
	public static final String NAME_RESET_PASSWORD_DIALOG_TITLE = "resetPassword_modalTitle";
	public static final String NAME_RESET_PASSWORD_DIALOG_MSG = "resetPassword_modalMessage";
	public static final String NAME_GLOBAL_MOREINFO_BUTTON = "global_moreInfoButton";
	public static final String NAME_GLOBAL_EXTRASBUTTON = "global_extrasButton";
	public static final String NAME_GLOBAL_PLAY_RANDOM_BUTTON = "global_playRandomLabel";
	public static final String NAME_GLOBAL_COUNTDOWN_BUTTON = "global_countdownButton";
	public static final String NAME_GLOBAL_FIND_BUTTON = "global_findButton";
	public static final String NAME_GLOBAL_SETTINGS_BUTTON = "global_settingsButton";
	public static final String NAME_GLOBAL_WATCH_BUTTON = "global_watchButton";
	public static final String NAME_GLOBAL_START_WATCHING_BUTTON = "global_startWatchingButton";
	public static final String NAME_GLOBAL_AUDIO_COMMENTARY_LABEL = "global_audioCommentaryLabel";
	public static final String NAME_GLOBAL_EPISODE = "global_episodesButton";
	public static final String NAME_GLOBAL_43_LABEL = "global_43Label";
	public static final String NAME_GLOBAL_169_LABEL = "global_169Label";
	public static final String NAME_LIVE_NOSHOWSPLACEHOLDERTEXT = "live_noShowsPlaceholderText";
	public static final String NAME_NFL_NONGAME_SUBTEXT = "nfl_nonGame_subText";
	public static final String NAME_NFL_NONGAME_DETAILTEXT = "nfl_nonGame_detailText";
	public static final String NAME_NFL_RESTRICTEDMESSAGE_SUBTEXT = "nfl_restrictedMessage_subText";
	public static final String NAME_NFL_RESTRICTEDMESSAGE_DETAILTEXT = "nfl_restrictedMessage_detailText";
	/**
	 * One key per weekday, using three-letter English day abbreviations in the value. A caller
	 * that builds these keys from a day name must produce the same capitalization, "Mon" and not
	 * "mon", or the lookup misses and falls back.
	 */
	public static final String NAME_LIVE_PREPRIMETIME_MON = "live_preprimetime_Mon";
	public static final String NAME_LIVE_PREPRIMETIME_TUE = "live_preprimetime_Tue";
	public static final String NAME_LIVE_PREPRIMETIME_WED = "live_preprimetime_Wed";
	public static final String NAME_LIVE_PREPRIMETIME_THU = "live_preprimetime_Thu";
	public static final String NAME_LIVE_PREPRIMETIME_FRI = "live_preprimetime_Fri";
	public static final String NAME_LIVE_PREPRIMETIME_SAT = "live_preprimetime_Sat";
	public static final String NAME_LIVE_PREPRIMETIME_SUN = "live_preprimetime_Sun";
	/**
	 * The post-primetime keys are declared starting with Sunday and not in weekday order.
	 * Declaration order has no effect on lookups.
	 */
	public static final String NAME_LIVE_POSTPRIMETIME_SUN = "live_postprimetime_Sun";
	public static final String NAME_LIVE_POSTPRIMETIME_MON = "live_postprimetime_Mon";
	public static final String NAME_LIVE_POSTPRIMETIME_THU = "live_postprimetime_Thu";
	public static final String NAME_LIVE_POSTPRIMETIME_WED = "live_postprimetime_Wed";
	public static final String NAME_LIVE_POSTPRIMETIME_TUE = "live_postprimetime_Tue";
	public static final String NAME_LIVE_POSTPRIMETIME_FRI = "live_postprimetime_Fri";
	public static final String NAME_LIVE_POSTPRIMETIME_SAT = "live_postprimetime_Sat";

	/**
	 * Profile upsell keys start with "profile_", the same prefix as the sign-up keys above, so
	 * they share one naming family in the file even though the constant names differ.
	 */
	public static final String PROFILE_UPSELL_SIGNIN = "profile_signinButton";
	public static final String PROFILE_UPSELL_SIGNUP = "profile_signupButton";
	public static final String PROFILE_UPSELL_PLAY_FROM_BEGINNING = "profile_playFromBeginning";

	public static final String VIEW_OTHER_LIVE_PROGRAM = "view_other_live_program";
	/**
	 * LBS_UPSELL_TITLE, LBS_UPSELL_MESSAGE and LBS_UPSELL_BUTTON hold the same key strings as
	 * LBS_UPSELL_LIVE_SCREEN_INIT_TITLE, _MESSAGE and _BUTTON further down. Either name reads the
	 * same stored value, but editing the literal in one place does not change the other.
	 */
	public static final String LBS_UPSELL_TITLE = "lbs_upsell_liveScreenInitTitle";
	public static final String LBS_UPSELL_MESSAGE = "lbs_upsell_liveScreenInitMessage";
	public static final String LBS_UPSELL_BUTTON = "lbs_upsell_liveScreenInitButton";

	/**
	 * The "find" upsell keys do not all share one prefix: the button key is "lbs_setting_sports"
	 * and the denied-button key is "lbs_change_setting_sports", not "lbs_upsell_…".
	 */
	public static final String LBS_UPSELL_FIND_MESSAGE ="lbs_upsell_initMessage";
	public static final String LBS_UPSELL_FIND_TITLE = "lbs_upsell_initTitle_sports";
	public static final String LBS_UPSELL_FIND_BUTTON = "lbs_setting_sports";
	public static final String LBS_UPSELL_FIND_DENIED_MESSAGE ="lbs_upsell_initMessage_location_denied";
	public static final String LBS_UPSELL_FIND_DENIED_BUTTON = "lbs_change_setting_sports";

	/**
	 * These three denied-state keys are the same strings as LBS_UPSELL_LIVE_SCREEN_MODIFY_TITLE,
	 * _MESSAGE and _BUTTON below, so both sets of names return identical text.
	 */
	public static final String LBS_UPSELL_DENIED_TITLE = "lbs_upsell_liveScreenModifyTitle";
	public static final String LBS_UPSELL_DENIED_MESSAGE = "lbs_upsell_liveScreenModifyMessage";
	public static final String LBS_UPSELL_DENIED_BUTTON = "lbs_upsell_liveScreenModifyButton";

	/**
	 * The key values in this group use a different word from the constant names, so a search of
	 * the stored file should use the values shown here, not the constant names.
	 */
	public static final String AUTH_PREVIEW_PASS_EXPIRED_TITLE = "auth_torleRioExpiredTitle";
	public static final String AUTH_PREVIEW_PASS_EXPIRED_MESSAGE = "auth_torleRioExpiredMessage";
	public static final String AUTH_PREVIEW_PASS_EXPIRED_PROCEED_BUTTON = "auth_torleRioProceedButton";
	public static final String AUTH_PREVIEW_PASS_EXPIRED_SKIP_BUTTON = "auth_torleRioSkipButton";

	public static final String LBS_ONBOARDING_TITLE = "lbs_onboarding_title";
	public static final String LBS_ONBOARDING_MESSAGE = "lbs_onboarding_message";
	public static final String LBS_ONBOARDING_BUTTON1 = "lbs_onboarding_button1";
	public static final String LBS_ONBOARDING_BUTTON2 = "lbs_onboarding_button2";

	/**
	 * The decline-onboarding set declares one button key, while the onboarding set above declares
	 * two.
	 */
	public static final String LBS_DECLINE_ONBOARDING_TITLE = "lbs_decline_onboarding_title";
	public static final String LBS_DECLINE_ONBOARDING_MESSAGE = "lbs_decline_onboarding_message";
	public static final String LBS_DECLINE_ONBOARDING_BUTTON1 = "lbs_decline_onboarding_button1";

	/**
	 * The subscriber success and failure keys are separate entries. The failure set has two
	 * message keys, "…FailureMessage" and "…FailureMessage2", each looked up on its own.
	 */
	public static final String FXPLUS_EXISTING_SUBSCRIBER = "fxplus_existingSubscriber";
	public static final String FXPLUS_EXISTING_SUBSCRIBER_SUCCESS_TITLE = "fxplus_existingSubscriberSuccessTitle";
	public static final String FXPLUS_EXISTING_SUBSCRIBER_SUCCESS_MESSAGE = "fxplus_existingSubscriberSuccessMessage";
	public static final String FXPLUS_EXISTING_SUBSCRIBER_SUCCESS_BUTTON = "fxplus_existingSubscriberSuccessButton";
	public static final String FXPLUS_EXISTING_SUBSCRIBER_FAILURE_TITLE = "fxplus_existingSubscriberFailureTitle";
	public static final String FXPLUS_EXISTING_SUBSCRIBER_FAILURE_MESSAGE = "fxplus_existingSubscriberFailureMessage";
	public static final String FXPLUS_EXISTING_SUBSCRIBER_FAILURE_MESSAGE_2 = "fxplus_existingSubscriberFailureMessage2";
	public static final String FXPLUS_EXISTING_SUBSCRIBER_FAILURE_BUTTON = "fxplus_existingSubscriberFailureButton";

	public static final String FXPLUS_SETTINGS_TITLE = "fxplus_settingsTitle";
	public static final String FXPLUS_SETTINGS_DESCRIPTION = "fxplus_settingsDescription";
	public static final String FXPLUS_SETTINGS_SUBTEXT = "fxplus_settingsSubtext";
	public static final String FXPLUS_SETTINGS_BENEFITS_BULLET_ONE = "fxplus_benefits_bullet1";
	public static final String FXPLUS_SETTINGS_BENEFITS_BULLET_TWO = "fxplus_benefits_bullet2";
	public static final String FXPLUS_SETTINGS_BENEFITS_BULLET_THREE = "fxplus_benefits_bullet3";
	public static final String FXPLUS_SETTINGS_BENEFITS_BULLET_FOUR = "fxplus_benefits_bullet4";
	public static final String FXPLUS_SETTINGS_BENEFITS_FOOTER = "fxplus_benefits_footer";
	/**
	 * The call-to-action label keys and their URL keys are separate entries. The URL values come
	 * back as plain strings with no parsing or validation, so a missing URL key yields null or the
	 * caller's fallback like any other text.
	 */
	public static final String FXPLUS_CTA_ONE = "fxplus_CTA1";
	public static final String FXPLUS_CTA_TWO = "fxplus_CTA2";
	public static final String FXPLUS_CTA_ONE_URL = "fxplus_CTA1_url";
	public static final String FXPLUS_CTA_TWO_URL = "fxplus_CTA2_url";

	/**
	 * FXPLUS_CTA1_URL holds the same key as FXPLUS_CTA_ONE_URL, "fxplus_CTA1_url", so both
	 * constants read one stored value.
	 */
	public static final String FXPLUS_CTA1_URL = "fxplus_CTA1_url";

	public static final String LBS_UPSELL_LIVE_SCREEN_INIT_TITLE = "lbs_upsell_liveScreenInitTitle";
	public static final String LBS_UPSELL_LIVE_PIN_TITLE = "lbs_upsell_livePinTitle";
	public static final String LBS_UPSELL_LIVE_SCREEN_INIT_MESSAGE = "lbs_upsell_liveScreenInitMessage";
	/**
	 * The sports variants are keys of their own, distinct from "lbs_upsell_initMessage" and
	 * "lbs_upsell_initMessage_location_denied" declared in the find group above.
	 */
	public static final String LBS_UPSELL_LIVE_SCREEN_INIT_MESSAGE_SPORTS = "lbs_upsell_initMessage_sports";
	public static final String LBS_UPSELL_LIVE_SCREEN_INIT_MESSAGE_LOCATION_DENIED_SPORTS = "lbs_upsell_initMessage_location_denied_sports";
	public static final String LBS_UPSELL_LIVE_PIN_MESSAGE = "lbs_upsell_livePinMessage";
	public static final String LBS_UPSELL_LIVE_SCREEN_INIT_BUTTON = "lbs_upsell_liveScreenInitButton";
	/**
	 * The key value ends in "Cancel" while the constant name is LBS_UPSELL_LIVE_BUTTON_DISMISS;
	 * only the value is used for lookup.
	 */
	public static final String LBS_UPSELL_LIVE_BUTTON_CHANGE = "lbs_upsell_livePinButtonChange";
	public static final String LBS_UPSELL_LIVE_BUTTON_DISMISS = "lbs_upsell_livePinButtonCancel";

	public static final String LBS_UPSELL_LIVE_SCREEN_MODIFY_TITLE = "lbs_upsell_liveScreenModifyTitle";
	public static final String LBS_UPSELL_LIVE_SCREEN_MODIFY_MESSAGE = "lbs_upsell_liveScreenModifyMessage";
	public static final String LBS_UPSELL_LIVE_SCREEN_MODIFY_BUTTON = "lbs_upsell_liveScreenModifyButton";

	public static final String APP_SETTING_TITLE = "app_setting_title";
	public static final String APP_SETTING_BODY = "app_setting_body";
	public static final String APP_SETTING_NEGATIVE_LABEL = "app_setting_negative_label";
	public static final String APP_SETTING_POSITIVE_LABEL = "app_setting_positive_label";

	/**
	 * D2C_ACCOUNT_FOOTER reads the key "d2c_account_billingMessage", so the constant name and the
	 * stored key do not match.
	 */
	public static final String D2C_ACCOUNT_HEADING = "d2c_account_heading";
	public static final String D2C_ACCOUNT_EMAIL_LABEL = "d2c_account_emailLabel";
	public static final String D2C_ACCOUNT_PASSWORD_LABEL = "d2c_account_passwordLabel";
	public static final String D2C_ACCOUNT_FOOTER = "d2c_account_billingMessage";
	public static final String AUTH_SHOWCASE_NO_AUTHZ_MESSAGE = "auth_showcaseNoAuthZMessage";

	/**
	 * Plural and singular labels are stored under separate keys, "…seasonsAvailableLabel" and
	 * "…seasonAvailableLabel", and likewise for episodes. Nothing in this class chooses between
	 * them based on a count.
	 */
	public static final String SERIES_SEASONS_LABEL = "series_seasonsAvailableLabel";
	public static final String SERIES_EPISODES_LABEL = "series_episodesAvailableLabel";
	public static final String SERIES_SEASON_LABEL = "series_seasonAvailableLabel";
	public static final String SERIES_EPISODE_LABEL = "series_episodeAvailableLabel";

	public static final String DEEPLINK_REMINDER_MESSAGE = "deeplink_reminderMessage";
	public static final String PROGRAM_ENDED = "program_ended";
	public static final String SERVER_UNAVAILABLE_MESSAGE = "server_unavailable_message";
	public static final String SHOWCASE_CTA_PLAYBACK = "showcaseCTA_playback";
	public static final String SHOWCASE_CTA_PREVIEW = "showcaseCTA_preview";

	/**
	 * The badge keys do not follow one suffix pattern: some end in "Text", some in "_text", and
	 * "badge_watched" has no suffix, so each must be copied exactly as written.
	 */
	public static final String BADGE_LIVE_LABEL = "badge_liveText";
	public static final String BADGE_FEATURED_LABEL = "badge_featuredText";
	public static final String BADGE_UP_NEXT_LABEL = "badge_upNext_text";
	public static final String BADGE_WATCHED_LABEL = "badge_watched";
	public static final String BADGE_CONTINUE_WATCHING_LABEL = "badge_continueWatching_text";

	public static final String AUTH_INVALID_SHORT_MEDIA_TOKEN = "auth_invalidShortMediaToken";

	public static final String CHROMECAST_INTRO_OVERLAY_CTA = "chromecastOverlayCTA";

	/**
	 * The overlay keys have no section prefix with an underscore, unlike most keys in this class,
	 * and use a different word from the constant names.
	 */
	public static final String PREVIEW_PASS_OVERLAY_TITLE = "torleRioOverlayTitle";
	public static final String PREVIEW_PASS_OVERLAY_METRIC = "torleRioOverlayMetric";
	public static final String PREVIEW_PASS_OVERLAY_PORTRAIT_TITLE = "torleRioOverlayPortraitTitle";

	/**
	 * The key repeats "PCS" inside its value, and it must be matched with that exact casing for
	 * the lookup to find it.
	 */
	public static final String PCS_CONTENT_RESTRICTED_BY_MVPD_PCS = "pcs_contentRestrictedByMVPDPCS";
}
