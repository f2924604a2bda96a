/*
 * Gson target for the description of one playable asset: ratings, owner, duration, slicing data,
 * thumbnails, storage partitions, posters and optional ad data. toStreamAssetInfo is the single
 * conversion path. It converts the two nested lists element by element, converts Meta and AdData
 * when present, and passes every other field through to ParcelableStreamAssetInfo. Flags such as
 * isAd and audioOnly are kept as Integer values from the JSON, while isSlate is a Boolean.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamStoragePartition;
import com.valroto.android.video.player.args.StreamThumb;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 	@brief deserialize info for an asset
 */
public class AssetInfo {

    /**
     * Defaults to unknown, and the constructor does not take it. Because Gson uses the no-arg
     * constructor, the default also survives parsing unless the JSON has an "assetType" key or the
     * field is assigned directly.
     */
    public StreamAssetInfo.AssetType assetType = StreamAssetInfo.AssetType.unknown;

    @SerializedName("tv_rating")
    public Integer tvRating;

    @SerializedName("movie_rating")
    public Integer movieRating;

    public String owner;
    public Meta meta;
    public List<Thumb> thumbs;
    public Double duration;

    @SerializedName("storage_partitions")
    public List<StoragePartition> storagePartitions;

    @SerializedName("thumb_prefix")
    public String thumbPrefix;

    @SerializedName("max_slice")
    public Integer maxSlice;

    /**
     * Passed to the result as the same list reference, without conversion or copying in this
     * class.
     */
    public List<Integer> rates;
    public String asset;

    @SerializedName("poster_url")
    public String posterUrl;

    public String desc;

    @SerializedName("is_ad")
    public Integer isAd;

    @SerializedName("audio_only")
    public Integer audioOnly;

    @SerializedName("default_poster_url")
    public String defaultPosterUrl;

    @SerializedName("rating_flags")
    public Integer ratingFlags;

    @SerializedName("ad_data")
    public AdData adData;

    @SerializedName("slice_dur")
    public Double sliceDur;

    public Integer error;

    @SerializedName("aspect_ratio")
    public Double aspectRatio;

    @SerializedName("external_id")
    public String externalId;

    @SerializedName("isSlate")
    public Boolean isSlate;

    public AssetInfo(
            Integer tvRating,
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
            String externalId,
            Boolean isSlate) {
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
        this.isSlate = isSlate;
    }

	public AssetInfo()
	{
	}

	/**
	 * Passes arguments in a different order from the constructor: alphabetical by field name,
	 * except isSlate, which comes last. A new field must therefore follow the
	 * ParcelableStreamAssetInfo parameter order. Many neighbouring parameters share a type
	 * (Integer, String, Double), so a swapped pair would compile and silently exchange values.
	 */
	public StreamAssetInfo toStreamAssetInfo()
	{
		// A missing storage_partitions or thumbs array becomes an empty list, never null, in the
		// result. Element order is kept for both.
		List<StreamStoragePartition> parcelableStoragePartitions = new ArrayList<>();
		if (storagePartitions != null)
		{
			for (StoragePartition streamStoragePartition : storagePartitions)
			{
				parcelableStoragePartitions.add(streamStoragePartition.toStreamStoragePartition());
			}
		}
		List<StreamThumb> parcelableThumbs = new ArrayList<>();
		if (thumbs != null)
		{
			for (Thumb streamThumb : thumbs)
			{
				parcelableThumbs.add(streamThumb.toStreamThumb());
			}
		}
		return new ParcelableStreamAssetInfo(
				adData != null ? adData.toStreamAdData() : null,
				aspectRatio,
				asset,
				assetType,
				audioOnly,
				defaultPosterUrl,
				desc,
				duration,
				error,
				externalId,
				isAd,
				maxSlice,
				meta != null ? meta.toStreamMeta() : null,
				movieRating,
				owner,
				posterUrl,
				rates,
				ratingFlags,
				sliceDur,
				parcelableStoragePartitions,
				thumbPrefix,
				parcelableThumbs,
				tvRating,
				isSlate
		);
	}
}
