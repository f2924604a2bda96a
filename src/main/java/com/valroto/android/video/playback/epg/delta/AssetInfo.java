package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamStoragePartition;
import com.valroto.android.video.playback.player.args.StreamThumb;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *   Example:
 *   "asset_info": {
 * 		// Required. May be one of: ["Episode", "Movie", "Trailer", "Primo", "Season"]
 * 		"asset_type": "Primo",
 *
 * 		// May be one of: ["TV-Y", "TV-Y7", "TV-Y7-Fv", "TV-G", "TV-PG", "TV-14", "TV-MA", "NA"]
 * 		"tv_rating": "TV-G",
 * 		// May be one of: ["G", "PG", "PG-13", "R", "NC-17", "NOT RATED"]
 * 		"movie_rating": "G",
 * 		"owner": "gima-mobile",
 * 		"meta": {
 * 			"episode_title": "F(x) Monthly Fashion Designer Ad",
 * 			"episode_id": "FOXKIDSES7839211419",
 * 			"asset_owner": "gima-em",
 * 			"asset_id": "FOXKIDSES7839211419"
 *      },
 * 		"thumbs": [
 *        {
 * 		    "quality": 640,
 * 			"name": "gima-mobile_FOXKIDSES7839211419-Web_2.jpg",
 * 			"size": "640x360"
 *        }
 * 	    ],
 * 		// duration in seconds
 * 		"duration": 31.952000,
 * 		// season, episode, or movie asset owner
 * 		"owner": "gima-em"
 * 		"storage_partitions": [
 * 	      {
 * 		    "partition": "us-east-1",
 * 			"path": "FOXKIDSES7839211419/",
 * 			"storage_mount": "/mnt/gima_publishing/us-east-1"
 * 	      }
 * 		],
 * 		"thumb_prefix": "gima-mobile_FOXKIDSES7839211419-Web",
 * 		"max_slice": 72,
 * 		// bit-rates encoded in the asset in kbps
 * 		"rates": [
 * 		  250, 400, 600, 1200
 * 	    ],
 * 		"asset": "gima-mobile/FOXKIDSES7839211419",
 * 		"poster_url": "gima-mobile/FOXKIDSES7839211419/thumbs/gima-mobile_FOXKIDSES7839211419-Web_2.jpg",
 * 		"desc": "F(x) Monthly Fashion Designer Ad",
 * 		// indicates this asset is an advertisement
 * 		"is_ad": 0,
 * 		// indicates this asset contains video or not (pure audio)
 * 		"audio_only": 1,
 * 		"default_poster_url": "...",
 * 		// indicates this asset is rated or not
 * 		"rating_flags": 0,
 * 		// ad specific data
 * 		"ad_data": null,
 * 		// slice duration in seconds
 * 		"slice_dur": 10,
 * 		"error": 0,
 * 		// width/height
 * 		"aspect_ratio": 1.777,
 * 		// unique identifier of a video in GIMA-DM. For example, ‘53846437’ is the GIMA-DM id of episode
 * 		// ‘Babysitters Wanted’ of TV Series ‘Modern Family’.
 * 		"external_id": "53846437"
 *    }
 *  </pre>
 *
 */
public class AssetInfo {

  /**
   * Has no SerializedName and defaults to unknown, so it stays unknown unless Gson finds a
   * matching "assetType" key or a caller sets it.
   */
  public StreamAssetInfo.AssetType assetType = StreamAssetInfo.AssetType.unknown;

  /**
   * Declared Integer while the sample shows strings like "TV-G"; a string value there would make
   * Gson fail to parse.
   */
  @SerializedName("tv_rating")
  public Integer tvRating;

  /**
   * Same as tvRating: a string such as "PG-13" cannot bind to this Integer.
   */
  @SerializedName("movie_rating")
  public Integer movieRating;

  public String owner;
  public Meta meta;
  public List<Thumb> thumbs;
  /**
   * Duration in seconds, fractional, for example 31.952.
   */
  public Double duration;

  @SerializedName("storage_partitions")
  public List<StoragePartition> storagePartitions;

  @SerializedName("thumb_prefix")
  public String thumbPrefix;

