/*
 * Turns ad companions marked for Branelio into a JSON definition for the shared Branelio manager,
 * and answers that manager's callbacks by pausing, resuming and reloading the player UI. The
 * player reference arrives only through onPlaybackLoading, which also subscribes this object to
 * the host lifecycle. Until then, ad display and player calls are skipped. Two flags tie the sides
 * together: isBLAdOpen follows the load, microsite-close and destroy callbacks, and
 * hasBranelioAdBeenDestroyed makes initBranelioAd wait until the previous ad is torn down. Only
 * the two URLs and two flags survive parcelling.
 */
package com.valroto.android.video.player.listener.branelio;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.branelio.blsdk.BLCore.BLCore;
import com.branelio.blsdk.BLCore.BLCoreEventListener;
import com.branelio.blsdk.BLUtil.BLUtil;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.StreamCompanion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Bridges player ad events to the Branelio SDK. It shows a Branelio companion creative during
 * an ad and hides it again at ad or pod end. It also pauses and resumes playback around microsite
 * and lifecycle events.
 */
public class BranelioAdListener extends ParcelableEventListener implements BLCoreEventListener, LifecycleObserver {

    /**
     * Passed to the SDK in the constructor and carried through the parcel, like analyticsUrl.
     */
    private final String configUrl;

    private final String analyticsUrl;

    /**
     * Checked at every ad start and end. When false, no creative is built and onAdEnd returns at
     * once.
     */
    private boolean shouldShowBranelioCreative;

    private final static String API_FRAMEWORK = "apiFramework";

    private final static String BRANELIO = "branelio";

    /**
     * Cast to Activity when an ad is shown, so it must be an Activity for initBranelioAd to work.
     */
    private Context context;

    private final static String COMPANION = "companion";

    private final static String CREATIVE_URL = "url";

    private final static String TRACKING_EVENTS = "trackingEvents";

    private final static String IMPRESSION = "impression";

    private final static String ACCEPT_INVITATION = "acceptInvitation";

    /**
     * True from BLAdLoaded until the microsite closes or the ad is destroyed. Read by onAdEnd,
     * onStop and isBLCreativeActive.
     */
    private boolean isBLAdOpen;

    /**
     * Starts true so the first ad is shown without waiting. onAdEnd clears it only while an ad is
     * open.
     */
    private boolean hasBranelioAdBeenDestroyed = true;

    /**
     * Null until onPlaybackLoading runs, and every player call below checks it first.
     */
    private FoxPlayer foxPlayer;

    /**
     * Set by onStop and consumed by onResume, so playback restarts only after the host has been
     * stopped, not on the first resume.
     */
    private boolean isAfterBackground = false;


