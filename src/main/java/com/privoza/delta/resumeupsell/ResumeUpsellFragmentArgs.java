/*
 * Converts two navigation arguments, a dialog flag and a destination id, between an Android Bundle
 * and a typed object. fromBundle starts from defaults (true, and
 * R.id.action_homeFragment_to_playbackActivity) and overrides only the keys that are present.
 * toBundle always writes both keys, so a round trip through a Bundle yields an equal object.
 * Builder starts from the same defaults, or from an existing instance, and build copies its values
 * into a new instance.
 */
package com.privoza.delta.resumeupsell;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.privoza.delta.dcgdelta.R;

public class ResumeUpsellFragmentArgs {
    private boolean ISDIALOG;
    private int DESTINATIONNAVIGATION;

    /**
     * Private, so instances come only from fromBundle or Builder.build; these defaults apply
     * whenever a key is missing.
     */
    private ResumeUpsellFragmentArgs() {
        this.ISDIALOG = true;
        this.DESTINATIONNAVIGATION = R.id.action_homeFragment_to_playbackActivity;
    }

    @NonNull
    public static ResumeUpsellFragmentArgs fromBundle(Bundle bundle) {
        ResumeUpsellFragmentArgs args = new ResumeUpsellFragmentArgs();
        // Sets the class loader on the caller's bundle before any read, which changes that bundle;
        // a null bundle throws NullPointerException here.
        bundle.setClassLoader(ResumeUpsellFragmentArgs.class.getClassLoader());
        // A missing key keeps the default: a bundle holding only IS_DIALOG=false gives ISDIALOG
        // false and the default destination id.
        if(bundle.containsKey("IS_DIALOG")) {
            args.ISDIALOG = bundle.getBoolean("IS_DIALOG");
        }

        if(bundle.containsKey("DESTINATION_NAVIGATION")) {
            args.DESTINATIONNAVIGATION = bundle.getInt("DESTINATION_NAVIGATION");
        }

        return args;
    }

    public boolean getISDIALOG() {
        return this.ISDIALOG;
    }

    public int getDESTINATIONNAVIGATION() {
        return this.DESTINATIONNAVIGATION;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // These keys must match the strings read in fromBundle, or the values would not survive a
        // round trip.
        bundle.putBoolean("IS_DIALOG", this.ISDIALOG);
        bundle.putInt("DESTINATION_NAVIGATION", this.DESTINATIONNAVIGATION);
        return bundle;
    }

    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(object != null && ResumeUpsellFragmentArgs.class == object.getClass()) {
            ResumeUpsellFragmentArgs other = (ResumeUpsellFragmentArgs)object;
            // Both fields must match; the exact class check above makes a subclass instance never
            // equal.
            return this.ISDIALOG != other.ISDIALOG?false:this.DESTINATIONNAVIGATION == other.DESTINATIONNAVIGATION;
        } else {
            return false;
        }
    }

    public int hashCode() {
       // Starts from the class hash, so equal args hash the same.
       return 31 * (31 * getClass().hashCode() + (this.ISDIALOG ? 1 : 0)) + this.DESTINATIONNAVIGATION;
    }

    public String toString() {
        return "ResumeUpsellFragmentArgs{ISDIALOG=" + this.ISDIALOG + ", DESTINATIONNAVIGATION=" + this.DESTINATIONNAVIGATION + "}";
    }
    public static class Builder {
        private boolean ISDIALOG;
        private int DESTINATIONNAVIGATION;

        public Builder() {
            this.ISDIALOG = true;
            this.DESTINATIONNAVIGATION = R.id.action_homeFragment_to_playbackActivity;
        }

        public Builder(ResumeUpsellFragmentArgs original) {
            this.ISDIALOG = true;
            this.DESTINATIONNAVIGATION = R.id.action_homeFragment_to_playbackActivity;
            // The defaults set just above are overwritten at once by the original's values; a null
            // original throws here.
            this.ISDIALOG = original.ISDIALOG;
            this.DESTINATIONNAVIGATION = original.DESTINATIONNAVIGATION;
        }

        @NonNull
        public ResumeUpsellFragmentArgs build() {
            // Each build returns a fresh instance, so later setter calls do not change args that
            // were already built.
            ResumeUpsellFragmentArgs args = new ResumeUpsellFragmentArgs();
            args.ISDIALOG = this.ISDIALOG;
            args.DESTINATIONNAVIGATION = this.DESTINATIONNAVIGATION;
            return args;
        }

        @NonNull
        public Builder setISDIALOG(boolean isDialog) {
            this.ISDIALOG = isDialog;
            return this;
        }

        @NonNull
        public Builder setDESTINATIONNAVIGATION(int destinationNavigation) {
            this.DESTINATIONNAVIGATION = destinationNavigation;
            return this;
        }

        public boolean getISDIALOG() {
            return this.ISDIALOG;
        }

        public int getDESTINATIONNAVIGATION() {
            return this.DESTINATIONNAVIGATION;
        }
    }
}
