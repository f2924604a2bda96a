/*
 * Builds analytics page-state maps for detail, settings detail and settings landing pages, each
 * stamped with the current date and time. PageTrackSender then enriches each map with the profile
 * id, page.mvpd and authentication state and sends it as an AnalyticEvent to AnalyticsTracker.
 * Each track call creates a new sender, loads the profile on an io thread, stores it on the
 * sender, and builds and dispatches the event on the main thread. If the profile lookup fails,
 * nothing is sent and only the page name is logged.
 */
package app.startup;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import app.analytics3.AnalyticsTracker;
import app.resources13.AuthManager;
import auth.injection.AuthComponentAccess;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.privoza.delta.inject.FeatureComponentAccess;
import datetime.DateHelper;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.AnalyticEvent;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import logging.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import pagestate.DetailPageState;
import pagestate.SettingsDetailPageState;
import pagestate.SettingsLandingPageState;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import app.network3.ProfileManager;
import profile.ProfileRepository;
import app.resources15.StringResources;
import io.reactivex.schedulers.Schedulers;
import app.util6.DurationUtils;

public abstract class PageTracker {
    public static final String TAG = "e";

    public static class PageTrackSender {
        /**
         * Stays null until setProfile runs inside track's io chain; buildPageEvent receives it
         * through sendPageEvent.
         */
        private ProfileManager profile;
        private FeatureFlagReader featureFlags;
        private final AuthManager authManager;

        public PageTrackSender(Context context) {
            featureFlags = FeatureComponentAccess.getFeatureComponent(context).getFeatureFlagReader();
            authManager = AuthComponentAccess.getAuthComponent(context).getAuthManager();
        }

        static void send(Context context, PageTrackSender sender, HashMap data) {
            track(context, sender, data);
        }

        private AnalyticEvent buildPageEvent(ProfileManager profileManager, TorleRioFacade torleRioFacade, HashMap data) {
            // With no profile the key is still written, as an empty string, so user.dcg_profile_id
            // is always present.
            if (profileManager.hasProfile()) {
                data.put("user.dcg_profile_id", profileManager.getProfileId());
            } else {
                data.put("user.dcg_profile_id", "");
            }
            // page.mvpd is "no mvpd" whenever the TVE flag is off. With the flag on, a
            // pre-authorized user gets the temporary-pass label, and any other user gets the
            // requestor id, or "no mvpd" if that id is null or empty.
            boolean preauthorized = this.authManager.isPreauthorized();
            String noMvpd = "no mvpd";
            if (preauthorized) {
                // If toMinutes returns 30 for the pass duration, %s becomes 30 and the label ends
                // in _30min.
                String tempPass = String.format("TempPass_examplenet_%smin", Long.valueOf(DurationUtils.toMinutes(torleRioFacade.getDurationMillis())));
                data.put("page.mvpd", this.featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? tempPass : noMvpd);
            } else {
                String mvpd = !TextUtils.isEmpty(this.authManager.getRequestorId()) ? this.authManager.getRequestorId() : "no mvpd";
                data.put("page.mvpd", this.featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? mvpd : noMvpd);
            }
            // With the TVE flag off the state is always "not authenticated"; with it on, an
            // authenticated user is marked "authenticated".
            if (this.featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                if (this.authManager.isAuthenticated()) {
                    data.put("page.authentication_state", "authenticated");
                }
            } else {
                data.put("page.authentication_state", "not authenticated");
            }
            // data must already hold a page.name entry, or toString throws NullPointerException.
            // Its text becomes the event name, and the enriched map itself is the payload.
            return new AnalyticEvent(data.get("page.name").toString(), data);
        }

        private static PageTrackSender withProfile(PageTrackSender sender, ProfileManager profile) {
            return sender.setProfile(profile);
        }

        private static void sendPageEvent(Context context, TorleRioFacade torleRioFacade, HashMap data, PageTrackSender sender) {
            // Reads the profile that withProfile stored on the sender, so this runs only after the
            // map step in track.
            sender.dispatch(context, sender.buildPageEvent(sender.profile, torleRioFacade, data));
        }

        private static void logTrackError(HashMap data, Throwable error) {
            Logger.DEFAULT.error("Error", "Couldn't start a track of %s state", data.get("page.name"));
        }

