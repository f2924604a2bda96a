/*
 * Connects the player's ad and playback callbacks to an Open Measurement native ad session, so
 * that verification scripts can observe each ad. The constructor loads the OM service script from
 * a raw resource, can also load a local verification entry from JSON, and activates the OM SDK if
 * it is not already active. onAdStart collects verification script resources from the ad's
 * extensions, then builds and starts an AdSession and sends the loaded, start, player state and
 * impression events; onAdEnd reports completion and finishes the session. In between,
 * adStartPosition and videoEvents act as a gate: the quartile, buffering, pause, resume, volume,
 * click and fullscreen callbacks forward to VideoEvents only while adStartPosition is not -1 and
 * videoEvents is not null. Parceling writes and restores only the configuration strings and the
 * local verification entry, never session state.
 */
package com.valroto.android.video.player.listener.openmeasurement;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.core.content.ContextCompat;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableStreamVASTAdVerification;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAdVerification;
import com.valroto.android.video.player.args.StreamExtension;
import com.valroto.android.video.player.args.StreamFwParameters;
import com.valroto.android.video.player.args.StreamVASTAdVerification;
import com.valroto.android.video.player.args.StreamVerification;
import com.valroto.android.video.player.epg.delta.VASTAdVerification;
import com.valroto.android.video.player.views.FoxPlayerDebugView;

import app.ui.instrumentation.ViewInstrumentation;

import com.iab.omid.library.fox.Omid;

import com.iab.omid.library.fox.adsession.AdEvents;
import com.iab.omid.library.fox.adsession.AdSession;
import com.iab.omid.library.fox.adsession.AdSessionConfiguration;
import com.iab.omid.library.fox.adsession.AdSessionContext;
import com.iab.omid.library.fox.adsession.Owner;
import com.iab.omid.library.fox.adsession.Partner;
import com.iab.omid.library.fox.adsession.VerificationScriptResource;

import com.iab.omid.library.fox.adsession.video.PlayerState;
import com.iab.omid.library.fox.adsession.video.Position;
import com.iab.omid.library.fox.adsession.video.VastProperties;
import com.iab.omid.library.fox.adsession.video.VideoEvents;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Listener object for VAST Ads
 */
public class VASTAdListener extends ParcelableEventListener
{
    private static final String TAG = "VASTAdListener";

    /**
     * Marks adStartPosition as having no open session for the current ad; every forwarding
     * callback compares against it before touching videoEvents.
     */
    private static final int NO_VALUE = -1;

    /**
     * Full text of the OM service script read in the constructor; it is passed unchanged into the
     * native ad session context on each onAdStart.
     */
    private String jsService;
    /**
     * Used with sdkVersion to create the OM Partner on every onAdStart; sdkVersion is also used in
     * the constructor for the compatibility check and for activation.
     */
    private String partnerName;
    private String sdkVersion;

    /**
     * Session of the ad now playing: set in onAdStart, finished in onAdEnd, and cleared by both
     * onAdEnd and onAdPodEnd.
     */
    private AdSession adSession;
    /**
     * Reset to null at the top of each onAdStart and created only after the session is built, so a
     * setup that fails early leaves nothing for the other callbacks to call. onAdEnd does not
     * clear it; resetting adStartPosition is what stops further forwarding.
     */
    private VideoEvents videoEvents;

    public static final String SDK_VERSION = "{\"v\":\"1.2.22\"}";
    public static final String PARTNER_NAME = "fox";

    /**
     * Player position at which the current session was opened, or NO_VALUE. Only onAdStart sets a
     * real value, and only after the session exists; onAdStart, onAdEnd, onAdPodStart and
     * onAdPodEnd reset it.
     */
    private long adStartPosition = -1;
    /**
     * Local verification entry, loaded only when the constructor's isLocalValidation flag is true;
     * it is appended to every ad's verification list and survives parceling.
     */
    private StreamVASTAdVerification validateVerify;

