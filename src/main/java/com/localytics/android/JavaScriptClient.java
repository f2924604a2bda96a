/*
 * Connects JavaScript running in a campaign web view to native code: the generated script calls
 * these methods through an object named localytics, and each @JavascriptInterface method either
 * logs and forwards to the JavaScriptClientListener or reads state from the LocalyticsDelegate and
 * the campaign. getJavaScriptBridge builds a javascript: URL whose function copies a config object
 * (identifiers, dimensions, attributes, campaign, library version) onto localytics, wraps tagEvent
 * and window.open, and watches the page's first video for engagement. The constructor captures
 * system gesture insets once, and getSystemGestureInsets later returns them, zeroing the top inset
 * for inbox campaigns and for in-app campaigns that do not render in the notch.
 * setWebviewConfiguration must be called before getJavaScriptBridge for its video threshold to be
 * used, and before getSystemGestureInsets for the notch rule to apply.
 */
package com.localytics.android;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps native methods from within javascript running in a webview.
 */
@SuppressWarnings({"unused"})
@Instrumented
public final class JavaScriptClient
{

	// Receives every action forwarded from the page; only close is posted to the main thread, and
	// all other calls run on whatever thread the web view uses to invoke the bridge method.
	private final JavaScriptClientListener clientListener;
	// Supplies the app context and the cached identifiers and custom dimensions that the getters
	// read at call time.
	private final LocalyticsDelegate localyticsDelegate;
	// Its ID and rule name, plus the event name and attributes when it is an InAppCampaign, feed
	// the JSON given to the page; its type also decides whether gesture insets are captured and
	// whether the top inset is zeroed.
	private final WebViewCampaign campaign;
	// Filled by the constructor with left, bottom, top and right when capture succeeds, otherwise
	// left empty so the page receives "{}"; getSystemGestureInsets may overwrite top with 0, and
	// that change persists for later calls.
	private JSONObject gestureInsets = new JSONObject();
	// Shared by the constructor and getSystemGestureInsets so the zeroing step overwrites the same
	// key that capture wrote.
	private static final String GESTURE_INSET_TOP_KEY = "top";

	private MarketingLogger logger;

	// Stays null until setWebviewConfiguration is called; while null, the video threshold falls
	// back to 70 percent and the notch check in getSystemGestureInsets cannot match.
	@Nullable
	private WebViewCampaignConfiguration webviewConfig = null;

	// Insets are captured only when a window is supplied, the API level is above P, and the
	// campaign is either an in-app campaign with display location "full" or an inbox campaign; in
	// every other case gestureInsets stays empty.
	JavaScriptClient(@NonNull final JavaScriptClientListener clientListener, @NonNull final LocalyticsDelegate localyticsDelegate, @NonNull final WebViewCampaign campaign, @Nullable Window window, @NonNull MarketingLogger logger)
	{
		this.clientListener = clientListener;
		this.localyticsDelegate = localyticsDelegate;
		this.campaign = campaign;
		this.logger = logger;

		if (window != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.P &&
				((campaign instanceof InAppCampaign && "full".equals(((InAppCampaign) campaign).getDisplayLocation())) || campaign instanceof InboxCampaign))
		{
			// getRootWindowInsets returns null while the decor view is not attached, and in that
			// case capture is skipped.
			WindowInsets rootWindowInsets = window.getDecorView().getRootWindowInsets();
			if (rootWindowInsets != null)
			{
				try
				{
					// The method and the left, bottom, top and right int fields of the returned
					// object are resolved by reflection, so a missing member or a null result
					// throws into the catch below; keys put before the failure remain, so a
					// failure looking up "top" still leaves left and bottom in the map.
					Method method = rootWindowInsets.getClass().getDeclaredMethod("getSystemGestureInsets");
					Object gestureInsetObj = method.invoke(rootWindowInsets);
					Class<?> gestureInset = gestureInsetObj.getClass();
					Field mLeftInset = gestureInset.getDeclaredField("left");
					gestureInsets.put("left", mLeftInset.getInt(gestureInsetObj));
					Field mBottomInset = gestureInset.getDeclaredField("bottom");
					mBottomInset.getInt(gestureInsetObj);
					gestureInsets.put("bottom", mBottomInset.getInt(gestureInsetObj));
					Field mTopInset = gestureInset.getDeclaredField("top");
					mTopInset.getInt(gestureInsetObj);
					gestureInsets.put(GESTURE_INSET_TOP_KEY, mTopInset.getInt(gestureInsetObj));
					Field mRightInset = gestureInset.getDeclaredField("right");
					mRightInset.getInt(gestureInsetObj);
					gestureInsets.put("right", mRightInset.getInt(gestureInsetObj));
				}
				catch (Throwable tr)
				{
					// Failure is only logged, so construction always completes and the page gets
					// whatever insets were collected.
					logger.log(Logger.LogLevel.WARN, "Caught an exception trying to determine gesture insets", tr);
				}
			}
		}
	}

