/*
 * Handles VAST ads per asset. resolveVastAd takes an Asset2 and a VastAdParser.ParseListener, and
 * reportResolveFailure records a failure with its ad type and reason. getUrlResolver supplies a
 * URL resolver for a given asset.
 */
package app.virtuoso.bridge;

import com.briridor.virtuososdk.ads.vast.VastAdParser;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ads.IVirtuosoAdUrlResolver;

import app.session.Asset2;

public interface VastAdHandler {

    void resolveVastAd(Asset2 assetModel, VastAdParser.ParseListener parseListener);

    void reportResolveFailure(IAsset asset, int adType, String reason);

    IVirtuosoAdUrlResolver getUrlResolver(IAsset asset);
}
