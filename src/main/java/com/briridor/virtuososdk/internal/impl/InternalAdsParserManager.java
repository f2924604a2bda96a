/*
 * Finds the client-side ad URL for an asset from resolvers the application supplies, starts VAST
 * parsing of that URL, and forwards parser errors to the application's observers. The provider of
 * resolvers and observers is fetched through the background processing manager and kept once
 * non-null, so a failed lookup is retried on the next call. Resolution takes the first resolver
 * that returns a non-null URL. Exceptions thrown by application code are logged and not
 * propagated.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.Context;

import com.briridor.virtuososdk.ads.vast.VastProcessor;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IBackgroundProcessingManager;
import com.briridor.virtuososdk.client.ads.IClientSideAdsParserProvider;
import com.briridor.virtuososdk.client.ads.IVirtuosoAdParserObserver;
import com.briridor.virtuososdk.client.ads.IVirtuosoAdUrlResolver;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdParserManager;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Object to be used by Virtuoso to interact with the overall Client-Side Ads support. Helper/supporting classes
 * wrapped here for easy usage. 
 */

@Singleton
public class InternalAdsParserManager implements IEngVAdParserManager{
	
	/**
	 * Stays null until loadParserProvider obtains a background processing manager, and each public
	 * path retries the load while it is null.
	 */
	private IClientSideAdsParserProvider adParserProvider = null;
	private Context context = null;

	@Inject
	public InternalAdsParserManager(@Named("ApplicationContext") Context context){
		this.context = context;
	}
	
	private void loadParserProvider(){
		IBackgroundProcessingManager bgManager = CommonUtil.initBackgroundProcessing(context);
		if(bgManager != null)
			adParserProvider = bgManager.getClientSideAdsParserProvider();
	}

	/**
	 * Pairs the chosen resolver with the URL it produced. Both stay null when no resolver yields a
	 * URL.
	 */
	private static class AdUrlResolution{
		public IVirtuosoAdUrlResolver resolver = null;
		public URL url = null;
	}
	
	@Override
	public IVirtuosoAdUrlResolver adResolverForAsset(IAsset asset) {
		AdUrlResolution r = findAdUrlResolution(asset);
		// A resolver is returned only if it actually yielded a URL.
		return (r.url != null) ? r.resolver : null;
	}
	
	@Override
	public void initiateAdsForAsset(IEngVAsset asset, VastProcessor.VastParserObserver observer){
		VastProcessor processor = new VastProcessor(true);
		
		// Get the resolved URL for the particular asset
		
		URL url = resolveAdUrl(asset);
		// With no usable URL, the observer receives error code 4 and no parsing starts.
		if (url == null){
			observer.onError(4,"Invalid ad URL",asset);
			return;
		}
       processor.parseAdsForAsset(url, asset, observer);    
	}

	@Override
	public void notifyObserverError(IAsset asset, int code, String message) {
        if(adParserProvider == null){
            loadParserProvider();
        }
		// If we have parser observers, notify them
		if (adParserProvider != null){
            try {
                List<IVirtuosoAdParserObserver> observers = adParserProvider.getAdParserObservers();
                // Each observer is called in its own try, so one failing observer does not stop
                // the rest from being notified.
                for (IVirtuosoAdParserObserver observer : observers){
                    try {
                        observer.onParserError(asset, code, message);
                    } catch (Exception e){
                        // log and continue with the remaining observers
                        CnCLogger.Log.w("Caught exception from AdParserObserver error", e);
                    }
                }

            } catch (Exception e){
                // Reached when fetching or iterating the list throws, for example when a null list
                // makes the for loop throw NullPointerException.
                CnCLogger.Log.e("IClientSideAdsParserProvider#getAdParserObservers() in the application returned an invalid observer list");
            }
		}
	}	

	/*
	 * CLIENT-SIDE ADS HELPERS
	 */
	

	private URL resolveAdUrl(IEngVAsset asset){
		AdUrlResolution r = findAdUrlResolution(asset);
		return (r.url != null)?r.url:null;
			
	}
	
	/**
	 * Builds a fresh result on each call. Only the provider is kept between calls.
	 */
	private AdUrlResolution findAdUrlResolution(IAsset asset){
        AdUrlResolution r = new AdUrlResolution();
        if(adParserProvider == null){
            loadParserProvider();
        }
		if (adParserProvider != null){
            try {
                List<IVirtuosoAdUrlResolver> resolvers = adParserProvider.getAdUrlResolvers();

                // Get the url from the first IVirtuosoAdUrlResolver to provide a non-null

                for (IVirtuosoAdUrlResolver resolver : resolvers){
                    URL url = null;
                    try {
                        url = resolver.getUrlForAsset(asset);
                    } catch (MalformedURLException e) {
                        // A malformed URL from one resolver is logged, and the loop moves on to
                        // the next resolver.
                        CnCLogger.Log.e("Malfomed URL exception from resolver " + resolver+" for asset: "+asset.getAssetId());
                    }
                    // The first non-null URL wins, and later resolvers are not consulted.
                    if (url != null) {
                        r.resolver = resolver;
                        r.url = url;
                        break;
                    }
                }

            } catch (Exception e){
                // Any other exception from a resolver or from the list ends the search. The result
                // is then empty, because fields are set only just before the break.
                CnCLogger.Log.e("IClientSideAdsParserProvider#getAdUrlResolvers() in the application returned an invalid list");
            }
		}
		return r;
	}	

}
