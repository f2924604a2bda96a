package com.briridor.virtuososdk.download;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status snapshot passed between processes as a Parcelable: an integer state plus a Bundle of
 * state-specific extras.
 */
public class VirtuosoEngineStatus implements Parcelable {

    /**
     * Parcelable implementation
     **/
    public static final Creator<Object> CREATOR = new Creator() {
        @Override
        public VirtuosoEngineStatus createFromParcel(Parcel in) {
            return new VirtuosoEngineStatus(in);
        }

        @Override
        public VirtuosoEngineStatus[] newArray(int size) {
            return new VirtuosoEngineStatus[size];
        }
    };
    /**
     * State of the engine
     */
    private int state = 1;
    /**
     * Additional data specific to each state of the engine
     */
    private Bundle extras;

    public VirtuosoEngineStatus() {
        this.extras = new Bundle();
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * Get the failure reason if the engine is in an errored state
     *
     * @return the failure reason, or -1 if none is set.
     */
    public int getFailureReason() {
        // The extras can be null after setExtras(null), so fall back to -1 here.
        return extras != null ? extras.getInt("failure_reason", -1) : -1;
    }

    /**
     * Reads must match the write order in writeToParcel: state first, then the extras bundle.
     */
    protected void readFromParcel(Parcel in) {
        state = in.readInt();
        extras = in.readBundle(getClass().getClassLoader());
    }

    /**
     * Update the extras bundle
     *
     * @param bundle extras bundle
     */
    public void setExtras(final Bundle bundle) {
        this.extras = bundle;
    }

    /**
     * Update the state
     *
     * @param state logical state of the engine
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Get logical state of the engine
     */
    public int getState() {
        return state;
    }

    /**
     * Logical state of the engine (the name the downloader and progress manager use for getState).
     */
    public int status() {
        return getState();
    }

    /**
     * Update the state (the name the downloader uses for setState).
     *
     * @param state logical state of the engine
     */
    public void setStatus(int state) {
        setState(state);
    }

    /**
     * Extras of the current state (the name the progress manager uses for getExtras).
     */
    public Bundle extras() {
        return getExtras();
    }

    /**
     * Failure reason if the engine is in an errored state, or -1 (other name of getFailureReason).
     */
    public int failureReason() {
        return getFailureReason();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format read back by readFromParcel; change both together.
        dest.writeInt(state);
        dest.writeBundle(extras);
    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel.
     */
    public VirtuosoEngineStatus(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
