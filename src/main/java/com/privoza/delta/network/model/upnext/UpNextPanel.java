/*
 * Gson-mapped model of an up-next panel: a page of video items plus paging counts, a populated
 * flag, reference metadata and a validity period, exposed read-only through getters.
 */
package com.privoza.delta.network.model.upnext;

import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpNextPanel {
    int itemsPerPage;
    @SerializedName("member")
    List<PlayerScreenVideoItem> members;
    @SerializedName("@populated")
    boolean populated;
    @SerializedName("@context")
    String refContext;
    @SerializedName("@id")
    String refId;
    @SerializedName("@type")
    String refType;
    int totalItems;
    long validFor;

    public UpNextPanel() {
    }

    public UpNextPanel(UpNextPanel o) {
        this.validFor = o.validFor;
    }

    public int getItemsPerPage() {
        return this.itemsPerPage;
    }

    public List<PlayerScreenVideoItem> getMembers() {
        // Returns the field's own list, not a copy, or null when the key was absent from the JSON.
        return this.members;
    }

    public String getRefContext() {
        return this.refContext;
    }

    public String getRefId() {
        return this.refId;
    }

    public String getRefType() {
        return this.refType;
    }

    public int getTotalItems() {
        return this.totalItems;
    }

    public long getValidFor() {
        return this.validFor;
    }

    public boolean isPopulated() {
        return this.populated;
    }
}
