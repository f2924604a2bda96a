/*
 * Holds the two image URLs of a curtain riser (a network logo and a key art image) as an immutable
 * value that can pass through a Parcel or Java serialization. Instances come from the two-argument
 * constructor, from a Parcel, or from the nested Builder, which gathers the URLs one at a time and
 * then calls that constructor. equals and hashCode are both built from the same two fields.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * No readObject or writeObject is defined, so Java serialization uses the default form for the two
 * final String fields.
 */
public class ParcelableStreamCurtainRiser
    implements StreamCurtainRiser, Parcelable, Serializable
{
    public static final Creator<ParcelableStreamCurtainRiser> CREATOR =
        new Creator<ParcelableStreamCurtainRiser>()
        {
            @Override
            public ParcelableStreamCurtainRiser createFromParcel(Parcel parcel)
            {

                return new ParcelableStreamCurtainRiser(parcel);
            }


            @Override
            public ParcelableStreamCurtainRiser[] newArray(int i)
            {
                return new ParcelableStreamCurtainRiser[i];
            }
        };

    private final String keyArtImageUrl;

    private final String networkLogoImageUrl;

    /**
     * Logo URL comes first and key art second; the Builder and the Parcel format both rely on this
     * order.
     */
    public ParcelableStreamCurtainRiser(String networkLogoImageUrl,
                                        String keyArtImageUrl)
    {

        this.networkLogoImageUrl = networkLogoImageUrl;
        this.keyArtImageUrl = keyArtImageUrl;
    }

    /**
     * Equality uses the same two fields as hashCode, so equal instances always hash alike.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ParcelableStreamCurtainRiser that = (ParcelableStreamCurtainRiser) other;
        return Objects.equals(networkLogoImageUrl, that.networkLogoImageUrl)
               && Objects.equals(keyArtImageUrl, that.keyArtImageUrl);

    }

    @Override
    public String getKeyArtImageUrl()
    {
        return keyArtImageUrl;
    }


    @Override
    public String getNetworkLogoImageUrl()
    {
        return networkLogoImageUrl;
    }


    @Override
    public int hashCode()
    {
        return Objects.hash(networkLogoImageUrl, keyArtImageUrl);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the logo URL before the key art URL, the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(networkLogoImageUrl);
        parcel.writeString(keyArtImageUrl);
    }

    protected ParcelableStreamCurtainRiser(Parcel in)
    {
        this.networkLogoImageUrl = in.readString();
        this.keyArtImageUrl = in.readString();
    }

    /**
     * Collects the URLs before building; a field never set stays null and reaches the instance as
     * null. Each build call creates a new instance, so one Builder can produce several.
     */
    public static class Builder
    {
        private String keyArtImageUrl;
        private String networkLogoImageUrl;

        @NonNull
        public StreamCurtainRiser build()
        {
            return new ParcelableStreamCurtainRiser(networkLogoImageUrl,
                keyArtImageUrl);
        }

        @NonNull
        public Builder setKeyArtImageUrl(@NonNull String keyArtImageUrl)
        {

            this.keyArtImageUrl = keyArtImageUrl;
            return this;
        }


        /**
         * Despite its shorter name, this sets the network logo URL.
         */
        @NonNull
        public Builder setNetworkImageUrl(String networkLogoImageUrl)
        {
            this.networkLogoImageUrl = networkLogoImageUrl;
            return this;
        }
    }
}