  @SerializedName("max_slice")
  public Integer maxSlice;
  /**
   * Bit-rates in kbps, for example 250, 400, 600, 1200.
   */
  public List<Integer> rates;
  public String asset;

  @SerializedName("poster_url")
  public String posterUrl;
  public String desc;

  /**
   * 0 or 1 flag kept as Integer; null when the key is absent.
   */
  @SerializedName("is_ad")
  public Integer isAd;

  /**
   * 1 means audio only, with no video.
   */
  @SerializedName("audio_only")
  public Integer audioOnly;

  @SerializedName("default_poster_url")
  public String defaultPosterUrl;

  @SerializedName("rating_flags")
  public Integer ratingFlags;

  @SerializedName("ad_data")
  public AdData adData;

  /**
   * Slice duration in seconds, for example 10.
   */
  @SerializedName("slice_dur")
  public Double sliceDur;
  public Integer error;

  /**
   * Width divided by height, for example 1920 / 1080 gives about 1.777.
   */
  @SerializedName("aspect_ratio")
  public Double aspectRatio;

  @SerializedName("external_id")
  public String externalId;

  public AssetInfo() {}

  /**
   * assetType is not a parameter here, so instances built this way keep the unknown default.
   */
  public AssetInfo(Integer tvRating,
                   Integer movieRating,
                   String owner,
                   Meta meta,
                   List<Thumb> thumbs,
                   Double duration,
                   List<StoragePartition> storagePartitions,
                   String thumbPrefix,
                   Integer maxSlice,
                   List<Integer> rates,
                   String asset,
                   String posterUrl,
                   String desc,
                   Integer isAd,
                   Integer audioOnly,
                   String defaultPosterUrl,
                   Integer ratingFlags,
                   AdData adData,
                   Double sliceDur,
                   Integer error,
                   Double aspectRatio,
                   String externalId) {
    this.tvRating = tvRating;
    this.movieRating = movieRating;
    this.owner = owner;
    this.meta = meta;
    this.thumbs = thumbs;
    this.duration = duration;
    this.storagePartitions = storagePartitions;
    this.thumbPrefix = thumbPrefix;
    this.maxSlice = maxSlice;
    this.rates = rates;
    this.asset = asset;
    this.posterUrl = posterUrl;
    this.desc = desc;
    this.isAd = isAd;
    this.audioOnly = audioOnly;
    this.defaultPosterUrl = defaultPosterUrl;
    this.ratingFlags = ratingFlags;
    this.adData = adData;
    this.sliceDur = sliceDur;
    this.error = error;
    this.aspectRatio = aspectRatio;
    this.externalId = externalId;
  }

  /**
   * Null list fields become empty lists, while null meta and adData stay null in the result.
   */
  public StreamAssetInfo toStreamAssetInfo() {
    List<StreamStoragePartition> streamStoragePartitions = new ArrayList<StreamStoragePartition>();
    if (this.storagePartitions != null) {
      for (StoragePartition storagePartition : this.storagePartitions) {
        streamStoragePartitions.add(storagePartition.toStreamStoragePartition());
      }
    }
    List<StreamThumb> streamThumbs = new ArrayList<StreamThumb>();
    if (this.thumbs != null) {
      for (Thumb thumb : this.thumbs) {
        streamThumbs.add(thumb.toStreamThumb());
      }
    }
    // Argument order must match the ParcelableStreamAssetInfo constructor exactly; many
    // neighbouring parameters share a type, so a swap would still compile.
    return new ParcelableStreamAssetInfo(this.assetType,
      this.tvRating,
      this.movieRating,
      this.owner,
      this.meta != null ? this.meta.toStreamMeta() : null,
      streamThumbs,
      this.duration,
      streamStoragePartitions,
      this.thumbPrefix,
      this.maxSlice,
      this.rates,
      this.asset,
      this.posterUrl,
      this.desc,
      this.isAd,
      this.audioOnly,
      this.defaultPosterUrl,
      this.ratingFlags,
      this.adData != null ? this.adData.toStreamAdData() : null,
      this.sliceDur,
      this.error,
      this.aspectRatio,
      this.externalId);
  }
}