	// The threshold is concatenated into the script text when this string is built, so a
	// configuration set afterwards does not reach a script already loaded; with no configuration
	// the check reads "percent > 70.0". Only the first video element is watched, and isEngaged
	// limits the video event to one tag per page load. assign copies the config's own properties
	// onto localytics, the tagEvent wrapper stringifies attributes and value before calling
	// nativeTagEvent, and window.open is replaced so any truthy URL goes to navigate. The template
	// must contain no bare percent sign other than the final %s, because String.format would read
	// it as a specifier.
	public String getJavaScriptBridge()
	{
		return String.format(
                "javascript:(" +
                        "function(config) {" +
                        "  console.log(config);" +
                        "  var video = document.getElementsByTagName('video')[0];" +
                        "  var isEngaged = false;" +
                        "  if ( video !== undefined ) {" +
                        "    video.load();" +
                        "    video.play();" +
                        "    video.addEventListener('timeupdate', function() {" +
                        "      var percent = this.currentTime / this.duration * 100;" +
                        "      if (percent > " + getVideoConversionPercentage() + " && !isEngaged) {" +
                        "        isEngaged = true;" +
                        "        var attributes = {" +
                        "          'Campaign ID': JSON.parse(localytics.getCampaign()).campaignId," +
                        "          'Percentage Watched': (this.currentTime / this.duration * 100)," +
                        "          'Video Length': this.duration," +
                        "          'Video Source': this.currentSrc," +
                        "        };" +
                        "        localytics.tagEvent('Localytics Video Played', attributes);" +
                        "      }" +
                        "    });" +
                        "  }" +
                        "  function assign(target, varArgs) {" +
                        "    if (target === null || target === undefined) {" +
                        "      throw new TypeError('Cannot convert undefined or null to object');" +
                        "    }" +
                        "    var to = Object(target);" +
                        "    for (var index = 1; index < arguments.length; index++) {" +
                        "      var nextSource = arguments[index];" +
                        "      if (nextSource !== null && nextSource !== undefined) {" +
                        "        for (var nextKey in nextSource) {" +
                        "          if (Object.prototype.hasOwnProperty.call(nextSource, nextKey)) {" +
                        "            to[nextKey] = nextSource[nextKey];" +
                        "          }" +
                        "        }" +
                        "      }" +
                        "    }" +
                        "    return to;" +
                        "  }" +
                        "  assign(localytics, config);" +
                        "  localytics.tagEvent = function(event, attributes, customerValueIncrease) { " +
                        "    localytics.nativeTagEvent(event, JSON.stringify(attributes), JSON.stringify(customerValueIncrease));" +
                        "  };" +
                        "  window.open = function(url) { " +
                        "    if (url) { " +
                        "      localytics.navigate(url); " +
                        "    }" +
                        "  };" +
                        "  localytics.exitFullscreen = function() { " +
                        "    if (typeof(video.exitFullscreen) !== \"undefined\") { " +
                        "       video.exitFullscreen(); " +
                        "    } else if (typeof(video.webkitExitFullscreen) !== \"undefined\") { " +
                        "      video.webkitExitFullscreen(); " +
                        "    } else if (typeof(video.mozExitFullScreen)  !== \"undefined\") { " +
                        "      video.mozExitFullScreen(); " +
                        "    }" +
                        "  };" +
                        "    console.log('js loaded');" +
                        "})" + "(%s)",
            getConfigString()
        );
	}

