package com.briridor.virtuososdk.manager;

import android.text.TextUtils;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IFile;
import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

/**
 * Decides download and playback permission from backplane state, the asset's time window, its
 * expiry values and the file on disk. All times are in seconds from the injected clock.
 */
public class PermissionManager 
{
	/**
	 * Helper class that defines various constants used to determine current asset permission
	 */
    public static final class Permission {
        private Permission() { }

        /**
         * No access status determined.
         */
        public static final int ACCESS_NONE = 0;
    	/**
    	 * Access granted
    	 */
    	public static final int ACCESS_ALLOWED = 1;
    	
    	/**
    	 * Access denied due to a MOFF (invalid session)
    	 */
    	public static final int ACCESS_DENIED_MOFF = 2;
    	
    	/**
    	 * Access denied due to being outside the time window
    	 */
    	public static final int ACCESS_DENIED_WINDOW = 3;
    	
    	/**
    	 * Access denied due to the asset being expired
    	 */
    	public static final int ACCESS_DENIED_EXPIRED = 4;
    	
    	/**
    	 * Access disabled for the asset
    	 */
    	public static final int ACCESS_DENIED_DISABLED = 5;

        /**
         * Access disabled for the device (download disabled)
         */
        public static final int ACCESS_DENIED_DEVICE_DISABLED = 6;
        /**
         * Access denied since the asset or its file does not exist.
         */
        public static final int ACCESS_DENIED_DOES_NOT_EXIST = 7;
        /**
         * Access denied since the size of the file does
         * not match the expected size
         */
        public static final int ACCESS_DENIED_FILE_SIZE = 8;
    	
    }
	private IInternalBackplaneSettings backplaneSettings;
	private IInternalSettings settings;

	private IVirtuosoClock clock;
	
	/**
	 * Returns a new permission manager object
	 */
	public PermissionManager()
	{
        VirtuosoDIAssetHelper fh = CommonUtil.getDIAssetHelper();
        backplaneSettings = fh.getBackplaneSettings();
        settings = fh.getSettings();
        clock = fh.getClock();
	}
	
    private boolean isStarted(long as) {
        long now = clock.timeInSeconds();
        if (now >= as)
            return true;
        return false;
    }
    private boolean isDownloadExpired(long cull, long ead){
        // A value of -1 or Long.MAX_VALUE means unlimited, and a completion time of 0 means the
        // download has not completed; neither case can expire. Example: cull=1000, ead=3600
        // expires at now >= 4600.
        if (ead == -1L || ead == Long.MAX_VALUE || cull == 0L)
            return false;
        long now = clock.timeInSeconds();
        if (now >= (cull + ead) )
        {
            return true;
        }
        return false;

    }

    private boolean isPlayExpired(long fpt, long eap) {
		// Same rule for playback: unlimited eap, or fpt 0 (never played), never expires.
		if (eap == -1L || eap == Long.MAX_VALUE || fpt == 0L)
			return false;

		long now = clock.timeInSeconds();
		if (now >= (fpt + eap) )
		{
			return true;
		}
		return false;
	}

