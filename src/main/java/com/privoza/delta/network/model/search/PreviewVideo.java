/*
 * Gson model holding three reference markers of a preview video, read from the keys @context,
 * @populated and @type; Member keeps one as previewVideo.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreviewVideo {
    @Expose
    @SerializedName("@context")
    private String refContext;
    @Expose
    @SerializedName("@populated")
    private boolean refPopulated;
    @Expose
    @SerializedName("@type")
    private String refType;

    public String getRefContext() {
        return refContext;
    }

    public String getRefType() {
        return refType;
    }

    public boolean isRefPopulated() {
        return refPopulated;
    }

    public void setRefContext(String refContext) {
        this.refContext = refContext;
    }

    public void setRefPopulated(boolean refPopulated) {
        this.refPopulated = refPopulated;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

}
