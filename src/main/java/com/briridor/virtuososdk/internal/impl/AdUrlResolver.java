/*
 * Serves VAST ad requests for an asset. resolveVastAd looks up an ad URL and passes it, with the
 * asset and listener, to a VastAdParser for asynchronous parsing. When no URL is found, the
 * listener's onError receives code 4 instead. Each of the three overridden methods first calls
 * ensureInitialized, which starts background processing through CommonUtil with the stored
 * context.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

import app.session.Asset2;
import app.virtuoso.bridge.VastAdHandler;
import com.briridor.virtuososdk.ads.vast.VastAdParser;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ads.IVirtuosoAdUrlResolver;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.net.URL;

/**
 * Skeleton implementation of the ad URL resolver.
 */
public class AdUrlResolver implements VastAdHandler {
    /**
     * Context used only by ensureInitialized.
     */
    private Context context;

    public AdUrlResolver(Context context){
        this.context = context;
    }

    /**
     * Mutable box whose url starts as null; resolveUrl reads a null url as "no ad URL".
     */
    private static class UrlHolder {
        public URL url = null;
    }

    /**
     * Returns a fresh holder with url still null, after making sure background processing has been
     * started.
     */
    private UrlHolder prepareHolder(IAsset target) {
        UrlHolder holder = new UrlHolder();
        ensureInitialized();
        return holder;
    }

    private URL resolveUrl(Asset2 target) {
        final UrlHolder holder = prepareHolder(target);
        return holder.url != null ? holder.url : null;
    }

    private void ensureInitialized() {
        CommonUtil.initBackgroundProcessing(context);
    }

    @Override
    public void resolveVastAd(Asset2 target, VastAdParser.ParseListener completionListener) {
        VastAdParser parser = new VastAdParser(true);
        final URL url = resolveUrl(target);

        // With no URL, the listener gets code 4 and the asset, and parseAsync is never reached.
        if (null == url) {
            completionListener.onError(4, "Invalid ad URL", target);
            return;
        }

        parser.parseAsync(url, target, completionListener);
    }

    @Override
    public void reportResolveFailure(IAsset path, int reason, String message) {
        ensureInitialized();
    }

    @Override
    public IVirtuosoAdUrlResolver getUrlResolver(IAsset asset) {
        final UrlHolder holder = prepareHolder(asset);
        return null;
    }
}
