/*
 * Fetches and holds the SDK's remote configuration ("manifest") as a single shared instance.
 * retrieveManifest fills a device-profile map, posts a manifest-requested notification and sends
 * the profile to the manifest URL through BLNetworking, naming itself as the listener. The
 * response callback parses version, developer, location and analytics trackers, stores longitude,
 * latitude and the developer id as macros, then reports manifest-loaded and init, in that order,
 * to the notification center and the core listener. An empty response, a network error or a JSON
 * parse failure takes the manifest-unavailable path instead. setManifestURL must run before
 * retrieveManifest, which BLCore.initFramework arranges.
 */
package com.branelio.blsdk.BLConfig;

import com.branelio.blsdk.BLAnalytics.BLAnalyticNames;
import com.branelio.blsdk.BLAnalytics.BLNotification;
import com.branelio.blsdk.BLAnalytics.BLNotificationCenter;
import com.branelio.blsdk.BLCore.BLCore;
import com.branelio.blsdk.BLMacros.BLMacroNames;
import com.branelio.blsdk.BLMacros.BLMacros;
import com.branelio.blsdk.BLNetworking.BLNetworking;
import com.branelio.blsdk.BLNetworking.BLNetworkingEventListener;
import com.branelio.blsdk.BLUtil.BLUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BLConfig implements BLNetworkingEventListener {

	JSONObject developer;
	JSONObject location;
	String manifestURL;
	private BLNetworkingEventListener networkingEventListener;
	/**
	 * Created eagerly; the private constructor keeps this the only instance.
	 */
	private static BLConfig sharedManager = new BLConfig();
	/**
	 * Assigned before parsing, so the raw body is kept even when parsing later fails.
	 */
	String configurationResponse=null;
	JSONArray trackers;
	/**
	 * Set to true only at the end of a fully successful parse and never set back to false here;
	 * BLCore uses it to decide whether to post background and foreground notifications.
	 */
	boolean isConfigurationAvailable=false;
	String version;
	/**
	 * Reused across calls: each retrieveManifest overwrites the same keys rather than starting a
	 * new map.
	 */
	private HashMap<String,Object> deviceProfileInfo= new HashMap<String,Object>();

	private BLConfig(){

	}

	public static BLConfig sharedManager(){

		return sharedManager;
	}

	@Override
	public void BLNetworkingDidFailWithError(
			String error) {

		// A transport failure is reported the same way as an empty response; the error text is not
		// passed on.
		configurationServiceUnAvailable();
	}

	@Override
	public void BLNetworkingDidFinishResponse(String result) {

		try{
			// if failure event received.
			if(null==result || 0==result.length()){// activation service returned error.

				// A null or zero-length body is treated as a failed activation.
				configurationServiceUnAvailable();
			}
			else
			{
				configurationResponse=result; // get JSON object from this .
				JSONObject json = new JSONObject(result);

				// Each of these getters throws if its key is missing or has the wrong type; the
				// catch below then reports the manifest as unavailable, leaving
				// isConfigurationAvailable false.
				version=json.getString("version");
				developer=json.getJSONObject("developer");
				location=json.getJSONObject("location");
				trackers=json.getJSONArray("analytics");

				// getDouble throws if either coordinate is missing or not numeric, which lands in
				// the JSONException handler.
				double lng =location.getDouble("longitude");
				double lat =location.getDouble("latitude");

				//update longitude
				BLMacros.sharedManager().setMacroItem(BLMacroNames.BL_LONGITUDE, lng);
				//update latitude
				BLMacros.sharedManager().setMacroItem(BLMacroNames.BL_LATITUDE, lat);

				BLMacros.sharedManager().setMacroItem(BLMacroNames.BL_APP_ID, developer.getString("id"));

				// now the data is loaded. send notification .
				BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnManifestLoadedNotification,null));
				// coreEventListener is dereferenced directly, so BLCore.initFramework must have
				// set it before any response arrives.
				BLCore.sharedManager().coreEventListener.BLManifestLoaded();

				BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnInitNotification,null));
				BLCore.sharedManager().coreEventListener.BLInitialize(BLUtil.sharedManager().libraryVersion());

				// Set last, so any exception in the steps above leaves configuration reported as
				// unavailable.
				isConfigurationAvailable=true;

			}
		}
		catch(org.json.JSONException e){
			configurationServiceUnAvailable();
		}
		catch(Throwable t){

		}



	}

	public boolean configurationAvailability(){

		return isConfigurationAvailable;
	}

	public void configurationServiceUnAvailable(){

		// Each unavailable event gets a fresh UUID as its id, so repeated failures are
		// distinguishable in analytics.
		HashMap<String,Object> nf =new HashMap<String,Object>();
        nf.put("type","app");
        nf.put("app_event_type","manifest_unavailable");
        nf.put("id", BLUtil.sharedManager().uuidString());

        BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnManifestUnavailableNotification,nf));
		BLCore.sharedManager().coreEventListener.BLManifestUnavailable();
	}

	public String getConfigurationResponse() {
		return configurationResponse;
	}

	
	public JSONObject getDeveloper() {
		return developer;
	}

	
	/**
	 * Serializes the profile map; before the first retrieveManifest call the map is empty.
	 */
	public String getDeviceProfile() {


		return BLUtil.sharedManager().convertObjectToJson(deviceProfileInfo);

	}

	
	public JSONObject getLocation() {
		return location;
	}

	
	public String getManifestURL() {
		return manifestURL;
	}

	
	public JSONArray getTrackers() {
		return trackers;
	}

	
	public String getVersion() {
		return version;
	}

	/**
	 * This method is used to load configuration data from activation service.
	 */
	public void retrieveManifest(){


		HashMap<String,Object> nf =new HashMap<String,Object>();
        nf.put("type","app");
        nf.put("app_event_type","manifest_requested");
        nf.put("id", BLUtil.sharedManager().uuidString());
        
        // The profile is rebuilt from current device, app and macro state on every request, so
        // values such as connection type reflect the moment of the call.
        deviceProfileInfo.put("sdkVersion",BLUtil.sharedManager().libraryVersion());
        
		deviceProfileInfo.put("advertisingIdentifier",BLUtil.sharedManager().advertisterIdentifer());
		deviceProfileInfo.put("applicationIdentifier",BLUtil.sharedManager().packageName(BLCore.sharedManager().retrieveApplicationContext()));
		// The device id is read from the macro store and cast to String; the session id below is
		// stored as whatever object the macro holds.
		String uuid = (String)BLMacros.sharedManager().getMacroItem(BLMacroNames.BL_DEVICE_ID);
		deviceProfileInfo.put("deviceUUID",uuid);
		deviceProfileInfo.put("screenResolution",BLUtil.sharedManager().screenResolution());
		deviceProfileInfo.put("mobileCarrier",BLUtil.sharedManager().carrier(BLCore.sharedManager().retrieveApplicationContext()));
		deviceProfileInfo.put("osVersion",BLUtil.sharedManager().systemVersion());
		deviceProfileInfo.put("os","android");
		deviceProfileInfo.put("deviceModel",BLUtil.sharedManager().model());
		deviceProfileInfo.put("applicationName",BLUtil.sharedManager().applicationName(BLCore.sharedManager().retrieveApplicationContext()));
		deviceProfileInfo.put("manufacturer",BLUtil.sharedManager().manufacturer());
		deviceProfileInfo.put("deviceConnectionType",BLUtil.sharedManager().connectionType(BLCore.sharedManager().retrieveApplicationContext()));
		deviceProfileInfo.put("applicationVersion",BLUtil.sharedManager().applicationVersion(BLCore.sharedManager().retrieveApplicationContext()));
		deviceProfileInfo.put("platformName",BLUtil.sharedManager().platformName());
		Object appSessionID = BLMacros.sharedManager().getMacroItem(BLMacroNames.BL_APP_SESSION_ID);
		deviceProfileInfo.put("appSessionID",appSessionID);

		// The boolean flag is sent as an integer, e.g. true becomes 1 and false becomes 0.
		int trakFlag = (BLUtil.sharedManager().trackFlag()==true? 1: 0);
		deviceProfileInfo.put("trackFlag",trakFlag);

		// The requested notification and listener callback fire before the request is made, so
		// they precede any loaded or unavailable event.
		BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnManifestRequestedNotification,nf));

		BLCore.sharedManager().coreEventListener.BLManfiestRequested();
		
		// Passing this as the listener routes the reply to BLNetworkingDidFinishResponse or
		// BLNetworkingDidFailWithError.
		BLNetworking.sharedManager().makeRequest(manifestURL,deviceProfileInfo, this,1);

	}

	public void setManifestURL(String manifestURL) {
		this.manifestURL = manifestURL;
	}

	
	
}
