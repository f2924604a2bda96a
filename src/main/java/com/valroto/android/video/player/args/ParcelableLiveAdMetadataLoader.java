package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.loaders.LiveAdMetadataLoader;

/**
 * Parcelable and LiveAdMetadataLoader, so the loader can travel in the player's arguments. This
 * base holds no state, so it writes nothing; subclasses write their own fields after calling it.
 */
public abstract class ParcelableLiveAdMetadataLoader implements Parcelable, LiveAdMetadataLoader {

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }
}
