/*
 * Acts as the single entry point between the host app and the SDK. initFramework stores the
 * context and listener, checks connectivity and both URLs, sets up analytics, then starts
 * advertising-info retrieval; onRetrieveAdvertisingInfoCompleted continues by asking BLConfig for
 * the manifest. Ads are shown either from a JSON definition loaded into the shared BLWebView,
 * whose callbacks come back here and are forwarded to coreEventListener, or from a VAST URL played
 * by a VASTPlayer. Failure paths meet in blAdUnAvailable. Most methods dereference
 * coreEventListener, so initFramework must run with a non-null listener first.
 */
package com.branelio.blsdk.BLCore;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.branelio.blsdk.BLAnalytics.BLAnalyticNames;
import com.branelio.blsdk.BLAnalytics.BLAnalytics;
import com.branelio.blsdk.BLAnalytics.BLNotification;
import com.branelio.blsdk.BLAnalytics.BLNotificationCenter;
import com.branelio.blsdk.BLConfig.BLConfig;
import com.branelio.blsdk.BLUtil.BLUtil;
import com.branelio.blsdk.BLUtil.Connectivity;
import com.branelio.blsdk.UI.BLWebView;
import com.branelio.blsdk.UI.BLWebViewEventListener;
import com.branelio.blsdk.Vast.BLVast;

import org.json.JSONArray;
import org.json.JSONObject;
import org.nexage.sourcekit.util.VASTLog;
import org.nexage.sourcekit.vast.VASTPlayer;

public class BLCore implements BLWebViewEventListener{

    private static final String TAG = "BLCore";
    private static BLCore sharedManager = new BLCore();
    private Context appContext;
    /**
     * Public so BLConfig can report manifest events directly.
     */
    public BLCoreEventListener coreEventListener;
    /**
     * Holds the most recent ad definition; the overlay and microsite callbacks read its companion
     * tracking events.
     */
    private BLVast vast= new BLVast();
    /**
     * A field rather than a local so the anonymous listener can call play on it; replaced on each
     * showAdWithVastURL call.
     */
    VASTPlayer newPlayer;

    public static synchronized BLCore sharedManager(){

        return sharedManager;
    }


