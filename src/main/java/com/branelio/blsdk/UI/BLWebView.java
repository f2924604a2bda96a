/*
 * Shows one full-screen ad web view with a JavaScript bridge over the current activity's content
 * frame, through a single shared instance. Callers set the activity and a listener, then call
 * loadWebView with a URL. That call replaces any earlier view, schedules a 15-second timeout and
 * registers one bridge handler. Page scripts send JSON commands, which processCommand turns into
 * listener callbacks or a configuration reply. If no overlay-open command arrives in time, the
 * view is removed and ad-unavailable is posted and reported to the core listener.
 */
package com.branelio.blsdk.UI;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.branelio.blsdk.BLAnalytics.BLAnalyticNames;
import com.branelio.blsdk.BLAnalytics.BLNotification;
import com.branelio.blsdk.BLAnalytics.BLNotificationCenter;
import com.branelio.blsdk.BLConfig.BLConfig;
import com.branelio.blsdk.BLCore.BLCore;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Instrumented
@SuppressWarnings("deprecation")
public class BLWebView {

    private BridgeWebView mWebView = null;

    public FrameLayout rootLayout;

    /**
     * Created eagerly; because the constructor is private, sharedManager always returns this one
     * object.
     */
    private static final BLWebView sharedInstance = new BLWebView();

    private Activity mContext;

    /**
     * Each load schedules one more one-shot task on this shared timer, and those tasks run on the
     * timer's background thread.
     */
    Timer mWebViewTimer = new Timer();

    private String mWebViewMimeType = "text/html";

    private String mWebViewEncoding = "UTF-8";

    /**
     * Delay in milliseconds (15 seconds) between a load and its timeout check.
     */
    public static final int OVERLAY_WEBVIEW_TIMEOUT = 15000;

    public static final String ON_OVERLAY_OPEN = "onOverlayOpen";

    public static final String ON_OVERLAY_CLOSE = "onOverlayClose";

    public static final String ON_MICROSITE_OPEN = "onMicrositeOpen";

    public static final String ON_MICROSITE_CLOSE = "onMicrositeClose";

    public static final String ON_AD_LOADED = "onAdLoaded";

    public static final String ON_AD_UNAVAILABLE = "onAdUnavailable";

    public static final String ON_DEVICE_INFO = "onDeviceInfo";

    /**
     * Set by the overlay-open bridge command and reset on each load, so once an overlay opens,
     * timeout tasks do nothing until the next load.
     */
    boolean isWebviewTimeOut = false;

    /**
     * Bound to the looper of the thread that first loads this class; posts here move view changes
     * off the timer thread.
     */
    Handler mHandler = new Handler();

    BLWebViewEventListener webViewEventListener = null;

    private BLWebView(){

    }

    public static BLWebView sharedManager(){
        return sharedInstance;
    }

    /**
     * The argument goes to loadUrl, so it is a URL, not markup. Nothing happens until setContext
     * has supplied an activity.
     */
    public void loadWebView(String data){

        if(mContext == null)
            return;

        // Cleared so that this load's timeout task fires unless the new page opens an overlay.
        isWebviewTimeOut = false;

        // Each call removes and destroys any previous view, then builds a fresh one.
        if (mWebView != null && rootLayout != null) {
            rootLayout.removeView(mWebView);
            mWebView.destroy();
        }
        mWebView = new BridgeWebView(mContext);

        mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mWebView.clearCache(true);

        // Remote web debugging is enabled only for debuggable apps on KitKat or later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_NONE,null);
        // A fully transparent background lets the activity's content show through wherever the
        // page draws nothing.
        mWebView.setBackgroundColor(0x00000000);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new WebChromeClient(){

        });

