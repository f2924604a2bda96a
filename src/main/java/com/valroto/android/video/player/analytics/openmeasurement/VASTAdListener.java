/*
 * Turns the player's ad events into Open Measurement SDK calls, with one OM ad session per ad. The
 * constructor checks its arguments, reads the OM service script from a raw resource, can load a
 * local verification entry, and activates the SDK. onAdStart collects verification script
 * resources from the ad's extensions, then creates and starts a session and sends the loaded,
 * start, player-state and impression events. The other handlers forward quartile, buffering,
 * pause, resume, volume and player-state changes only while adStartPosition differs from NO_VALUE,
 * and they log and swallow any exception so it never reaches the player. Parcel writing and
 * reading carry the script, partner name, SDK version and local entry, in that order, and equals
 * compares those four fields.
 */
package com.valroto.android.video.player.analytics.openmeasurement;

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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valroto.android.video.playback.epg.delta.VASTAdVerification;
import com.valroto.android.video.playback.player.FoxPlayer;
import com.valroto.android.video.playback.player.FoxPlayerDebugView;
import com.valroto.android.video.playback.player.args.AdEvent;
import com.valroto.android.video.playback.player.args.ParcelableAnalyticsEventListener;
import com.valroto.android.video.playback.player.args.ParcelableStreamVASTAdVerification;
import com.valroto.android.video.playback.player.args.PlaybackEvent;
import com.valroto.android.video.playback.player.args.PlayerEvent;
import com.valroto.android.video.playback.player.args.StreamAd;
import com.valroto.android.video.playback.player.args.StreamAdVerification;
import com.valroto.android.video.playback.player.args.StreamExtension;
import com.valroto.android.video.playback.player.args.StreamFwParameters;
import com.valroto.android.video.playback.player.args.StreamVASTAdVerification;
import com.valroto.android.video.playback.player.args.StreamVerification;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Listener derived from {@link ParcelableAnalyticsEventListener} for OpenMeasurement integration
 */
public class VASTAdListener extends ParcelableAnalyticsEventListener {

   private static final String TAG = "VASTAdListener";
   public static final String PARTNER_NAME = "fox";
   public static final String SDK_VERSION = "{\"v\":\"1.2.22\"}";
   /**
    * Sentinel for adStartPosition meaning no OM session is open for the current ad; every handler
    * that forwards to OM tests against it first.
    */
   private static final int NO_VALUE = -1;

   /**
    * Created in onAdStart and finished in onAdEnd; set to null by onAdEnd and onAdPodEnd. It is
    * not parceled, so a listener rebuilt from a Parcel starts with no session.
    */
   private AdSession adSession;
   /**
    * onAdStart nulls and recreates this, but onAdEnd and onAdPodEnd leave it set, so the
    * adStartPosition check is what stops events between ads.
    */
   private VideoEvents videoEvents;
   private long adStartPosition = NO_VALUE;

   /**
    * jsService holds the service script text passed to each session context. partnerName and
    * sdkVersion build a new Partner on each ad start.
    */
   private String jsService, partnerName, sdkVersion;
   /**
    * When non-null, it is appended after each ad's own verification entries in
    * prepareMeasurementResources.
    */
   private StreamVASTAdVerification validateVerify; //for local testing

