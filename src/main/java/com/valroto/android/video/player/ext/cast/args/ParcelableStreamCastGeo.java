/*
 * Parcelable latitude and longitude pair for cast authentication, written as two doubles and read
 * back in that order by the private Parcel constructor, which CREATOR calls. The package-private
 * copy constructor lets ParcelableStreamCastAuth turn any StreamCastGeo into this class.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ParcelableStreamCastGeo implements StreamCastGeo, Parcelable {

    private final double geoLatitude;
    private final double geoLongitude;

    private ParcelableStreamCastGeo(Parcel in) {
        // !! ORDER IS IMPORTANT !!
        geoLatitude = in.readDouble();
        // Longitude has to be read second because writeToParcel writes it second; swapping the two
        // reads would silently exchange latitude and longitude.
        geoLongitude = in.readDouble();
    }

    public ParcelableStreamCastGeo(double geoLatitude, double geoLongitude) {
        this.geoLatitude = geoLatitude;
        this.geoLongitude = geoLongitude;
    }

    ParcelableStreamCastGeo(StreamCastGeo geo) {
        this.geoLatitude = geo.getGeoLatitude();
        this.geoLongitude = geo.getGeoLongitude();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // !! ORDER IS IMPORTANT !!
        dest.writeDouble(geoLatitude);
        dest.writeDouble(geoLongitude);
    }

    @Override
    public int describeContents() {
        // Only plain doubles are written here, so there are no content flags.
        return 0;
    }

    @Override
    public double getGeoLatitude() {
        return geoLatitude;
    }

    @Override
    public double getGeoLongitude() {
        return geoLongitude;
    }

    public static final Creator<ParcelableStreamCastGeo> CREATOR = new Creator<ParcelableStreamCastGeo>() {
        @Override
        public ParcelableStreamCastGeo createFromParcel(Parcel source) {
            return new ParcelableStreamCastGeo(source);
        }

        @Override
        public ParcelableStreamCastGeo[] newArray(int size) {
            return new ParcelableStreamCastGeo[size];
        }
    };

}