	// Both sizes go through %f, which prints six decimals, so a width of 360 appears as
	// "width=360.000000". The script rewrites the content of an existing viewport meta tag, or
	// else creates one and appends it to the first head element.
	String getViewportAdjuster(float width, float height) {
		return String.format(
			"javascript:(" +
				"function(){" +
				"var myCustomViewport = 'width=%f, height=%f, user-scalable=no, minimum-scale=.25, maximum-scale=1';" +
				"var viewportElement = document.querySelector('meta[name=viewport]');" +
				"if (viewportElement) {" +
				"viewportElement.setAttribute('content', myCustomViewport);" +
				"} else {" +
				"viewportElement = document.createElement('meta');" +
				"viewportElement.name = 'viewport';" +
				"viewportElement.content = myCustomViewport;" +
				"document.getElementsByTagName('head')[0].appendChild(viewportElement);" +
				"}" +
				"})()", width, height
		);
	}

	// The stored configuration is read by getVideoConversionPercentage when the bridge string is
	// built and by getSystemGestureInsets on each call.
	void setWebviewConfiguration(@Nullable WebViewCampaignConfiguration configuration) {
		this.webviewConfig = configuration;
	}

	// Returns the configured threshold, or 70 percent when no configuration has been set.
	private float getVideoConversionPercentage() {
		if (this.webviewConfig != null) {
			return this.webviewConfig.getVideoConversionPercentage();
		}
		return 70.0f;
	}

