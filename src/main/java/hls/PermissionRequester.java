package hls;

import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

/**
 * Asks for the download permission of an asset being parsed; the populate task calls it once the
 * asset's first stream is ready to download.
 */
public interface PermissionRequester {
    CollectionItemModel requestAssetPermission(IEngVSegmentedFile asset, AssetParams params);
}
