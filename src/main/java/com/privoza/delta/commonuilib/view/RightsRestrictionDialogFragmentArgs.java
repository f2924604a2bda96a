/*
 * Carries a single boolean dialog flag, true by default, between a Bundle and a typed getter.
 * fromBundle overrides the default only when the "IS_DIALOG" key is present, and toBundle always
 * writes that key, so a round trip keeps the value. Builder repeats the field and its default for
 * building instances, and the private constructor limits creation to fromBundle and Builder.build.
 * equals and hashCode use only the flag, so any two instances with the same flag are equal.
 */
package com.privoza.delta.commonuilib.view;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class RightsRestrictionDialogFragmentArgs {

    /**
     * Stored under the Bundle key "IS_DIALOG", not under the field name.
     */
    private boolean ISDIALOG = true;

    private RightsRestrictionDialogFragmentArgs() {


    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static RightsRestrictionDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
        RightsRestrictionDialogFragmentArgs __result = new RightsRestrictionDialogFragmentArgs();
        bundle.setClassLoader(RightsRestrictionDialogFragmentArgs.class.getClassLoader());
        // Checking containsKey keeps the true default when the key is missing, because getBoolean
        // alone would return false.
        if (bundle.containsKey("IS_DIALOG")) {
            __result.ISDIALOG = bundle.getBoolean("IS_DIALOG");
        }
        return __result;
    }

    public boolean getISDIALOG() {
        return ISDIALOG;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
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
        RightsRestrictionDialogFragmentArgs that = (RightsRestrictionDialogFragmentArgs) object;
        return ISDIALOG == that.ISDIALOG;
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // Gives 31*1+1 = 32 for true and 31*1+0 = 31 for false.
        __result = 31 * __result + (ISDIALOG ? 1 : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "RightsRestrictionDialogFragmentArgs{"
                + "ISDIALOG=" + ISDIALOG
                + "}";
    }

    public static class Builder {

        private boolean ISDIALOG = true;

        public Builder() {
        }

        /**
         * Copies the flag from an existing instance so it can be changed and rebuilt without
         * touching that instance.
         */
        public Builder(@NonNull RightsRestrictionDialogFragmentArgs original) {
            this.ISDIALOG = original.ISDIALOG;
        }

        @NonNull
        public RightsRestrictionDialogFragmentArgs build() {
            RightsRestrictionDialogFragmentArgs result = new RightsRestrictionDialogFragmentArgs();
            result.ISDIALOG = this.ISDIALOG;
            return result;
        }

        @NonNull
        public Builder setISDIALOG(boolean ISDIALOG) {
            this.ISDIALOG = ISDIALOG;
            return this;
        }

        public boolean getISDIALOG() {
            return ISDIALOG;
        }
    }
}