	// Target of the page-side localytics.tagEvent wrapper; attributes and customerValueIncrease
	// arrive as JSON text and are forwarded unparsed for the listener to interpret.
	@SuppressWarnings("unused")
	@JavascriptInterface
	public void nativeTagEvent(@NonNull final String event, @Nullable final String attributes, @Nullable final String customerValueIncrease)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeTagEvent is being called");
		clientListener.tagEvent(event, attributes, customerValueIncrease);
	}

	// The tagEventV2 overloads are told apart by how many arguments the page passes; this one
	// sends null attributes and a customer value of "0".
	@SuppressWarnings("unused")
	@JavascriptInterface
	public void tagEventV2(@NonNull final String event)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeTagEvent is being called");
		clientListener.tagEvent(event, null, "0");
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void tagEventV2(@NonNull final String event, @Nullable final String attributes)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeTagEvent is being called");
		clientListener.tagEvent(event, attributes, "0");
	}

	// The long is converted to decimal text, so 25 becomes "25", matching the string form that
	// nativeTagEvent forwards.
	@SuppressWarnings("unused")
	@JavascriptInterface
	public void tagEventV2(@NonNull final String event, @Nullable final String attributes, final long customerValueIncrease)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeTagEvent is being called");
		clientListener.tagEvent(event, attributes, Long.toString(customerValueIncrease));
	}

	// The dimension index and value are forwarded unchanged; no range check is done here.
	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setCustomDimension(final long dimension, @NonNull final String value)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetCustomDimension is being called");
		clientListener.setCustomDimension(dimension, value);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void close()
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeClose is being called");

		// run on the main thread
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable()
		{
			public void run()
			{
				clientListener.close();
			}
		});
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void tagClickEvent()
	{
		// A click with no URL is forwarded as a null URL.
		tagClickEvent(null);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void tagClickEvent(@Nullable final String url)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeTagClickEvent is being called");
		clientListener.tagClickEvent(url);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setProfileAttribute(@NonNull final String attribute, @NonNull final String value)
	{
		// The two-argument profile overloads here and below fill in the application scope string
		// and delegate to the three-argument form, which does the logging and forwarding.
		setProfileAttribute(attribute, value, Localytics.ProfileScope.APPLICATION.getScope());
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setProfileAttribute(@NonNull final String attribute, @NonNull final String values, @NonNull final String scope)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetProfileAttribute is being called");
		// Attribute, value text and scope are passed through as strings; conversion to typed
		// values is left to the listener.
		clientListener.setProfileAttribute(attribute, values, scope);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void deleteProfileAttribute(@NonNull final String attribute)
	{
		deleteProfileAttribute(attribute, Localytics.ProfileScope.APPLICATION.getScope());
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void deleteProfileAttribute(@NonNull final String attribute, @NonNull final String scope)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeDeleteProfileAttribute is being called");
		clientListener.deleteProfileAttribute(attribute, scope);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void addProfileAttributesToSet(@NonNull final String attribute, @NonNull final String values)
	{
		addProfileAttributesToSet(attribute, values, Localytics.ProfileScope.APPLICATION.getScope());
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void addProfileAttributesToSet(@NonNull final String attribute, @NonNull final String values, @NonNull final String scope)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeAddProfileAttributesToSet is being called");
		// values is forwarded as raw text; how it is split into set members depends on the
		// listener.
		clientListener.addProfileAttributesToSet(attribute, values, scope);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void removeProfileAttributesFromSet(@NonNull final String attribute, @NonNull final String values)
	{
		removeProfileAttributesFromSet(attribute, values, Localytics.ProfileScope.APPLICATION.getScope());
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void removeProfileAttributesFromSet(@NonNull final String attribute, @NonNull final String values, @NonNull final String scope)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeRemoveProfileAttributesFromSet is being called");
		// Same pass-through as the add operation, removing instead of adding.
		clientListener.removeProfileAttributesFromSet(attribute, values, scope);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void incrementProfileAttribute(@NonNull final String attribute, @NonNull final String value)
	{
		incrementProfileAttribute(attribute, value, Localytics.ProfileScope.APPLICATION.getScope());
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void incrementProfileAttribute(@NonNull final String attribute, @NonNull final String value, @NonNull final String scope)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeIncrementProfileAttribute is being called");
		// The amount arrives as text and is not parsed or checked here.
		clientListener.incrementProfileAttribute(attribute, value, scope);
	}

	@JavascriptInterface
	public void decrementProfileAttribute(@NonNull final String attribute, @NonNull final String value)
	{
		decrementProfileAttribute(attribute, value, Localytics.ProfileScope.APPLICATION.getScope());
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void decrementProfileAttribute(@NonNull final String attribute, @NonNull final String value, @NonNull final String scope)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeDecrementProfileAttribute is being called");
		// Mirrors incrementProfileAttribute, forwarding to the listener's decrement.
		clientListener.decrementProfileAttribute(attribute, value, scope);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setCustomerEmail(@NonNull final String email)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetCustomerEmail is being called");
		// Each customer field setter forwards its single string to the matching listener method
		// with no validation.
		clientListener.setCustomerEmail(email);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setCustomerFirstName(@NonNull final String firstName)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetCustomerFirstName is being called");
		clientListener.setCustomerFirstName(firstName);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setCustomerLastName(@NonNull final String lastName)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetCustomerLastName is being called");
		clientListener.setCustomerLastName(lastName);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setCustomerFullName(@NonNull final String fullName)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetCustomerFullName is being called");
		clientListener.setCustomerFullName(fullName);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setPrivacyOptedOut(boolean optedOut)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetPrivacyOptedOut is being called");
		// Passes null, not false, for wipeData, so the listener can tell that the page did not
		// choose; the two-argument overload passes an explicit boxed value.
		clientListener.setPrivacyOptedOut(optedOut, null);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setPrivacyOptedOut(boolean optedOut, boolean wipeData)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetPrivacyOptedOut is being called");
		clientListener.setPrivacyOptedOut(optedOut, wipeData);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setOptedOut(boolean optedOut)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetOptedOut is being called");
		// Same null-versus-explicit wipeData convention as setPrivacyOptedOut.
		clientListener.setOptedOut(optedOut, null);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void setOptedOut(boolean optedOut, boolean wipeData)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativeSetOptedOut is being called");
		clientListener.setOptedOut(optedOut, wipeData);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	@Deprecated
	public void promptForLocationPermissions()
	{
		// Delegates with a null button title.
		promptForLocationPermissions(null);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	@Deprecated
	public void promptForLocationPermissions(@Nullable final String positiveButtonTitle)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativePromptForLocationPermissions is being called");

		// Forwards to the listener's Always prompt, the same call
		// promptForLocationAlwaysPermissions makes.
		clientListener.promptForLocationAlwaysPermissions(positiveButtonTitle);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void promptForLocationWhenInUsePermissions()
	{
		// Delegates with a null button title, leaving the default to the listener.
		promptForLocationWhenInUsePermissions(null);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void promptForLocationWhenInUsePermissions(@Nullable final String positiveButtonTitle)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativePromptForLocationWhenInUsePermissions is being called");

		clientListener.promptForLocationWhenInUsePermissions(positiveButtonTitle);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void promptForLocationAlwaysPermissions()
	{
		// Delegates with a null button title.
		promptForLocationAlwaysPermissions(null);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void promptForLocationAlwaysPermissions(@Nullable final String positiveButtonTitle)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: nativePromptForLocationAlwaysPermissions is being called");

		clientListener.promptForLocationAlwaysPermissions(positiveButtonTitle);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void deeplinkToNotificationSettings()
	{
		// Delegates with a null button title.
		deeplinkToNotificationSettings(null);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void deeplinkToNotificationSettings(@Nullable final String positiveButtonTitle) {
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: deeplinkToNotificationSettings is being called");
		// The true flag selects notification settings; deeplinkToSettings passes false for general
		// settings.
		clientListener.deeplinkToSettings(positiveButtonTitle, true);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void deeplinkToSettings()
	{
		// Delegates with a null button title.
		deeplinkToSettings(null);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void downloadWalletPass(@Nullable final String url)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: downloadWalletPass is being called with param: " + url);
		// The pass URL is handed to the same listener navigate call used for ordinary links and is
		// logged as it arrives.
		clientListener.navigate(url);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void deeplinkToSettings(@Nullable final String positiveButtonTitle)
	{
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: deeplinkToSettings is being called");
		// The false flag selects general app settings rather than notification settings.
		clientListener.deeplinkToSettings(positiveButtonTitle, false);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public boolean getNotificationAuthorizationStatus()
	{
		// Reads the system's notification-enabled state for the app context on each call, so a
		// change made in settings shows up on the next call.
		final NotificationManagerCompat compat = NotificationManagerCompat.from(localyticsDelegate.getAppContext());
		return compat.areNotificationsEnabled();
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public boolean getLocationAuthorizationStatus()
	{
		// Each status getter matches one exact helper value, so when the helper reports Always
		// this one returns false and the background one returns true.
		return DatapointHelper.isLocationPermissionGranted(localyticsDelegate.getAppContext()) == 1; // When In Use authorization
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public boolean getLocationBackgroundAuthorizationStatus()
	{
		return DatapointHelper.isLocationPermissionGranted(localyticsDelegate.getAppContext()) == 2; // Always authorization
	}

	// Returns the identifiers as JSON text; if reading the cache throws, the page receives "{}"
	// rather than an error.
	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getIdentifiers()
	{
		final JSONObject identifiersJSON = getIdentifiersAsJson();
		if (!(identifiersJSON instanceof JSONObject)) {
			return identifiersJSON.toString();
		} else {
			return JSONObjectInstrumentation.toString(identifiersJSON);
		}
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getIdentifier(String key)
	{
		// Reads the cache directly; a key that is absent yields null, which the page sees as null.
		return localyticsDelegate.getCachedIdentifiers().get(key);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getCustomDimensions()
	{
		// Keys run c0 through c19, and only dimensions that have a value appear.
		final JSONObject dimensionsJSON = getCustomDimensionsAsJson();
		if (!(dimensionsJSON instanceof JSONObject)) {
			return dimensionsJSON.toString();
		} else {
			return JSONObjectInstrumentation.toString(dimensionsJSON);
		}
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getCustomDimension(int dimN)
	{
		// The int is boxed to an Integer key, using the same zero-based index as the cN keys, so
		// dimension 3 matches "c3".
		return localyticsDelegate.getCachedCustomDimensions().get(dimN);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getEventAttributes()
	{
		// Empty "{}" unless the campaign is an InAppCampaign with attributes.
		final JSONObject attributesJSON = getEventAttributesAsJson();
		if (!(attributesJSON instanceof JSONObject)) {
			return attributesJSON.toString();
		} else {
			return JSONObjectInstrumentation.toString(attributesJSON);
		}
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getCampaign()
	{
		// The same object getConfigString places under "campaign", serialized again on each call.
		final JSONObject campaignJSON = getCampaignAsJson();
		if (!(campaignJSON instanceof JSONObject)) {
			return campaignJSON.toString();
		} else {
			return JSONObjectInstrumentation.toString(campaignJSON);
		}
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getCreative()
	{
		// Always "{}" because getCreativeAsJson builds an empty object.
		final JSONObject creativeJSON = getCreativeAsJson();
		if (!(creativeJSON instanceof JSONObject)) {
			return creativeJSON.toString();
		} else {
			return JSONObjectInstrumentation.toString(creativeJSON);
		}
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getLibraryVersion()
	{
		return Localytics.getLibraryVersion();
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getSystemGestureInsets()
	{
		// On API levels at or below P nothing is changed, and the map is still empty because the
		// constructor skipped capture. The zeroing writes into the shared field, so an inbox
		// campaign whose captured top was 80 returns top 0 on this call and every later one.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			/**
			 * Sets the value of the top inset to zero instead of changing the
			 * datatype to an optional value, so that the campaign js code
			 * needs no significant rewrite. If the value is <b>zero</b> then
			 * there is no need to set the css padding or margin for the cutout.
			 * This applies to inbox campaigns and to in-app campaigns whose
			 * {@link InAppConfiguration} does not render in the notch.
			 */
			if (campaign instanceof InboxCampaign
					|| (webviewConfig instanceof InAppConfiguration && !((InAppConfiguration) webviewConfig).shouldRenderInNotch())) {
				try {
					gestureInsets.put(GESTURE_INSET_TOP_KEY, 0);
				} catch (JSONException e) {
					logger.log(Logger.LogLevel.WARN, "Failed to update gesture inset for display", e);
				}
			}
		}
		// The object is serialized through JSONObjectInstrumentation.toString, the same route the
		// other JSON getters use.
		final JSONObject gestureInsetJSON = gestureInsets;
		if (!(gestureInsetJSON instanceof JSONObject)) {
			return gestureInsetJSON.toString();
		} else {
			return JSONObjectInstrumentation.toString(gestureInsetJSON);
		}
	}

	/**
	 * Attempts to create a javascript config object to provide available javascript functions with useful information
	 * @return A javascript config object as a string, or an empty object as a string
	 */
	private String getConfigString()
	{
		// Each key becomes a property of localytics once the bridge's assign runs;
		// mobileWalletAvailable is the string "true", not a boolean.
		try {
			final JSONObject configJson = new JSONObject();

			// For in-app campaigns the event attributes appear both here and nested under
			// campaign.eventAttributes, each built by its own call.
			configJson.put("identifiers", getIdentifiersAsJson());
			configJson.put("customDimensions", getCustomDimensionsAsJson());
			configJson.put("attributes", getEventAttributesAsJson());
			configJson.put("campaign", getCampaignAsJson());
			configJson.put("creative", getCreativeAsJson());
			configJson.put("libraryVersion", Localytics.getLibraryVersion());
			configJson.put("mobileWalletAvailable", "true");

			return JSONObjectInstrumentation.toString(configJson);
		} catch (JSONException e) {
			logger.log(Logger.LogLevel.ERROR, "Failed to create JSON config object for javascript bridge", e);
			// The fallback keeps the bridge script valid, because "{}" still parses as the config
			// argument.
			return "{}";
		}
	}

	@SuppressWarnings({"TryWithIdenticalCatches", "unused"})
	@NonNull
	private JSONObject getIdentifiersAsJson()
	{
		// Any exception, including a null map, is caught, so the caller always gets an object;
		// entries put before the failure remain. org.json put with a null value removes the key,
		// so identifiers with null values are left out.
		final JSONObject identifiers = new JSONObject();
		try
		{
			final Map<String, String> identifiersMap = localyticsDelegate.getCachedIdentifiers();
			for (Map.Entry<String, String> entry : identifiersMap.entrySet())
			{
				identifiers.put(entry.getKey(), entry.getValue());
			}
		}
		catch (Exception ignored)
		{
			logger.log(Logger.LogLevel.ERROR, "[JS] getIdentifiers exception", ignored);
		}
		return identifiers;
	}

	@SuppressWarnings({"TryWithIdenticalCatches", "unused"})
	@NonNull
	private JSONObject getCustomDimensionsAsJson()
	{
		final JSONObject customDimensions = new JSONObject();
		try
		{
			final Map<Integer, String> cachedDimensions = localyticsDelegate.getCachedCustomDimensions();
			// The 20 slots are fixed, producing c0 to c19; an unset slot yields null, and put with
			// null drops the key, so when only dimension 3 is set the result is {"c3": value}. The
			// inner catch keeps one bad slot from stopping the rest, while a null map throws a
			// NullPointerException that reaches the outer catch.
			for (int dimN = 0; dimN < 20; dimN++)
			{
				try
				{
					final String c = "c" + dimN;
					customDimensions.put(c, cachedDimensions.get(dimN));
				}
				catch (JSONException ignored)
				{
					logger.log(Logger.LogLevel.ERROR, "[JS] getCustomDimensions exception", ignored);
				}
			}
		}
		catch (Exception ignored)
		{
			logger.log(Logger.LogLevel.ERROR, "[JS] getCustomDimensions exception", ignored);
		}
		return customDimensions;
	}

	@SuppressWarnings({"TryWithIdenticalCatches", "unused"})
	@NonNull
	public JSONObject getCampaignAsJson()
	{
		// Only JSONException is caught here, unlike the other builders; a problem with the
		// campaign itself is left to the caller.
		final JSONObject campaignJSON = new JSONObject();
		try
		{
			// The ID is converted to a string, so the bridge script's 'Campaign ID' attribute
			// reaches tagEvent as text.
			campaignJSON.put("campaignId", String.valueOf(campaign.getCampaignId()));
			campaignJSON.put("name", campaign.getRuleName());
			if (campaign instanceof InAppCampaign)
			{
				campaignJSON.put("eventName", ((InAppCampaign) campaign).getEventName());
				campaignJSON.put("eventAttributes", getEventAttributesAsJson());
			}
		}
		catch (JSONException ignored)
		{
			logger.log(Logger.LogLevel.ERROR, "[JS] getCampaign exception", ignored);
		}
		return campaignJSON;
	}

	@SuppressWarnings({"TryWithIdenticalCatches", "unused", "MethodMayBeStatic"})
	@NonNull
	public JSONObject getCreativeAsJson()
	{
		// Always returns a new empty object, so getCreative and the config's creative key are
		// always empty.
		return new JSONObject();
	}

	@SuppressWarnings({"TryWithIdenticalCatches", "unused"})
	@NonNull
	private JSONObject getEventAttributesAsJson()
	{
		final JSONObject attributesJSON = new JSONObject();
		try
		{
			// Campaigns other than InAppCampaign have no event attributes, so the result is empty
			// for them.
			if (campaign instanceof InAppCampaign)
			{
				final Map<String, String> attributeMap = ((InAppCampaign) campaign).getEventAttributes();
				// A null attribute map throws inside the try, and the method then returns whatever
				// entries were already copied.
				for (Map.Entry<String, String> entry : attributeMap.entrySet())
				{
					attributesJSON.put(entry.getKey(), entry.getValue());
				}
			}
		}
		catch (Exception ignored)
		{
			logger.log(Logger.LogLevel.ERROR, "[JS] convertAttributes exception", ignored);
		}
		return attributesJSON;
	}

	@SuppressWarnings("unused") //js callable
	@JavascriptInterface
	public void navigate(String url)
	{
		// This is the target of the bridge's window.open override; the URL is forwarded unchanged
		// to the listener.
		logger.log(Logger.LogLevel.WARN, "[JavaScriptClient]: navigate is being called");
		clientListener.navigate(url);
	}

}