        // Loads the current profile off the main thread, then sends the page event on the main thread.
        private static void track(Context context, PageTrackSender sender, HashMap data) {
            // The async chain below captures only this application context and the facade, not the
            // context that was passed in.
            Context applicationContext = context.getApplicationContext();
            TorleRioFacade torleRioFacade = ApplicationComponentAccess.getAppComponent(applicationContext).getTorleRioFacade();
            // subscribeOn runs the profile lookup and the map step on an io thread. observeOn
            // moves the send to the main thread.
            ProfileRepository.getProfile(applicationContext).map(profile -> withProfile(sender, (ProfileManager) profile))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(profileSender -> sendPageEvent(applicationContext, torleRioFacade, data, (PageTrackSender) profileSender),
                            error -> logTrackError(data, (Throwable) error));
        }

        private void dispatch(Context context, AnalyticEvent event) {
            // The context argument is not used; the event goes straight to AnalyticsTracker.
            AnalyticsTracker.onUserEvent(event);
        }

        private PageTrackSender setProfile(ProfileManager profileManager) {
            this.profile = profileManager;
            return this;
        }
    }

    public static void trackDetailDefaultPageState(Context context, String pageType, String name, String className, String channel, String networkString) {
        Logger.DEFAULT.tag(TAG).debug("trackDetailDefaultPageState()");
        Date date = new Date();
        // A fresh sender per call keeps the profile stored on one sender out of any other page's
        // event.
        PageTrackSender.send(context, new PageTrackSender(context), buildDetailPageData(context, date, pageType, name, className, channel, networkString));
    }

    private static HashMap buildDetailPageData(Context context, Date date, String pageType, String name, String className, String channel, String networkString) {
        DetailPageState.Builder pageData = new DetailPageState.Builder();
        String pageName = context.getString(StringResources.detail_default_state_page_name, pageType, name);
        String sectionName = context.getString(StringResources.detail_default_state_lvl2, pageType);
        String subSectionName = context.getString(StringResources.detail_default_state_lvl3_lvl4, pageType, name);
        // setPageType is skipped for "movie" and "special". For example, pageType "series" sets
        // the playlist page type, while "movie" leaves it unset.
        if (!"movie".equals(pageType) && !"special".equals(pageType)) {
            pageData.setPageType(context.getString(StringResources.detail_playlist_page_type, pageType));
        }
        pageData.setPageName(pageName);
        pageData.setLevel2(sectionName);
        // Levels 3 and 4 share the same formatted string.
        pageData.setLevel3(subSectionName);
        pageData.setLevel4(subSectionName);
        // Date and time are both formatted from the single Date taken by the caller, so they
        // describe the same instant.
        pageData.setDate(DateHelper.formatDate(date));
        pageData.setTime(DateHelper.formatTime(date));
        pageData.setClassName(className);
        pageData.setChannel(channel);
        pageData.setNetwork(networkString);
        return pageData.build().toMap();
    }

    public static void trackSettingsDetailPageState(Context context, String pageType) {
        Logger.DEFAULT.tag(TAG).debug("trackSettingsDetailPageState()");
        Date date = new Date();
        PageTrackSender.send(context, new PageTrackSender(context), buildSettingsDetailData(context, date, pageType));
    }

    private static HashMap buildSettingsDetailData(Context context, Date date, String pageType) {
        String pageName = context.getString(StringResources.settings_detail_page_name, pageType);
        // One formatted string fills levels 2, 3 and 4.
        String sectionName = context.getString(StringResources.settings_detail_lvl2_lvl3_lvl4, pageType);
        SettingsDetailPageState.Builder pageData = new SettingsDetailPageState.Builder();
        pageData.setPageName(pageName);
        pageData.setLevel2(sectionName);
        pageData.setLevel3(sectionName);
        pageData.setLevel4(sectionName);
        pageData.setDate(DateHelper.formatDate(date));
        pageData.setTime(DateHelper.formatTime(date));
        return pageData.build().toMap();
    }

    public static void trackSettingsLandingPageState(Context context) {
        Logger.DEFAULT.tag(TAG).debug("trackSettingsLandingPageState()");
        Date date = new Date();
        PageTrackSender.send(context, new PageTrackSender(context), buildSettingsLandingData(date));
    }

    private static HashMap buildSettingsLandingData(Date date) {
        SettingsLandingPageState.Builder pageData = new SettingsLandingPageState.Builder();
        // Only date and time are set on this builder; nothing from the context goes into the map.
        pageData.setDate(DateHelper.formatDate(date));
        pageData.setTime(DateHelper.formatTime(date));
        return pageData.build().toMap();
    }
}
