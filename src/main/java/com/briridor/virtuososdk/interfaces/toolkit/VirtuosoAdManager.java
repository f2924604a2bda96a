/*
 * Reads stored adverts for an asset through the app's content provider and builds one of two
 * packages. Assets with ad support 2 get a client-side video ad package, and those with ad support
 * 1 get a server DAI package. Refresh requests go to AdRefreshWorker and tracking goes to a shared
 * impression sender. Every public operation first checks an ads feature flag, which is read once
 * at construction.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.briridor.virtuososdk.ads.AdImpressionSender;
import com.briridor.virtuososdk.ads.AdRefreshWorker;
import com.briridor.virtuososdk.ads.VirtuosoAdImpression;
import com.briridor.virtuososdk.ads.googledai.VirtuosoDAI;
import com.briridor.virtuososdk.ads.vast.VirtuosoVideoAdPackage;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ads.IAdvertisingSettings;
import com.briridor.virtuososdk.client.ads.IServerDAIPackage;
import com.briridor.virtuososdk.client.ads.IVideoAdPackage;
import com.briridor.virtuososdk.database.impl.provider.Advert;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class VirtuosoAdManager implements IEngVAdManager
{
	private Context mContext;
	private ContentResolver mContentResolver;
	private String mAuthority;
	private final VirtuosoAdSettings mSettings;
	/**
	 * Created on the first tracking call and reused after that.
	 */
	private AdImpressionSender mImpressionSender = null;
	/**
	 * Captured once, so a later change to the settings helper does not affect this instance.
	 */
	private boolean adFeatureEnabled;

	@Inject
	public VirtuosoAdManager(@Named("ApplicationContext") Context context, @Named("AppAuthority") String authorities)
	{
		mAuthority = authorities;
		mContext = context;
		mSettings = new VirtuosoAdSettings();
		mContentResolver = mContext.getContentResolver();
		this.adFeatureEnabled = CommonUtil.getSettingsHelper().adsFeatureEnabled;
	}
	
	@Override
	public IVideoAdPackage fetchAdsForAsset(IAsset asset) {
		if (!adFeatureEnabled) return null;
		// Only ad support 2 builds a video package; every other value returns null.
		if(asset.adSupport() == 2)
		{
			VirtuosoVideoAdPackage vvap = null;
			Cursor c = null;
			try {
				// Selects active adverts for the asset in seq order. For example, asset id 42 is
				// passed as the string "42".
				c = mContentResolver.query(Advert.Columns.CONTENT_URI(mAuthority), Advert.DEFAULT_PROJECTION, 
											"assetid=? AND inactive=0", new String[]{Integer.toString(asset.getId())}, "seq ASC");
				if(c != null) {
					// An empty result returns null rather than an empty package.
					if(c.getCount() > 0) {
						vvap = new VirtuosoVideoAdPackage(asset.getId(), c);
					}
				}
			} catch (Exception e) {
				CnCLogger.Log.w("Issue fetching ads for asset: " + e.getMessage(), e);
			} finally {
				// The cursor is closed before returning, so the package can use it only during its
				// constructor.
				if(c != null && !c.isClosed())
					c.close();
			}
			return vvap;		
		}
		return null;
	}

	@Override
	public IServerDAIPackage fetchServerAdsForAsset(IAsset asset) {
		if (!adFeatureEnabled) return null;
		// Only ad support 1 builds a DAI package, and its adverts are ordered by start time
		// instead of seq.
		if(asset.adSupport() == 1)
		{
			VirtuosoDAI vdai = null;
			Cursor c = null;
			try {
				c = mContentResolver.query(Advert.Columns.CONTENT_URI(mAuthority), Advert.DEFAULT_PROJECTION,
						"assetid=? AND inactive=0", new String[]{Integer.toString(asset.getId())}, "startTime ASC");
				if(c != null) {
					if(c.getCount() > 0) {
						vdai = new VirtuosoDAI(asset.getId(), c, this, false);
					}
				}
			} catch (Exception e) {
				CnCLogger.Log.w("Issue fetching ads for asset: " + e.getMessage(), e);
			} finally {
				if(c != null && !c.isClosed())
					c.close();
			}
			return vdai;
		}
		return null;
	}

	@Override
	public IAdvertisingSettings getSettings() {
		return mSettings;
	}

	@Override
	public void refreshAdsForAsset(IAsset asset) {
		if (!adFeatureEnabled) return;
		AdRefreshWorker.refreshAdsForAsset(mContext, asset);
	}

	@Override
	public void refreshAllAds() {
		if (!adFeatureEnabled) return;
		AdRefreshWorker.refreshAdsForAllAssets(mContext);
	}

	@Override
	public void sendTrackingResponse(String trackingResponseUri) {
		if (!adFeatureEnabled) return;
		if(mImpressionSender == null)
			mImpressionSender = new AdImpressionSender(mContext);
		// Tracking by URI; the overload below tracks by response id and asset id. Both go through
		// the same lazily created sender.
		VirtuosoAdImpression tracker = new VirtuosoAdImpression(trackingResponseUri, mContentResolver, mAuthority);
		mImpressionSender.sendImpression(tracker);
	}

	@Override
	public void sendTrackingResponse(int trackingResponseId, int assetId) {
		if (!adFeatureEnabled) return;
		if(mImpressionSender == null)
			mImpressionSender = new AdImpressionSender(mContext);
		VirtuosoAdImpression tracker = new VirtuosoAdImpression(trackingResponseId, assetId, mContentResolver, mAuthority);
		mImpressionSender.sendImpression(tracker);
	}

	/**
	 * Has no members; getSettings returns the same instance on every call.
	 */
	public class VirtuosoAdSettings implements IAdvertisingSettings {

	}
}
