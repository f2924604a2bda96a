/*
 * Describes a requested asset's metadata, with an AssetType enum that maps integer codes to named
 * asset kinds.
 */
package com.valroto.android.video.playback.player.args;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Information associated with the requested StreamMedia
 */
@SuppressWarnings("unused")
public interface StreamAssetInfo {
    /**
     * Represents the type of asset being given
     */
    enum AssetType {
        ad(0),
        blackout(1),
        commercialBreak(2),
        eventEnd(3),
        live(4),
        noContent(5),
        /**
         * Codes don't follow declaration order: unknown is -1 and sits between noContent (5) and
         * vod (6).
         */
        unknown(-1),
        vod(6),
        offAir(7),
        eventSoon(8);


        private static final Map map = new HashMap<>();

        AssetType(int value) {
            this.value = value;
        }

        static {
            // Runs after every constant exists, filling the code lookup table; a duplicate code
            // would make the later constant overwrite the earlier one.
            for (AssetType AssetType : AssetType.values()) {
                map.put(AssetType.value, AssetType);
            }
        }

        /**
         * Overloads Enum's valueOf(String) with a lookup by code; a code with no constant, such as
         * 9, returns null rather than unknown.
         */
        public static AssetType valueOf(int AssetType) {
            return (AssetType) map.get(AssetType);
        }

        private int value;

        public int getValue() {
            return value;
        }
    }

    StreamAdData getAdData();

    Double getAspectRatio();

    String getAsset();

    AssetType getAssetType();
    /**
     * Several values here are boxed Integer or Double, so callers that unbox them need to handle
     * null.
     */
    Integer getAudioOnly();

    String getDefaultPosterUrl();

    String getDesc();

    Double getDuration();

    Integer getError();

    String getExternalId();

    Integer getIsAd();

    Integer getMaxSlice();

    StreamMeta getMeta();

    Integer getMovieRating();

    String getOwner();

    String getPosterUrl();

    List<Integer> getRates();

    Integer getRatingFlags();

    Double getSliceDur();

    List<StreamStoragePartition> getStoragePartitions();

    String getThumbPrefix();

    List<StreamThumb> getThumbs();

    Integer getTvRating();
}
