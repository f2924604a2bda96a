/*
 * A credited person is parsed by Gson and passed on as a Parcelable. writeToParcel and the Parcel
 * constructor handle the three strings in the same order: refType, name, creditType. Changing the
 * order on one side only would shift the values on unparcel.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A person credited on a show or video, such as an actor, author, director or producer.
 */
public class Person implements Parcelable {

    @SerializedName("@type")
    private String refType;
    private String name;
    private String creditType;

    public String getRefType() {
        return refType;
    }

    public String getName() {
        return name;
    }

    public String getCreditType() {
        return creditType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.refType);
        dest.writeString(this.name);
        dest.writeString(this.creditType);
    }

    /**
     * Used through CREATOR; its reads must mirror writeToParcel one for one.
     */
    protected Person(Parcel in) {
        this.refType = in.readString();
        this.name = in.readString();
        this.creditType = in.readString();
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel source) {
            return new Person(source);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
