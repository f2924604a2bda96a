/*
 * Takes a StreamMedia and a few flags from the launching Intent and asks the CastPlaybackLoader
 * held by ExpandedControlsUtility to fetch cast data. It builds a CastConfigKt from the loaded
 * result and passes the media and config to the BelsarioContext smartPlay call. Control runs
 * onCreate, then loadCastPlayback, then onCastPlaybackLoaded or onCastPlaybackLoadError, then
 * loadMediaItem. The intent values are kept in fields because the loader answers through a later
 * callback. The load error, unsupported media types and both outcomes of loadMediaItem end with
 * finish().
 */
package com.valroto.android.video.player.ext.cast;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.api.RequestCallback;
import tv.belsario.api.SmartPlayCardVisibility;
import tv.belsario.api.SmartPlayOptions;
import tv.belsario.api.BelsarioContext;
import tv.belsario.api.BelsarioRequest;
import tv.belsario.api.BelsarioStatus;
import tv.belsario.api.session.BelsarioScreen;

/**
 * Short-lived screen that fetches cast data, hands the media to the Belsario smartPlay call, and
 * then finishes itself.
 */
public class BelsarioCastLoadingActivity extends AppCompatActivity implements CastPlaybackLoader.OnLoadCompleteListener, RequestCallback {
    /**
     * Read from the "StreamMedia" extra. Null when that extra is absent, so the callback and
     * loadMediaItem both check it before use.
     */
    private StreamMedia streamMedia;
    private CastConfigKt castConfig;
    /**
     * Stays false unless the intent carries an "isDebugMode" extra. It is forwarded to
     * CastConfigKt.fromCastPlaybackLoaded.
     */
    private boolean isDebugMode;
    private ExpandedControlsUtility expandedControlsUtility;
    /**
     * First taken from the intent, then replaced by the value the loader reports in
     * onCastPlaybackLoaded.
     */
    private boolean fromRestart;
    /**
     * Copied into SmartPlayOptions only when non-null; otherwise the options keep their own
     * default.
     */
    private SmartPlayCardVisibility smartPlayCardVisibility;
    private boolean isFromSmartNotification;

    public BelsarioCastLoadingActivity() {
        super();
    }

    /**
     * Turns the config into a JSON string with toJson and parses it back. When parsing throws, the
     * error is logged and null is returned.
     */
    private JSONObject getCastConfigJson(CastConfigKt castConfig){
        JSONObject castConfigJson = null;

        try {
            castConfigJson = new JSONObject(castConfig.toJson());
        } catch (JSONException jsonException) {
            Log.e("DEBUG_LOG_TAG_BELSARIO","JSON Exception occurred while parsing Cast Config",jsonException);
        }
        return castConfigJson;
    }

    /**
     * Builds an id of the form "category:<live|vod>::media:<id>". A live stream whose
     * watch.streamId is "abc" gives "category:live::media:abc". A non-live stream with no watch
     * object and videoID "v1" gives "category:vod::media:v1". The category depends only on
     * isLiveNow, not on the media type.
     */
    private String getGuid(CastConfigKt castConfig) {
        String category = "";
        String streamId;
        JSONObject castConfigJson = getCastConfigJson(castConfig);
        // A missing or empty "watch" object or "streamId" key gives "", so the video ID is then
        // used instead, as BelsarioAppAdapter's GUID does.
        JSONObject watch = castConfigJson.optJSONObject("watch");
        streamId = watch != null ? watch.optString("streamId") : "";
        if (streamId.isEmpty()) {
            streamId = castConfigJson.optString("videoID");
        }
        if(this.streamMedia.isLiveNow()){ // check if the stream is live
            category = "live";
        } else {
            category = "vod";
        }
        return "category:" + category + "::media:" + streamId;
    }

    /**
     * Returns null only for a null guid. The request carries the media/config pair, the guid and
     * the current content position. Its callback is this activity, so results arrive at
     * didPlayOnTV or doPlayOnPhone.
     */
    private BelsarioRequest getBelsarioRequest(Pair<StreamMedia, CastConfigKt> contentPair, String guid){

        BelsarioRequest request = null;
        if (guid != null) {
            request = new BelsarioRequest(contentPair,guid,this.streamMedia.getContentPosition());
            request.setCallback(this);
        }
        return request;
    }

    private void loadMediaItem(CastConfigKt mCastConfig){
        if(mCastConfig != null && this.streamMedia != null) {
            Pair<StreamMedia, CastConfigKt> contentPair = new Pair<>(this.streamMedia, mCastConfig);
            // The whole block runs through runOnUiThread. finish() sits at its end, so the screen
            // closes only after the smartPlay call has been made or skipped.
            runOnUiThread(()->{
                SmartPlayOptions options = new SmartPlayOptions();
                // This flag can only switch the option on; a false flag leaves the option at its
                // default.
                if (isFromSmartNotification) {
                    Log.d("DEBUG_LOG_TAG_BELSARIO", "Setting Smart Play options that it is triggered by a notification");
                    options.isFromSmartNotification = true;
                }

                if(smartPlayCardVisibility != null){
                    options.smartPlayCardVisibility = smartPlayCardVisibility;
                }

                String guid = getGuid(mCastConfig);
                BelsarioRequest request = getBelsarioRequest(contentPair,guid);
                if(request != null) {
                    BelsarioContext.getInstance().smartPlay(BelsarioCastLoadingActivity.this, request, options);
                    Log.d("DEBUG_LOG_TAG_BELSARIO", "Belsario smartPlay invoked with " +
                            "streamMedia = " + this.streamMedia +
                            " video id = " + this.streamMedia.getVideoId() +
                            " video title = " + this.streamMedia.getTitle() +
                            " position " + this.streamMedia.getContentPosition() +
                            " and castConfig = " + mCastConfig +
                            " smartPlayCardVisibility " + smartPlayCardVisibility +
                            " isFromSmartNotification " + isFromSmartNotification);
                }
                else {
                    Log.e("DEBUG_LOG_TAG_BELSARIO","Belsario smartPlay not invoked with guid = " + null);
                }
                finish();
            });
        } else {
            // A missing config or missing media ends the screen at once, without posting anything
            // to the UI thread.
            Log.w("DEBUG_LOG_TAG_BELSARIO","Unable to smart play because castConfig = " + mCastConfig + " and streamMedia = " + this.streamMedia);
            finish();
        }
    }

