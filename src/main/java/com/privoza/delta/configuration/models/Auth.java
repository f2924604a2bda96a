/*
 * Holds authentication configuration read through getters: Endpoints and Sso objects, provider
 * lists, preauthorization flags and refresh intervals, a per-network map, and sign-in success
 * targets. empty() supplies a fallback with non-null basics. setTorleRioConfig is the only method
 * that changes a field after construction, replacing the torleRio object.
 */
package com.privoza.delta.configuration.models;

import android.util.ArrayMap;

import com.privoza.delta.configuration.models.torlerio.TorleRio;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class Auth {

    private Endpoints endpoints;

    @SerializedName("tempPreflightDegradation")
    private TempPreflightDegradation tempPreflightDegradation;

    @SerializedName("torleRio")
    private TorleRio torleRio;

    private Sso sso;

    private String requestorId;

    private String ttl;

    @SerializedName("tve")
    private Tve tve;

    @SerializedName("top_mvpds")
    private List<String> topMvpds;

    /**
     * These primitives stay 0 or false whenever nothing assigns them, empty() included, so a zero
     * interval and disabled flags are the defaults.
     */
    private int preauthZBackgroundRefreshInHours;
    private int preauthZIdleRefreshInHours;
    private boolean preauthZAppRestart;
    private boolean preauthZAppStart;
    private boolean preauthZIdle;
    private boolean preauthZBackgrounded;

    /**
     * Maps a string key to that network's resourceId and extra authorized networks; empty() makes
     * it an empty ArrayMap rather than null.
     */
    private Map<String, AuthNetwork> networks;

    private String liveContentRating;

    private List<String> unlockedContentAuthorizingMVPDs;


    /**
     * Like educationScreen, networkAuthSuccess and tempPreflightDegradation, this stays null
     * unless the JSON supplies it, so callers must check before use.
     */
    private List<PremiumPackages> premiumPackages;

    @SerializedName("educationScreen")
    private EducationScreen educationScreen;

    @SerializedName("success")
    private Success networkAuthSuccess;

    /**
     * Two distinct JSON keys, "signinSuccessUrl" and "signinSuccessUri", fill separate fields;
     * both default to "" in empty().
     */
    @SerializedName("signinSuccessUrl")
    private String mvpdSigninSuccessUrl;

    @SerializedName("signinSuccessUri")
    private String ctSigninSuccessUri;

    /**
     * Baseline with non-null strings, lists and maps; objects not set here, like tve, torleRio
     * and premiumPackages, stay null.
     */
    static Auth empty() {
        Auth auth = new Auth();
        auth.endpoints = Endpoints.empty();
        auth.requestorId = "";
        auth.sso = Sso.empty();
        auth.topMvpds = new ArrayList<>();
        auth.ttl = "";
        auth.networks = new ArrayMap<>();
        // Unlike the other defaults here this string is not empty, so a fallback Auth still
        // reports the "tv-ma" rating.
        auth.liveContentRating = "tv-ma";
        auth.unlockedContentAuthorizingMVPDs = new ArrayList<>();
        auth.mvpdSigninSuccessUrl = "";
        auth.ctSigninSuccessUri = "";
        return auth;
    }

    public String getCtSigninSuccessUri() {
        return ctSigninSuccessUri;
    }

    public EducationScreen getEducationScreen() {
        return educationScreen;
    }

    public Endpoints getEndpoints() {
        return endpoints;
    }

    public String getLiveContentRating() {
        return liveContentRating;
    }

    public String getMvpdSigninSuccessUrl() {
        return mvpdSigninSuccessUrl;
    }

    public Success getNetworkAuthSuccess() {
        return networkAuthSuccess;
    }

    public Map<String, AuthNetwork> getNetworks() {
        return networks;
    }

    public boolean getPreauthZAppRestart() {
        return preauthZAppRestart;
    }

    public boolean getPreauthZAppStart() {
        return preauthZAppStart;
    }

    public int getPreauthZBackgroundRefreshInHours() {
        return preauthZBackgroundRefreshInHours;
    }

    public boolean getPreauthZBackgrounded() {
        return preauthZBackgrounded;
    }

    public boolean getPreauthZIdle() {
        return preauthZIdle;
    }

    public int getPreauthZIdleRefreshInHours() {
        return preauthZIdleRefreshInHours;
    }

    public List<PremiumPackages> getPremiumPackages() {
        return premiumPackages;
    }

    public TorleRio getTorleRio() {
        return torleRio;
    }

    public String getRequestorId() {
        return requestorId;
    }

    public Sso getSso() {
        return sso;
    }

    public TempPreflightDegradation getTempPreflightDegradation() {
        return tempPreflightDegradation;
    }

    public List<String> getTopMvpds() {
        return topMvpds;
    }

    public String getTtl() {
        return ttl;
    }

    public Tve getTve() {
        return tve;
    }

    /**
     * String list of ALL MVPDs that unlock content
     */
    public List<String> getUnlockedContentAuthorizingMVPDs() {
        return unlockedContentAuthorizingMVPDs;
    }

    /**
     * Overwrites whatever torleRio the JSON supplied; passing null clears it.
     */
    public void setTorleRioConfig(TorleRio torleRioConfig) {
        torleRio = torleRioConfig;
    }
}
