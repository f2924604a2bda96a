/*
 * Pairs a name with a url, both defaulting to an empty string, so a no-arg or empty() instance
 * never returns null from its getters. A second constructor sets both values. equals and hashCode
 * compare the pair by value, and the Parcel methods write and read name then url.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public class CustomView implements Parcelable {

    private String name = "";
    private String url = "";

    public CustomView() {
    }

    /**
     * Returns a new instance on each call, with both fields empty, rather than a shared constant.
     */
    public static CustomView empty() {
        return new CustomView();
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Example: name "a" and url "" give 97 for the name, then 31 × 97 + 0 = 3007, because an
        // empty string hashes to 0.
        int result = getName() != null ? getName().hashCode() : 0;
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and accepts subclasses with the same name and url.
        if (!(o instanceof CustomView)) return false;

        CustomView that = (CustomView) o;

        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null)
            return false;
        return getUrl() != null ? getUrl().equals(that.getUrl()) : that.getUrl() == null;

    }

    @Override
    public String toString() {
        return "CustomView{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public CustomView(@NotNull final String name, @NotNull final String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name then url; the Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    protected CustomView(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Creator<CustomView> CREATOR = new Creator<CustomView>() {
        @Override
        public CustomView createFromParcel(Parcel source) {
            return new CustomView(source);
        }

        @Override
        public CustomView[] newArray(int size) {
            return new CustomView[size];
        }
    };
}