    public void appDidEnterBackground(){

        // Lifecycle notifications are dropped until the manifest has loaded successfully.
        if(BLConfig.sharedManager().configurationAvailability()){

            BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnBackgroundNotification,null));

        }

    }

    public void appDidEnterForeground(){

        if(BLConfig.sharedManager().configurationAvailability())
            BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnForegroundNotification,null));
    }

    public void blAdUnAvailable(){

        // The listener is told before the analytics notification is posted.
        sharedManager().coreEventListener.BLAdUnavailable();
        BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnAdUnavailableNotification,null));
    }

    @Override
    public void BLWebViewDidLoad() {
        sharedManager().coreEventListener.BLAdLoaded();
    }

    @Override
    public void BLWebViewMicrositeDidClose() {
        sharedManager().coreEventListener.BLMicrositeDidClose();

    }


    @Override
    public void BLWebViewMicrositeDidOpen() {

        sharedManager().coreEventListener.BLMicrositeDidOpen();
        // Fires the companion's acceptInvitation pixels after notifying the listener; any
        // exception, such as no model or no such key, is ignored so the callback still completes.
        try{
            JSONObject trackingEvents=vast.getCustomVastModel().getCompanion().getJSONObject("trackingEvents");
            JSONArray acceptInvitation = trackingEvents.getJSONArray("acceptInvitation");
            vast.sendTrackingPixel(acceptInvitation);
        }
        catch(Exception ex){

        }

    }

    @Override
    public void BLWebViewOverlayDidClose() {
        sharedManager().coreEventListener.BLOverlayDidClose();

    }

    @Override
    public void BLWebViewOverlayDidOpen() {
        sharedManager().coreEventListener.BLOverlayDidOpen();
        // Same as the microsite case but fires the companion's impression pixels.
        try{
            JSONObject trackingEvents=vast.getCustomVastModel().getCompanion().getJSONObject("trackingEvents");
            JSONArray impression = trackingEvents.getJSONArray("impression");
            vast.sendTrackingPixel(impression);
        }
        catch(Exception ex){

        }


    }

    @Override
    public void BLWebViewUnAvailable() {
        blAdUnAvailable();
    }

    public WebView bridgeWebViewReference(){

        return  BLWebView.sharedManager().bridgeWebViewReference();
    }

    public BLCoreEventListener getApplicationListener() {
        return coreEventListener;
    }



    /**
     * Order: analytics destroy notification, then web view release, then the listener callback.
     */
    public void hideAd(){

        // notify listeners for destroying ad
        BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnDestroyNotification,null));
        BLWebView.sharedManager().onWebViewRelease();

        sharedManager().coreEventListener.BLAdDestroyed();
    }


    public void initFramework(String manifestURL,String analyticsURL,BLCoreEventListener listener,Context context){

        // Both are assigned before the null check, so a call with nulls replaces any earlier
        // context or listener.
        this.appContext=context;
        this.coreEventListener=listener;

        // With a null context or listener the method returns without any callback.
        if(null!=appContext && null!=coreEventListener){

            boolean isDeviceConnectedToNetwork = Connectivity.isConnected(appContext);

            boolean isValidManifestURL = BLUtil.sharedManager().isValidURL(manifestURL);
            boolean isValideAnalyticsURL = BLUtil.sharedManager().isValidURL(analyticsURL);

            // All three checks must pass; an invalid URL also produces this failure callback with
            // the same message.
            if (isDeviceConnectedToNetwork && isValidManifestURL && isValideAnalyticsURL) {

                BLAnalytics.sharedManager().setupNotificationReceivers();
                BLConfig.sharedManager().setManifestURL(manifestURL);
                BLAnalytics.sharedManager().setAnalyticsURL(analyticsURL);

                // Manifest retrieval is not started here; it follows from
                // onRetrieveAdvertisingInfoCompleted.
                BLUtil.sharedManager().retrieveAdvertisingInfo(appContext);

            } else {
                coreEventListener.BLInitializeFailed(BLUtil.sharedManager().libraryVersion(),"No Network Connection");
            }

        }

    }

    public void onRetrieveAdvertisingInfoCompleted(){

        BLConfig.sharedManager().retrieveManifest();
    }

    public Context  retrieveApplicationContext(){
        return appContext;
    }

    /**
     * Shows an ad described by a JSON definition whose companion holds the ad URL.
     *
     * @param context Application Activity Context.
     * @param definition JSON definition string.
     */
    public  void showAdWithDefinition(Activity context,String definition){

        // Connectivity is checked with the stored application context, not the activity argument,
        // so initFramework must have stored one.
        boolean isDeviceConnectedToNetwork = Connectivity.isConnected(appContext);
        if (isDeviceConnectedToNetwork) {

            // A null activity or a null or empty definition returns silently, with no unavailable
            // callback.
            if(null!=context && null!=definition && definition.length()>0){

                try{

                    // The model is set first because the URL below is read from its companion;
                    // listener and context are set before loading.
                    vast.setCustomVastModel(definition);
                    BLWebView.sharedManager().setListener(this);
                    BLWebView.sharedManager().setContext(context);

                    // Throws if the companion has no "url"; the exception is reported as
                    // unavailable.
                    String adURL =vast.getCustomVastModel().getCompanion().getString("url");
                    if(null!=adURL && adURL.length()>0){

                        // The requested notification and callback follow the load call, and only
                        // on this branch.
                        BLWebView.sharedManager().loadWebView(adURL);
                        // the below two lines are dedicated to report analytics.
                        BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnAdRequestedNotification,null));
                        sharedManager().coreEventListener.BLAdRequested();
                    }
                    else
                    {
                        blAdUnAvailable();
                    }



                }
                catch(Exception ex)
                {
                    blAdUnAvailable();
                }


            }
        }else{
            blAdUnAvailable();
        }



    }


    public void showAdWithVastURL(Activity context,String vastURL){

        boolean isDeviceConnectedToNetwork = Connectivity.isConnected(appContext);
        if (isDeviceConnectedToNetwork) {

            // vastReady starts playback immediately; vastError reports the ad as unavailable; the
            // other events are only logged.
            newPlayer= new VASTPlayer(context,new VASTPlayer.VASTPlayerListener() {
                @Override
            public void vastReady() {
                VASTLog.i(TAG, "VAST Document is ready and we can play it now");
                // Play it now
                newPlayer.play();
            }
                @Override
            public void vastError(int errorCode) {
                String error = "Unable to play VAST Document: Error: " + errorCode;
                VASTLog.e(TAG, error);
                blAdUnAvailable();
            }
                @Override
            public void vastClick() {
                VASTLog.e(TAG,"VAST click event fired");
            }
                @Override
            public void vastComplete() {
                VASTLog.e(TAG,"VAST complete event fired");
            }
                @Override
            public void vastDismiss() {
                VASTLog.e(TAG,"VAST dismiss event fired");
            }
        });

            // The request is reported before loading starts, so it precedes any error from the
            // player.
            BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnAdRequestedNotification,null));

            sharedManager().coreEventListener.BLAdRequested();




            newPlayer.loadVideoWithUrl(vastURL);

        }else{

            blAdUnAvailable();
        }

    }


    public void updateAdViewFrame(FrameLayout.LayoutParams params){


        // Delegates to the shared web view.
        BLWebView.sharedManager().updateAdViewFrame(params);
    }


}
