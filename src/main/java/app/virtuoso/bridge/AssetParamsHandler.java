/*
 * Contract for a component that takes AssetParams, carries a ready flag, cleans up, and exposes an
 * Android Handler.
 */
package app.virtuoso.bridge;

import android.os.Handler;

import com.briridor.virtuososdk.client.builders.AssetParams;

public interface AssetParamsHandler {
    void setReady(boolean ready);

    void cleanup();

    void applyAssetParams(AssetParams assetParams);

    Handler getHandler();
}
