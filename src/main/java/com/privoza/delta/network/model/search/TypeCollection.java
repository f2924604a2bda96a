/*
 * Gson fills these fields from the JSON keys named in @SerializedName, such as "@id" and "member";
 * nothing here changes them, so each getter returns the value as parsed.
 */
package com.privoza.delta.network.model.search;

import com.privoza.delta.network.model.shared.PaginationView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of search or show results of a single content type.
 */
public class TypeCollection {

    @Expose
    @SerializedName("@id")
    private String refId;
    @Expose
    @SerializedName("@type")
    private String refType;
    /**
     * A primitive int, so it stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("totalItems")
    private int totalItems;
    @Expose
    @SerializedName("member")
    private List<Member> memberList;
    @Expose
    @SerializedName("view")
    private PaginationView paginationView;

    public String getRefId() {
        return refId;
    }

    public String getRefType() {
        return refType;
    }

    public int getTotalItems() {
        return totalItems;
    }

    /**
     * Null when the JSON has no "member" key; the parsed list itself is returned, not a copy.
     */
    public List<Member> getMemberList() {
        return memberList;
    }

    /**
     * Null when the JSON has no "view" key.
     */
    public PaginationView getPaginationView() {
        return paginationView;
    }
}
