/*
 * Carries one advice entry parsed by Gson, mapping the JSON keys policyName, ruleName, attribute,
 * threshold and message onto private fields with plain getters and setters.
 */
package com.privoza.delta.authentication.concurrency.models;

import com.google.gson.annotations.SerializedName;

public class AssociatedAdvice {

    /**
     * The string fields stay null when their keys are absent from the JSON.
     */
    @SerializedName("policyName")
    private String mPolicyName;
    @SerializedName("ruleName")
    private String mRuleName;
    @SerializedName("attribute")
    private String mAttribute;
    /**
     * Being a primitive int, the threshold reads as 0 when the key is absent, so a missing value
     * cannot be told apart from an explicit zero.
     */
    @SerializedName("threshold")
    private int mThreshold;
    @SerializedName("message")
    private String mMessage;

    public String getPolicyName() {
        return mPolicyName;
    }

    public void setPolicyName(String mPolicyName) {
        this.mPolicyName = mPolicyName;
    }

    public String getRuleName() {
        return mRuleName;
    }

    public void setRuleName(String mRuleName) {
        this.mRuleName = mRuleName;
    }

    public String getAttribute() {
        return mAttribute;
    }

    public void setAttribute(String mAttribute) {
        this.mAttribute = mAttribute;
    }

    public int getThreshold() {
        return mThreshold;
    }

    public void setThreshold(int mThreshold) {
        this.mThreshold = mThreshold;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }


}
