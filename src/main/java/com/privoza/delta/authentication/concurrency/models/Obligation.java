/*
 * Carries one obligation parsed by Gson from the JSON keys namespace, action and arguments,
 * exposed through plain getters and setters.
 */
package com.privoza.delta.authentication.concurrency.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Obligation {

    @SerializedName("namespace")
    private String mNamespace;
    @SerializedName("action")
    private String mAction;
    @SerializedName("arguments")
    private ArrayList<String> mArguments;

    public String getNamespace() {
        return mNamespace;
    }

    public void setNamespace(String mNamespace) {
        this.mNamespace = mNamespace;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object; it
     * is null if the JSON had no arguments key.
     */
    public ArrayList<String> getArguments() {
        return mArguments;
    }

    public void setArguments(ArrayList<String> mArguments) {
        this.mArguments = mArguments;
    }
}
