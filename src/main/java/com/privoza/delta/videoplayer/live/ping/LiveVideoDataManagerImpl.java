/*
 * Fetches live asset info for a video by joining the screen API's base URL with its
 * "liveAssetInfo" endpoint template, then calling the screen API service with that URL. The
 * network manager arrives as a Single, so each call waits for it on the IO scheduler before
 * building the request. Exceptions from the query setup or the service call become a
 * LiveVideoDataException error.
 */
package com.privoza.delta.videoplayer.live.ping;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privoza.delta.inject.ApplicationScope;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.model.shared.item.VideoItem;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

@ApplicationScope
public class LiveVideoDataManagerImpl implements LiveVideoDataManager {
    /**
     * Placeholder in the endpoint template that is replaced by the asset id.
     */
    private static final String ASSET_ID_KEY = "{assetId}";
    private static final String ASSET_STATION_ID_QUERY_KEY = "stationID";
    private static final String LIVE_ASSETINFO_API = "liveAssetInfo";

    private final Single<NetworkManager> networkManager;

    @Inject
    public LiveVideoDataManagerImpl(Single<NetworkManager> networkManager) {
        this.networkManager = networkManager;
    }

    @NonNull
    @Override
    public Single<VideoItem> getLiveAssetInfo(String assetId, String stationId) {
        return networkManager
                .subscribeOn(Schedulers.io())
                .flatMap(networkManager1 -> {

                    final String baseUrl = networkManager1.getScreenApi().getBaseUrl();
                    final String videoItemEndpoint = networkManager1.getScreenApi().getEndpoint(LIVE_ASSETINFO_API).endpoint;
                    // Null template or asset id become empty strings so replace cannot throw; for
                    // example "/live/{assetId}" with "abc" gives "/live/abc".
                    String assetInfoEndpoint = (videoItemEndpoint == null ? "" : videoItemEndpoint).replace(ASSET_ID_KEY, assetId == null ? "" : assetId);
                    String url = baseUrl + assetInfoEndpoint;

                    try {
                        Map<String, String> queryParameters = new HashMap<>();
                        // The station id is added only when it is non-null and non-empty, so
                        // otherwise an empty map is sent.
                        if (!TextUtils.isEmpty(stationId)) {
                            queryParameters.put(ASSET_STATION_ID_QUERY_KEY, stationId);
                        }

                        return  networkManager1.getScreenApiService().getAssetInfo(url, queryParameters);
                    } catch (Exception e) {
                        Timber.e("Unable to retrieve AssetInfo from AssetInfo API");
                        return Single.error(new LiveVideoDataException("Unable to retrieve AssetInfo from AssetInfo API", e));
                    }
                });
    }

}
