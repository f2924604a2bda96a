package com.briridor.virtuososdk.client.ads;

import com.briridor.virtuososdk.client.IAsset;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Supplied by the app to resolve the client-side ad URL of an asset.
 */
public interface IVirtuosoAdUrlResolver {

    /**
     * @param asset the asset that needs ads
     * @return the URL of the ads for the asset, or null when this resolver has none
     * @throws MalformedURLException if the resolver cannot build a valid URL
     */
    URL getUrlForAsset(IAsset asset) throws MalformedURLException;
}
