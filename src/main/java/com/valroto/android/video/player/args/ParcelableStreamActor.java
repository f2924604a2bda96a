/*
 * Holds the five string fields of a stream actor and carries them across Android Parcels and Java
 * object streams. An instance is built in one of three ways: by the public five-argument
 * constructor, by copying any other StreamActor, or by CREATOR reading a Parcel. Both transports
 * move the fields in one fixed order: type, name, creditType, personId, characterName. The writer
 * and the reader of each pair must keep that order. Once an instance is built it has no setters,
 * so its hash never changes.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

/**
 * ParcelableStreamActor
 *
 * Serves as {@link android.os.Parcelable} implementation of {@link StreamActor}.
 *
 */
public class ParcelableStreamActor implements StreamActor, Parcelable, Serializable {

    /**
     * Pinned so that streams written by builds with the same field layout can still be read.
     * Changing it makes streams written earlier fail with InvalidClassException.
     */
    private static final long serialVersionUID = 117802770042128749L;

    private String type, name, creditType, personId, characterName;

    /**
     * The Parcel framework finds this public static field named CREATOR by reflection to rebuild
     * instances. Both factories only delegate to the private Parcel constructor or to plain array
     * allocation.
     */
    public static final Creator<ParcelableStreamActor> CREATOR = new Creator<ParcelableStreamActor>() {
        @Override
        public ParcelableStreamActor createFromParcel(Parcel parcel) {
            return new ParcelableStreamActor(parcel);
        }

        @Override
        public ParcelableStreamActor[] newArray(int size) {
            return new ParcelableStreamActor[size];
        }
    };

    /**
     * Reads the five references in exactly the order writeObject writes them. Null fields come
     * back as null, because writeObject writes null references as they are. A stream holding a
     * non-String at any slot fails here with ClassCastException.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        type = (String) in.readObject();
        name = (String) in.readObject();
        creditType = (String) in.readObject();
        personId = (String) in.readObject();
        characterName = (String) in.readObject();
    }

    /**
     * Replaces default field serialization with an explicit order. Any reordering here must be
     * mirrored in readObject, or the fields will swap silently.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(type);
        out.writeObject(name);
        out.writeObject(creditType);
        out.writeObject(personId);
        out.writeObject(characterName);
    }

    /**
     * Equality covers all five fields, null-tolerant. hashCode covers the same fields, so equal
     * actors land in the same hash bucket.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ParcelableStreamActor that = (ParcelableStreamActor) o;
        return Objects.equals(type, that.type)
                && Objects.equals(name, that.name)
                && Objects.equals(creditType, that.creditType)
                && Objects.equals(personId, that.personId)
                && Objects.equals(characterName, that.characterName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name, creditType, personId, characterName);
    }

    @Override
    public String getCharacterName() {
        return characterName;
    }

    @Override
    public String getCreditType() {
        return creditType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPersonId() {
        return personId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so absent fields survive the
        // trip. The order must match the Parcel constructor below.
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(creditType);
        dest.writeString(personId);
        dest.writeString(characterName);
    }

    public ParcelableStreamActor(String type,
                                 String name,
                                 String creditType,
                                 String personId,
                                 String characterName) {
        this.type = type;
        this.name = name;
        this.creditType = creditType;
        this.personId = personId;
        this.characterName = characterName;
    }

    private ParcelableStreamActor(Parcel parcel) {
        type = parcel.readString();
        name = parcel.readString();
        creditType = parcel.readString();
        personId = parcel.readString();
        characterName = parcel.readString();
    }

    /**
     * Copies the five getter values from any StreamActor implementation. A null argument throws
     * NullPointerException on the first getter.
     */
    ParcelableStreamActor(StreamActor streamActor) {
        type = streamActor.getType();
        name = streamActor.getName();
        creditType = streamActor.getCreditType();
        personId = streamActor.getPersonId();
        characterName = streamActor.getCharacterName();
    }
}
