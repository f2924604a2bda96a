package ad.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Utility class to manage access to the various authority+data uris for this content provider
 */
public abstract class WorkManagerUris 
{
	/**
	 * Gets the URI for the ad process path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getAdProcessUri(Context context)
	{
		// The authority is derived from the application package name, so it differs per host app
		// and must match the authority declared for the provider.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/ad_process");
	}
	
	/**
	 * Gets the URI for the ad resched path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getAdReschedUri(Context context)
	{
		// Same authority rule as the other URIs here; only the trailing path segment changes.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/ad_resched");
	}
	
	/**
	 * Gets the URI for the background request path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getBackgroundRequestUri(Context context)
	{
		// Building from the application context means any context from the same app yields an
		// identical URI.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/background_request");
	}
	
	/**
	 * Gets the URI for the assets viewed request path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getAssetsViewedRequestUri(Context context)
	{
		// Path segment must stay in step with the provider's matcher; a typo here gives an
		// unmatched URI rather than an error at build time.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/assets_viewed_request");
	}
	
	/**
	 * Gets the URI for the backplane sync path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getBackplaneSyncUri(Context context)
	{
		// A new Uri is parsed on each call; callers that compare URIs should use equals, not
		// identity.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/backplane_sync");
	}
	
	/**
	 * Gets the URI for the download end request path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getDownloadEndRequestUri(Context context)
	{
		// Path "download_end_request" under the per-package authority.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/download_end_request");
	}
	
	/**
	 * Gets the URI for the download removed request path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getDownloadRemovedRequestUri(Context context)
	{
		// Path "download_removed_request" under the per-package authority.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/download_removed_request");
	}
	
	/**
	 * Gets the URI for the DRM path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getDrmUri(Context context)
	{
		// Path "drm" under the per-package authority.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/drm");
	}
	
	/**
	 * Gets the URI for the expiry path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getExpiryUri(Context context)
	{
		// Path "expiry" under the per-package authority.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/expiry");
	}
	
	/**
	 * Gets the URI for the playlist process path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getPlaylistProcessUri(Context context)
	{
		// Path "playlist_process" under the per-package authority.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/playlist_process");
	}
	
	/**
	 * Gets the URI for the sync lock path
	 * @param context to access the application context
	 * @return the uri
	 */
	public final static Uri getSyncLockUri(Context context)
	{
		// Path "sync_lock" under the per-package authority.
		String authority = context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
		return Uri.parse("content://" + authority + "/sync_lock");
	}
}
