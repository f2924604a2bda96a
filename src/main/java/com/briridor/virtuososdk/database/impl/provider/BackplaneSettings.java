package com.briridor.virtuososdk.database.impl.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.IBackplaneSettings;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import ad.provider.ContentSettings;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Backplane settings stored in the backplane table of the content provider.
 */
@Singleton
public class BackplaneSettings extends ContentSettings implements IInternalBackplaneSettings
{
    private final IVirtuosoClock clock;

    @Override
    protected Uri getUri(String authority) {
        return buildBackplaneUri(authority);
    }

    private WorkManagerTaskScheduler taskScheduler = null;
    
    // Default to the manifest value
    private boolean featureDisabled = CommonUtil.isBackplaneDisabled(mContext);

    /**
     * Public constructor
     *
     * @param ctx
     *        The context to use for retrieving settings values
     * @param authority
     *        The authority for the settings
     * @param clock
     * 		  IVirtuosoClock instance for getting time.
     */
    @Inject
    public BackplaneSettings(@Named("ApplicationContext") Context ctx, @Named("AppAuthority") String authority, IVirtuosoClock clock)
    {
        super(ctx, authority);
        this.clock = clock;
    }
    
    
    /**
     * Retrieve values from the DB.
     */
    @Override
    protected synchronized void load()
    {
    	refresh();
    }

	
    /**
     * Column names for use in projections etc when loading from the DB
     * @return Array of String column names
     */
    @Override
    protected String[] getProjection()
    {
    	return Columns.getColumnNames();
    }

    /**
     * The column names that represent various settings.
     */
    public final static class Columns
    {
	private Columns(){}
	
	private static final String[] getColumnNames() {
	    return new String[] {Columns._ID, MDD, MOFF, EAP, EAD, DEVICE_IS_DOWNLOAD_ENABLED, USED_DOWNLOAD_ENABLED_DEVICE_QUOTA, DEVICE_ID,
			     DEVICE_ID_EXTERNAL, DEVICE_USER_ID, DEVICE_NICKAME, DEVICE_NOTIFICATION_TOKEN, AUTHENTICATION_STATUS, LAST_AUTHENTICATION,
			     PUBLIC_KEY, PRIVATE_KEY, BASE_URL, BACKPLANE_DISABLED, APPLICATION_VERSION, GCM_SENDER_ID, MAX_PERMITTED_DOWNLOADS, LICENSE_KEY, LICENSE_SIGNATURE,
			     MAX_ACCOUNT_DOWNLOADS, MAX_ASSET_DOWNLOADS, MAX_ASSET_COPIES, STARTUP_TIME, REQUIRE_PERMISSION_ON_QUEUED,
                 APP_LAUNCH_FREQUENCY_DAYS, APP_LAUNCH_COUNT, APP_LAUNCH_LAST_TIMESTAMP};
	}
	
	/**
	* The maximum number of devices that account holder may attach to backplane for
	* downloading.  Default is <strong> unlimited </strong>
	*/
	public final static String MDD = "backplaneMdd";
		
	/**
	* The number of seconds that the client may be offline without needing
	* to authenticate.  Default is <strong> unlimited </strong>
	*/
	public final static String MOFF = "backplaneMoff";
		
	/**
	* The time interval in seconds describing how far after the last play that the
	* content will expire.  Defaults to <strong> unlimited </strong>.  
	*/
	public final static String EAP = "backplaneEap";
		
	/**
	* The time interval in seconds describing how far after the download that the
	* content will expire.  Defaults to <strong> unlimited </strong>.  
	*/
	public final static String EAD = "backplaneEad";
	
	/**
	* Flag describing whether this device is in the download enabled list
	*/
	public final static String DEVICE_IS_DOWNLOAD_ENABLED = "download_enabled";
	
	/**
	* The number of downloads that count against quota.  For internal use only.
	*/
	public final static String USED_DOWNLOAD_ENABLED_DEVICE_QUOTA = "backplaneUsedMdd";
	
	/**
	* The unique device id used to identify this device on backplane
	*/
	public final static String DEVICE_ID = "backplaneDevice";
	
	/**
	* The external device id provided by third-party backplane adapter.
	*/
	public final static String DEVICE_ID_EXTERNAL = "backplaneExternalDevice";
		
	/**
	* The user id used to identify the user of this device
	*/
	public final static String DEVICE_USER_ID = "backplaneUser";
	
	/**
	* Nickname provided by the user for the device
	*/
	public final static String DEVICE_NICKAME = "backplaneNickname";
		
	/**
	* Reg id for push notifications
	*/
	public final static String DEVICE_NOTIFICATION_TOKEN = "propertyRegId";
		
	/**
	* The authentication status of the device.  
	*/
	public final static String AUTHENTICATION_STATUS = "registration_status";
		
	/**
	* The last time that the device successfully authenticated with the backplane.
	*/
	public final static String LAST_AUTHENTICATION = "last_authentication";	

	/**
	* The public key the backplane issued to this device (column publicKey of the backplane table).
	*/
	public final static String PUBLIC_KEY = "publicKey";

	/**
	* The private key the backplane issued to this device (column privateKey of the backplane table).
	*/
	public final static String PRIVATE_KEY = "privateKey";

		
	/**
	* The backplane host url used as the default for all network requests.  
	*/
	public final static String BASE_URL = "backplaneUrl";
		
	/**
	* Flag describing whether backplane is enabled or disabled.
	*/
	public final static String BACKPLANE_DISABLED = "disabled";
		
	/**
	* The version of the application.
	*/
	public final static String APPLICATION_VERSION = "propertyAppVersion";

	/**
	* The GCM sender ID for the device. 
	*/
	public final static String GCM_SENDER_ID = "propertySenderId";
		
	/**
	*  Total number of downloads the account can make.
	*/
	public final static String MAX_PERMITTED_DOWNLOADS = "backplaneMpd";
		
	/**
	*  The product license key.
	*/		
	public final static String LICENSE_KEY = "licenseKey";
	