    /**
     * Reads a raw resource into a UTF-8 string, sizing the buffer from available() and filling it
     * with one read. It returns null when that read gives zero bytes or -1, for example for an
     * empty resource, so callers must handle a null result.
     */
    private String getRawResource(Context context, @RawRes int rawRes) throws IOException
    {
        InputStream reader = context.getResources().openRawResource(rawRes);
        byte[] buffer = new byte[reader.available()];
        int bytesRead = reader.read(buffer);
        reader.close();
        if (bytesRead > 0)
        {
            return new String(buffer, StandardCharsets.UTF_8.name());
        }
        return null;
    }

    /**
     * Parses the JSON resource into VASTAdVerification with snake_case mapping, so a field named
     * fooBar is filled from the key foo_bar, and then converts the result into the stream form
     * that prepareMeasurementResources consumes. If getRawResource returns null, Gson returns null
     * and the conversion call throws out of the constructor.
     */
    private StreamVASTAdVerification loadValidationScript(final Context context, final @RawRes int rawRes) throws IOException
    {
        final String json = getRawResource(context, rawRes);
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        final Gson gson = gsonBuilder.create();
        final VASTAdVerification vastAdVerification = gson.fromJson(json, VASTAdVerification.class);
        return vastAdVerification.toStreamVASTAdVerification();
    }

    /**
     * Walks ad, extensions, ad verifications and VAST verifications, converts each innermost list
     * and appends the results, then appends validateVerify. Null lists at any level are skipped.
     * An ad with no extensions still yields an empty list, so a session is still created. Any
     * exception, such as one from a null streamAd, discards everything and returns null, which
     * onAdStart takes to mean no session.
     */
    private List<VerificationScriptResource> prepareMeasurementResources(StreamAd streamAd)
    {
        List<VerificationScriptResource> verificationResources = null;
        try
        {
            verificationResources = new ArrayList<>();
            List<StreamExtension> extensions = streamAd.getExtensions();
            if (extensions != null)
                for (StreamExtension extension : extensions)
                {
                    List<StreamAdVerification> adVerifications = extension.getAdVerifications();
                    if (adVerifications != null)
                        for(StreamAdVerification adVerification : adVerifications)
                        {
                            List<StreamVASTAdVerification> adVerifies = adVerification.getAdVerifications();
                            if(adVerifies != null)
                            {
                                List<VerificationScriptResource> vsrAll =
                                        prepareVerificationScriptResources(adVerifies);
                                // A group whose conversion failed returns null and adds nothing,
                                // while the groups before and after it are kept. For example,
                                // three groups with a bad URL in the second give the first and
                                // third groups' resources.
                                if (vsrAll != null)
                                    verificationResources.addAll(vsrAll);
                            }
                        }
                }
            // The local validation entry is always added last, after the ad's own verifications,
            // and goes through the same conversion.
            if (validateVerify != null)
            {
                List<StreamVASTAdVerification> validateVerifies = new ArrayList<>();
                validateVerifies.add(validateVerify);
                List<VerificationScriptResource> vsrValidate =
                        prepareVerificationScriptResources(validateVerifies);
                if (vsrValidate != null)
                    verificationResources.addAll(vsrValidate);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("prepareMeasurementResources: %s", e.getMessage()));
            verificationResources = null;
        }

        return  verificationResources;
    }

