package com.valroto.android.video.player.args;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A thumbnail strip for a stream. Its images are cached in memory or on disk, as the cache
 * strategy says.
 */
public interface StreamFilmStrip {
    /**
     * Where the downloaded thumbnails are kept. Each strategy travels in a Parcel as its int value.
     */
    enum CacheStrategyType {
        Memory(0),
        Disk(1);

        private final int value;

        CacheStrategyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps an int value back to its strategy; an unknown value yields Memory, the default.
         */
        public static CacheStrategyType valueOf(int value) {
            for (CacheStrategyType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return Memory;
        }
    }

    CacheStrategyType getCacheStrategy();

    Long getEndTime();

    Integer getHeight();

    Integer getImageCount();

    Long getStartTime();

    /**
     * @param time position in seconds
     * @return the thumbnail for that position, or null
     */
    Bitmap getThumbNail(Context context, int time);

    Integer getWidth();

    String toJson();
}