	/**
	*  The license key signature.
	*/	
	public final static String LICENSE_SIGNATURE = "licenseSig";
		
	/**
	*  Maximum simultaneous linked downloads for an account.
	*/			
	public final static String MAX_ACCOUNT_DOWNLOADS = "backplaneMda";
		
	/**
	*  Maximum allocations for a linked asset on this device.
	*/				
	public final static String MAX_ASSET_DOWNLOADS = "backplaneMad";

	/**
	*  Maximum of copies of a linked asset downloaded on this device.
	*/			
	public final static String MAX_ASSET_COPIES = "backplaneMca";
	
	
	/**
	*  The startup time of the backplane, when settings have been reset.
	*/		
	public final static String STARTUP_TIME = "startup_time";
	
	/**
	* The name of the column that must be unique.  For settings, that's a constant
	*/
	public final static String _ID = "_id";
	
	/**
	* Whether the user requires approval popup when activity queue before allowing user to queue content.
	*/
	public final static String REQUIRE_PERMISSION_ON_QUEUED = "requirePermisionOnQueued";
	
	/**
	* Number of days between each app launch request to the server.
	*/
	public final static String APP_LAUNCH_FREQUENCY_DAYS = "appLaunchFrequency";
	
	/**
	* Number of cached app launch events for forwarding to backplane.
	*/
	public final static String APP_LAUNCH_COUNT = "appLaunchCount";
	
	/**
	* Timestamp of the last app launch event.
	*/
	public final static String APP_LAUNCH_LAST_TIMESTAMP = "appLaunchLastTimestamp";
    }
    
    /**
     * Build the content Uri of the backplane settings table.
     * @param authority the authority of this package
     * @return A Uri to be used to query the backplane settings
     */
    static final Uri buildBackplaneUri(String authority)
    {
	return Uri.parse("content://" + authority + "/backplane");
    }
        
    /**
     * Utility to initialise and return default values
     */
    @Override
    protected synchronized void loadDefaults()
    {
    	//put some defaults into CNC Settings
    	mUpdateValues.put(Columns.MDD, -1);
    	mUpdateValues.put(Columns.MOFF, (long)-1);
    	mUpdateValues.put(Columns.EAP, Long.MAX_VALUE);
    	mUpdateValues.put(Columns.EAD, Long.MAX_VALUE);
    	mUpdateValues.put(Columns.DEVICE_IS_DOWNLOAD_ENABLED, CommonUtil.isBackplaneDisabled(mContext)?1:0);
    	mUpdateValues.put(Columns.USED_DOWNLOAD_ENABLED_DEVICE_QUOTA, -1);
    	String id = CommonUtil.DeviceUidUtils.getOrSetUid(mContext);
    	mUpdateValues.put(Columns.DEVICE_ID, id);
    	mUpdateValues.putNull(Columns.DEVICE_USER_ID);
    	mUpdateValues.put(Columns.DEVICE_NICKAME, id);
    	mUpdateValues.putNull(Columns.DEVICE_ID_EXTERNAL);
    	mUpdateValues.putNull(Columns.DEVICE_NOTIFICATION_TOKEN);
    	mUpdateValues.put(Columns.AUTHENTICATION_STATUS, 0);
    	mUpdateValues.put(Columns.LAST_AUTHENTICATION, (long)-1);
    	mUpdateValues.putNull(Columns.PUBLIC_KEY);
    	mUpdateValues.putNull(Columns.PRIVATE_KEY);
    	mUpdateValues.putNull(Columns.BASE_URL);
    	mUpdateValues.put(Columns.BACKPLANE_DISABLED, 0);
    	mUpdateValues.put(Columns.APPLICATION_VERSION, -1);
    	mUpdateValues.putNull(Columns.GCM_SENDER_ID);
    	mUpdateValues.put(Columns.MAX_PERMITTED_DOWNLOADS, 100);
    	mUpdateValues.put(Columns.MAX_ACCOUNT_DOWNLOADS, Long.MAX_VALUE);
    	mUpdateValues.put(Columns.MAX_ASSET_DOWNLOADS, Long.MAX_VALUE);
    	mUpdateValues.put(Columns.MAX_ASSET_COPIES, Long.MAX_VALUE);
    	mUpdateValues.put(Columns.STARTUP_TIME, 0);
    	mUpdateValues.putNull(Columns.LICENSE_KEY);
    	mUpdateValues.putNull(Columns.LICENSE_SIGNATURE);
        mUpdateValues.put(Columns.REQUIRE_PERMISSION_ON_QUEUED, 0);
        mUpdateValues.put(Columns.APP_LAUNCH_COUNT, 0);
        mUpdateValues.put(Columns.APP_LAUNCH_FREQUENCY_DAYS, 14);
        mUpdateValues.put(Columns.APP_LAUNCH_LAST_TIMESTAMP, 0);
    }
    
    /**
     * Reset all settings to default
     */
    @Override
    public synchronized IInternalBackplaneSettings reset()
    {
	loadDefaults();
	return this;
    }
    
