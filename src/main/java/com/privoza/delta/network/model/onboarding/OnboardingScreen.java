/*
 * Adds creation and modification dates, keyed dateCreated and dateModified in JSON, to the shared
 * screen model, and prints them ahead of the parent's text.
 */
package com.privoza.delta.network.model.onboarding;

import androidx.annotation.NonNull;

import com.privoza.delta.network.model.shared.AbstractScreen;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class OnboardingScreen extends AbstractScreen {

    @SerializedName("dateCreated")
    Date dateCreated;

    @SerializedName("dateModified")
    Date dateModified;

    @NonNull
    @Override
    public String toString() {
        return "OnboardingScreen{" +
                "dateCreated=" + dateCreated +
                ", dateModified=" + dateModified + "} " +
                super.toString();
    }
}
