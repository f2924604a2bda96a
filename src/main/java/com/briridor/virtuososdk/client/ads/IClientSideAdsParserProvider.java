package com.briridor.virtuososdk.client.ads;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Both lists are annotated non-null, so implementations return an empty list rather than null when
 * they have nothing to supply.
 */
public interface IClientSideAdsParserProvider {
    /**
     * Implementation to provide client-side ad URL resolvers to an asset.
     * @return The list of resolvers that will be checked.
     */
    @NonNull List<IVirtuosoAdUrlResolver> getAdUrlResolvers();

    /**
     * Implementation to provide custom observers that will be informed of parsed ad components.
     * @return The list of ad parser observers.
     */
    @NonNull List<IVirtuosoAdParserObserver> getAdParserObservers();
}