    /**
	 * Function for building update flags to be returned by our configuration manager.
	 * 
	 * @return a flag to allow syncs and downloads to follow the server's wishes
	 */
    private synchronized int buildUpdateFlags() 
    {
	// Builds a bit mask of the server-driven settings that actually changed. Any pending value
	// equal to the loaded one is removed from mUpdateValues, so only real changes are written and
	// broadcast.
	int flag = 0;
	
	if(mUpdateValues.containsKey(Columns.MDD)){
		if(mUpdateValues.getAsLong(Columns.MDD) != getMaxDevicesAllowedForDownload()){
			flag |= FLAGS.MDD;
		}else{
			mUpdateValues.remove(Columns.MDD);
		}
	}
	if(mUpdateValues.containsKey(Columns.MOFF)){
		if(mUpdateValues.getAsLong(Columns.MOFF) != getMaxOffline()){
			flag |= FLAGS.MOFF;
		}else{
			mUpdateValues.remove(Columns.MOFF);
		}
	}
    if(mUpdateValues.containsKey(Columns.MAX_ACCOUNT_DOWNLOADS)){
		long value = getMDA();
		long newValue = mUpdateValues.getAsLong(Columns.MAX_ACCOUNT_DOWNLOADS);
		if(newValue != value){
			// The *_INCREASED bits sit well above the plain change bits. A raise sets both bits, a
			// lowering sets only MDA. For example, going from 5 to 8 sets MDA | MDA_INCREASED =
			// 0x1000040.
			if (newValue > value) flag |= FLAGS.MDA_INCREASED;
			flag |= FLAGS.MDA;
		}else{
			mUpdateValues.remove(Columns.MAX_ACCOUNT_DOWNLOADS);
		}
	}
    if(mUpdateValues.containsKey(Columns.MAX_ASSET_DOWNLOADS)){
		long value = getMAD();
		long newValue = mUpdateValues.getAsLong(Columns.MAX_ASSET_DOWNLOADS);
		if(newValue != value){
			if (newValue > value) flag |= FLAGS.MAD_INCREASED;
			flag |= FLAGS.MAD;
		}else{
			mUpdateValues.remove(Columns.MAX_ASSET_DOWNLOADS);
		}
	}
    if(mUpdateValues.containsKey(Columns.MAX_ASSET_COPIES)){
		long value = getMAC();
		long newValue = mUpdateValues.getAsLong(Columns.MAX_ASSET_COPIES);
		// Unlike MDA and MAD, an unchanged MAC value is kept pending and not removed. Because the
		// else belongs to containsKey, the remove below only runs when the key is absent.
		if(newValue != value){
			if (newValue > value) {
				flag |= FLAGS.MAC_INCREASED;
            }
			flag |= FLAGS.MAC;
		}
	}else{
		mUpdateValues.remove(Columns.MAX_ASSET_COPIES);
	}
	if(mUpdateValues.containsKey(Columns.EAD)){
		if(mUpdateValues.getAsLong(Columns.EAD) != getExpiryAfterDownload()){
			flag |= FLAGS.EAD;
		}else{
			mUpdateValues.remove(Columns.EAD);
		}
	}
	if(mUpdateValues.containsKey(Columns.EAP)){
		if(mUpdateValues.getAsLong(Columns.EAP) != getExpiryAfterPlay()){
			flag |= FLAGS.EAP;
		}else{
			mUpdateValues.remove(Columns.EAP);
		}
	}
	if(mUpdateValues.containsKey(Columns.MAX_PERMITTED_DOWNLOADS)){
		if( mUpdateValues.getAsLong(Columns.MAX_PERMITTED_DOWNLOADS) != getMaxPermittedDownloads()){
			flag |= FLAGS.MPD;
		}else{
			mUpdateValues.remove(Columns.MAX_PERMITTED_DOWNLOADS);
		}		
	}
	// STARTUP_TIME never sets a flag. It is only removed when unchanged, so a new startup time is
	// written silently.
	if(mUpdateValues.containsKey(Columns.STARTUP_TIME)){
		if( mUpdateValues.getAsLong(Columns.STARTUP_TIME) == getStartupTime()){
			mUpdateValues.remove(Columns.STARTUP_TIME);
		}		
	}
	if(mUpdateValues.containsKey(Columns.DEVICE_IS_DOWNLOAD_ENABLED)){
		if( mUpdateValues.getAsInteger(Columns.DEVICE_IS_DOWNLOAD_ENABLED) != (getDownloadEnabled()?1:0)){
			flag |= FLAGS.DOWNLOAD_ENABLED;
		}else{
			mUpdateValues.remove(Columns.DEVICE_IS_DOWNLOAD_ENABLED);
		}
	}
	// Null and non-null are compared by hand on both sides, so that clearing a signature also
	// counts as a change.
	if(mUpdateValues.containsKey(Columns.LICENSE_SIGNATURE)){
        // mark the license as changed if the signature changed
		String newsig = mUpdateValues.getAsString(Columns.LICENSE_SIGNATURE);
        final String currentsig = getLicenseSignature();
		if((newsig == null && currentsig!= null) ||
		(newsig != null && currentsig == null) ||
		(newsig != null && currentsig != null && newsig.equals(currentsig) == false)){
			flag |= FLAGS.LICENSE_UPDATED;
		}else{
			mUpdateValues.remove(Columns.LICENSE_SIGNATURE);
		}
	}
	if(mUpdateValues.containsKey(Columns.LICENSE_KEY)){
		String newkey = mUpdateValues.getAsString(Columns.LICENSE_KEY);
        final String currentkey = getLicenseKey();
		if((newkey == null && currentkey!= null) ||
		(newkey != null && currentkey == null) ||
		(newkey != null && currentkey != null && newkey.equals(currentkey) == false)){
			flag |= FLAGS.LICENSE_UPDATED;
		}else{
			mUpdateValues.remove(Columns.LICENSE_KEY);
		}
	}
	// A change in authentication status is reported through LICENSE_UPDATED; no separate flag
	// exists for it.
	if(mUpdateValues.containsKey(Columns.AUTHENTICATION_STATUS)){
		int value = mUpdateValues.getAsInteger(Columns.AUTHENTICATION_STATUS);
		if(value == getAuthenticationStatus())
		{
			mUpdateValues.remove(Columns.AUTHENTICATION_STATUS);
		}	
		else
		{
            flag |= FLAGS.LICENSE_UPDATED;
		}
	}
	// BACKPLANE_DISABLED is compared with the in-memory featureDisabled field, not with the stored
	// column.
	if(mUpdateValues.containsKey(Columns.BACKPLANE_DISABLED)){
		if(mUpdateValues.getAsInteger(Columns.BACKPLANE_DISABLED) == (getBackplaneFeatureDisabled()?1:0))
		{
			mUpdateValues.remove(Columns.BACKPLANE_DISABLED);
		}	
	}
	if(mUpdateValues.containsKey(Columns.BASE_URL)){
		// These string comparisons use ==, which tests reference identity. Equal text read from
		// different objects is therefore still treated as changed and kept pending.
		if(getURL() != null && mUpdateValues.getAsString(Columns.BASE_URL) == getURL().toString())
		{
			mUpdateValues.remove(Columns.BASE_URL);
		}	
	}
	if(mUpdateValues.containsKey(Columns.DEVICE_ID)){
		if(mUpdateValues.getAsString(Columns.DEVICE_ID) == (isLoaded() ? mContentValues.getAsString(Columns.DEVICE_ID) : null))
		{
			mUpdateValues.remove(Columns.DEVICE_ID);
		}	
	}
	if(mUpdateValues.containsKey(Columns.USED_DOWNLOAD_ENABLED_DEVICE_QUOTA)){
		if(mUpdateValues.getAsInteger(Columns.USED_DOWNLOAD_ENABLED_DEVICE_QUOTA) == getUsedDownloadQuota())
		{
			mUpdateValues.remove(Columns.USED_DOWNLOAD_ENABLED_DEVICE_QUOTA);
		}	
	}
	if(mUpdateValues.containsKey(Columns.DEVICE_ID_EXTERNAL)){
		if(mUpdateValues.getAsString(Columns.DEVICE_ID_EXTERNAL) == getExternalDeviceId())
		{
			mUpdateValues.remove(Columns.DEVICE_ID_EXTERNAL);
		}
	}
	if(mUpdateValues.containsKey(Columns.DEVICE_USER_ID)){
		if(mUpdateValues.getAsString(Columns.DEVICE_USER_ID) == getUserId())
		{
			mUpdateValues.remove(Columns.DEVICE_USER_ID);
		}
	}
	
	// This second DEVICE_USER_ID pass compares by value. It removes an equal user id that the
	// reference check above left in place, and it never sets a flag.
	if(mUpdateValues.containsKey(Columns.DEVICE_USER_ID)){
		String newkey = mUpdateValues.getAsString(Columns.DEVICE_USER_ID);
        final String currentkey = getUserId();
		if((newkey == null && currentkey!= null) ||
		(newkey != null && currentkey == null) ||
		(newkey != null && currentkey != null && newkey.equals(currentkey) == false)){
		}else{
			mUpdateValues.remove(Columns.DEVICE_USER_ID);
		}
	}
	if(mUpdateValues.containsKey(Columns.DEVICE_NICKAME)){
		if(mUpdateValues.getAsString(Columns.DEVICE_NICKAME) == getDeviceNickname())
		{
			mUpdateValues.remove(Columns.DEVICE_NICKAME);
		}
	}
	
	if(mUpdateValues.containsKey(Columns.DEVICE_NOTIFICATION_TOKEN)){
		if(mUpdateValues.getAsString(Columns.DEVICE_NOTIFICATION_TOKEN) == getDevicePushToken())
		{
			mUpdateValues.remove(Columns.DEVICE_NOTIFICATION_TOKEN);
		}
	}
	if(mUpdateValues.containsKey(Columns.LAST_AUTHENTICATION)){
		if(mUpdateValues.getAsLong(Columns.LAST_AUTHENTICATION) == getLastAuthentication())
		{
			mUpdateValues.remove(Columns.LAST_AUTHENTICATION);
		}
	}
	if(mUpdateValues.containsKey(Columns.PUBLIC_KEY)){
		if(mUpdateValues.getAsString(Columns.PUBLIC_KEY) == getPublicKey())
		{
			mUpdateValues.remove(Columns.PUBLIC_KEY);
		}
	}
	if(mUpdateValues.containsKey(Columns.PRIVATE_KEY)){
		if(mUpdateValues.getAsString(Columns.PRIVATE_KEY) == getPrivateKey())
		{
			mUpdateValues.remove(Columns.PRIVATE_KEY);
		}
	}
	if(mUpdateValues.containsKey(Columns.APPLICATION_VERSION)){
		if(mUpdateValues.getAsInteger(Columns.APPLICATION_VERSION) == getApplicationVersion())
		{
			mUpdateValues.remove(Columns.APPLICATION_VERSION);
		}
	}
	// An unchanged REQUIRE_PERMISSION_ON_QUEUED value is kept pending. The remove on the else
	// branch runs only when the key is absent.
	if(mUpdateValues.containsKey(Columns.REQUIRE_PERMISSION_ON_QUEUED)){
        boolean newVal = mUpdateValues.getAsInteger(Columns.REQUIRE_PERMISSION_ON_QUEUED) == 1;
        if(newVal != getRequirePermissionWhenQueued()) {
            flag |= FLAGS.REQUIRE_PERMISSION_ON_QUEUED;
        }
    }else{
        mUpdateValues.remove(Columns.REQUIRE_PERMISSION_ON_QUEUED);
    }
	return flag;
    }    
	
