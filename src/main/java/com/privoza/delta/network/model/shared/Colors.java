/*
 * Holds five colour strings (secondary, scheme, accent, primary and secondaryText). There are no
 * setters and the public constructor takes no arguments, so from outside the class the fields can
 * only be filled by reflection or by the Parcel constructor. equals and hashCode compare all five
 * fields null-safely through their getters, and the Parcel methods write and read them in
 * declaration order.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

public class Colors implements Parcelable {

    private String secondary;
    private String scheme;
    private String accent;
    private String primary;
    private String secondaryText;

    public Colors() {
    }

    public String getSecondary() {
        return secondary;
    }

    public String getScheme() {
        return scheme;
    }

    public String getAccent() {
        return accent;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    @Override
    public int hashCode() {
        // Combines the five fields in the same order equals checks them, counting null as 0. For
        // example, with only primary set to "p", the result stays 0 through accent, becomes 112 at
        // primary, and ends at 31 × 112 = 3472 after secondaryText.
        int result = getSecondary() != null ? getSecondary().hashCode() : 0;
        result = 31 * result + (getScheme() != null ? getScheme().hashCode() : 0);
        result = 31 * result + (getAccent() != null ? getAccent().hashCode() : 0);
        result = 31 * result + (getPrimary() != null ? getPrimary().hashCode() : 0);
        result = 31 * result + (getSecondaryText() != null ? getSecondaryText().hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a plain Colors,
        // unlike the instanceof check in AutoPlay.
        if (o == null || getClass() != o.getClass()) return false;

        Colors colors = (Colors) o;

        // Each field is compared null-safely: two nulls match, while a null and a non-null value
        // do not.
        if (getSecondary() != null ? !getSecondary().equals(colors.getSecondary()) : colors.getSecondary() != null)
            return false;
        if (getScheme() != null ? !getScheme().equals(colors.getScheme()) : colors.getScheme() != null)
            return false;
        if (getAccent() != null ? !getAccent().equals(colors.getAccent()) : colors.getAccent() != null)
            return false;
        if (getPrimary() != null ? !getPrimary().equals(colors.getPrimary()) : colors.getPrimary() != null)
            return false;
        return getSecondaryText() != null ? getSecondaryText().equals(colors.getSecondaryText()) : colors.getSecondaryText() == null;

    }

    @Override
    public String toString() {
        return "Colors{" +
                "secondary='" + secondary + '\'' +
                ", scheme='" + scheme + '\'' +
                ", accent='" + accent + '\'' +
                ", primary='" + primary + '\'' +
                ", secondaryText='" + secondaryText + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in declaration order; the Parcel constructor must read in the same order or the
     * colours shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.secondary);
        dest.writeString(this.scheme);
        dest.writeString(this.accent);
        dest.writeString(this.primary);
        dest.writeString(this.secondaryText);
    }

    protected Colors(Parcel in) {
        this.secondary = in.readString();
        this.scheme = in.readString();
        this.accent = in.readString();
        this.primary = in.readString();
        this.secondaryText = in.readString();
    }

    /**
     * Lets Android rebuild a Colors from a Parcel through the protected Parcel constructor.
     */
    public static final Creator<Colors> CREATOR = new Creator<Colors>() {
        @Override
        public Colors createFromParcel(Parcel source) {
            return new Colors(source);
        }

        @Override
        public Colors[] newArray(int size) {
            return new Colors[size];
        }
    };
}