    public BranelioAdListener(@NonNull Context context, String configUrl, String analyticsUrl, boolean showBranelioCreative) {

        this.context = context;

        this.configUrl = configUrl;

        this.analyticsUrl = analyticsUrl;

        this.shouldShowBranelioCreative = showBranelioCreative;

        this.isAfterBackground = false;

        // The shared Branelio manager is initialised as soon as the listener is built, with this
        // object as its event listener.
        BLCore.sharedManager().initFramework(configUrl, analyticsUrl, this, context);

    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order: two strings, then two bytes.
     * Context and player stay null, and the SDK is not initialised on this path.
     */
    public BranelioAdListener(Parcel parcel) {

        this.configUrl = parcel.readString();

        this.analyticsUrl = parcel.readString();

        this.shouldShowBranelioCreative = parcel.readByte() == 1;

        this.isAfterBackground = parcel.readByte() == 1;

    }

    /**
     * Field order must match the parcel constructor, because Parcel reads are positional. Each
     * boolean is one byte, 1 for true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.configUrl);

        dest.writeString(this.analyticsUrl);

        dest.writeByte((byte) (this.shouldShowBranelioCreative ? 1 : 0));

        dest.writeByte((byte) (this.isAfterBackground ? 1 : 0));

    }

    public static final Parcelable.Creator<BranelioAdListener> CREATOR = new Parcelable.Creator<BranelioAdListener>() {
        @Override
        public BranelioAdListener createFromParcel(Parcel parcel) {
            return new BranelioAdListener(parcel);
        }

        @Override
        public BranelioAdListener[] newArray(int size) {
            return new BranelioAdListener[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    public String getConfigUrl() {

        return this.configUrl;

    }


    public String getAnalyticsUrl() {

        return this.analyticsUrl;

    }

    /**
     * Autoboxes the primitive flag.
     */
    public Boolean getShouldShowBranelioCreative() {

        return this.shouldShowBranelioCreative;

    }

    /**
     * The Handler binds to the calling thread's Looper, so that thread must have one. The posted
     * task re-posts itself while hasBranelioAdBeenDestroyed is false. It then shows the definition
     * only if a player has been set; otherwise the ad is dropped and not retried.
     */
    public void initBranelioAd(String definition) {

        Handler branelioInitHandler = new Handler();
        branelioInitHandler.post(new Runnable() {

            @Override
            public void run() {

                if (hasBranelioAdBeenDestroyed) {

                    if (foxPlayer != null) {

                        BLCore.sharedManager().showAdWithDefinition((Activity) context, definition);

                    }


                } else {

                    // Retry until the previous ad has been destroyed
                    branelioInitHandler.post(this);

                }

            }

        });

    }

    @Override
    public void BLInitialize(String message) {

        Log.d("BLCore", "BLInitialize");

    }

    @Override
    public void BLInitializeFailed(String message, String error) {

        Log.d("BLCore", "BLInitializeFailed");

    }

    @Override
    public void BLOverlayDidOpen() {

        Log.d("BLCore", "BLOverlayDidOpen");

    }

    @Override
    public void BLOverlayDidClose() {

        Log.d("BLCore", "BLOverlayDidClose");

    }

    /**
     * Pauses playback and reloads the UI with false while the microsite covers the player.
     * BLMicrositeDidClose undoes both.
     */
    @Override
    public void BLMicrositeDidOpen() {

        Log.d("BLCore", "BLMicrositeDidOpen");
        if(foxPlayer != null){
            foxPlayer.getExoPlayer().pause();
            foxPlayer.reloadUI(false);
        }

    }

    /**
     * Resumes playback at once but restores the UI only 1500 ms later, on a Handler for the
     * calling thread's Looper.
     */
    @Override
    public void BLMicrositeDidClose() {

        Log.d("BLCore", "BLMicrositeDidClose");
        this.isBLAdOpen = false;
        if (foxPlayer != null) {
            if (foxPlayer.getExoPlayer() != null) {
                foxPlayer.getExoPlayer().play();
            }

            Handler handler = new Handler();
            handler.postDelayed(() -> foxPlayer.reloadUI(true), 1500);
        }

    }

    @Override
    public void BLManfiestRequested() {

        Log.d("BLCore", "BLManfiestRequested");

    }

    @Override
    public void BLManifestLoaded() {

        Log.d("BLCore", "BLManifestLoaded");

    }

    @Override
    public void BLManifestUnavailable() {

        Log.d("BLCore", "BLManifestUnavailable");

    }

    @Override
    public void BLAdRequested() {

        Log.d("BLCore", "BLAdRequested");

    }

    /**
     * Restores the UI that onAdStart reloaded with false, since no ad will appear.
     */
    @Override
    public void BLAdUnavailable() {
        if (foxPlayer != null) {
            foxPlayer.reloadUI(true);
        }

        Log.d("BLCore", "BLAdUnavailable");

    }

    @Override
    public void BLAdDestroyed() {

        Log.d("BLCore", "BLAdDestroyed");

        // This is the only place that releases the retry loop in initBranelioAd after onAdEnd
        // has cleared the flag.
        this.hasBranelioAdBeenDestroyed = true;
        this.isBLAdOpen = false;


        if (foxPlayer != null) {
            foxPlayer.reloadUI(true);
        }

    }

    /**
     * Marks the ad open. onAdEnd reads this to decide whether the next ad must wait for
     * BLAdDestroyed.
     */
    @Override
    public void BLAdLoaded() {

        this.isBLAdOpen = true;

        Log.d("BLCore", "BLAdLoaded");

    }

    @Override
    public void BLPlayerSpotFirstQuartile() {

        Log.d("BLCore", "BLPlayerSpotFirstQuartile");

    }

    @Override
    public void BLPlayerSpotMidPointQuartile() {

        Log.d("BLCore", "BLPlayerSpotMidPointQuartile");

    }

    @Override
    public void BLPlayerSpotThirdQuartile() {

        Log.d("BLCore", "BLPlayerSpotThirdQuartile");

    }

    @Override
    public void BLPlayerSpotCompleteQuartile() {

        Log.d("BLCore", "BLPlayerSpotCompleteQuartile");

    }


    /**
     * Hides any creative at pod end without touching the open or destroyed flags.
     */
    @Override
    public void onAdPodEnd(@NonNull AdEvent event) {

        BLCore.sharedManager().hideAd();

    }

    @Override
    public void onAdStart(@NonNull AdEvent event) {

        // Only the first companion is checked. Its apiFramework must equal "branelio" for a
        // creative to be built.
        if (!shouldShowBranelioCreative) return;

        List<StreamCompanion> streamCompanions = null;
        // A missing ad leaves the list null, which the next check treats like an empty list.
        if (event.getAd() != null) streamCompanions = event.getAd().getCompanions();

        if (streamCompanions != null && streamCompanions.size() != 0) {

            if (streamCompanions.get(0).getApiFramework() != null && streamCompanions.get(0).getApiFramework().equals(BRANELIO)) {

                StreamCompanion streamCompanion = streamCompanions.get(0);

                // The UI is reloaded only once onPlaybackLoading has set the player.
                if (foxPlayer != null) foxPlayer.reloadUI(false);

                // For a companion with apiFramework "branelio" and creative c, the JSON holds
                // apiFramework "branelio" and a companion with url c and trackingEvents holding
                // empty impression and acceptInvitation lists. HashMap gives no fixed key order.
                Map<String, Object> apiFramework = new HashMap<>();
                apiFramework.put(API_FRAMEWORK, streamCompanion.getApiFramework());

                String creativeScript = streamCompanion.getCreative();

                Map<String, Object> creative = new HashMap<>();
                creative.put(CREATIVE_URL, creativeScript);
                Map<String, Object> trackingEvents = new HashMap<>();
                trackingEvents.put(IMPRESSION, new ArrayList());
                trackingEvents.put(ACCEPT_INVITATION, new ArrayList());

                creative.put(TRACKING_EVENTS, trackingEvents);

                apiFramework.put(COMPANION, creative);

                String creativeTest = BLUtil.sharedManager().convertObjectToJson(apiFramework);
                Log.d("BLCore", "creativeTest => " + creativeTest);

                initBranelioAd(creativeTest);

            }

        }

    }

    @Override
    public void onAdEnd(@NonNull AdEvent event) {


        // bail on branelio logic
        if (!shouldShowBranelioCreative) return;


        // Marks an open ad as not yet destroyed, so the next initBranelioAd waits until the SDK
        // reports BLAdDestroyed.
        if (this.isBLAdOpen) this.hasBranelioAdBeenDestroyed = false;

        // Hides the creative whether or not an ad is open, then restores the player UI.
        BLCore.sharedManager().hideAd();

        if (foxPlayer != null) {
            foxPlayer.reloadUI(true);
        }

    }


    @Override
    public void onPlaybackLoading(@NonNull PlaybackEvent event) {


        // Without a context, the player is not stored and no observer is added, so later ad and
        // lifecycle work stays skipped.
        if (Objects.equals(event.getContext(), null)) {

            Log.e("onPlaybackLoading", "Context instance is NULL");

            return;

        }


        Lifecycle lifecycle = event.getLifecycle();

        if (lifecycle != null) {

            lifecycle.addObserver(this);

        }

        // The event source must be a FoxPlayer, or this cast throws ClassCastException.
        this.foxPlayer = (FoxPlayer) event.getSource();


    }

    /**
     * Turning the creative off hides the current one at once. Turning it on only affects the next
     * onAdStart.
     */
    public void showCreative(boolean show) {

        this.shouldShowBranelioCreative = show;

        if (!show) BLCore.sharedManager().hideAd();

    }


    public boolean isBLCreativeActive() {

        return this.isBLAdOpen;

    }


    /**
     * Called through the lifecycle observer registered in onPlaybackLoading. Playback restarts
     * only if onStop ran before.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {


        if (this.isAfterBackground) {

            this.isAfterBackground = false;

            //resume the stream
            if (foxPlayer != null) {

                if (foxPlayer.getExoPlayer() != null) {

                    foxPlayer.getExoPlayer().play();

                }

            }

        }


    }

    /**
     * Hides an open creative when the host stops, and leaves isBLAdOpen as it is here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {

        if (this.isBLAdOpen) BLCore.sharedManager().hideAd();

        this.isAfterBackground = true;

    }


}