	/**
	* Utility class to hold static constant values for flags.
	*/
	public final static class FLAGS
	{
		private FLAGS(){}

		public static final int MOFF = 0x0001;
		public static final int MDD = 0x0002;
		public static final int EAP = 0x0004;
		public static final int EAD = 0x0008;
		public static final int MPD = 0x0010;
		public static final int DOWNLOAD_ENABLED = 0x0020;
		public static final int MDA = 0x0040;
		public static final int MAD = 0x0080;
		public static final int REQUIRE_PERMISSION_ON_QUEUED = 0x0100;
		public static final int MAC = 0x0200;
		/**
		 * The *_INCREASED bits and LICENSE_UPDATED lie far above the low change bits, so any
		 * combination can be ORed together without overlap.
		 */
		public static final int MDA_INCREASED = 0x1000000;
		public static final int MAD_INCREASED = 0x2000000;
		public static final int MAC_INCREASED = 0x4000000;
		/** when set due to settings manager update, this indicates license files have been updated */
		public static final int LICENSE_UPDATED = 0x0800000;
	}
	
	/**
	 * Synchronised on the intance to update the DB for the specified settings and send updates
	 * if necessary.
	 * @param flags an int describing the settings to be saved
	 */

	private synchronized void saveAndBroadcast(int flags)
	{
		// Nothing is persisted or broadcast when buildUpdateFlags has stripped every pending
		// value. A broadcast is still sent when values remain but flags is 0.
		if (mUpdateValues.size() > 0) {
			try {
				persist(mContext);
				Bundle b = new Bundle();
				b.putString("com.briridor.virtuososdk.client.pckg", mAuthority);
				b.putInt("flags", flags);

				// The scheduler is created lazily on the first effective save. Its flag is true
				// when the current process is not the main app process.
				if(taskScheduler == null) {
                    boolean inProcess = CommonUtil.inMainAppProcess(context()) != CommonUtil.AppProcessResult.MAIN_PROCESS;
                    taskScheduler = new WorkManagerTaskScheduler(inProcess);
                }
                // The permission-reset work is scheduled on every effective save with the full
                // flag mask, and runs before the broadcast.
                taskScheduler.scheduleSettingsPermissionReset(flags);

				// broadcast update to backplane intent
				SdkSettings.BroadcastHelper.sendBroadcast(mAuthority + ".virtuoso.intent.action.BACKPLANE_UPDATED",
						b,
						VirtuosoContentBox.ClientMessageReceiver.class,
						VirtuosoService.ServiceMessageReceiver.class);
			} catch (Exception e) {
				// Any failure in persist, scheduling or broadcast is logged and swallowed. Callers
				// of save() never see it.
				CnCLogger.Log.e("persist exception: ", e);
			}
		}
	}

