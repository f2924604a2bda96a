/*
 * A value holder for one credited person on a stream, with five strings: type, name, credit type,
 * person id and character name. It can cross process boundaries as a Parcelable through CREATOR
 * and writeToParcel. It can also be stored with Java serialization through the private readObject
 * and writeObject hooks. Both paths write and read the five fields in the same fixed order, so
 * changing the order in one method means changing it in its partner. Equality and hashing use all
 * five fields.
 */
package com.valroto.android.video.playback.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamActor implements StreamActor, Parcelable, Serializable {
    /**
     * A fixed serialVersionUID lets serialized bytes stay readable after the class is recompiled,
     * as long as readObject still matches what writeObject wrote.
     */
    private static final long serialVersionUID = 117802770042128749L;

    /**
     * Parcel looks up this static CREATOR to rebuild instances, and each rebuild goes through the
     * private Parcel constructor.
     */
    public static final Creator<ParcelableStreamActor> CREATOR = new Creator<ParcelableStreamActor>() {
        @Override
        public ParcelableStreamActor createFromParcel(Parcel parcel) {
            return new ParcelableStreamActor(parcel);
        }

        @Override
        public ParcelableStreamActor[] newArray(int i) {
            return new ParcelableStreamActor[i];
        }
    };
    private String type;
    private String name;
    private String creditType;
    private String personId;
    private String characterName;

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

    /**
     * The strings are read in the same order writeToParcel writes them, and any value may come
     * back null. Swapping two lines here would silently put each value into the wrong field.
     */
    private ParcelableStreamActor(Parcel source) {
        this.type = source.readString();
        this.name = source.readString();
        this.creditType = source.readString();
        this.personId = source.readString();
        this.characterName = source.readString();
    }

    /**
     * The five values are taken from any StreamActor, so another implementation can be turned into
     * a parcelable one before it is passed on.
     */
    ParcelableStreamActor(StreamActor from) {
        this.type = from.getType();
        this.name = from.getName();
        this.creditType = from.getCreditType();
        this.personId = from.getPersonId();
        this.characterName = from.getCharacterName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.creditType);
        parcel.writeString(this.personId);
        parcel.writeString(this.characterName);
    }

    /**
     * Java serialization calls these private hooks on its own, and the values are read back in the
     * order writeObject stores them.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.type = (String) in.readObject();
        this.name = (String) in.readObject();
        this.creditType = (String) in.readObject();
        this.personId = (String) in.readObject();
        this.characterName = (String) in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.type);
        out.writeObject(this.name);
        out.writeObject(this.creditType);
        out.writeObject(this.personId);
        out.writeObject(this.characterName);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCreditType() {
        return creditType;
    }

    @Override
    public String getPersonId() {
        return personId;
    }

    @Override
    public String getCharacterName() {
        return characterName;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // The exact class is compared, so a subclass instance is never equal to this class even
        // when all fields match.
        if (o == null || ParcelableStreamActor.class != o.getClass()) return false;
        ParcelableStreamActor that = (ParcelableStreamActor) o;
        return Objects.equals(type, that.type) && Objects.equals(name, that.name) && Objects.equals(creditType, that.creditType) && Objects.equals(personId, that.personId) && Objects.equals(characterName, that.characterName);
    }

    @Override
    public int hashCode() {
        // The same five fields are hashed as are compared in equals, so equal objects always have
        // equal hashes.
        return Objects.hash(type, name, creditType, personId, characterName);
    }
}