   /**
    * Rebuilds a listener through the private Parcel constructor, which reads the fields in the
    * order writeToParcel writes them.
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

   /**
    * Validates every argument before doing any work. It throws IllegalArgumentException for a null
    * context, a null or empty partner name or SDK version, or a negative resource id; an
    * IOException from reading resources; and RuntimeException when the SDK reports the version as
    * incompatible. Activation is skipped when OM is already active, so several listeners can share
    * one SDK instance.
    */
   public VASTAdListener(Context context, String partnerName, int jsServiceRawResourceId, String sdkVersion, boolean localValidationEnabled)
         throws IllegalArgumentException, IOException {

      if (Objects.equals(context, null))
         throw new IllegalArgumentException("Context argument cannot be NULL");

      if (Objects.equals(partnerName, null) || Objects.equals(partnerName, ""))
         throw new IllegalArgumentException("Partner name argument cannot be NULL or zero length");

      // Only negative ids are rejected; an id of zero passes this check.
      if (jsServiceRawResourceId < 0)
         throw new IllegalArgumentException("SDK resource id argument cannot be less than zero");

      if (Objects.equals(sdkVersion, null) || Objects.equals(sdkVersion, ""))
         throw new IllegalArgumentException("SDK version argument cannot be NULL or zero length");

      // Read before the version check, so a failing resource read aborts construction before the
      // SDK is activated.
      this.jsService = getRawResource(context, jsServiceRawResourceId);

      this.partnerName = partnerName;
      this.sdkVersion = sdkVersion;

      // With validation off, validateVerify stays null and no extra resource is added to any ad.
      if (localValidationEnabled)
         this.validateVerify = loadValidationScript(context, R.raw.om_local_vast_verification);

      // The same sdkVersion string checked here is later passed to Partner.createPartner in
      // onAdStart.
      if (Omid.isCompatibleWithOmidApiVersion(sdkVersion)) {

         if (!Omid.isActive())
            Omid.activateWithOmidApiVersion(sdkVersion, context.getApplicationContext());

      } else {
         throw new RuntimeException("SDK versions are incompatible");
      }

      Log.d(TAG, String.format("OM is active - partnerName: %s | sdkVersion: %s | validateVerify: %s", partnerName, sdkVersion, localValidationEnabled));
   }

   /**
    * Reads the script, partner name, SDK version and verification entry, matching writeToParcel's
    * order. No session state is restored and activation is not repeated, so adStartPosition starts
    * at NO_VALUE.
    */
   private VASTAdListener(Parcel in) {
      jsService = in.readString();
      partnerName = in.readString();
      sdkVersion = in.readString();

      //For testing only
      validateVerify = in.readParcelable(ParcelableStreamVASTAdVerification.class.getClassLoader());
   }

   /**
    * Sizes the buffer from available(), performs a single read, and decodes the bytes as UTF-8.
    */
   private String getRawResource(Context context, int resourceId) throws IOException {
      String res = null;
      InputStream inputJsService = context.getResources().openRawResource(resourceId);

      byte[] buffer = new byte[inputJsService.available()];
      int bytesRead = inputJsService.read(buffer);
      inputJsService.close();

      // A read that returns 0 or -1 leaves res null, and the caller then stores a null string.
      if (bytesRead > 0)
         res = new String(buffer, StandardCharsets.UTF_8.name());

      return res;
   }

   /**
    * Gson's LOWER_CASE_WITH_UNDERSCORES policy maps JSON keys to camel-case fields; for example, a
    * key vendor_key fills a field vendorKey. The parsed VASTAdVerification is then converted to
    * the stream type used by the resource builder.
    */
   private StreamVASTAdVerification loadValidationScript(Context context, int resourceId) throws IOException {
      String jsonString = getRawResource(context, resourceId);
      Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
      return gson.fromJson(jsonString, VASTAdVerification.class).toStreamVASTAdVerification();
   }

   /**
    * Clears only the start marker so no OM events flow until onAdStart opens a session; adSession
    * and videoEvents are left as they are.
    */
   @Override
   public void onAdPodStart(@NonNull AdEvent event) {

      adStartPosition = NO_VALUE;
   }

   /**
    * Drops the session reference without calling finish(), which only onAdEnd does.
    */
   @Override
   public void onAdPodEnd(@NonNull AdEvent event) {

      adSession = null;
      adStartPosition = NO_VALUE;
   }

