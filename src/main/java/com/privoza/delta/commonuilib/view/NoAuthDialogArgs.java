/*
 * Carries the four arguments of a no-auth dialog between a Bundle and typed getters: title, body,
 * button text and a dialog flag. fromBundle starts from the field defaults and overrides only the
 * keys that are present, rejecting a string key that is present but null. toBundle always writes
 * all four keys, so a toBundle then fromBundle round trip gives back equal values. Builder keeps
 * its own copy of the same defaults and lets callers change chosen values before build, while the
 * private constructor limits creation to fromBundle and Builder.build.
 */
package com.privoza.delta.commonuilib.view;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class NoAuthDialogArgs {

    @NonNull
    private String argTitle = "@string/error_no_entitlements_title";

    @NonNull
    private String argBody = "@string/default_authz_no_entitlement";

    @NonNull
    private String argButton = "Ok";

    /**
     * The field is named ISDIALOG but its Bundle key is "IS_DIALOG", and both fromBundle and
     * toBundle use the underscored key.
     */
    private boolean ISDIALOG = true;

    private NoAuthDialogArgs() {


    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NoAuthDialogArgs fromBundle(@NonNull Bundle bundle) {
        NoAuthDialogArgs __result = new NoAuthDialogArgs();
        // Sets the loader the Bundle uses when it unparcels its contents, before any key is read.
        bundle.setClassLoader(NoAuthDialogArgs.class.getClassLoader());
        // A missing key keeps the default, but a key present with a null value throws
        // IllegalArgumentException instead of falling back. A Bundle holding argTitle=null fails
        // even though a default title exists.
        if (bundle.containsKey("argTitle")) {
            __result.argTitle = bundle.getString("argTitle");
            if (__result.argTitle == null) {
                throw new IllegalArgumentException("Argument \"argTitle\" is marked as non-null but was passed a null value.");
            }
        }
        if (bundle.containsKey("argBody")) {
            __result.argBody = bundle.getString("argBody");
            if (__result.argBody == null) {
                throw new IllegalArgumentException("Argument \"argBody\" is marked as non-null but was passed a null value.");
            }
        }
        if (bundle.containsKey("argButton")) {
            __result.argButton = bundle.getString("argButton");
            if (__result.argButton == null) {
                throw new IllegalArgumentException("Argument \"argButton\" is marked as non-null but was passed a null value.");
            }
        }
        // The key is checked first because getBoolean returns false for an absent key, which would
        // replace the default of true.
        if (bundle.containsKey("IS_DIALOG")) {
            __result.ISDIALOG = bundle.getBoolean("IS_DIALOG");
        }
        return __result;
    }

    @NonNull
    public String getArgTitle() {
        return argTitle;
    }

    @NonNull
    public String getArgBody() {
        return argBody;
    }

    @NonNull
    public String getArgButton() {
        return argButton;
    }

    public boolean getISDIALOG() {
        return ISDIALOG;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        __outBundle.putString("argTitle", this.argTitle);
        __outBundle.putString("argBody", this.argBody);
        __outBundle.putString("argButton", this.argButton);
        __outBundle.putBoolean("IS_DIALOG", this.ISDIALOG);
        return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NoAuthDialogArgs that = (NoAuthDialogArgs) object;
        if (argTitle != null ? !argTitle.equals(that.argTitle) : that.argTitle != null) {
            return false;
        }
        if (argBody != null ? !argBody.equals(that.argBody) : that.argBody != null) {
            return false;
        }
        if (argButton != null ? !argButton.equals(that.argButton) : that.argButton != null) {
            return false;
        }
        return ISDIALOG == that.ISDIALOG;
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // Accumulates with a multiplier of 31 over the same four fields that equals compares, so
        // equal instances hash equally. A null string adds 0 and the flag adds 1 or 0.
        __result = 31 * __result + (argTitle != null ? argTitle.hashCode() : 0);
        __result = 31 * __result + (argBody != null ? argBody.hashCode() : 0);
        __result = 31 * __result + (argButton != null ? argButton.hashCode() : 0);
        __result = 31 * __result + (ISDIALOG ? 1 : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "NoAuthDialogArgs{"
                + "argTitle=" + argTitle
                + ", argBody=" + argBody
                + ", argButton=" + argButton
                + ", ISDIALOG=" + ISDIALOG
                + "}";
    }

    /**
     * Mutable counterpart of the args. It starts from the same defaults or from an existing
     * instance, and each setter returns this so calls can be chained.
     */
    public static class Builder {

        @NonNull
        private String argTitle = "@string/error_no_entitlements_title";

        @NonNull
        private String argBody = "@string/default_authz_no_entitlement";

        @NonNull
        private String argButton = "Ok";

        private boolean ISDIALOG = true;

        public Builder() {
        }

        /**
         * Copies all four values so one argument can be changed on an existing instance: new
         * Builder(args).setArgButton("Close").build() keeps the title, body and flag of args.
         */
        public Builder(@NonNull NoAuthDialogArgs original) {
            this.argTitle = original.argTitle;
            this.argBody = original.argBody;
            this.argButton = original.argButton;
            this.ISDIALOG = original.ISDIALOG;
        }

        @NonNull
        public NoAuthDialogArgs build() {
            // Each call makes a fresh instance, so setter calls made after build do not change
            // instances already built.
            NoAuthDialogArgs result = new NoAuthDialogArgs();
            result.argTitle = this.argTitle;
            result.argBody = this.argBody;
            result.argButton = this.argButton;
            result.ISDIALOG = this.ISDIALOG;
            return result;
        }

        @NonNull
        public Builder setArgTitle(@NonNull String argTitle) {
            // Checks for null at run time, because the @NonNull annotation alone does not stop a
            // Java caller from passing null.
            if (argTitle == null) {
                throw new IllegalArgumentException("Argument \"argTitle\" is marked as non-null but was passed a null value.");
            }
            this.argTitle = argTitle;
            return this;
        }

        @NonNull
        public Builder setArgBody(@NonNull String argBody) {
            if (argBody == null) {
                throw new IllegalArgumentException("Argument \"argBody\" is marked as non-null but was passed a null value.");
            }
            this.argBody = argBody;
            return this;
        }

        @NonNull
        public Builder setArgButton(@NonNull String argButton) {
            if (argButton == null) {
                throw new IllegalArgumentException("Argument \"argButton\" is marked as non-null but was passed a null value.");
            }
            this.argButton = argButton;
            return this;
        }

        @NonNull
        public Builder setISDIALOG(boolean ISDIALOG) {
            this.ISDIALOG = ISDIALOG;
            return this;
        }

        @NonNull
        public String getArgTitle() {
            return argTitle;
        }

        @NonNull
        public String getArgBody() {
            return argBody;
        }

        @NonNull
        public String getArgButton() {
            return argButton;
        }

        public boolean getISDIALOG() {
            return ISDIALOG;
        }
    }
}
