/*
 * Declares the getters for a stream asset's data, including nested ad data, metadata, storage
 * partitions, thumbs and rates. It also defines AssetType, which maps each asset kind to a fixed
 * int code and looks a kind up from its code.
 */
package com.valroto.android.video.player.args;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface StreamAssetInfo {
    
    /**
     * Each constant carries a distinct int code. unknown uses -1, and the other codes run from 0
     * to 12.
     */
    public enum AssetType {
        ad(0),
        blackout(1),
        commercialBreak(2),
        eventEnd(3),
        live(4),
        noContent(5),
        unknown(-1),
        vod(6),
        offAir(7),
        eventSoon(8),
        eventExit(9),
        venuTechDiff(10),
        venuSoon(11),
        venuEnd(12);
        private final int value;
        /**
         * Filled once by the static block below, which runs after every constant exists. A
         * repeated code would overwrite the earlier entry.
         */
        private static final Map<Integer, AssetType> map = new HashMap<>();
        
        private AssetType(int value) { this.value = value; }
        
        public int getValue() { return value; }
        
        
        static {
            for (AssetType assetType : AssetType.values()) {
                map.put(assetType.value, assetType);
            }
        }
        
        /**
         * Unlike the generated valueOf(String), this takes an int code and returns null for an
         * unlisted code. For example, 4 gives live, -1 gives unknown and 13 gives null.
         */
        public static AssetType valueOf(int assetType) {
            return map.get(assetType);
        }
    }
    
    String getAsset();

    String getAssetId();

    StreamAdData getAdData();

    AssetType getAssetType();

    Double getAspectRatio();

    String getDefaultPosterUrl();

    String getDesc();

    Double getDuration();

    Integer getError();

    String getExternalId();

    Integer getIsAd();

    Boolean getIsSlate();

    Integer getMaxSlice();

    StreamMeta getMeta();

    String getOwner();

    String getPosterUrl();

    Double getSliceDur();

    List<StreamStoragePartition> getStoragePartitions();

    String getThumbPrefix();

    List<StreamThumb> getThumbs();

    List<Integer> getRates();

    Integer getTvRating();

    Integer getMovieRating();

    Integer getRatingFlags();

    Integer getAudioOnly();
}