   /**
    * Forwards only the first quartile, midpoint and third quartile; any other quartile value
    * matches no case and sends nothing, because completion is sent from onAdEnd.
    */
   @Override
   public void onAdQuartile(@NonNull AdEvent event) {

      try {

         if (adStartPosition != NO_VALUE) {

            Log.d(TAG, String.format("onAdQuartile: %s | %s", event.getAdQuartile(), event.getPosition()));

            if (event.getIsDebugMode() && event.getSource() instanceof FoxPlayer)
               setDebugTextView((FoxPlayer) event.getSource(), event.getContext(), event.getStreamAd(), event.getPosition(), String.format("AD PROGRESS QUARTILE: %s", event.getAdQuartile().toString().toUpperCase()), com.valroto.android.video.playback.R.color.limeGreen);

            if (videoEvents != null) {

               switch (event.getAdQuartile()) {
                  case FirstQuartile:
                     videoEvents.firstQuartile();
                     break;
                  case MidPoint:
                     videoEvents.midpoint();
                     break;
                  case ThirdQuartile:
                     videoEvents.thirdQuartile();
                     break;
               }
            }
         }
      } catch (Exception e) {
         Log.e(TAG, String.format("onAdQuartile: %s", e.getMessage()));
      }
   }

   /**
    * Resets the marker and videoEvents first, so a failure before the session is created leaves
    * every guarded handler inactive. The event objects are created before adSession.start(), and
    * the loaded event precedes start and impression.
    */
   @Override
   public void onAdStart(@NonNull AdEvent event) {

      try {

         adStartPosition = NO_VALUE;
         videoEvents = null;
         // This list is null only when building it threw. An ad with no verifications gives an
         // empty list, and a session is still opened for it.
         List<VerificationScriptResource> measurementResources = prepareMeasurementResources(event.getStreamAd());

         if (!Objects.equals(measurementResources, null)) {

            // Cast without a type check, so a source of another type throws here and the outer
            // catch logs it before any session exists.
            FoxPlayer player = (FoxPlayer) event.getSource();
            Log.d(TAG, String.format("onAdStart: %s | %s", "onAdStart", event.getPosition()));
            // OM's start call takes the duration in seconds, e.g. a 30 second ad gives 30.
            long duration = event.getStreamAd().getDuration().longValue();

            final Partner partner = Partner.createPartner(partnerName, sdkVersion);
            if (Objects.equals(partner, null))
               throw new RuntimeException(String.format("Invalid OM partner: %s", partnerName));

            final String contentUrl = "";
            final AdSessionContext adSessionContext = AdSessionContext.createNativeAdSessionContext(partner, jsService, measurementResources, contentUrl);
            final AdSessionConfiguration adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE, Owner.NATIVE, false);

            adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext);
            // Set only once the session exists, so every later handler acts only inside an ad that
            // opened an OM session.
            adStartPosition = event.getPosition();
            // Viewability is measured on the video surface view. Views listed as friendly
            // obstructions are not counted as covering it.
            adSession.registerAdView(event.getVideoSurfaceView());

            if (event.getFriendlyObstructions() != null)
               for (View view : event.getFriendlyObstructions())
                  adSession.addFriendlyObstruction(view);

            // AdEvents is local because the impression is its only use, sent later in this method.
            AdEvents adEvents = AdEvents.createAdEvents(adSession);
            videoEvents = VideoEvents.createVideoEvents(adSession);

            adSession.start();

            if (event.getIsDebugMode())
               setDebugTextView(player, event.getContext(), event.getStreamAd(), event.getPosition(), "STARTED SESSION", com.valroto.android.video.playback.R.color.limeGreen);

            // Signal that loading has completed and the ad is ready and allowed to start
            final VastProperties vastProperties = VastProperties.createVastPropertiesForNonSkippableVideo(false, Position.valueOf(event.getStreamBreak().getPosition().toUpperCase()));

            // The inner try covers only the event calls. The Position lookup above it upper-cases
            // the break position, so "midroll" gives MIDROLL. A value with no matching constant
            // throws before this try and lands in the outer catch after the session has already
            // started.
            try {

               // The VAST properties mark the ad as non-skippable and carry the break position.
               videoEvents.loaded(vastProperties);

               if (event.getIsDebugMode())
                  setDebugTextView(player, event.getContext(), event.getStreamAd(), event.getPosition(), "LOADED EVENT", com.valroto.android.video.playback.R.color.limeGreen);

               // Signal that ad playback has begun
               videoEvents.start(duration, event.getPlayerVolume());

               if (event.getIsDebugMode())
                  setDebugTextView(player, event.getContext(), event.getStreamAd(), event.getPosition(), "START EVENT", com.valroto.android.video.playback.R.color.limeGreen);

               //Determine if this is a fullscreen interstitial or not:
               final PlayerState playerState = event.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? PlayerState.FULLSCREEN : PlayerState.NORMAL;
               // Landscape orientation is reported as FULLSCREEN and any other orientation as
               // NORMAL; onFullScreenClicked applies the same rule.
               videoEvents.playerStateChange(playerState);

               // Signal that an impression has occurred
               adEvents.impressionOccurred();

               if (event.getIsDebugMode())
                  setDebugTextView(player, event.getContext(), event.getStreamAd(), event.getPosition(), "IMPRESSION EVENT", com.valroto.android.video.playback.R.color.limeGreen);

            } catch (Exception e) {
               Log.e(TAG, e.getMessage() != null ? e.getMessage() : "Error loading Video Events");
            }
         }
      } catch (Exception e) {
         Log.e(TAG, String.format("onAdStart: %s", e.getMessage()));
      }
   }

   /**
    * Walks extensions, then ad verifications, then VAST verification lists, skipping null lists at
    * each level and appending each converted group. The local entry is appended last. Returns null
    * if any step throws, which makes onAdStart skip the session.
    */
   private List<VerificationScriptResource> prepareMeasurementResources(final StreamAd streamAd) {

      try {

         List<VerificationScriptResource> list = new ArrayList<>();
         List<StreamExtension> extensions = streamAd.getExtensions();

         if (extensions != null) {

            for (StreamExtension streamExtension : extensions) {

               List<StreamAdVerification> adVerifications = streamExtension.getAdVerifications();

               if (adVerifications != null) {

                  for (StreamAdVerification streamAdVerification : adVerifications) {

                     List<StreamVASTAdVerification> streamVASTAdVerifications = streamAdVerification.getAdVerifications();

                     if (streamVASTAdVerifications != null) {

                        List<VerificationScriptResource> scriptResources = prepareVerificationScriptResources(streamVASTAdVerifications);

                        // A group whose conversion failed returns null and is left out; other
                        // groups are still added.
                        if (scriptResources != null)
                           list.addAll(scriptResources);
                     }
                  }
               }
            }
         }

         if (validateVerify != null) { //for local testing

            List<StreamVASTAdVerification> streamVASTAdVerifications = new ArrayList<>();
            streamVASTAdVerifications.add(validateVerify);
            List<VerificationScriptResource> scriptResources = prepareVerificationScriptResources(streamVASTAdVerifications);

            if (scriptResources != null)
               list.addAll(scriptResources);
         }

         return list;

      } catch (Exception e) {
         Log.e(TAG, String.format("prepareMeasurementResources: %s", e.getMessage()));
         return null;
      }
   }

   /**
    * Produces one resource for each entry with a non-null verification list. vendorKey, url and
    * verifParams are declared outside both loops, so a null value keeps the previous entry's
    * value; for example, entry A with vendor "x" followed by entry B with a null vendor gives B
    * the key "x". Within an entry, the last non-null script URL and parameters win.
    */
   private List<VerificationScriptResource> prepareVerificationScriptResources(List<StreamVASTAdVerification> streamVASTAdVerifications) {

      try {

         String vendorKey = null, url = null, verifParams = null;
         List<VerificationScriptResource> list = new ArrayList<>();

         if (streamVASTAdVerifications != null) {

            for (StreamVASTAdVerification streamVASTAdVerification : streamVASTAdVerifications) {

               if (streamVASTAdVerification.getVendor() != null)
                  vendorKey = streamVASTAdVerification.getVendor();

               List<StreamVerification> streamVerifications = streamVASTAdVerification.getVerification();

               // An entry with a null verification list adds no resource.
               if (streamVerifications != null) {

                  for (StreamVerification streamVerification : streamVerifications) {

                     if (streamVerification.getJavaScriptResource() != null)
                        url = streamVerification.getJavaScriptResource();

                     if (streamVerification.getVerificationParameters() != null)
                        verifParams = streamVerification.getVerificationParameters();
                  }

                  Log.d(TAG, String.format("prepareVerificationScriptResources, vendorKey: %s; URL:%s; verifParams:%s", vendorKey, url, verifParams));
                  // new URL throws MalformedURLException for a null or malformed url, which sends
                  // the whole call to its catch and returns null.
                  list.add(VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, new URL(url), verifParams));
               }
            }
         }

         return list;

      } catch (Exception e) {
         Log.e(TAG, String.format("prepareVerificationScriptResources: %s", e.getMessage()));
         return null;
      }
   }

   /**
    * For each of the player's debug views that has an OM text view, posts an update to the UI
    * thread showing the message, position, advertiser name and creative name. The names stay blank
    * when the ad or its parameters are null. The context is cast to Activity, so a non-Activity
    * context throws into the calling handler's catch.
    */
   private void setDebugTextView(FoxPlayer player, final Context context, final StreamAd streamAd, final long position, final String msg, final int colorId) {

      List<FoxPlayerDebugView> debugViews = player.getDebugViews();

      if (debugViews != null) {

         for (FoxPlayerDebugView debugView : debugViews) {

            final TextView textView = debugView.getAnalyticsOpenMeasurementTextView();

            if (textView != null) {

               final Activity activity = (Activity) context;

               activity.runOnUiThread(() -> {

                  String advertiserName = "", creativeName = "";

                  if (streamAd != null) {
                     StreamFwParameters streamFwParameters = streamAd.getFwParameters();

                     if (streamFwParameters != null) {
                        advertiserName = streamFwParameters.getFwAdvertiserName();
                        creativeName = streamFwParameters.getFwCreativeName();
                     }
                  }

                  textView.setTextColor(ContextCompat.getColor(context, colorId));
                  textView.setText(String.format("OM Session | %s | Position: %s | %s | %s", msg, position, advertiserName, creativeName));

                  // Compound drawables are indexed left, top, right, bottom; the left and right
                  // icons are replaced and the top and bottom ones are kept.
                  final Drawable[] td = textView.getCompoundDrawables();
                  textView.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.player_vector_debug_analytics), td[1], context.getDrawable(R.drawable.player_vector_debug_analytics_iab), td[3]);
               });
            }
         }
      }
   }

   /**
    * Sends complete and finishes the session only when a session was opened and the source is the
    * player; otherwise the session is dropped without finish(). The references are cleared in both
    * cases so the next ad starts from NO_VALUE.
    */
   @Override
   public void onAdEnd(@NonNull AdEvent event) {

      try {

         if (adStartPosition != NO_VALUE) {

            if (event.getSource() instanceof FoxPlayer) {

               FoxPlayer player = (FoxPlayer) event.getSource();

               if (videoEvents != null) {

                  // Video completed successfully
                  videoEvents.complete();

                  if (event.getIsDebugMode())
                     setDebugTextView(player, event.getContext(), event.getStreamAd(), event.getPosition(), "EVENT COMPLETE", com.valroto.android.video.playback.R.color.limeGreen);
               }

               // Ad viewing session is over
               if (adSession != null) {
                  adSession.finish();

                  if (event.getIsDebugMode())
                     setDebugTextView(player, event.getContext(), event.getStreamAd(), event.getPosition(), "SESSION FINISH", com.valroto.android.video.playback.R.color.limeGreen);
               }
            }
         }

         adSession = null;
         adStartPosition = NO_VALUE;

      } catch (Exception e) {
         Log.e(TAG, String.format("onAdEnd: %s", e.getMessage()));
      }
   }

   /**
    * A click on the ad is reported to OM as a pause, not as a separate interaction event.
    */
   @Override
   public void onAdClicked(@NonNull AdEvent event) {

      try {

         if (adStartPosition != NO_VALUE && videoEvents != null) {
            // User interacted with the ad
            videoEvents.pause();
         }

      } catch (Exception e) {
         Log.e(TAG, String.format("onAdClicked: %s", e.getMessage()));
      }
   }

   /**
    * Reports the orientation at the moment of the event rather than the tap itself. The debug line
    * passes a null ad, so the advertiser and creative names show blank.
    */
   @Override
   public void onFullScreenClicked(@NonNull PlayerEvent event) {

      try {

         if (adStartPosition != NO_VALUE && videoEvents != null) {

            //Determine if this is a fullscreen interstitial or not:
            final PlayerState playerState = event.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? PlayerState.FULLSCREEN : PlayerState.NORMAL;
            videoEvents.playerStateChange(playerState);

            if (event.getIsDebugMode() && event.getSource() instanceof FoxPlayer)
               setDebugTextView((FoxPlayer) event.getSource(), event.getContext(), null, event.getPosition(), String.format("playerStateChange: %s", playerState.toString()), com.valroto.android.video.playback.R.color.limeGreen);
         }
      } catch (Exception e) {
         Log.e(TAG, String.format("onFullScreenClicked: %s", e.getMessage()));
      }
   }

   /**
    * Paired with onBufferingCompleted; each call is forwarded on its own, with no count of nested
    * starts.
    */
   @Override
   public void onBufferingStarted(@NonNull PlayerEvent event) {

      try {

         if (adStartPosition != NO_VALUE && videoEvents != null)
            videoEvents.bufferStart();

      } catch (Exception e) {
         Log.e(TAG, String.format("onBufferingStarted: %s", e.getMessage()));
      }
   }

   @Override
   public void onBufferingCompleted(@NonNull PlayerEvent event) {

      try {

         if (adStartPosition != NO_VALUE && videoEvents != null)
            videoEvents.bufferFinish();

      } catch (Exception e) {
         Log.e(TAG, String.format("onBufferingCompleted: %s", e.getMessage()));
      }
   }

   /**
    * Shares the pause call with onAdClicked, so OM cannot tell a user pause from an ad click.
    */
   @Override
   public void onPause(@NonNull PlayerEvent event) {

      try {

         if (adStartPosition != NO_VALUE && videoEvents != null) {

            // User paused the video
            videoEvents.pause();
         }

      } catch (Exception e) {
         Log.e(TAG, String.format("onPause: %s", e.getMessage()));
      }
   }

   /**
    * Sends resume without checking that a pause was sent first.
    */
   @Override
   public void onResume(@NonNull PlaybackEvent event) {

      try {

         if (adStartPosition != NO_VALUE && videoEvents != null) {
            // User resumed the paused video
            videoEvents.resume();
         }

      } catch (Exception e) {
         Log.e(TAG, String.format("onResume: %s", e.getMessage()));
      }
   }

   /**
    * The volume is passed to OM unchanged, with no range check here.
    */
   @Override
   public void onVolumeChanged(float volume) {

      try {

         if (adStartPosition != NO_VALUE && videoEvents != null)
            videoEvents.volumeChange(volume);

      } catch (Exception e) {
         Log.e(TAG, String.format("onVolumeChanged: %s", e.getMessage()));
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Writes null when no local entry exists and otherwise wraps it in its parcelable form. The
    * field order must match the Parcel constructor, and no session state is written.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {

      dest.writeString(jsService);
      dest.writeString(partnerName);
      dest.writeString(sdkVersion);
      dest.writeParcelable(validateVerify != null ? new ParcelableStreamVASTAdVerification(validateVerify) : null, flags);
   }

   /**
    * Compares only the four parceled fields, so a listener and its parcel copy are equal when the
    * verification entries compare equal. Session state is ignored.
    */
   @Override
   public boolean equals(@Nullable Object o) {

      if (this == o)
         return true;

      if (o == null || VASTAdListener.class != o.getClass())
         return false;

      VASTAdListener other = (VASTAdListener) o;
      return Objects.equals(jsService, other.jsService) && Objects.equals(partnerName, other.partnerName) && Objects.equals(sdkVersion, other.sdkVersion)
              && Objects.equals(validateVerify, other.validateVerify);
   }
}
