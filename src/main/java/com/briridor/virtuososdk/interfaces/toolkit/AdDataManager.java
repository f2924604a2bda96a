/*
 * Serves ad data for an asset from a content provider and forwards ad progress reports. Each
 * public method first loads the manifest ads-enabled flag, once per object, and returns early when
 * ads are off. Ad type 2 assets get a video ad package built from rows ordered by seq; ad type 1
 * gets a server-side ad break ordered by startTime; any other type gets null. Progress reports
 * become impressions queued on a sender created on first use.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import app.virtuoso.bridge.ExtendedAdManager;

import ad.provider.VastAdColumns;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.ads.AdImpression;
import com.briridor.virtuososdk.ads.AdImpressionSender;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ads.IServerDAIPackage;
import com.briridor.virtuososdk.client.ads.IVideoAdPackage;
import com.briridor.virtuososdk.utility.CommonUtil;

import dai.cue.AdBreak2;

import com.briridor.virtuososdk.ads.vast.VirtuosoVideoAdPackage;

/**
 * A manager object for requesting VideoAdPackage and ServerDAIPackages and reporting ad progress.
 */
public class AdDataManager implements ExtendedAdManager
{
	/**
	 * Stays null until reportAdProgress first runs with ads enabled.
	 */
	private AdImpressionSender adManager = null;
	/**
	 * Null until loadAdsEnabled reads the manifest config; after that the cached value is used for
	 * this object's lifetime.
	 */
	private Boolean adsEnabled = null;
	/**
	 * Used both to build the content URI for queries and in each impression, so all reads and
	 * reports target this server's data.
	 */
	private String serverName;
	private Context context;
	private final SyncLock lock;
	private ContentResolver resolver;

    public AdDataManager(Context c, String serverName)
    {
    	super();
    	this.serverName = serverName;
    	this.context = c;
    	lock = new SyncLock();
    	resolver = context.getContentResolver();
    }
    
    public class SyncLock {}

    private void loadAdsEnabled()
    {
    	// The config is read only once, so later changes to the manifest config are not seen by
    	// this object.
    	if (adsEnabled == null)
    		adsEnabled = CommonUtil.getManifestConfig().adsEnabled;

    }
    
    
	@Override
	public void reportAdProgress(int status, int adId) {
		loadAdsEnabled();
		if (!adsEnabled)
			return;
		
		if (adManager == null)
			adManager = new AdImpressionSender(context);
		// Every call queues a new impression; repeated calls with the same status and id are not
		// merged here.
		AdImpression imp = new AdImpression(status, adId, resolver, serverName);
		adManager.enqueue(imp);
	}

	
	@Override
	public IVideoAdPackage getVideoAdPackage(IAsset ass) {
		
		loadAdsEnabled();
		if (!adsEnabled)
			return null;
		
	    if(ass.getAdType() == 2)
	    {
	    	VirtuosoVideoAdPackage adpackage = null;
	        Cursor cur = null;
	        try {
	            // Only active rows (inactive=0) for this asset id, in ascending seq order.
	            cur = resolver.query(VastAdColumns.VastAdContent.buildUri(serverName),
	        			VastAdColumns.columns, "assetid=? AND inactive=0", new String[]{Integer.toString(ass.getId())}, "seq ASC");
				// A null or empty cursor leaves adpackage null, so the caller gets null.
				if(cur != null && cur.getCount() > 0)
					adpackage = new VirtuosoVideoAdPackage(ass.getId(), cur);
	        } catch(Exception e)
	        {
	        	// A failed query or package build is logged and turned into a null result.
	        	Logger2.error("Issue fetching ads for asset: " + e.getMessage(), e);
	        }
	        finally
	        {
	        	// The cursor is closed on every path, so anything the package needs from it must
	        	// be read while it is constructed.
	        	if(cur != null && !cur.isClosed())
	        		cur.close();
	        }
	        return adpackage;
	    }
    
    	return null;
	}

	@Override
	public IServerDAIPackage getServerDAIPackage(IAsset ass) {
		
		loadAdsEnabled();
		if (!adsEnabled)
			return null;
		
	    if(ass.getAdType() == 1)
	    {
	    	AdBreak2 adpackage = null;
	        Cursor cur = null;
	        try {
	            // Same filter as the video path, but rows come in ascending startTime order for
	            // the ad break.
	            cur = resolver.query(VastAdColumns.VastAdContent.buildUri(serverName),
	        			VastAdColumns.columns, "assetid=? AND inactive=0", new String[]{Integer.toString(ass.getId())}, "startTime ASC");
				if(cur != null && cur.getCount() > 0)
					adpackage = new AdBreak2(ass.getId(), cur, this, false);
	        } catch(Exception e)
	        {
	        	Logger2.error("Issue fetching ads for asset: " + e.getMessage(), e);
	        }
	        finally
	        {
	        	if(cur != null && !cur.isClosed())
	        		cur.close();
	        }
	        return adpackage;
	    }
    
    	return null;
	}
}
