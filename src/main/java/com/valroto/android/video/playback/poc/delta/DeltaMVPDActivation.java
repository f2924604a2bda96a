/*
 * Holds an MVPD activation's registration code, activation URL and expiration value, set once by
 * the constructor and only read afterwards through getters.
 */
package com.valroto.android.video.playback.poc.delta;

/**
 * Placeholder for MVPD Activation data.
 */
public class DeltaMVPDActivation {
    private String mRegCode;
    private String mActivateUrl;
    private  Long mExpiration;

    public String getRegCode() {
        return mRegCode;
    }

    public String getActivateUrl() {
        return mActivateUrl;
    }

    public Long getExpiration() {
        return mExpiration;
    }

    public DeltaMVPDActivation(String regCode, String activateUrl, Long expiration) {
        mRegCode = regCode;
        mActivateUrl = activateUrl;
        mExpiration = expiration;
    }
}