    @Override
    public void didPlayOnTV(@NonNull BelsarioScreen belsarioScreen) {
    }

    @Override
    public void doPlayOnPhone(@NonNull BelsarioStatus belsarioStatus) {
    }

    @Override
    public void onCastPlaybackLoadError(final long errorCode, final String error, final boolean isFatal) {
        // Every load error ends the screen, fatal or not; isFatal is only logged.
        Log.e("DEBUG_LOG_TAG_BELSARIO", "Error in loading CastPlayback with errorCode = " + errorCode + ", error = " + error + " and isFatal = " + isFatal);
        finish();
    }

    @Override
    public void onCastPlaybackLoaded(final StreamCastParams streamCastParams, final StreamCastAuth streamCastAuth, final String googleAdvertisingId, boolean nielsenOptOut, boolean fromRestart) throws IllegalArgumentException {
        Log.d("DEBUG_LOG_TAG_BELSARIO", "onCastPlaybackLoaded" +
                " with streamCastParams = " + streamCastParams +
                " streamCastAuth = " + streamCastAuth +
                " googleAdvertisingId = " + googleAdvertisingId +
                " nielsenOptOut = " + nielsenOptOut +
                " fromRestart = " + fromRestart +
                " streamMedia = " + streamMedia +
                " streamMedia.mediaType = " + ((streamMedia != null) ? streamMedia.getMediaType(): "{Null}"));

        // Overwrites the value read from the intent, and the new value is also passed to the
        // config below.
        this.fromRestart = fromRestart;

        // Only live and video-on-demand media are handed on; for any other type the activity
        // finishes itself without handing anything on.
        if ((this.streamMedia != null) && (this.streamMedia.getMediaType() != null) && (this.streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) || this.streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand))) {
            // The exception goes to whoever invoked this callback, as declared in the throws
            // clause. The method then returns before finish() is reached.
            if (streamCastAuth == null) {
                throw new IllegalArgumentException("streamCastAuth must not be NULL for live linear streams");
            }

            final CastCaptionStyle castCaptionStyle = new CastCaptionStyle("#000000ff", 50, "#FFFFFFff", "NONE", "Arial", 100, 12);

            // Combines the kept media, the loaded params and auth, the advertising id and opt-out
            // flag, and the restart and debug flags into the config that smartPlay receives.
            CastConfigKt mCastConfig = CastConfigKt.fromCastPlaybackLoaded(
                    this.streamMedia,
                    streamCastParams, streamCastAuth, false,
                    castCaptionStyle,
                    googleAdvertisingId,
                    nielsenOptOut,
                    fromRestart,
                    isDebugMode);

            loadMediaItem(mCastConfig);
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vizbeecast_loading_activity);
        // The loader comes from the shared ExpandedControlsUtility instance, so it must be
        // registered there before this screen is launched.
        this.expandedControlsUtility = ExpandedControlsUtility.getInstance();
        CastPlaybackLoader castLoader = this.expandedControlsUtility.getCastLoader();

        try {
            // With no extras, no load is started and the activity finishes.
            if(getIntent().getExtras() != null) {
                // getParcelable returns null for a missing key, which later sends loadMediaItem or
                // the callback to finish().
                this.streamMedia = (StreamMedia) getIntent().getExtras().getParcelable("StreamMedia");
                // Bundle.getBoolean returns false for a missing key, so an absent "fromRestart" or
                // "isFromSmartNotification" reads as false.
                this.fromRestart = getIntent().getExtras().getBoolean("fromRestart");
                this.smartPlayCardVisibility = (SmartPlayCardVisibility) getIntent().getExtras().getSerializable("smartPlayCardVisibility");
                this.isFromSmartNotification = getIntent().getExtras().getBoolean("isFromSmartNotification");
                // The containsKey check means an absent key leaves the field unchanged instead of
                // writing false.
                if(getIntent().getExtras().containsKey("isDebugMode")) {
                    this.isDebugMode = getIntent().getExtras().getBoolean("isDebugMode");
                }
                Log.d("DEBUG_LOG_TAG_BELSARIO","Fetch cast config with streamMedia = " + this.streamMedia + " and fromRestart = " + this.fromRestart);
                // With no loader registered in the shared utility, nothing is loaded and the
                // activity finishes.
                if (castLoader != null) {
                    // This activity is the listener, so the result comes back through
                    // onCastPlaybackLoaded or onCastPlaybackLoadError.
                    castLoader.loadCastPlayback(getApplicationContext(), this.streamMedia, this.fromRestart, this.castConfig, this);
                } else {
                    finish();
                }
            } else {
                Log.w("DEBUG_LOG_TAG_BELSARIO", "Intent extras are null and couldn't get streamMedia to smart play");
                finish();
            }
        } catch (Exception ex) {
            // Failures while reading extras, such as a wrong type in the casts above, are caught
            // and logged here.
            Log.e("DEBUG_LOG_TAG_BELSARIO", "Exception occurred while loading casting data", ex);

        }
    }
}