    @Override
    public synchronized IInternalBackplaneSettings save() {
        // The flags must be built before persisting, because buildUpdateFlags compares against the
        // currently loaded values and prunes the pending set.
        saveAndBroadcast(buildUpdateFlags());
        return this;
    }

	/**
	 * Save any pending changes.
	 */
	@Override
	public void persist() {
	    // This is the same as save(); the pending values are compared, written and broadcast.
	    save();
	}
    
    /**
     * Persist the backplane base url
     * @param url
     */
    @Override
    public synchronized IInternalBackplaneSettings setURL(URL url)
    {
    	String baseUrl = null;
    	if(url!=null)
    	{
    		String fullUrl = url.toString();
    		if(!TextUtils.isEmpty(fullUrl))
    		{
    			baseUrl = fullUrl;
    		}
    	}	
    	// An empty URL string is stored as NULL, so getURL() later returns null instead of failing
    	// to parse.
    	if (baseUrl != null)
    		mUpdateValues.put(Columns.BASE_URL, baseUrl);
    	else
    		mUpdateValues.putNull(Columns.BASE_URL);
    	return this;
    }
    
    /**
     * Persist the current uid of the device to be shown on Backplane
     * @param id
     */
    private synchronized IInternalBackplaneSettings putDeviceId(String id)
    {
    	mUpdateValues.put(Columns.DEVICE_ID, id);
    	return this;
    }

	/**
	 * Persist the notification token of the device
	 * @param token
	 */
	@Override
	public synchronized IInternalBackplaneSettings setDevicePushToken(String token) {
        // An empty or null token clears the column, so a stored empty token never exists.
        if(TextUtils.isEmpty(token)) {
        	mUpdateValues.putNull(Columns.DEVICE_NOTIFICATION_TOKEN);
        }
        else {
        	mUpdateValues.put(Columns.DEVICE_NOTIFICATION_TOKEN, token);
        }
    	return this;
	}
	
	/**
    * Reset notification token of the device, cancels all push notification requests for
    * this device.
    */
    public synchronized void resetDevicePushToken() {
        setDevicePushToken(null).save();
    }
    
    /**
     * Persist the maximum number of copies of an asset allowed for this account
     * @param value
     */
    @Override
	public synchronized IInternalBackplaneSettings setMaxCopiesPerAsset(long value)
    {
    	// A negative limit means unlimited and is stored as Long.MAX_VALUE. The matching getter
    	// maps MAX_VALUE back to -1, so -5 is read back as -1.
    	if ( value < 0 ) value = Long.MAX_VALUE;
    	mUpdateValues.put(Columns.MAX_ASSET_COPIES, value);
    	return this;
    }
    
    /**
     * Persist the maximum downloads allowed for this account
     * @param value
     */
    @Override
	public synchronized IInternalBackplaneSettings setMaxDownloadsPerAccount(long value)
    {
    	if ( value < 0 ) value = Long.MAX_VALUE;
    	mUpdateValues.put(Columns.MAX_ACCOUNT_DOWNLOADS, value);
    	return this;
    }
    
    /**
     * Persist the maximum downloads allocations for any one asset for this device
     * @param value
     */
    @Override
	public synchronized IInternalBackplaneSettings setMaxDownloadsPerAsset(long value)
    {
    	if ( value < 0 ) value = Long.MAX_VALUE;
    	mUpdateValues.put(Columns.MAX_ASSET_DOWNLOADS, value);
    	return this;
    }
    
    /**
     * Persist the device user id to be shown on Backplane
     * @param id
     */
    @Override
	public synchronized IInternalBackplaneSettings setUserId(String id)
    {
    	if(!TextUtils.isEmpty(id))
    	{
    		mUpdateValues.put(Columns.DEVICE_USER_ID, id);	
    	}
    	else
    	{
    		mUpdateValues.putNull(Columns.DEVICE_USER_ID);
    	}
    	return this;
    }
    
    /**
     * Persist the external device id to be shown on Backplane
     * @param id
     */
    @Override
	public synchronized IInternalBackplaneSettings setExternalDeviceId(String id)
    {
    	if(!TextUtils.isEmpty(id))
    	{
    		mUpdateValues.put(Columns.DEVICE_ID_EXTERNAL, id);	
    	}
    	else
    	{
    		mUpdateValues.putNull(Columns.DEVICE_ID_EXTERNAL);
    	}
    	return this;
    }
    
    /**
     * Persist the maximum devices allowed for download on backplane
     * @param devices
     */
    @Override
    public synchronized IInternalBackplaneSettings setMDD(long devices)
    {
    	mUpdateValues.put(Columns.MDD, devices);
    	return this;
    }
    