    /**
     * Check if download is permitted
     *
     * @param active if the item is active (MOFF)
     * @param didExpireAt based on expiry masks, validity window and download completion time
     * @return {@link Permission}
     */
    public int canDownload(boolean active, long didExpireAt)
    {
        if( CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
            CnCLogger.Log.d("+ canDownload");

        if (!active) {
            if( CnCLogger.Log.shouldLog(CnCLogLevel.INFO))
                CnCLogger.Log.i("PermissionManager: DENIED:  download dislabed for item");
            return Permission.ACCESS_DENIED_DISABLED;
        }
        if (!backplaneSettings.getDownloadEnabled()) {
            if( CnCLogger.Log.shouldLog(CnCLogLevel.INFO))
                CnCLogger.Log.i("PermissionManager: DENIED:  download disabled for device");
            return Permission.ACCESS_DENIED_DEVICE_DISABLED;
        }
        // Reloads the clock before comparing. Expiry is inclusive: now equal to didExpireAt is
        // already denied.
        if (clock.reloadIfNeeded().timeInSeconds()>=didExpireAt){
            if( CnCLogger.Log.shouldLog(CnCLogLevel.INFO))
                CnCLogger.Log.i("PermissionManager: DENIED:  item expired");
            return Permission.ACCESS_DENIED_EXPIRED;
        }
        return Permission.ACCESS_ALLOWED;
    }

	/**
	 * Check if playback is permitted
	 * @param ead ead from metadata or asset
	 * @param eap eap from metadata or asset
	 * @param as start time of the window from metadata or asset
	 * @param ae endtime of the window
	 * @param ct download completion time from metadata or asset
	 * @param fpt first play time from metadata or asset
	 * @param fsize length (in bytes) for the downloaded file
	 * @param filePath to downloaded asset
	 * @return {@link Permission}
	 */
	public int canPlay(long ead, long eap, long as, long ae,long ct, long fpt, double fsize, String filePath)
	{
		// Reloaded once here; the helpers below then read timeInSeconds() without reloading.
		clock.reloadIfNeeded();
		// not yet started!
		if (!isStarted(as))
		{
			if( CnCLogger.Log.shouldLog(CnCLogLevel.INFO))
				CnCLogger.Log.i("PermissionManager: DENIED: before start window");
			return Permission.ACCESS_DENIED_WINDOW;
		}
		// After the time window
		if (!isWithinWindow(as,ae))
		{
			if( CnCLogger.Log.shouldLog(CnCLogLevel.INFO))
				CnCLogger.Log.i("PermissionManager: DENIED:  expiry after end window");
			return Permission.ACCESS_DENIED_EXPIRED;
		}
		// Expired after download
		if (isDownloadExpired(ct,ead))
		{
			if( CnCLogger.Log.shouldLog(CnCLogLevel.INFO))
				CnCLogger.Log.i("PermissionManager: DENIED:  expiry after download");
			return Permission.ACCESS_DENIED_EXPIRED;
		}
		// Expired after first play
		if (isPlayExpired(fpt,eap))
		{
			if( CnCLogger.Log.shouldLog(CnCLogLevel.INFO))
				CnCLogger.Log.i("PermissionManager: DENIED:  expiry after play");
			return Permission.ACCESS_DENIED_EXPIRED;
		}	


	
		// Session invalidated
		if (!backplaneSettings.hasValidSession()) {
			if( CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) {
                // Status 2 only changes the log text; both branches return ACCESS_DENIED_MOFF.
                if (backplaneSettings.getAuthenticationStatus() == 2)
                    CnCLogger.Log.i("PermissionManager: DENIED: Session invalid - expired");
                else
                    CnCLogger.Log.i("PermissionManager: DENIED: Session invalid");
            }
			return Permission.ACCESS_DENIED_MOFF;
		}
        // check file still exists and its size (if a size is known)
        if (fsize>0 && !TextUtils.isEmpty(filePath))
        {
            File vFile = new File(filePath);
            if (!vFile.exists())
            {
                return Permission.ACCESS_DENIED_DOES_NOT_EXIST;
            } else if (!vFile.isDirectory() && !CommonUtil.DoubleCompare.equals(vFile.length(),fsize))
            {
                return Permission.ACCESS_DENIED_FILE_SIZE;
            }
        }
        return Permission.ACCESS_ALLOWED;
	}
	
	private boolean isWithinWindow(long as, long ae)
	{
		long now = clock.timeInSeconds();
		if( now < as)
			return false;
		// The end of the window is inclusive: now equal to ae is still inside it.
		if ( now <= ae)
			return true;
		return false;
	}

    /**
     * Gets the path for a file - if an item is an IFile, then this is called.
     * @param a IAsset
     * @return string for the file name.
     */
    public String getPath(IAsset a) {
        // Assets that are not files give an empty path, so canPlay skips the disk checks for them.
        return (a instanceof IFile)?((IFile)a).getFilePath():"";
    }

    /**
     * Checks if playback is allowed.
     * @param uuid id of asset
     * @return {@link Permission}
     */
    public int canPlay(String uuid) {

        IInternalAssetManager am = CommonUtil.getDIAssetHelper().getAssetManager();
        final IEngVAsset asset = (IEngVAsset) am.get(uuid);
        return getAssetAccess(asset);
    }

    /**
     * Checks if playback of an asset already looked up is allowed (canPlay(uuid) after its lookup).
     * @param asset the asset, or null
     * @return {@link Permission}
     */
    public int getAssetAccess(IEngVAsset asset) {

        // A non-zero download permission code denies playback only when the asset requires
        // permission.
        if (asset==null) return Permission.ACCESS_DENIED_DOES_NOT_EXIST;

        if (CommonUtil.assetRequiresPermission(asset, backplaneSettings, settings)) {
            if (asset.getDownloadPermissionCode() != 0) {
                return Permission.ACCESS_DENIED_DISABLED;
            }
        }

        double fsize = getFileSize(asset.getDownloadStatus(), asset.getExpectedSize(), asset.getContentLength());

        String path = getPath(asset);
        return canPlay(asset.getEad(), asset.getEap(),asset.getStartWindow(),
                asset.getEndWindow(), asset.getCompletionTime(),
                asset.getFirstPlayTime(), fsize, path);
    }

    /** The name VirtuosoSegmentedFile calls for canPlay(uuid). */
    public int getSegmentAccess(String uuid) {
        return canPlay(uuid);
    }

    /** The name ExpiryWorker calls for canPlay with the asset's window values. */
    public int checkPermission(long ead, long eap, long as, long ae, long ct, long fpt, double fsize, String filePath) {
        return canPlay(ead, eap, as, ae, ct, fpt, fsize, filePath);
    }

    /** The name ExpiryWorker calls for effectiveExpiry. */
    public static long computeExpiry(long ead, long eap, long eae, long ct, long fpt) {
        return effectiveExpiry(ead, eap, eae, ct, fpt);
    }

    /** The name ExpiryWorker calls for getFileSize. */
    public double resolveSize(int ds, double asize, double csize) {
        return getFileSize(ds, asize, csize);
    }

    /** Compute the effective expiration date based on download
     * and playback expirations, capped by the given expiry time.
     * @param ead expiration window for download
     * @param eap expiration window for playback
     * @param eae expiry time applied when positive and earlier
     * @param ct download completion time or item creation time
     * @param fpt first play time or 0, if not yet played
     */
     public static long effectiveExpiry(long ead, long eap, long eae, long ct, long fpt)
    {
        // unlimited works for everything!
        if (ead > 0L && ead != Long.MAX_VALUE && ct != 0L)
            ead += ct;
        else
            ead = Long.MAX_VALUE;
        // Example: ead=3600, ct=1000 gives 4600; eap=7200, fpt=0 gives MAX_VALUE; with eae=4000
        // the result is 4000. The additions are not checked for overflow.
        if (eap > 0L && eap != Long.MAX_VALUE && fpt != 0L)
            eap += fpt;
        else
            eap = Long.MAX_VALUE;
        long lpt = ead < Long.MAX_VALUE? ead:Long.MAX_VALUE;
        if (eap < lpt )
            lpt = eap;
        // eae only takes effect when it is positive and earlier than both expiries; 0 or less
        // leaves the result unchanged.
        if (eae > 0L && eae < lpt)
            lpt = eae;
        return lpt;
    }

    /**
     * Method to compute the effective size of a file. Only for completed
     * downloads is the expected size (or downloaded size) returned.
     * Otherwise <code>-1</code> is returned.
     * @param ds download status of the asset
     * @param asize expected size of the file
     * @param csize downloaded size of the file
     * @return expected (or downloaded size) or -1 if the download is not complete
     */
    public double getFileSize(int ds, double asize, double csize) {
        // Status 10 is the only status treated as complete; any other status gives -1, which
        // disables the size check in canPlay.
        if (ds!=10) return -1;
        return asize>0?asize:csize;
    }
}
