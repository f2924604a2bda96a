/*
 * Holds three authorization strings fixed at construction; the fields are private and have no
 * setters, so an instance's values never change, and null arguments are stored as given.
 */
package com.privoza.delta.videoplayer.model;

public class Authorization {
    private String contentRightsZip;
    private String mvpdHashId;
    private String authToken;

    public Authorization(String contentRightsZip, String mvpdHashId, String authToken) {
        this.contentRightsZip = contentRightsZip;
        this.mvpdHashId = mvpdHashId;
        this.authToken = authToken;
    }

    public String getContentRightsZip() {
        return contentRightsZip;
    }

    public String getMvpdHashId() {
        return mvpdHashId;
    }

    public String getAuthToken() {
        return authToken;
    }
}
