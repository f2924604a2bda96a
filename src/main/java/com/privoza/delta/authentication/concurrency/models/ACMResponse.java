/*
 * Holds a Gson-parsed response body with two lists: advice entries under the JSON key
 * "associatedAdvice" and obligations under "obligations".
 */
package com.privoza.delta.authentication.concurrency.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ACMResponse {

    /**
     * A key missing from the JSON leaves the matching list null rather than empty, so callers must
     * null-check before iterating.
     */
    @SerializedName("associatedAdvice")
    private List<AssociatedAdvice> mAssociatedAdvices;
    @SerializedName("obligations")
    private List<Obligation> mObligations;

    public List<AssociatedAdvice> getAssociatedAdvices() {
        return mAssociatedAdvices;
    }

    public void setAssociatedAdvices(List<AssociatedAdvice> mAssociatedAdvices) {
        this.mAssociatedAdvices = mAssociatedAdvices;
    }

    public List<Obligation> getObligations() {
        return mObligations;
    }

    public void setObligations(List<Obligation> mObligations) {
        this.mObligations = mObligations;
    }
}