    /**
     * set the number of downloads that count against quota
     * For internal use only.
     * @param quota
     */
    @Override
    public synchronized IInternalBackplaneSettings setUsedDownloadQouta(long quota)
    {
    	mUpdateValues.put(Columns.USED_DOWNLOAD_ENABLED_DEVICE_QUOTA, quota);
    	return this;
    }

    /**
	* {@inheritDoc}
	*/
    @Override
	public synchronized String getPrivateKey() {
    	if (isLoaded())
		return mContentValues.getAsString(Columns.PRIVATE_KEY);
    	else
    		return null;
	}

    /**
	* {@inheritDoc}
	*/
    @Override
	public synchronized String getPublicKey() {
    	if (isLoaded())
		return mContentValues.getAsString(Columns.PUBLIC_KEY);
    	else
    		return null;
	}

    /**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public synchronized URL getURL() {
		String url = null;
    	if (isLoaded())
    		url = mContentValues.getAsString(Columns.BASE_URL);
		
		if(!TextUtils.isEmpty(url))
		{
			try {
				return new URL(url);
			} catch (MalformedURLException e) {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("This exception has been gracefully handled.  Logging here for tracking purposes.", e);
			}
		}	
		return null;
	}

    /**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public synchronized String getDevicePushToken() {
		if (isLoaded())
		return mContentValues.getAsString(Columns.DEVICE_NOTIFICATION_TOKEN);
		else
			return null;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized long getMaxCopiesPerAsset() {
		long value = getMAC();
		// MAX_VALUE is the stored form of unlimited; callers of this getter see -1 instead.
		if ( value == Long.MAX_VALUE ) value = -1;
		return value;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized long getMaxDownloadsPerAccount() {
		long value = getMDA();
		if ( value == Long.MAX_VALUE ) value = -1;
		return value;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized long getMaxDownloadsPerAsset() {
		long value = getMAD();
		if ( value == Long.MAX_VALUE ) value = -1;
		return value;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized String getDeviceId() {
		String id = null;
    	if (isLoaded())
		id = mContentValues.getAsString(Columns.DEVICE_ID);
		// A missing device id is created or fetched and saved on the spot. This makes a getter
		// write to the database and broadcast.
		if(id == null)
		{
			//query original ids, set if found, create, and set if not
			id = CommonUtil.DeviceUidUtils.getOrSetUid(mContext);
			putDeviceId(id).save();
		}	
		return id;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized String getUserId() {
    	if (isLoaded())
		return mContentValues.getAsString(Columns.DEVICE_USER_ID);
    	else
    		return null;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized long getMaxOffline() {
		long value = -1;
    	// When the settings are not loaded, this returns -1, the same sentinel as the MOFF
    	// default.
    	if (isLoaded())
			value = mContentValues.getAsLong(Columns.MOFF);
		return value;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized long getMaxDevicesAllowedForDownload() {
		long value = -1;
    	if (isLoaded())
			value = mContentValues.getAsLong(Columns.MDD);
		return value;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized long getExpiryAfterPlay() {
		long value = Long.MAX_VALUE;
    	if (isLoaded())
			value = mContentValues.getAsLong(Columns.EAP);
		return value;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized long getExpiryAfterDownload() {
		long value = Long.MAX_VALUE;
    	if (isLoaded())
			value = mContentValues.getAsLong(Columns.EAD);
		return value;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized boolean getDownloadEnabled() {
		boolean val;
    	// Before loading, this falls back to the manifest backplane-disabled flag, which is the
    	// same value loadDefaults stores for this column.
    	if (isLoaded())
			val = mContentValues.getAsInteger(Columns.DEVICE_IS_DOWNLOAD_ENABLED) ==1;
    	else
    		val = CommonUtil.isBackplaneDisabled(mContext);
		return val;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized long getMaxPermittedDownloads() {
		long val = 100;
    	if (isLoaded())
			val = mContentValues.getAsLong(Columns.MAX_PERMITTED_DOWNLOADS);
		return val;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized int getUsedDownloadQuota() {
		int val = -1;
    	if (isLoaded())
			val = mContentValues.getAsInteger(Columns.USED_DOWNLOAD_ENABLED_DEVICE_QUOTA);
		return val;
    }
    
    /**
     * @return the MAC (Maximum Asset Copies)
     */
	@Override
	public synchronized long getMAC() {
		long val = Long.MAX_VALUE;
    	if (isLoaded())
			val = mContentValues.getAsLong(Columns.MAX_ASSET_COPIES);
		return val;
	}
	
	@Override
	public synchronized long getMAD() {
		long val = Long.MAX_VALUE;
    	if (isLoaded())
			val = mContentValues.getAsLong(Columns.MAX_ASSET_DOWNLOADS);
		return val;
	}
	
	@Override
	public synchronized long getMDA() {
		long val = Long.MAX_VALUE;
    	if (isLoaded())
			val = mContentValues.getAsLong(Columns.MAX_ACCOUNT_DOWNLOADS);
		return val;
	}
		
