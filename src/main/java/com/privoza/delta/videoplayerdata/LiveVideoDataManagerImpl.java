/*
 * Builds and sends a request for a live asset's info, returned as a Single that emits a VideoItem.
 * When subscribed, the injected NetworkManager Single is resolved on the io scheduler. The
 * configured endpoint template is then filled with the asset id and appended to the base URL. An
 * optional station query parameter is added before the screen API service is called.
 */
package com.privoza.delta.videoplayerdata;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privoza.delta.common.inject.ApplicationScope;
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
     * Placeholder in the endpoint template that is replaced by the live asset id.
     */
    private static final String ASSET_ID_KEY = "{assetId}";
    private static final String ASSET_STATION_ID_QUERY_KEY = "stationID";
    private static final String LIVE_ASSETINFO_API = "liveAssetInfo";

    /**
     * Nothing touches the network until getLiveAssetInfo's returned Single is subscribed to.
     */
    private final Single<NetworkManager> networkManager;

    /**
     * Creates a manager which can be used to request live asset info.
     *
     * @param networkManager - the NetworkManager used to access ApiService(s).
     */
    @Inject
    public LiveVideoDataManagerImpl(Single<NetworkManager> networkManager) {
        this.networkManager = networkManager;
    }

    @NonNull
    @Override
    public Single<VideoItem> getLiveAssetInfo(String liveAssetId, final String stationId) {
        return networkManager
                .subscribeOn(Schedulers.io())
                .flatMap(manager -> {
                    String endpoint = manager.getScreenApi().getEndpoint(LIVE_ASSETINFO_API).endpoint;
                    // With endpoint "assets/{assetId}" and id "abc", the URL is the base URL plus
                    // "assets/abc". A null endpoint leaves only the base URL, and a null id
                    // removes the placeholder.
                    String url = manager.getScreenApi().getBaseUrl() + (endpoint == null ? "" : endpoint.replace(ASSET_ID_KEY, liveAssetId == null ? "" : liveAssetId));
                    try {
                        Map<String, String> queryMap = new HashMap<>();
                        // A null or empty station id sends no query parameters.
                        if (!TextUtils.isEmpty(stationId)) {
                            queryMap.put(ASSET_STATION_ID_QUERY_KEY, stationId);
                        }
                        return manager.getScreenApiService().getAssetInfo(url, queryMap);
                    } catch (Exception e) {
                        Timber.e("Unable to retrieve AssetInfo from AssetInfo API");
                        // An exception thrown here becomes an error signal rather than
                        // propagating.
                        return Single.error(new LiveVideoDataException("Unable to retrieve AssetInfo from AssetInfo API", e));
                    }
                });
    }

}
