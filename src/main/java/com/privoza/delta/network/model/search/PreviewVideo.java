package com.privoza.delta.network.model.search;

import serialization.Exposed;
import serialization.SerializedKey;

/**
 * Only a reference stub for a preview video: its context, its type and whether it was populated.
 * No playback data is held here.
 */
public class PreviewVideo {
    /**
     * The payload keys begin with "@", which Java identifiers cannot contain, so the fields use a
     * "ref" prefix and the annotations keep the exact keys.
     */
    @Exposed
    @SerializedKey("@context")
    private String refContext;
    @Exposed
    @SerializedKey("@populated")
    private boolean refPopulated;
    @Exposed
    @SerializedKey("@type")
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
