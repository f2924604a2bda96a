/*
 * Callback that receives a ready segmented file together with its AssetParams. It has one abstract
 * method, so a lambda can implement it.
 */
package app.virtuoso.bridge;

import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

public interface SegmentedFileCallback {
     void onSegmentedFileReady(IEngVSegmentedFile segmentedFile, AssetParams assetParams);
}
