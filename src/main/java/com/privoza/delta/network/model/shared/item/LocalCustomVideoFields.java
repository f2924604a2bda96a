/*
 * Holds per-video state: two login flags, a countdown in seconds and a download status, with
 * setters, a field-by-field copy, value equality and Parcel support. writeToParcel and the Parcel
 * constructor use the same order: both flags as bytes, then the countdown int, then the nested
 * download status. copy overwrites this instance's fields from another one, so anything already
 * holding this object sees the new values.
 */
package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus;

@SuppressWarnings("unused")
public class LocalCustomVideoFields implements Parcelable {
    int countDownTimerInSeconds;

    boolean userAuthLoggedIn;
    boolean userProfileLoggedIn;
    private VideoItemDownloadStatus downloadStatus;

    public boolean isUserAuthLoggedIn() {
        return userAuthLoggedIn;
    }

    public boolean isUserProfileLoggedIn() {
        return userProfileLoggedIn;
    }

    public int getCountDownTimerInSeconds() {
        return countDownTimerInSeconds;
    }

    public void setCountDownTimerInSeconds(int countDownTimerInSeconds) {
        this.countDownTimerInSeconds = countDownTimerInSeconds;
    }

    public void setUserAuthLoggedIn(boolean userAuthLoggedIn) {
        this.userAuthLoggedIn = userAuthLoggedIn;
    }

    public void setUserProfileLoggedIn(boolean userProfileLoggedIn) {
        this.userProfileLoggedIn = userProfileLoggedIn;
    }

    // Get/set downloadStatus
    public VideoItemDownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(VideoItemDownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    // region copy/equals/hashCode/toString overrides
    public void copy(LocalCustomVideoFields source) {
        // downloadStatus is assigned by reference, so both instances share one status object
        // afterwards. A null source throws NullPointerException.
        this.userAuthLoggedIn = source.userAuthLoggedIn;
        this.userProfileLoggedIn = source.userProfileLoggedIn;
        this.countDownTimerInSeconds = source.countDownTimerInSeconds;
        this.downloadStatus = source.downloadStatus;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is checked first. A non-LocalCustomVideoFields argument, including null, fails
        // the instanceof test.
        if (this == o) return true;
        if (!(o instanceof LocalCustomVideoFields)) return false;

        LocalCustomVideoFields customVideoFields = (LocalCustomVideoFields) o;

        // userAuth
        if (this.isUserAuthLoggedIn() != customVideoFields.isUserAuthLoggedIn()) {
            return false;
        }
        // profile
        if (this.isUserProfileLoggedIn() != customVideoFields.isUserProfileLoggedIn()) {
            return false;
        }
        // downloadStatus
        if (downloadStatus == null) {
            return customVideoFields.downloadStatus == null;
        } else {
            return downloadStatus.equals(customVideoFields.downloadStatus);
        }
    }

    @Override
    public int hashCode() {
        // Hashes just the two login flags, both of which equals compares, so equal instances
        // always hash alike. For example, true and false give 31 * 1 + 0 = 31.
        int hashCode = isUserAuthLoggedIn() ? 1 : 0;
        hashCode = 31 * hashCode + (isUserProfileLoggedIn() ? 1 : 0);
        return hashCode;
    }

    @Override
    public String toString() {
        return "LocalCustomVideoFields{" +
                ", userAuthLoggedIn=" + userAuthLoggedIn +
                ", userProfileLoggedIn=" + userProfileLoggedIn +
                ", countDownTimerInSeconds=" + countDownTimerInSeconds +
                ", downloadStatus=" + downloadStatus +
                '}';
    }
    // endregion

    // region public Parcelable implementation
    // region public overrides
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: userAuthLoggedIn, userProfileLoggedIn,
        // countDownTimerInSeconds, downloadStatus.
        dest.writeByte(this.userAuthLoggedIn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.userProfileLoggedIn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.countDownTimerInSeconds);
        dest.writeParcelable(this.downloadStatus, flags);
    }
    // endregion

    // region Empty constructor required by Parcelable
    public LocalCustomVideoFields() {
    }
    // endregion

    // region protected Parcelable constructor
    protected LocalCustomVideoFields(Parcel in) {
        // Each flag byte reads back as true when nonzero, mirroring the 1 or 0 written.
        this.userAuthLoggedIn = in.readByte() != 0;
        this.userProfileLoggedIn = in.readByte() != 0;
        this.countDownTimerInSeconds = in.readInt();
        // A null status written by writeParcelable reads back as null.
        this.downloadStatus = in.readParcelable(VideoItemDownloadStatus.class.getClassLoader());
    }
    // endregion

    // region Creator
    public static final Parcelable.Creator<LocalCustomVideoFields> CREATOR = new Parcelable.Creator<LocalCustomVideoFields>() {
        @Override
        public LocalCustomVideoFields createFromParcel(Parcel source) {
            return new LocalCustomVideoFields(source);
        }

        @Override
        public LocalCustomVideoFields[] newArray(int size) {
            return new LocalCustomVideoFields[size];
        }
    };
    // endregion
    //endregion
}
