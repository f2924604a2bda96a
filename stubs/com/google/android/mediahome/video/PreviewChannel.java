// Stand-in for Google's media home video library (com.google.android.mediahome.video), which the registry does
// not serve. A home-screen channel: display name, app link and the app's own id for it; its id is the TV
// provider's, read back by PreviewChannelHelper.
package com.google.android.mediahome.video;

import android.net.Uri;

public final class PreviewChannel {

    private final long id;
    private final String displayName;
    private final Uri appLinkIntentUri;
    private final String internalProviderId;

    private PreviewChannel(Builder builder) {
        this.id = builder.id;
        this.displayName = builder.displayName;
        this.appLinkIntentUri = builder.appLinkIntentUri;
        this.internalProviderId = builder.internalProviderId;
    }

    /**
     * The id the helper gave the channel, -1 before it is published.
     */
    public long getId() {
        return id;
    }

    public String getInternalProviderId() {
        return internalProviderId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getAppLinkIntentUri() {
        return appLinkIntentUri;
    }

    @Override
    public String toString() {
        return "PreviewChannel[" + id + ", " + displayName + ", " + appLinkIntentUri + ", " + internalProviderId + "]";
    }

    public static final class Builder {

        private long id = -1;
        private String displayName;
        private Uri appLinkIntentUri;
        private String internalProviderId;

        public Builder() {
        }

        public Builder(PreviewChannel other) {
            this.id = other.id;
            this.displayName = other.displayName;
            this.appLinkIntentUri = other.appLinkIntentUri;
            this.internalProviderId = other.internalProviderId;
        }

        Builder setId(long id) {
            this.id = id;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setAppLinkIntentUri(Uri appLinkIntentUri) {
            this.appLinkIntentUri = appLinkIntentUri;
            return this;
        }

        public Builder setInternalProviderId(String internalProviderId) {
            this.internalProviderId = internalProviderId;
            return this;
        }

        public PreviewChannel build() {
            return new PreviewChannel(this);
        }
    }
}
