/*
 * Call-to-action item extending AbstractItem, holding a label, url, id, a Parcelable
 * CollectionCTADestination, a name, a headline and accessibility text. Only headline, name and
 * accessibilityText have setters; the other fields are filled by JSON parsing or by the Parcel
 * constructor. writeToParcel and the Parcel constructor move the seven fields in one shared order
 * so the item can travel between Android components.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.CollectionCTADestination;

import com.google.gson.annotations.SerializedName;

public class CollectionCTA extends AbstractItem implements Parcelable {

    String label;
    String url;
    /**
     * Read from the JSON key "_id" rather than "id".
     */
    @SerializedName("_id")
    String id;
    CollectionCTADestination destination;
    String name;
    String headline;
    String accessibilityText;

    public String getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public CollectionCTADestination getDestination() {
        return destination;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public void setAccessibilityText(String accessibilityText) {
        this.accessibilityText = accessibilityText;
    }

    /**
     * Order is label, url, id, destination, name, headline, accessibilityText. The Parcel
     * constructor reads in exactly this order, so a new field must go at the same position in
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.url);
        dest.writeString(this.id);
        // writeParcelable records the destination's class, and a null destination is written as
        // null and read back as null.
        dest.writeParcelable(this.destination, flags);
        dest.writeString(this.name);
        dest.writeString(this.headline);
        dest.writeString(this.accessibilityText);
    }

    protected CollectionCTA(Parcel in) {
        this.label = in.readString();
        this.url = in.readString();
        this.id = in.readString();
        // Passes the destination's class loader so the Parcel can locate that class's CREATOR when
        // rebuilding it.
        this.destination = in.readParcelable(CollectionCTADestination.class.getClassLoader());
        this.name = in.readString();
        this.headline = in.readString();
        this.accessibilityText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a CollectionCTA from a Parcel through the protected Parcel constructor.
     */
    public static final Creator<CollectionCTA> CREATOR = new Creator<CollectionCTA>() {
        @Override
        public CollectionCTA createFromParcel(Parcel source) {
            return new CollectionCTA(source);
        }

        @Override
        public CollectionCTA[] newArray(int size) {
            return new CollectionCTA[size];
        }
    };
}