        // Release the web view and report the ad as unavailable if no overlay opened in time
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                if (isWebviewTimeOut == false) {
                    onWebViewRelease();
                    BLNotificationCenter.defaultCenter().postNotification(new BLNotification(BLAnalyticNames.BLOnAdUnavailableNotification,null));
                    BLCore.sharedManager().coreEventListener.BLAdUnavailable();
                }
            }
        };
        // Runs once, 15000 ms after this call, whether or not the page has finished loading.
        mWebViewTimer.schedule(tt,OVERLAY_WEBVIEW_TIMEOUT);

        // Every message the page sends under this name reaches processCommand, along with a
        // callback for replying.
        mWebView.registerHandler("onBLBridgeCmdReceived", new BridgeHandler() {
            public void handler(String data, CallBackFunction function) {
                processCommand(data, function);
            }
        });
        mWebView.loadUrl(data);

        // A freshly built view is never a child yet, so this normally adds it on top of the
        // existing content and gives it focus.
        if (rootLayout.indexOfChild(mWebView) < 0){
            rootLayout.addView(mWebView);
            mWebView.requestFocus();
        }

    }

    /**
     * Removal is posted to mHandler because the timeout task calls this from the timer thread. The
     * view is detached but not destroyed, and the field is cleared only if the view is still
     * attached when the post runs.
     */
    public void onWebViewRelease(){
        if(mWebView  !=  null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(rootLayout!=  null && rootLayout.indexOfChild(mWebView) >= 0){
                        rootLayout.removeView(mWebView);
                        mWebView = null;
                    }
                }
            });

        }
    }

    /**
     * Parses the message as a flat JSON object of string values and dispatches on its cmd field.
     * The listener calls rely on setListener having been called.
     */
    public void processCommand(String data,CallBackFunction function){

        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();

        Map<String, String> map = GsonInstrumentation.fromJson(gson, data, type);

        String command = map.get("cmd");

        if (command.equals(ON_OVERLAY_OPEN)){
            //onOverlayOpen
            isWebviewTimeOut = true;
            // Setting the flag before notifying makes any pending timeout task skip its release
            // and unavailable report.
            webViewEventListener.BLWebViewOverlayDidOpen();
        }else if (command.equals(ON_OVERLAY_CLOSE)){
            //onOverlayClose
            webViewEventListener.BLWebViewOverlayDidClose();
        }
        else if (command.equals(ON_MICROSITE_OPEN)){
            //onMicrositeOpen
            webViewEventListener.BLWebViewMicrositeDidOpen();
        }
        else if (command.equals(ON_MICROSITE_CLOSE)){
            //onMicrositeClose
            if (mWebView != null){
                // Detaches the view without destroying it and clears the field, so later
                // updateAdViewFrame posts do nothing.
                rootLayout.removeView(mWebView);
                mWebView = null;
            }
            webViewEventListener.BLWebViewMicrositeDidClose();
        }
        else if (command.equals(ON_AD_LOADED)){
            //onAdLoaded
            webViewEventListener.BLWebViewDidLoad();
        }
        else if (command.equals(ON_AD_UNAVAILABLE)){
            //onAdUnavailable
            webViewEventListener.BLWebViewUnAvailable();
        }
        else if (command.equals(ON_DEVICE_INFO)){
            //onDeviceInfo
            try{
                // Sends the configuration response back to the page through the bridge callback.
                // Any exception is swallowed, and the page then gets no reply.
                function.onCallBack(BLConfig.sharedManager().getConfigurationResponse());
            }catch(Exception e){

            }
        }

    }

    public void setContext(Activity dcontext) {
        mContext = dcontext;
        // Uses the activity's content frame as the root layout, replacing one set earlier through
        // setRootLayout.
        rootLayout =  mContext.findViewById(android.R.id.content);
    }

    public void setListener(BLWebViewEventListener bLWebViewEventListener){
        this.webViewEventListener = bLWebViewEventListener;
    }

    public BridgeWebView bridgeWebViewReference(){
        // Null before the first load and after a release or microsite close.
        return mWebView;
    }

    public void setRootLayout(FrameLayout frameLayout){
        this.rootLayout = frameLayout;
    }

    public void setWebViewMimeType(String mWebViewMimeType) {
        this.mWebViewMimeType = mWebViewMimeType;
    }

    public void setWebViewEncoding(String mWebViewEncoding) {
        this.mWebViewEncoding = mWebViewEncoding;
    }

    public void updateAdViewFrame(final FrameLayout.LayoutParams layoutParams){

        // Posted so that callers on any thread can resize the view; ignored if no view exists when
        // the post runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mWebView != null) {
                    mWebView.setLayoutParams(layoutParams);
                }
            }
        });
    }
}