    /**
     * Builds one VerificationScriptResource for each verification whose resource list is non-null.
     * vendorKey, resrceURL and verifyParams live outside both loops and are overwritten only by
     * non-null values. So within one list the last non-null URL and parameters win, and values
     * carry over between entries. Example: [vendor A, url1] followed by [vendor null, url2] gives
     * (A, url1) and (A, url2). An empty resource list still adds an entry built from the
     * carried-over values.
     */
    private List<VerificationScriptResource> prepareVerificationScriptResources(List<StreamVASTAdVerification> verifications)
    {
        List<VerificationScriptResource> vsrList = null;
        try
        {
            vsrList = new ArrayList<>();
            String vendorKey = null;
            String resrceURL = null;
            String verifyParams = null;
            if (verifications != null)
            {
                for (StreamVASTAdVerification verification : verifications)
                {
                    if (verification.getVendor() != null)
                        vendorKey = verification.getVendor();
                    List<StreamVerification> verifyResrce = verification.getVerification();
                    if (verifyResrce != null)
                    {
                        for (StreamVerification streamVerifyResrce : verifyResrce)
                        {
                            if (streamVerifyResrce.getJavaScriptResource() != null)
                                resrceURL = streamVerifyResrce.getJavaScriptResource();
                            if (streamVerifyResrce.getVerificationParameters() != null)
                                verifyParams = streamVerifyResrce.getVerificationParameters();
                        }
                        Log.d(TAG, String.format("prepareVerificationScriptResources, vendorKey: %s; URL:%s; verifParams:%s", vendorKey, resrceURL, verifyParams));
                        // new URL throws MalformedURLException for a null address or one without a
                        // protocol. The catch below then returns null for the whole list, dropping
                        // any entries already built.
                        vsrList.add(VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, new URL(resrceURL), verifyParams));
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Returning null instead of a partial list makes prepareMeasurementResources add
            // nothing for this group.
            Log.e(TAG, String.format("prepareVerificationScriptResources: %s", e.getMessage()));
            vsrList =  null;
        }
        return  vsrList;
    }

    /**
     * Posts a status line to the OM text view of each debug view attached to the player, for
     * example "OM Session | START EVENT | Position: 1200 | advertiser | creative", and recolours
     * it. The context is cast to Activity so the update can run on the UI thread. Any other
     * context type throws ClassCastException here, which the calling callback's catch logs.
     */
    private void setDebugTextView(final FoxPlayer foxPlayer,
                                  final Context context,
                                  final StreamAd ad,
                                  final long playerPosition,
                                  final String message,
                                  final int colorVal)
    {
        List<FoxPlayerDebugView> debugViewList = foxPlayer.getDebugViews();
        if (debugViewList != null)
        {
            for (FoxPlayerDebugView debugView : debugViewList)
            {
                final TextView omTextView = debugView.getAnalyticsOpenMeasurementTextView();
                if (omTextView != null)
                    ((Activity) context).runOnUiThread(() ->
                    {
                        // The names stay empty when no ad or no parameters are given, as in
                        // onFullScreenClicked, which passes a null ad.
                        String advertiserName = "";
                        String creativeName = "";
                        if (ad != null)
                        {
                            StreamFwParameters streamFwParameters = ad.getFwParameters();
                            if (streamFwParameters != null)
                            {
                                advertiserName = streamFwParameters.getFwAdvertiserName();
                                creativeName = streamFwParameters.getFwCreativeName();
                            }
                        }
                        omTextView.setTextColor(ContextCompat.getColor(context, colorVal));
                        String txt = String.format("OM Session | %s | Position: %s | %s | %s", message, playerPosition, advertiserName, creativeName);
                        ViewInstrumentation.setTextCharSequence(omTextView, txt);
                        // Keeps the existing top and bottom compound drawables (indices 1 and 3)
                        // and replaces only the start and end icons.
                        Drawable[] compoundDraw = omTextView.getCompoundDrawables();
                        Drawable end = ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics_iab);
                        Drawable start = ContextCompat.getDrawable(context, R.drawable.player_vector_debug_analytics);
                        omTextView.setCompoundDrawablesWithIntrinsicBounds(start, compoundDraw[1], end, compoundDraw[3]);
                    });
            }
        }
    }

    /**
     * Equality looks only at the configuration fields. Two listeners built from the same script,
     * partner, version and validation entry compare equal whatever their session state.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        VASTAdListener that = (VASTAdListener) object;
        // The negated OR of negations is true only when all four fields match.
        return !(!Objects.equals(jsService, that.jsService) ||
                !Objects.equals(partnerName, that.partnerName) ||
                !Objects.equals(sdkVersion, that.sdkVersion) ||
                !Objects.equals(validateVerify, that.validateVerify));
    }

    /**
     * writeToParcel writes no file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // ----------------------------------------------------------------------------------------
    //     AdEventListener method overrides
    // ----------------------------------------------------------------------------------------

    /**
     * Called when the user has clicked the ad on the screen
     * @param adEvent
     */
    @Override
    public void onAdClicked(@NonNull final AdEvent adEvent)
    {
        try
        {
            // A click is sent to OM as a pause, and only while a session is open.
            if ((adStartPosition != NO_VALUE) && (videoEvents != null))
            {
                videoEvents.pause();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("onAdClicked: %s", e.getMessage()));
        }
    }

    @Override
    public void onAdQuartile(@NonNull final AdEvent adEvent) {
        try
        {
            // Nothing is logged or forwarded unless onAdStart finished creating the session.
            if (adStartPosition != NO_VALUE)
            {
                Log.d(TAG, String.format("onAdQuartile: %s | %s", adEvent.getQuartile(), adEvent.getPosition()));

                // The concrete player is needed to reach its debug views; other sources skip the
                // debug output but still forward the quartile.
                if (adEvent.isDebugMode() && adEvent.getSource() instanceof FoxPlayer)
                {
                    FoxPlayer foxPlayer = (FoxPlayer) adEvent.getSource();
                    setDebugTextView(foxPlayer,
                            adEvent.getContext(),
                            adEvent.getAd(),
                            adEvent.getPosition(),
                            String.format("AD PROGRESS QUARTILE: %s", adEvent.getQuartile().toString().toUpperCase()),
                            R.color.limeGreen);
                }
                if (videoEvents != null)
                {
                    // Only the three inner quartiles map to OM calls and any other value is
                    // ignored; start and completion are sent from onAdStart and onAdEnd instead.
                    switch (adEvent.getQuartile())
                    {
                        case FirstQuartile:
                            videoEvents.firstQuartile();
                            break;
                        case MidPoint:
                            videoEvents.midpoint();
                            break;
                        case ThirdQuartile:
                            videoEvents.thirdQuartile();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("onAdQuartile: %s", e.getMessage()));
        }
    }

    /**
     * Fired when we first see an ad.
     * Used to create and prepare the OM SDK native ad session.
     * @param adEvent
     */
    @Override
    public void onAdStart(@NonNull final AdEvent adEvent)
    {
        try
        {
            // Resetting both first means that if any later step fails, the other callbacks see no
            // session and stay silent, even if a previous ad's state was left behind.
            adStartPosition = NO_VALUE;
            videoEvents = null;
            // A null list means resource preparation failed and no session is made; an empty list
            // still leads to a session.
            List<VerificationScriptResource> verificationScriptResources = prepareMeasurementResources(adEvent.getAd());
            if (!Objects.equals(verificationScriptResources, null))
            {
                // A source that is not a FoxPlayer throws ClassCastException here, which the outer
                // catch handles before any session exists.
                FoxPlayer foxPlayer = (FoxPlayer) adEvent.getSource();
                Log.d(TAG, String.format("onAdStart: %s | %s", "onAdStart", adEvent.getPosition()));
                // The ad duration is passed to videoEvents.start in seconds, so a 30 second ad
                // gives 30. A null duration throws here and is caught by the
                // outer handler, leaving no session.
                final long duration = adEvent.getAd().getDuration().longValue();

                // Creating a Partner object.
                final Partner partner = Partner.createPartner(partnerName, sdkVersion);
                // A null partner stops setup through the outer catch, with adStartPosition still
                // NO_VALUE.
                if (Objects.equals(partner, null))
                    throw new RuntimeException(String.format("Invalid OM partner: %s", partnerName));

                // Creating a AdSessionContext object.
                final AdSessionContext context =
                        AdSessionContext.createNativeAdSessionContext(partner,
                                jsService,
                                verificationScriptResources,
                                "");

                // Configuring the Owners of the impression and video events.
                final AdSessionConfiguration configuration = AdSessionConfiguration
                        .createAdSessionConfiguration(Owner.NATIVE,
                                Owner.NATIVE,
                                false);

                // Creating an AdSession object.
                final AdSession session = AdSession.createAdSession(configuration, context);
                // Kept in the field so that onAdEnd can finish it. If registerAdView or
                // addFriendlyObstruction throws below, adStartPosition is already set, so onAdEnd
                // still finishes this session. Meanwhile the forwarding callbacks stay idle
                // because videoEvents is still null.
                adSession = session;

                // Set only once the session exists. From here on, a non -1 value is what lets
                // the quartile, buffer, pause, resume and volume callbacks talk to videoEvents.
                adStartPosition = adEvent.getPosition();

                // Establishing the view to be tracked by an AdSession.
                session.registerAdView(adEvent.getVideoSurfaceView());

                // Setting the friendly obstructions.
                if (adEvent.getFriendlyObstructions() != null)
                {
                    // Friendly obstructions are views over the ad, such as player controls, that
                    // OM should not count as hiding it.
                    for (final View friendlyObstruction : adEvent.getFriendlyObstructions())
                        session.addFriendlyObstruction(friendlyObstruction);
                }

                // Creating AdEvents and VideoEvents objects.
                AdEvents adEvents = AdEvents.createAdEvents(session);
                // Both event publishers are created before session.start(), which OM requires for
                // events on that session.
                videoEvents = VideoEvents.createVideoEvents(session);

                session.start();
                if (adEvent.isDebugMode())
                    setDebugTextView(foxPlayer, adEvent.getContext(),
                            adEvent.getAd(), adEvent.getPosition(),
                            "STARTED SESSION", R.color.limeGreen);

                // Describes the ad as non-skippable and not autoplayed. The break's position
                // string is upper-cased to match a Position constant, so "preroll" becomes
                // PREROLL. An unknown name throws IllegalArgumentException into the outer catch
                // after the session has started, and no events are sent.
                final VastProperties vastProperties = VastProperties.createVastPropertiesForNonSkippableVideo(false,
                        Position.valueOf(adEvent.getBrk().getPosition().toUpperCase()));

                // A failure here is only logged; the started session stays in adSession, and
                // onAdEnd still finishes it.
                try
                {
                    videoEvents.loaded(vastProperties);
                    if (adEvent.isDebugMode())
                        setDebugTextView(foxPlayer, adEvent.getContext(),
                                adEvent.getAd(), adEvent.getPosition(),
                                "LOADED EVENT", R.color.limeGreen);

                    // The volume reported at start is the player's current volume; later changes
                    // arrive through onVolumeChange.
                    videoEvents.start(duration, adEvent.getPlayerVolume());
                    if (adEvent.isDebugMode())
                        setDebugTextView(foxPlayer, adEvent.getContext(),
                                adEvent.getAd(), adEvent.getPosition(),
                                "START EVENT", R.color.limeGreen);

                    // Landscape orientation is reported as FULLSCREEN; any other orientation
                    // maps to NORMAL.
                    PlayerState playerState = (adEvent.getContext().getResources()
                            .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                            PlayerState.FULLSCREEN : PlayerState.NORMAL;

                    videoEvents.playerStateChange(playerState);
                    // The impression is recorded after the loaded event, the start event and the
                    // player state, completing the start sequence.
                    adEvents.impressionOccurred();
                    if (adEvent.isDebugMode())
                        setDebugTextView(foxPlayer, adEvent.getContext(),
                                adEvent.getAd(), adEvent.getPosition(),
                                "IMPRESSION EVENT", R.color.limeGreen);
                }
                catch (Exception e)
                {
                    // Uses a fixed message when the exception carries none.
                    Log.e(TAG, (!Objects.equals(e.getMessage(), null)) ? e.getMessage() : "Error loading Video Events");
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("onAdStart: %s", e.getMessage()));
        }
    }

    /**
     * Called when the ad completes the playback.
     * Used to finish the OM SDK native ad session
     * @param adEvent
     */
    @Override
    public void onAdEnd(@NonNull final AdEvent adEvent)
    {
        try
        {
            // Completion is reported and the session finished only when a session was opened and
            // the source is the player.
            if ((adStartPosition != NO_VALUE) && (adEvent.getSource() instanceof FoxPlayer))
            {
                FoxPlayer foxPlayer = (FoxPlayer) adEvent.getSource();

                if (videoEvents != null)
                {
                    // The completion event is sent on the still-open session, and finish() then
                    // ends it; this order matters.
                    videoEvents.complete();
                    if (adEvent.isDebugMode())
                        setDebugTextView(foxPlayer,
                                adEvent.getContext(),
                                adEvent.getAd(), adEvent.getPosition(),
                                "EVENT COMPLETE",
                                R.color.limeGreen);
                }

                if (adSession != null)
                {
                    adSession.finish();
                    if (adEvent.isDebugMode())
                        setDebugTextView(foxPlayer,
                                adEvent.getContext(),
                                adEvent.getAd(),
                                adEvent.getPosition(),
                                "SESSION FINISH",
                                R.color.limeGreen);
                }
            }
            // These resets run whether or not the block above ran, so the gate is closed for the
            // next ad. videoEvents is left in place but cannot be reached while adStartPosition is
            // NO_VALUE.
            adSession = null;
            adStartPosition = NO_VALUE;
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("onAdEnd: %s", e.getMessage()));
        }
    }

    /**
     * Called when the ad pod completes the playback.
     * Used to reset the OM SDK ad session state
     * @param adEvent
     */
    @Override
    public void onAdPodEnd(@NonNull final AdEvent adEvent)
    {
        // Drops the session reference without calling finish(); finishing is left to onAdEnd.
        adSession = null;
        adStartPosition = NO_VALUE;
    }

    @Override
    public void onAdPodStart(final @NonNull AdEvent event)
    {
        // Closes the gate when a pod begins, so callbacks before the first onAdStart are ignored;
        // adSession and videoEvents are left untouched.
        adStartPosition = NO_VALUE;
    }

    // ----------------------------------------------------------------------------------------
    //     PlayerEventListener method overrides
    // ----------------------------------------------------------------------------------------

    /**
     * Called when buffering completes.
     *
     * @param event Consisting of the source along with additional info specific to this event.
     */
    @Override
    public void onBufferingCompleted(@NonNull final PlayerEvent event)
    {
        try
        {
            // Buffer end is forwarded only during an open session with its event publisher.
            if (adStartPosition != NO_VALUE)
            {
                if (videoEvents != null)
                    videoEvents.bufferFinish();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("onBufferingCompleted: %s", e.getMessage()));
        }
    }

    /**
     * Called when buffering starts.
     *
     * @param event Consisting of the source along with additional info specific to this event.
     */
    @Override
    public void onBufferingStarted(@NonNull final PlayerEvent event)
    {
        try
        {
            // Buffer start follows the same gate as buffer end.
            if (adStartPosition != NO_VALUE)
            {
                if (videoEvents != null)
                    videoEvents.bufferStart();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("onBufferingStarted: %s", e.getMessage()));
        }
    }

    /**
     * Called when the player switches to full screen mode
     * @param playerEvent
     */
    @Override
    public void onFullScreenClicked(@NonNull final PlayerEvent playerEvent)
    {
        try
        {
            if ((adStartPosition != NO_VALUE) && (videoEvents != null))
            {
                // The state comes from the current orientation, not from the click itself:
                // landscape gives FULLSCREEN and anything else NORMAL, matching the rule used in
                // onAdStart.
                PlayerState currPlayerState = (playerEvent.getContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) ? PlayerState.FULLSCREEN : PlayerState.NORMAL;
                videoEvents.playerStateChange(currPlayerState);
                // No ad is passed, so the debug line shows empty advertiser and creative names.
                if (playerEvent.isDebugMode() && (playerEvent.getSource() instanceof FoxPlayer))
                    setDebugTextView((FoxPlayer) playerEvent.getSource(),
                            playerEvent.getContext(), null, playerEvent.getPosition(),
                            String.format("playerStateChange: %s", currPlayerState.toString()), R.color.limeGreen);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("onFullScreenClicked: %s", e.getMessage()));
        }
    }

    @Override
    public void onPause(@NonNull final PlayerEvent event)
    {
        try
        {
            // A player pause sends the same OM pause call that onAdClicked uses.
            if (adStartPosition != NO_VALUE)
            {
                if (videoEvents != null)
                    videoEvents.pause();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("onPause: %s", e.getMessage()));
        }
    }

    @Override
    public void onResume(@NonNull final PlaybackEvent event)
    {
        try
        {
            // Resume is forwarded only while the session gate is open.
            if (adStartPosition != NO_VALUE)
            {
                if (videoEvents != null)
                    videoEvents.resume();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("onResume: %s", e.getMessage()));
        }
    }

    @Override
    public void onVolumeChange(final float newVolume)
    {
        try
        {
            // newVolume is passed through unchanged. OM expects a value from 0 to 1, and an
            // out-of-range value throws into the catch below.
            if (adStartPosition != NO_VALUE)
            {
                if (videoEvents != null)
                    videoEvents.volumeChange(newVolume);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format("onVolumeChanged: %s", e.getMessage()));
        }
    }

    // ----------------------------------------------------------------------------------------
    //     Construction, initialization, and Parcelable methods
    // ----------------------------------------------------------------------------------------

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // The write order here (jsService, partnerName, sdkVersion, then the verification entry)
        // must match the reads in the Parcel constructor. Session fields are not written, so a
        // restored listener starts with no session.
        dest.writeString(jsService);
        dest.writeString(partnerName);
        dest.writeString(sdkVersion);
        // Wrapped in its parcelable form for writeParcelable; null is written when local
        // validation was off.
        ParcelableStreamVASTAdVerification streamVASTAdVerification = (validateVerify != null) ?
                new ParcelableStreamVASTAdVerification(validateVerify) : null;
        dest.writeParcelable(streamVASTAdVerification, flags);
    }

    /**
     * Restores only the configuration. Unlike the public constructor, it runs no argument or
     * version checks and does not activate OM.
     */
    private VASTAdListener(Parcel in)
    {
        super();
        jsService = in.readString();
        partnerName = in.readString();
        sdkVersion = in.readString();
        // The wrapper's class loader is needed to rebuild it, and the result is used directly as
        // the stream verification type.
        validateVerify = (StreamVASTAdVerification) in.readParcelable(ParcelableStreamVASTAdVerification.class.getClassLoader());
    }

    /**
     * Validates the arguments first, then reads the service script and, if requested, the local
     * verification entry, and finally checks the version and activates OM. A missing raw resource
     * makes openRawResource throw, and read failures propagate as IOException.
     */
    public VASTAdListener(@NonNull final Context context,
                          final String partnerName,
                          final @RawRes int sdkJsRawRes,
                          final String sdkVersion,
                          final boolean isLocalValidation) throws IllegalArgumentException, IOException
    {
        super();
        if (Objects.equals(context, null))
            throw new IllegalArgumentException("Context argument cannot be NULL");
        if (Objects.equals(partnerName, null) || Objects.equals(partnerName, ""))
            throw new IllegalArgumentException("Partner name argument cannot be NULL or zero length");
        // Only negative ids are rejected; zero passes this check.
        if (sdkJsRawRes < 0)
            throw new IllegalArgumentException("SDK resource id argument cannot be less than zero");
        if (Objects.equals(sdkVersion, null) || Objects.equals(sdkVersion, ""))
            throw new IllegalArgumentException("SDK version argument cannot be NULL or zero length");
        this.jsService = getRawResource(context, sdkJsRawRes);
        this.partnerName = partnerName;
        this.sdkVersion = sdkVersion;
        if (isLocalValidation)
            validateVerify = loadValidationScript(context, R.raw.om_local_vast_verification);
        // An incompatible version throws after the resources have been read, so no listener is
        // returned.
        if (!Omid.isCompatibleWithOmidApiVersion(sdkVersion))
            throw new RuntimeException("SDK versions are incompatible");
        // Activation is process-wide, so later listeners find OM active and skip this step. The
        // application context is passed so that activation does not depend on the given context,
        // which may be an Activity.
        if (!Omid.isActive())
            Omid.activateWithOmidApiVersion(sdkVersion, context.getApplicationContext());
        Log.d(TAG, String.format("OM is active - partnerName: %s | sdkVersion: %s | validateVerify: %s", partnerName, sdkVersion, isLocalValidation));
    }

    /**
     * Required by Parcelable; it rebuilds listeners through the private Parcel constructor.
     */
    public static final Parcelable.Creator<VASTAdListener> CREATOR = new Parcelable.Creator<VASTAdListener>() {
        @Override
        public VASTAdListener createFromParcel(Parcel in) {
            return new VASTAdListener(in);
        }

        @Override
        public VASTAdListener[] newArray(int size) {
            return new VASTAdListener[size];
        }
    };
}