	/**
	* {@inheritDoc}
	*/
	@Override
	public synchronized String getExternalDeviceId() {
    	if (isLoaded())
    		return mContentValues.getAsString(Columns.DEVICE_ID_EXTERNAL);
    	else
    		return null;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized long getLastAuthentication() {
    	if (isLoaded())
    		return mContentValues.getAsLong(Columns.LAST_AUTHENTICATION);
    	else
    		return -1;
	}

    /**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public synchronized String getDeviceNickname() {
    	if (isLoaded())
    		return mContentValues.getAsString(Columns.DEVICE_NICKAME);
    	else
    		return null;
	}

    /**
	* {@inheritDoc}
	* @param nickname {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setDeviceNickname(String nickname) {
		if(!TextUtils.isEmpty(nickname))
    	{
    		mUpdateValues.put(Columns.DEVICE_NICKAME, nickname);	
    	}
    	else
    	{
    		// An empty nickname falls back to the device id, matching the default from
    		// loadDefaults. This call can itself save a newly generated id.
    		mUpdateValues.put(Columns.DEVICE_NICKAME, getDeviceId());
    	}
    	return this;
	}

    /**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setEAP(long value) {
		mUpdateValues.put(Columns.EAP, value);
		return this;
	}

    /**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setEAD(long value) {
		mUpdateValues.put(Columns.EAD, value);
		return this;
	}

    /**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setMOFF(long value) {
		mUpdateValues.put(Columns.MOFF, value);
		return this;
	}

    /**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setMPD(long value) {
		mUpdateValues.put(Columns.MAX_PERMITTED_DOWNLOADS, value);
		return this;
	}

    /**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setAuthenticationStatus(int status) {
		
		//keep the licensed-only status (4) when asked to set authenticated (1)
		if(status==1 && getAuthenticationStatus()==4)
		{
			// A stored status of 4 is never downgraded to 1 by this setter. Other values overwrite
			// it normally.
			status=4;
		}
		mUpdateValues.put(Columns.AUTHENTICATION_STATUS, status);	
		return this;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized boolean hasValidSession() {
    	int status = getAuthenticationStatus(); 
    	// Status 0, a negative status, or status 4 never counts as a valid session. That check is
    	// made before the license or offline time is looked at.
    	if(status < 1 || 4==status)return false;
    	long last_auth = getLastAuthentication();
    	long moff = getMaxOffline();
    	
    	// The time is taken from a fresh clock helper, not from the injected clock, in seconds, so
    	// it is comparable with last_auth.
    	long time = (new VirtuosoDIClockHelper().getClock().timeInSeconds());
        
        //now determine status
        if(new CommonUtil.LicenseVerifier().verify().getLicenseState().getCode() != 0)
        {
            // Status 3 is written only when it differs, which avoids a save and broadcast on every
            // check.
            if(3!=getAuthenticationStatus())
            	setAuthenticationStatus(3).save();
            return false;
        }
        else if((moff>0) && (time>(moff+last_auth)))
        {
            //moff is greater than zero and we have been offline for more than moff seconds
        	if(2!=getAuthenticationStatus())
            	setAuthenticationStatus(2).save();
            return false;
        }
        if(1!=getAuthenticationStatus())
        	setAuthenticationStatus(1).save();
        return true;
	}
	
	/**
	* {@inheritDoc}
	*/
	@Override
	public synchronized void setAuthenticated() {
		// setLastAuthentication runs first so that it can also record a startup time before the
		// save.
		setLastAuthentication(clock.reloadIfNeeded().timeInSeconds()).setAuthenticationStatus(1).save();
	}
	
	/**
	* {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setInvalidLicense() {
		return setAuthenticationStatus(3).save();
	}
	
	/**
	* {@inheritDoc}
	*/
	@Override
	public synchronized void setAuthenticatedWithInvalidLicense() {
		setLastAuthentication(clock.reloadIfNeeded().timeInSeconds()).setAuthenticationStatus(3).save();
	}
	
	/**
	* {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings cancelShutdown() {
		// This bypasses setAuthenticationStatus, so a stored status of 4 is overwritten with 1
		// here.
		mUpdateValues.put(Columns.AUTHENTICATION_STATUS, 1);
		return this;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized boolean hasValidDownloadSession() {
    	int status = getAuthenticationStatus(); 
    	// This is the same as hasValidSession without the offline-time check. Only the license
    	// state can invalidate a download session here.
    	if(status < 1 || 4==status)return false;
        
        //now determine status
        if(new CommonUtil.LicenseVerifier().verify().getLicenseState().getCode() != 0)
        {
            if(3!=getAuthenticationStatus())
            	setAuthenticationStatus(3).save();
            return false;
        }        
        return true;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized boolean checkDownloadPermission() {
		// Download permission checks are needed when any of MDA, MAD or MAC is limited, meaning
		// stored below Long.MAX_VALUE.
		return getMDA()<Long.MAX_VALUE ||
		getMAD()<Long.MAX_VALUE ||
		getMAC()<Long.MAX_VALUE;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized int getAuthenticationStatus() {
		int status = getBackplaneAuthenticationStatus();
		// Negative stored statuses are reported as 0.
		if (status<0) return 0;
		else return status;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setApplicationVersion(int appversion) {
		mUpdateValues.put(Columns.APPLICATION_VERSION, appversion);
		return this;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized int getApplicationVersion() {
		if (isLoaded())
    		return mContentValues.getAsInteger(Columns.APPLICATION_VERSION);
    	else
    		return 0;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setLicenseKey(String key) {
		if(TextUtils.isEmpty(key))
		{
			mUpdateValues.putNull(Columns.LICENSE_KEY);
		}
		else
		{
			mUpdateValues.put(Columns.LICENSE_KEY,key);
		}
		return this;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setLicenseSignature(String signature) {
	    if(TextUtils.isEmpty(signature))
        {
            mUpdateValues.putNull(Columns.LICENSE_SIGNATURE);
        }
        else
        {
            mUpdateValues.put(Columns.LICENSE_SIGNATURE,signature);
        }
        return this;
    }

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized String getLicenseKey() {
		if (isLoaded())
    		return mContentValues.getAsString(Columns.LICENSE_KEY);
    	else
    		return null;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized String getLicenseSignature() {
		if (isLoaded())
			return mContentValues.getAsString(Columns.LICENSE_SIGNATURE);
		else
			return null;
	}

    /**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public long getStartupTime() {
		// This getter is not synchronized, unlike most others.
		if (isLoaded())
			return mContentValues.getAsLong(Columns.STARTUP_TIME);
		else
			return 0;
	}

    /**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings resetStartupTime() {
		mUpdateValues.put(Columns.STARTUP_TIME, 0);
		return this;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setStartupTime() {
		mUpdateValues.put(Columns.STARTUP_TIME, clock.reloadIfNeeded().timeInSeconds());
		return this;
	}
    
	/**
    * {@inheritDoc}
    */
    @Override
    public synchronized IInternalBackplaneSettings setLastAuthentication( long last_auth) {
    	// make sure a startup time is recorded
    	if(getStartupTime() <= 0) {
    		setStartupTime();
    	}
    	mUpdateValues.put(Columns.LAST_AUTHENTICATION, last_auth);
    	return this;
    }

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setDownloadEnabled(boolean enabled) {
		mUpdateValues.put(Columns.DEVICE_IS_DOWNLOAD_ENABLED, enabled?1:0);
		return this;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setPublicKey(String key) {
		if(!TextUtils.isEmpty(key))
		{
			mUpdateValues.put(Columns.PUBLIC_KEY, key);
		}
		else
		{
			mUpdateValues.putNull(Columns.PUBLIC_KEY );
		}
		return this;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setPrivateKey(String key) {
		if(!TextUtils.isEmpty(key))
		{
			mUpdateValues.put(Columns.PRIVATE_KEY, key);
		}
		else
		{
			mUpdateValues.putNull(Columns.PRIVATE_KEY );
		}
		return this;
	}

    /**
	* {@inheritDoc}
	*/
	@Override
	public IBackplaneSettings refresh() {
		reload();
		return this;
	}
	
	/**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public int getAppLauchCount() {
		return isLoaded() ? mContentValues.getAsInteger(Columns.APP_LAUNCH_COUNT) : 0;
	}
	
	/**
	* {@inheritDoc}
	* @return {@inheritDoc}
	*/
	@Override
	public int getAppLaunchFrequency() {
		// Unlike the other app-launch getters, this one does not check isLoaded() and reads
		// mContentValues directly.
		return mContentValues.getAsInteger(Columns.APP_LAUNCH_FREQUENCY_DAYS);
	}
	
	@Override
	public IInternalBackplaneSettings setAppLaunchFrequencyDays(int days) {
		mUpdateValues.put(Columns.APP_LAUNCH_FREQUENCY_DAYS, days);
		return this;
	}
	
	@Override
	public long getLastAppLaunchEvent() {
		return isLoaded() ? mContentValues.getAsLong(Columns.APP_LAUNCH_LAST_TIMESTAMP) : 0;
	}
	
	@Override 
	public IInternalBackplaneSettings incrementAppLaunchCount() {
		// The increment is based on the loaded count, not on a pending one. Two increments before
		// a save therefore write the same value.
		mUpdateValues.put(Columns.APP_LAUNCH_COUNT, getAppLauchCount() + 1);
		return this;
	}
	
	@Override 
	public IInternalBackplaneSettings resetAppLaunchData() {
		mUpdateValues.put(Columns.APP_LAUNCH_LAST_TIMESTAMP, 0);
		mUpdateValues.put(Columns.APP_LAUNCH_COUNT, 0);
		return this;
	}
	
	@Override
	public IInternalBackplaneSettings setLastAppLaunchEventTime(long time) {
		mUpdateValues.put(Columns.APP_LAUNCH_LAST_TIMESTAMP, time);
		return this;
	}
	
	@Override
	public boolean appLaunchEventDue() {
		if (isLoaded()) {
			// Without a stored timestamp, an event is always due. When the settings are not
			// loaded, no event is ever due.
			if (!mContentValues.containsKey(Columns.APP_LAUNCH_LAST_TIMESTAMP)) {
				return true;
			}
			long last = mContentValues.getAsLong(Columns.APP_LAUNCH_LAST_TIMESTAMP);
			
			// get the frequency
			long frequencyInMillis = 0;
			if (mContentValues.containsKey(Columns.APP_LAUNCH_FREQUENCY_DAYS)) {
				// Days are turned into milliseconds using long arithmetic. For example, 14 days is
				// 14 * 86400 * 1000 = 1,209,600,000 ms. The fallback below uses int arithmetic,
				// which holds for 14.
				frequencyInMillis = mContentValues.getAsInteger(Columns.APP_LAUNCH_FREQUENCY_DAYS) * 86400L * 1000;
			} else {
				frequencyInMillis = 14 * 86400 * 1000;
			}
			
			// The stored timestamp is compared against wall-clock milliseconds, so it must be
			// saved in the same unit.
			if (System.currentTimeMillis() > (last + frequencyInMillis)) return true;
		}
		return false;
	}
	
	/**
    * {@inheritDoc}
    */
    @Override
    public synchronized int getBackplaneAuthenticationStatus()
    {
        int status = 0;
        try
        {
            if(isLoaded())
            {
                status = mContentValues.getAsInteger(Columns.AUTHENTICATION_STATUS);
                // Status 3 with no recorded authentication (0 or less) is reported as 0, so an
                // invalid license before any login reads as unauthenticated.
                if(status == 3 && getLastAuthentication() <= 0){
                    // an invalid license without a previous successful authentication counts as unauthenticated
                	status = 0;
                }
            }
        }
        catch (NullPointerException e)
        {
            status = 0;
        }
        return status;
    }

	 /**
    * {@inheritDoc}
    */
    @Override
    public synchronized boolean getBackplaneFeatureDisabled()
    {
        // This value is set once from the manifest at construction. Stored BACKPLANE_DISABLED
        // values never change it.
        return featureDisabled;
    }
    
	@Override
    public Context context()
    {
    	return mContext;
    }
	
	@Override
	public String authority () {return mAuthority;}
	
	/**
	* {@inheritDoc}
	*/
	@Override
	public synchronized IInternalBackplaneSettings setRequirePermissionWhenQueued(boolean newVal) {
        mUpdateValues.put(Columns.REQUIRE_PERMISSION_ON_QUEUED, newVal ? 1 : 0);
        return this;
    }
	
	/**
	* {@inheritDoc}
	*/
    @Override
    public boolean getRequirePermissionWhenQueued() {
        // This returns false when the settings are not loaded. A null column value here would
        // throw.
        return isLoaded() && mContentValues.getAsInteger(Columns.REQUIRE_PERMISSION_ON_QUEUED).intValue() == 1;
    }
}
