package com.briridor.virtuososdk.internal.interfaces;

import com.briridor.virtuososdk.ads.vast.VastProcessor;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ads.IVirtuosoAdUrlResolver;

/**
 * Entry point for ad parsing on assets. Results reach callers through
 * VastProcessor.VastParserObserver rather than return values.
 */
public interface IEngVAdParserManager
{
    /**
     * Explicitly invoke ad parsing on an asset.
     *
     * Validates that the asset has downloadable ads and if so request an
     * ad parser to initiate parsing. If already parsed the observer is notified
     * immediately. Or, if the parsing is already in progress the observer is attached.
     *
     * @param asset to initiate ad parsing on.
     * @param observer to receive results notification of the parsing operation.
     */
    void initiateAdsForAsset(IEngVAsset asset, VastProcessor.VastParserObserver observer);

    /**
     * Creates an ad resolver to resolve a manifest ad response for the given asset.
     *
     * An ad resolver must always be called with a client set in order to correctly
     * interpret the ad response.
     *
     * @param asset to download ads for.
     * @return An instance of an {@link IVirtuosoAdUrlResolver} to resolve ads for this asset.
     */
    IVirtuosoAdUrlResolver adResolverForAsset(IAsset asset);

    /**
     * Notify the running parser for this asset to inform observer of the provided error
     * @param asset to notify the error for
     * @param errorCode to supply to the notification
     * @param errorDescription to supply to notification
     */
    void notifyObserverError(IAsset asset, int errorCode, String errorDescription);}
