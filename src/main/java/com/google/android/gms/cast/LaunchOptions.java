/*
 * Holds the options for launching a receiver application: a relaunch flag, a language tag, an
 * Android-receiver-compatibility flag and an optional data object. It writes them to a Parcel as
 * numbered fields 2 to 5. The no-argument constructor fills in defaults. The nested builder only
 * changes the compatibility flag on the instance it holds.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Locale;

public class LaunchOptions extends hg0.a_2 {
    @NonNull
    public static final Parcelable.Creator<LaunchOptions> CREATOR = new g0_2();
    private String language;
    private yf0.e_2 d;
    private boolean relaunchIfRunning;
    private boolean androidReceiverCompatible;

    LaunchOptions(boolean relaunchIfRunning, String language, boolean androidReceiverCompatible, yf0.e_2 data) {
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
        this.androidReceiverCompatible = androidReceiverCompatible;
        this.d = data;
    }

    /**
     * Defaults are no relaunch, no Android-receiver compatibility and no data object, with the
     * language derived from the JVM default locale by cg0.a_2.j.
     */
    public LaunchOptions() {
        this(false, cg0.a_2.j(Locale.getDefault()), false, null);
    }

    public boolean E0() {
        return this.relaunchIfRunning;
    }

    public String z0() {
        return this.language;
    }

    /**
     * This is the only mutator; the relaunch flag, language and data object keep their constructed
     * values.
     */
    public final void L0(boolean z) {
        this.androidReceiverCompatible = z;
    }

    public boolean r0() {
        return this.androidReceiverCompatible;
    }

    public yf0.e_2 w0() {
        return this.d;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LaunchOptions)) {
            return false;
        }
        LaunchOptions launchOptions = (LaunchOptions) object;
        // Compares all four fields, using cg0.a_2.n for the language and the data object.
        return this.relaunchIfRunning == launchOptions.relaunchIfRunning
                && cg0.a_2.n(this.language, launchOptions.language)
                && this.androidReceiverCompatible == launchOptions.androidReceiverCompatible
                && cg0.a_2.n(this.d, launchOptions.d);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so hash and equality are based on the
        // same state.
        Object[] objArr = new Object[4];
        objArr[0] = Boolean.valueOf(this.relaunchIfRunning);
        objArr[1] = this.language;
        objArr[2] = Boolean.valueOf(this.androidReceiverCompatible);
        objArr[3] = this.d;
        return gg0.o_2.c(objArr);
    }

    @Override
    public String toString() {
        // The data object is left out of the text.
        return String.format("LaunchOptions(relaunchIfRunning=%b, language=%s, androidReceiverCompatible: %b)", new Object[]{Boolean.valueOf(this.relaunchIfRunning), this.language, Boolean.valueOf(this.androidReceiverCompatible)});
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The position from hg0.c_2.a is handed to hg0.c_2.b after the last field, so every field
        // write must sit between these two calls.
        int start = hg0.c_2.a(parcel);
        hg0.c_2.c(parcel, 2, E0());
        hg0.c_2.t(parcel, 3, z0(), false);
        hg0.c_2.c(parcel, 4, r0());
        hg0.c_2.r(parcel, 5, w0(), i, false);
        hg0.c_2.b(parcel, start);
    }

    /**
     * Builder wrapping one LaunchOptions made with defaults; because a returns that same object,
     * calling a twice gives one shared instance.
     */
    public static final class a_2 {
        private LaunchOptions a = new LaunchOptions();

        public a_2 b(boolean z) {
            this.a.L0(z);
            return this;
        }

        public LaunchOptions a() {
            return this.a;
        }
    }
}
