package com.briridor.virtuososdk.utility;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.briridor.common.utility.StoragePaths;
import com.briridor.common.utility.SdkSettings;
import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.IBackgroundProcessingManager;
import com.briridor.virtuososdk.client.IForegroundNotificationProvider;
import com.briridor.virtuososdk.client.ISettings;
import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.dagger.ContextModule;
import com.briridor.virtuososdk.dagger.DaggerVirtuosoContextComponent;
import com.briridor.virtuososdk.dagger.VirtuosoContextComponent;
import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.service.VirtuosoServiceStarter;

import app.backplane2.ServerResponse;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import cookies.PersistentCookieStore;
import app.inject.AdComponents;
import app.inject.AppModule;
import app.inject.ProvidersInjector;
import app.inject.ProvidersModule;
import app.network7.ConnectivityMonitor;
import network.NetworkInfoConverter;
import runtime.RuntimeState;
import app.session.Asset2;
import setup.SetupTasks;
import startup.StartupTasks;
import com.briridor.virtuososdk.monitor.ExternalStorageInfo;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.privoza.delta.extensions.ProcessExtensionsKt;
import app.download.DeviceUuid;
import app.backplane.store.AppContextHolder;
import app.status.LicenseStatus;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * This class contains basic static methods shared amongst components
 * </p><p>
 * NOTE: This class is welded to the Android implementation and will not
 * work if it is substituted in a non-Android device.
 * </p>
 *
 */
public abstract class CommonUtil
{
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static long timestamp = 0;
    
    @SuppressWarnings("WeakerAccess")
    public static IEngVSegmentedFile	segmentedFile;
    
    // We do a lock before a thread-safe lazy init in this class.
    private static final LooperThread looper = LooperThread.InstanceHolder.INSTANCE;
    static {
        // The looper is started once when the class loads so that posted work and
        // sendSettingsError's delayed task have a running thread. The instance is also the monitor
        // for the lazy singletons below.
        looper.start();
    }
    
    private static int cachedFlag = -1;
 
    private static final AtomicReference<String> cachedPackage = new AtomicReference<>("");
    
    @SuppressWarnings("CharsetObjectCanBeUsed")
    public abstract static class FileSizes
    {
        public static long getFileLength(File file)
        {
            long length = 0;
            if(file.exists())
                length = file.length();
            return length;
        }
    }
    
    // values read from the application manifest meta-data
    public static class ManifestConfig
    {
        public String authority;
        public boolean adSupportEnabled;
        public boolean autoDownloadEnabled;
        public String licenseManagerClassName;
        public String backgroundManagerClassName;
        public String notificationProviderClassName;
        public boolean persistentCookiesDisabled;
        public boolean clientHttpServiceEnabled;
        public boolean backplaneDisabled;
        public boolean blockOnErrorEnabled;
        public boolean duplicateAssetsAllowed;
        public boolean androidOLicenseAllowed;
        // the same flags under the names some SDK managers read
        public boolean adsEnabled;
        public boolean allowDuplicates;
        public boolean progressiveDownloadEnabled;
        public ManifestConfig()
        {
            PackageManager pm = getContext().getPackageManager();
            try
            {
                // The SDK cannot start without its own package meta-data. A failed lookup becomes
                // an unchecked RuntimeException thrown from whichever lazy getter first builds
                // this config.
                ApplicationInfo ai = pm.getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the manifest declares no meta-data at all. The reads below
                // would then throw a NullPointerException, not the RuntimeException above.
                Bundle metaData = ai.metaData;
                authority = metaData.getString("com.briridor.virtuososdk.client.pckg");
                adSupportEnabled = metaData.getBoolean("com.briridor.virtuososdk.adsupport.enabled", false);
                autoDownloadEnabled = metaData.getBoolean("com.briridor.virtuososdk.autodownload.enabled", false);
                // These three class names may be null. The get...Class lookups treat null as not
                // configured, and a name starting with '.' is resolved against the app package.
                licenseManagerClassName = metaData.getString(licenseManagerKey);
                backgroundManagerClassName = metaData.getString(backgroundManagerKey);
                notificationProviderClassName = metaData.getString(notificationProviderKey);
                persistentCookiesDisabled = metaData.getBoolean("com.briridor.virtuososdk.persistentcookiemanager.disabled",
                        false);
                // This is the only flag that defaults to true. An absent key leaves the client
                // HTTP service enabled.
                clientHttpServiceEnabled = metaData.getBoolean("com.briridor.virtuososdk.clienthttpservice.enabled", true);
                // The single-argument getBoolean defaults to false, so both flags are off unless
                // the manifest sets them.
                backplaneDisabled = metaData.getBoolean("com.briridor.virtuososdk.backplane.disabled");
                blockOnErrorEnabled = metaData.getBoolean("com.briridor.virtuososdk.queue.blockonerror.enabled");
                duplicateAssetsAllowed = metaData.getBoolean("com.briridor.virtuososdk.asset.duplicate_allowed", false);
                androidOLicenseAllowed = metaData.getBoolean("com.briridor.virtuososdk.client.drm.android_o_license_allowed", false);
                adsEnabled = adSupportEnabled;
                allowDuplicates = duplicateAssetsAllowed;
                progressiveDownloadEnabled = metaData.getBoolean("com.briridor.virtuososdk.progressivedownload.enabled", false);
            }
            catch (PackageManager.NameNotFoundException ex)
            {
                Logger2.error("Could not get manifest details to start SDK " + ex.getMessage());
                throw new RuntimeException("Cannot retrieve SDK authority", ex);
            }
        }
    }
    private static final String licenseManagerKey = "com.briridor.virtuososdk.license.manager.impl";
    private static final AtomicReference<String> cachedLicenseManagerClass = new AtomicReference<>("");
    private static final AtomicReference<Class> licenseManagerClass = new AtomicReference<>(null);
    private static final AtomicBoolean licenseManagerLookedUp = new AtomicBoolean(false);
    private static final String notificationProviderKey = "com.briridor.virtuososdk.notification.provider.impl";
    private static final AtomicReference<String> cachedNotificationProviderName = new AtomicReference<>("");
    private static final AtomicReference<Class> notificationProviderClass = new AtomicReference<>(null);
    private static final AtomicBoolean notificationProviderLookedUp = new AtomicBoolean(false);
    private static final String backgroundManagerKey = "com.briridor.virtuososdk.background.manager.impl";
    private static final AtomicReference<String> cachedBackgroundManagerName = new AtomicReference<>("");
    private static final AtomicReference<Class> backgroundManagerClass = new AtomicReference<>(null);
    private static final AtomicBoolean backgroundManagerLookedUp = new AtomicBoolean(false);

    private static ProvidersInjector diComponent = null;
    private static VirtuosoContextComponent diContextComponent = null;
    private static VirtuosoDIAssetHelper diAssetHelper = null;
    private static ManifestSettingsHelper settingsHelper = null;
    private static volatile String proxyBase = null;
    private static AdComponents settingsHolder = null;
    private static ManifestConfig manifestConfig = null;

    /**
     * Returns an instance of the {@link ILicenseManager} interface as defined by the application, based on the
     * value of the com.briridor.virtuososdk.license.manager.impl meta-data attribute declared in the
     * application manifest. The returned instance may be safely cast down to the implementing class type.
     * @param c Context for safe getting the class
     * @return The defined implementation of {@link ILicenseManager} or null if no implementation is defined
     * or is not found.
     */
    public static ILicenseManager getLicenseManager(Context c)
    {
        ILicenseManager mgr = null;
        
        Class clazz = getLicenseManagerClass(c);
        try
        {
            if(clazz != null)
                mgr = (ILicenseManager)clazz.newInstance();
        }
        catch(Exception ex)
        {
            if(Logger2.isLoggable(Log.DEBUG))
            {
                Logger2.debug("getLicenseManager exception was handled. Logged here for tracking purposes.", ex);
            }
            mgr = null;
        }
        
        return mgr;
    }
    
    @SuppressWarnings("unchecked")
    public static Class getLicenseManagerClass(Context c)
    {
        Class clazz = null;

        // Once looked up, the result is cached for good, including a null result. A missing or
        // unloadable class is not retried until the process restarts.
        if(licenseManagerLookedUp.get())
            return licenseManagerClass.get();

        String cfgPackage = cachedLicenseManagerClass.get();
        if(TextUtils.isEmpty(cfgPackage))
        {
            cfgPackage = getManifestConfig().licenseManagerClassName;
            if(cfgPackage != null)
            {
                // compareAndSet from "" keeps the first name stored when two threads race. Both
                // threads still go on to load the class using their own local copy.
                cachedLicenseManagerClass.compareAndSet("", cfgPackage);
            }
            else
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.debug("getLicenseManager was null. Handled gracefully.  It is logged here for tracking purposes.");
                }
                // With no manifest entry the lookup is final. cfgPackage is null here, so the load
                // block below is skipped and null is returned.
                licenseManagerLookedUp.compareAndSet(false, true);
            }
        }

        if(!TextUtils.isEmpty(cfgPackage))
        {
            try
            {
                clazz = loadClass(c, cfgPackage).asSubclass(ILicenseManager.class);
                // Only the first successfully loaded class is kept. A racing caller may still
                // return its own Class object for this call.
                licenseManagerClass.compareAndSet(null, clazz);
            }
            catch(Exception ex)
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.debug("getLicenseManager exception was handled gracefully and is reported for tracking." , ex);
                }
            }
            // The flag is set even when loading fails, so a failure is cached as a null class from
            // then on.
            licenseManagerLookedUp.compareAndSet(false, true);
        }

        return clazz;
    }

    public static IForegroundNotificationProvider getNotificationProvider(Context c)
    {
        IForegroundNotificationProvider mgr = null;
        Class clazz = getNotificationProviderClass(c);
        if(clazz != null)
        {
            try
            {
                mgr = (IForegroundNotificationProvider)clazz.newInstance();
                // initialize(c) runs on every call, on a new instance each time. Instances are not
                // cached; only the Class is.
                mgr.initialize(c);
            }
            catch(Exception ex)
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.error("Exception was encountered while trying to fetch the notification provider for the application. " +
                            "The downloader service will not work without the Notification Provider being defined.", ex);
                }
                mgr = null;
            }
        }

        return mgr;
    }

    @SuppressWarnings("unchecked")
    public static Class getNotificationProviderClass(Context c)
    {
        Class clazz = null;

        if(notificationProviderLookedUp.get())
            return notificationProviderClass.get();

        String cfgPackage = cachedNotificationProviderName.get();
        if(TextUtils.isEmpty(cfgPackage))
        {
            cfgPackage = getManifestConfig().notificationProviderClassName;
            if(cfgPackage != null)
            {
                cachedNotificationProviderName.compareAndSet("", cfgPackage);
            }
            else
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.debug("notification provider was null. Handled gracefully.  It is logged here for tracking purposes.");
                }
                // No provider is configured, so the lookup is marked done and every later call
                // returns null.
                notificationProviderLookedUp.compareAndSet(false, true);
            }
        }

        if(!TextUtils.isEmpty(cfgPackage))
        {
            try
            {
                clazz = loadClass(c, cfgPackage).asSubclass(IForegroundNotificationProvider.class);
                notificationProviderClass.compareAndSet(null, clazz);
            }
            catch(Exception ex)
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.debug("notification provider exception was handled gracefully and is reported for tracking." , ex);
                }
            }
            // A failed load is remembered, so a bad class name is logged only once per process.
            notificationProviderLookedUp.compareAndSet(false, true);
        }

        return clazz;
    }

    /**
     * Feature flags from the application manifest, under the names the SDK's managers and
     * schedulers read.
     */
    public static class ManifestSettingsHelper
    {
        public final boolean adsFeatureEnabled;
        public final boolean playlistFeatureEnabled;
        public final boolean fixDrmLicenseAndroidO;

        ManifestSettingsHelper(ManifestConfig config)
        {
            adsFeatureEnabled = config.adSupportEnabled;
            playlistFeatureEnabled = config.autoDownloadEnabled;
            fixDrmLicenseAndroidO = config.androidOLicenseAllowed;
        }
    }

    public static ManifestSettingsHelper getSettingsHelper()
    {
        if(settingsHelper == null)
        {
            synchronized (looper)
            {
                if(null == settingsHelper)
                    settingsHelper = new ManifestSettingsHelper(getManifestConfig());
            }
        }
        return settingsHelper;
    }

    public static ManifestConfig getManifestConfig()
    {
        if(manifestConfig == null) 
        {
            // This is double-checked initialisation on the looper monitor. manifestConfig is not
            // volatile, so the unsynchronised first read may see a stale null; the inner check
            // then prevents building it twice.
            synchronized (looper) 
            {
                if(null == manifestConfig)
                    manifestConfig = new ManifestConfig();
            }
        }
        return manifestConfig;
    }

    public static void initializeWorkManager(Context context)
    {
        try
        {
            // An app that supplies its own WorkManager configuration owns initialisation. Calling
            // WorkManager.initialize here as well would conflict with it.
            if(context.getApplicationContext() instanceof Configuration.Provider)
            {
                Logger2.info("Application using WorkManager Configuration Provider. Not initializing in SDK initializeWorkManager");
                return;
            }
            String processName = ProcessExtensionsKt.getProcessName(context);
            Configuration.Builder builder = new Configuration.Builder();
            // The default process name is set to the current process, so work runs in whichever
            // process calls this.
            builder.setDefaultProcessName(processName);
            WorkManager.initialize(context, builder.build());
        }
        catch(IllegalStateException ex)
        {
            // WorkManager.initialize throws IllegalStateException when it has already been
            // initialised. That case is logged and ignored.
            Logger2.warn("Initialize failed on work manager" + ex.getMessage());
        }
    }

    public static void initialize(Context context)
    {
        // The context is only set on the first call, so a later initialize() with another context
        // leaves appContext unchanged.
        if(appContext == null)
            setContext(context.getApplicationContext());
        StartupTasks.run(context);
        // RuntimeState.enabled is cleared after StartupTasks and before SetupTasks, so the setup
        // tasks run with it off.
        RuntimeState.enabled = false;
        SetupTasks.run(context);
    }

    /**
     * Returns true if the VirtuosoService is declared as exported in the application manifest.
     * @param c the context the check is to be performed against
     * @return true if the service is exported, false if it is not or cannot be found
     */
    @SuppressWarnings("CharsetObjectCanBeUsed")
    public static boolean isServiceExported(Context c)
    {
        boolean result = false;
        PackageManager pm = c.getPackageManager();
        PackageInfo pi;
        try 
        {
            pi = pm.getPackageInfo(c.getPackageName(),PackageManager.GET_SERVICES);
            if(Logger2.isLoggable(Log.INFO))
                Logger2.info("Package name: " + pi.packageName);

            // pi.services is null when the manifest declares no services. The loop would then
            // throw a NullPointerException, which is not caught here.
            ServiceInfo[] p = pi.services;

            for(ServiceInfo info : p)
            {
                // The service is matched by its fully qualified class name. Only the first
                // matching entry is checked before break.
                if(TextUtils.equals(info.name, VirtuosoService.class.getName()))
                {
                    result = info.exported;
                    if(result)
                    {
                        if(Logger2.isLoggable(Log.INFO))
                            Logger2.info("Exported: " + pi.packageName);
                    }
                    else
                    {
                        if(Logger2.isLoggable(Log.INFO))
                            Logger2.info("Not Exported: " + pi.packageName);
                    }
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error("cannot find own package",e);
        }
        return result;
    }

    /**
     * detects whether a given class should be instantiated as a ServiceStarter based on its
     * inheritance structure
     * @param c the class to be checked
     * @return true if it is a starter, else false
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isServiceStarter(Class c)
    {
        if (c == null)
            return false;
        else
            return VirtuosoServiceStarter.class.isAssignableFrom(c);
    }

    // returns true is the passed string is a Uuid and false otherwise.
    public static boolean isUuid(String str)
    {
        // This accepts only the canonical 8-4-4-4-12 hex form, in either case. For example
        // "123e4567-e89b-12d3-a456-426614174000" matches, and braces or missing hyphens do not. A
        // null str throws.
        return str.matches("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");
    }
    
    private static final AtomicReference<Class> serviceStarterClass = new AtomicReference<>(null);

    // takes a json string and converts it to a bundle using the passed in root tag
    // if the string is not in valid json format then null is returned.
    public static Bundle jsonToBundle(String json, String rootTag)
    {
        // if empty return null
        if (TextUtils.isEmpty(json))
            return null;
        // calc tag
        String tag = TextUtils.isEmpty(rootTag) ? "woop" : rootTag;
        // convert to bundle
        Bundle b = null;
        try
        {
            // create the root json object
            JSONObject jo = new JSONObject(json);
            // get the array of keyable properties
            JSONArray ka = jo.getJSONArray(tag);
            // ok now process the bundle.
            Bundle converted = new Bundle();
            // Each array element is an object with one or more key/value pairs. Keys repeated
            // across elements overwrite earlier ones.
            for (int i = 0; i < ka.length(); ++i)
            {
                JSONObject keyTuple = ka.getJSONObject(i);
                Iterator<String> keys =keyTuple.keys();
                while (keys.hasNext())
                {
                    // get the key
                    String key = keys.next();
                    // get the value as a string
                    String val = keyTuple.optString(key);
                    // set the value to null on explicit conversion from string "null"
                    if (val != null && "null".equalsIgnoreCase(val))
                        val = null;
                    // add the keys to the bundle
                    converted.putString(key, val);

                }
            }
            b = converted;

        }
        catch (JSONException jex)
        {
            Logger2.error(CommonUtil.class.getName(), "Invalid JSON object for conversion", jex);
        }
        return b;
    }

    // takes a bundle and converts it to a json string using the passed in root tag.
    // returns null if the bundle is null or empty.
    public static String bundleToJson(Bundle bundle, String rootTag)
    {
        if (TextUtils.isEmpty(rootTag))
            rootTag = "woop";
        String json = null;
        if (bundle != null && !bundle.isEmpty())
        {
            Set<String> keys = bundle.keySet();
            StringBuilder sb = new StringBuilder();
            if (!keys.isEmpty())
                sb.append("{" + JSONObject.quote(rootTag) + ":[");
            boolean first = true;
            for (String key : keys)
            {
                if (!first)
                    sb.append(",");
                Object value = bundle.get(key);
                // Every value is written as a quoted string through toString(). A null value
                // becomes the text "null", which jsonToBundle turns back into null. Example: key
                // "a" with value 5 gives {"woop":[{"a":"5"}]}.
                String val = value != null ? value.toString() : null;
                sb.append("{");
                sb.append(JSONObject.quote(String.valueOf(key)));
                sb.append(":");
                sb.append(JSONObject.quote(String.valueOf(val)));
                sb.append("}");
                first = false;
            }
            // The builder is only non-empty when the opening was written, so the closing brackets
            // are never appended on their own.
            if (sb.length() > 0)
                sb.append("]}");
            json = sb.toString();
        }
        return json;
    }

	public static void post(Runnable r)
	{
		if (r != null)
		{
			LooperThread.dispatch(r, -1);
		}
	}

	public static void postDelayed(Runnable r, long delayMillis)
	{
		if (r != null)
		{
			LooperThread.dispatch(r, delayMillis);
		}
	}

    public static boolean shouldDownload(ServerSettingsExt settings, ISettings localSettings)
    {
        // Returns false whenever the server settings report connected. Otherwise it is true when
        // any server limit is set, meaning any value of 0 or more, or when local download limits
        // exist.
        // The server limits are the permitted downloads per device, per account and per asset;
        // the local limit is the client's maximum downloads (SettingsExt).
        return !settings.isConnected() && (settings.getMaxPermittedDownloads() > -1
                || settings.getMaxAccountDownload() > -1
                || settings.getMaxAssetDownloads() > -1
                || (localSettings instanceof SettingsExt && ((SettingsExt) localSettings).getMaxDownloads() > -1));
    }

    // sets the application context
    public static void setContext(Context appContext)
    {
        CommonUtil.appContext = appContext;
    }

    // changes the megabyte conversion value passed in to bytes. Using binary convention (so 1K is 1024 bytes)
    @SuppressWarnings("WeakerAccess")
    public static long mbToBytes(long mb)
    {
        long bytes = -1;
        // Negative input returns -1, which callers use to mean unlimited. Example: 5 MB gives
        // 5242880 bytes. Values above about 8.7 million MB overflow a long.
        if (mb >= 0)
            bytes = mb * 1024 * 1024;
        return bytes;
    }

    // changes the byte value passed in to megabytes. Using binary convention (so 1K is 1024 bytes)
    @SuppressWarnings("WeakerAccess")
    public static double bytesToMb(double b)
    {
        // Negative input is passed through as a marker: -1000 stays -1000.0 and any other negative
        // becomes -1. The (int) cast truncates, so -1000.5 also maps to -1000.0.
        if(b < 0)
        {
            int round = (int)b;
            if (round == -1000)
                return -1000.0;
            return -1;
        }
        // Example: 1572864 bytes is 1.5 MB.
        double bytes = (b / 1024) / 1024;
        return bytes;
    }

    // gets the cell quota property in the registry and provides the value in bytes.
    public static double getCellQuotaUsed(IRegistryInstance store)
    {
        String cellQuota = store.get("cell_quota_used");
        // it doesn't exist so needs to be initialised.
        if(TextUtils.isEmpty(cellQuota))
        {
            // A missing entry is written as "0" so later reads find a stored value. A non-numeric
            // stored value throws NumberFormatException.
            store.set("cell_quota_used", "0");
            return 0d;
        }
        else
            return Double.parseDouble(cellQuota);
    }
    
    public static boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        try
		{
			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			// getRunningAppProcesses can return null. That NullPointerException is the one caught
			// below, and the result then stays "in background".
			List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
			for(ActivityManager.RunningAppProcessInfo info : runningProcesses)
			{
				// The app counts as foreground only if a process at IMPORTANCE_FOREGROUND lists
				// this package. Any other state, or an empty list, reports background.
				if(info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				{
					for(String activeProcess : info.pkgList)
					{
						if(activeProcess.equals(context.getPackageName()))
							isInBackground = false;
					}
				}
			}
		}
		catch (NullPointerException ex)
		{
			Logger2.error("Exception determining if app is in background: " + ex);
		}

		return isInBackground;
	}

    /**
     * Lazy load the context
     * @return current application context
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Returns the virtuoso SDK client package string
     */
    public static String getSdkPackage(Context context)
    {
      // An empty string means not yet cached. If the manifest has no package entry, result is
      // null, "" is not replaced, and the lookup runs again next time.
      String result = cachedPackage.get();
      if (TextUtils.isEmpty(result))
      {
          try
          {
              ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                      PackageManager.GET_META_DATA);
              // A manifest with no meta-data gives a null bundle, and the call below then throws a
              // NullPointerException.
              Bundle bundle = ai.metaData;
              result = bundle.getString("com.briridor.virtuososdk.client.pckg");
              cachedPackage.compareAndSet("", result);
          }
          catch (PackageManager.NameNotFoundException e)
          {
              if(Logger2.isLoggable(Log.VERBOSE))
              {
                    Logger2.verbose("This exception was handled gracefully.  It is logged here for tracking purposes.", e);
              }
          }
      }
      return result;
    }

    @SuppressWarnings("unchecked")
    public static IBackgroundProcessingManager initBackgroundProcessing(Context context)
    {
        // The lookup is cached the same way as the license manager's. A null class means no
        // manager is configured or it could not be loaded.
        Class backgroundClass = getBackgroundProcessingManagerClass(context);
        if(backgroundClass == null) return null;
        try {
            return (IBackgroundProcessingManager) backgroundClass.newInstance();
        }
        catch (Exception e) {
            if(Logger2.isLoggable(Log.DEBUG))
            {
                Logger2.debug("getBackgroundProcessing exception was handled. Logged here for tracking purposes.", e);
            }
        }
        // Instantiation errors are only logged, and null is returned then.
        return null;
    }

    @SuppressWarnings("unchecked")
    public static Class getBackgroundProcessingManagerClass(Context context)
    {
        Class clazz = null;
        if(backgroundManagerLookedUp.get())
            return backgroundManagerClass.get();

        String cfgPackage = cachedBackgroundManagerName.get();
        if(TextUtils.isEmpty(cfgPackage))
        {
            cfgPackage = getManifestConfig().backgroundManagerClassName;
            if(cfgPackage != null)
            {
                cachedBackgroundManagerName.compareAndSet("", cfgPackage);
            }
            else
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.debug("getBackgroundProcessingManager was null. Handled gracefully.  It is logged here for tracking purposes.");
                }
                backgroundManagerLookedUp.compareAndSet(false, true);
            }
        }

        if(!TextUtils.isEmpty(cfgPackage))
        {
            try
            {
                clazz = loadClass(context, cfgPackage).asSubclass(IBackgroundProcessingManager.class);
                backgroundManagerClass.compareAndSet(null, clazz);
            }
            catch(Exception ex)
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.debug("getBackgroundProcessingManager exception was handled gracefully and is reported for tracking." , ex);
                }
            }
            // Loading failures are remembered, so a later call returns null at once without
            // calling loadClass again.
            backgroundManagerLookedUp.compareAndSet(false, true);
        }

        return clazz;
    }

    /**
     * Returns true  if the backplane is to be disabled.
     * @param c the context the validation is to be performed against
     * @return true if the backplane is to be disabled. False if not.
     */
    public static boolean isBackplaneDisabled(Context c)
    {
        boolean result = getManifestConfig().backplaneDisabled;

        return result;
    }

    /**
     * Returns true  if the use of persistent cookies is to be disabled.
     * @param c the context the validation is to be performed against
     * @return true if cookies are to be disabled. False if not.
     */
    public static boolean isCookieManagerDisabled(Context c)
    {
        boolean result;
        // The value is cached as an int so the manifest is read once: -1 means unknown, 1
        // disabled, 0 enabled. The field is not synchronised, so concurrent first callers may each
        // read the manifest, but they store the same value.
        if(cachedFlag >= 0)
        {
            result = (cachedFlag == 1);
        }
        else
        {
            result = getManifestConfig().persistentCookiesDisabled;
            cachedFlag = result ? 1 : 0;
        }

        return result;
    }

    /**
     * Access to the Configuration settings.
     * This call will lazy load the settings if required.
     *
     * @return the settings
     */
    public static AdComponents getSettings() {
		if(settingsHolder == null) 
		{
			// Same double-checked pattern as getManifestConfig, using the same monitor.
			// settingsHolder is not volatile.
			synchronized (looper)
			{
				if(null == settingsHolder)
					settingsHolder = new AdComponents();
			}
		}
		return settingsHolder;
	}

    /**
     * Returns the DI component, building it lazily from the application context.
     *
     * @return instance of a {@link ProvidersInjector}, or null if no application context is available
     */
    public static ProvidersInjector getDiComponent() {
        if (diComponent == null) {
            // diComponent is only assigned when an application context exists. A call made before
            // setContext() returns null and the build is retried on the next call.
            synchronized (looper) {
                if (null == diComponent) {
                    Context context = CommonUtil.getContext();
                    if (context != null) {
                        diComponent = ProvidersModule.builder()
                                .appModule(new AppModule(context))
                                .build();
                    } else {
                        Logger2.error("Cannot construct DI Component as applicationContext is not available");
                    }
                }
            }
        }
        return diComponent;
    }

    /**
     * Sets the application context if none is set yet and builds the SDK's DI graph, so SDK
     * components started by the system (workers, services) can inject themselves.
     *
     * @param context any context of the application
     */
    public static void initializeSDK(Context context) {
        if (appContext == null)
            setContext(context.getApplicationContext());
        // the context the SDK's common parts read (its own startup initializer sets it first)
        AppContextHolder.getInstance(context);
        getDIContextComponent();
    }

    /**
     * Returns the SDK's DI graph, building it lazily from the application context.
     *
     * @return the {@link VirtuosoContextComponent}, or null if no application context is available
     */
    public static VirtuosoContextComponent getDIContextComponent() {
        if (diContextComponent == null) {
            // Same double-checked build as getDiComponent: retried on the next call while no
            // application context has been set.
            synchronized (looper) {
                if (null == diContextComponent) {
                    Context context = CommonUtil.getContext();
                    if (context != null) {
                        diContextComponent = DaggerVirtuosoContextComponent.builder()
                                .contextModule(new ContextModule(context))
                                .build();
                    } else {
                        Logger2.error("Cannot construct DI Context Component as applicationContext is not available");
                    }
                }
            }
        }
        return diContextComponent;
    }

    /**
     * Access to the SDK's injected managers (settings, registry, asset manager, clock ...).
     * The helper injects itself from {@link #getDIContextComponent()} when first requested.
     *
     * @return the shared {@link VirtuosoDIAssetHelper}
     */
    /**
     * The SDK's shared TLS socket factory and trust manager (the platform defaults, made once).
     */
    public static javax.net.ssl.SSLSocketFactory getSharedSSLSocketFactory() {
        return SdkSettings.SdkHelper.getSslSocketFactory();
    }

    /**
     * Makes the shared TLS socket factory and trust manager again (after the client key store changed).
     */
    public static void refreshSharedSSLSocketFactory() {
        SdkSettings.SdkHelper.initSslFactories();
    }

    public static javax.net.ssl.X509TrustManager getSharedX509TrustManager() {
        return SdkSettings.SdkHelper.getTrustManager();
    }

    /**
     * Gives an OkHttp client the SDK's proxy rule (as SdkSettings.openConnection): the system proxy
     * only in debug builds, no proxy otherwise.
     */
    public static void setProxyOnOkHttpBuilder(okhttp3.OkHttpClient.Builder builder) {
        if (!SdkSettings.isDebugBuild()) {
            builder.proxy(java.net.Proxy.NO_PROXY);
        }
    }

    /**
     * TLS 1.2 needs enabling by hand only before Lollipop (API 21); the SDK runs on API 24 and
     * later, where it is on by default, so the builder is returned as it is.
     */
    public static okhttp3.OkHttpClient.Builder enableTls12OnPreLollipop(okhttp3.OkHttpClient.Builder builder) {
        return builder;
    }

    /**
     * Downloads need a backplane permission when the client always asks for one, or when the
     * backplane limits downloads per account (-1 is no limit).
     */
    public static boolean requiresPermission(com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings backplaneSettings,
                                             com.briridor.virtuososdk.internal.interfaces.IInternalSettings settings) {
        return settings.alwaysRequestPermission() || backplaneSettings.getMaxDownloadsPerAccount() > -1;
    }

    /**
     * An asset needs a permission when it says so itself, when it has a download limit of its own
     * (-1 is none), or when downloads need one in general (requiresPermission).
     */
    public static boolean assetRequiresPermission(com.briridor.virtuososdk.internal.interfaces.IEngVAsset asset,
                                                  com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings backplaneSettings,
                                                  com.briridor.virtuososdk.internal.interfaces.IInternalSettings settings) {
        return asset.requiresPermissions() || asset.getAssetDownloadLimit() > -1 || requiresPermission(backplaneSettings, settings);
    }

    /**
     * Opens a connection with the SDK's proxy rule (SdkSettings.openConnection); the caller sets
     * up TLS and the request.
     */
    public static HttpURLConnection getConnection(java.net.URL url) throws java.io.IOException {
        return SdkSettings.openConnection(url);
    }

    /**
     * Responses the SDK treats as custom server errors: 401 while the client blocks on
     * authentication failure (the settings' authentication-error-as-external-lock) is 17.
     *
     * @return the custom error code, or -1 when the response is no custom error
     */
    public static int checkCustomServerErrors(HttpURLConnection connection) {
        try {
            if (connection.getResponseCode() == 401) {
                com.briridor.virtuososdk.internal.interfaces.IInternalSettings settings = getDIAssetHelper().getSettings();
                if (settings != null && settings.getAuthenticationErrorAsExternalLock()) {
                    return 17;
                }
            }
        } catch (java.io.IOException e) {
            Logger2.warn("Could not read the response code: " + e.getMessage());
        }
        return -1;
    }

    /**
     * @return the download completion for a custom server error: an authentication failure (17)
     * blocks downloads for authentication (18); anything else is an HTTP error (6)
     */
    public static int getFileDownloadCompletionForCustomError(int customError) {
        return customError == 17 ? 18 : 6;
    }

    /**
     * The app's state for events, named as DeviceInfo.getAppStateName names it: "Active" while a
     * foreground process runs the app, "Background" otherwise, "Unknown" without process info.
     */
    public static String getAppState() {
        int importance = com.briridor.common.data.events.serialized.DeviceInfo.Defaults.getProcessImportance();
        return importance == 1 ? "Active" : (importance == 0 ? "Background" : "Unknown");
    }

    /**
     * The device type for events (DeviceInfo's device model, "Android(model)").
     */
    public static String getDeviceType() {
        return com.briridor.common.data.events.serialized.DeviceInfo.Defaults.getDeviceModel();
    }

    /**
     * Connections of the manifest parsers: configured as the SDK's other requests (proxy, TLS,
     * global headers, redirects) by SdkSettings.RedirectFollower.
     */
    public abstract static class Parser {
        public static HttpURLConnection getConnection(java.net.URL url) throws java.io.IOException {
            return SdkSettings.RedirectFollower.getOpenConfiguredConnection(url);
        }
    }

    public static VirtuosoDIAssetHelper getDIAssetHelper() {
        if (diAssetHelper == null) {
            synchronized (looper) {
                if (null == diAssetHelper)
                    diAssetHelper = new VirtuosoDIAssetHelper();
            }
        }
        return diAssetHelper;
    }

    /**
     * Base url of the client HTTP service (local proxy) that serves downloaded content and ad
     * beacons; set when the service connection delivers it, cleared (null) when it goes away.
     */
    public static void setProxy(String proxy) {
        proxyBase = proxy;
    }

    /**
     * @return the base url of the client HTTP service, or null while it is not known.
     */
    public static String getProxy() {
        return proxyBase;
    }

    /**
     * Returns the authority of the SDK's content provider and broadcasts, which is the client
     * package declared in the application manifest.
     */
    public static String getAuthority(Context context) {
        return getSdkPackage(context);
    }

    /**
     * Signs the given parts with HMAC-SHA256 under the key; returns the hex encoded signature.
     */
    public static String encodeHmacSHA256(String key, ArrayList<String> data) throws NoSuchAlgorithmException, InvalidKeyException {
        return SdkSettings.SdkHelper.hmacSha256Parts(key, data);
    }

    /**
     * @return true when called on the application's main thread.
     */
    public static boolean runningOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Which process of the application the caller runs in. */
    public enum AppProcessResult {
        MAIN_PROCESS,
        OTHER_PROCESS,
        UNKNOWN
    }

    /**
     * Tells whether the caller runs in the application's main process, whose name is the
     * application package name.
     */
    public static AppProcessResult inMainAppProcess(Context context) {
        String processName = ProcessExtensionsKt.getProcessName(context);
        if (processName == null)
            return AppProcessResult.UNKNOWN;
        return processName.equals(context.getPackageName()) ? AppProcessResult.MAIN_PROCESS : AppProcessResult.OTHER_PROCESS;
    }

    /**
     * Runs the SDK licence check (LicenseValidator) and keeps its result.
     */
    public static class LicenseVerifier
    {
        private LicenseStatus.LicenseError licenseState;

        public LicenseVerifier verify()
        {
            licenseState = LicenseStatus.getLicenseError();
            return this;
        }

        /**
         * @return the result of the last {@link #verify()}, or null before it.
         */
        public LicenseStatus.LicenseError getLicenseState()
        {
            return licenseState;
        }
    }

    /**
     * The device id the SDK registers with the backplane.
     */
    public abstract static class DeviceUidUtils
    {
        /**
         * @return the stored device id, created and stored on first use.
         */
        public static String getOrSetUid(Context context)
        {
            return DeviceUuid.INSTANCE.getDeviceUuid(context);
        }
    }

    /**
     * File size helpers under the names the download engine uses; see {@link FileSizes}.
     */
    public abstract static class FileHelpers
    {
        public static long getFileSize(File file)
        {
            return FileSizes.getFileLength(file);
        }
    }

    public abstract static class FileUtils
    {
        public static long getFileLength(File file)
        {
            return FileSizes.getFileLength(file);
        }
    }

    public abstract static class Sizes
    {
        /**
         * @return true when the expected size is known and the current size has reached it.
         */
        public static boolean isComplete(double expectedSize, double currentSize)
        {
            return expectedSize > 0 && !DoubleCompare.isLessThan(currentSize, expectedSize);
        }
    }

    /**
     * Completion reason helpers under the names the downloader uses; see {@link CompletionReasons}.
     */
    public abstract static class FileDownloadCompletion
    {
        public static String FriendlyReason(int reason)
        {
            return CompletionReasons.getCompletionReasonName(reason);
        }

        public static int EngineBlockedReason(int reason)
        {
            return CompletionReasons.toBlockedCompletion(reason);
        }
    }

    /**
     * Network state helpers under the names the downloader, events and sync use; see
     * {@link NetworkLogger}.
     */
    public abstract static class NetworkHelpers
    {
        public static boolean isConnected(Context context)
        {
            return NetworkLogger.isNetworkConnected(context);
        }

        public static boolean isCell(Context context)
        {
            return NetworkLogger.isOnCellular(context);
        }

        public static void logNetwork(Context context)
        {
            NetworkLogger.logNetworkState(context);
        }

        public static void dump(WifiManager wifiManager)
        {
            NetworkLogger.logWifiState(wifiManager);
        }

        public static void dump(IConnectivityMonitor.INetworkInfo info)
        {
            if(info == null)
            {
                Logger2.warn("NetworkInfo is null: There is no connection");
                return;
            }
            if(!Logger2.isLoggable(Log.DEBUG)) return;
            Logger2.debug("isAvailable: " + info.isAvailable());
            Logger2.debug("isConnected: " + info.isConnected());
            Logger2.debug("isConnectedOrConnecting: " + info.isConnectedOrConnecting());
            Logger2.debug("getState: " + info.getState());
            Logger2.debug("getDetailedState: " + info.getDetailedState());
            Logger2.debug("getTypeName: " + info.getTypeName());
        }
    }

    public abstract static class Directory
    {
        private static String lastRootPath;
        private static long lastRootTime;

        public static String getRootPathSafe(Context context, String basePath, boolean copyTo)
        {
            String result = "";
            File dir = getRootDir(context, basePath, copyTo, "virtuoso");
            if (dir != null)
                result = dir.getAbsolutePath();
            return result;
        }
        public static String getRoot(Context context, String basePath, boolean copyTo)
        {
            String result = "";
            File dir = getRootDir(context, basePath, copyTo, "virtuoso");
            if (dir != null)
                result = dir.getAbsolutePath();
            return result;
        }

        public static String getKsPath(Context context, String basePath, boolean copyTo)
        {
            String result = "";
            File dir = getRootDir(context, basePath, copyTo, "virtuoso/ks");
            if (dir != null)
                result = dir.getAbsolutePath();
            return result;
        }

        public static String getMediaPath(Context context, String basePath, boolean copyTo)
        {
            String result = "";
            File dir = getRootDir(context, basePath, copyTo, "virtuoso/media");
            if (dir != null)
                result = dir.getAbsolutePath();
            return result;
        }

        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        public static boolean createRoot(Context context, String basePath, boolean copyTo)
        {
            // The root is built directly without the mount and writable checks that getRootDir
            // makes.
            File dir = buildPath(context, basePath, copyTo, "virtuoso");
            if(dir == null)
            {
                Logger2.error("Retrieving ROOT path failed. ");
                return false;
            }

            // An existing directory counts as success. ensureDirectory runs only when the
            // directory is missing.
            if(dir.exists() || StoragePaths.ensureDirectory(dir))
            {
                return true;
            }

            // Cannot create the root folder.  If we are trying to use a custom path then we will
            // alert the client app that there is a problem with the path provided.
            boolean result = dir.exists();
            if(!result && copyTo)
                sendSettingsError(context, basePath);
            return result;
        }

        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        public static boolean createMediaRoot(Context context, String basePath, boolean copyTo)
        {
            File dir = buildPath(context, basePath, copyTo, "virtuoso/media/");
            if(dir == null)
            {
                Logger2.warn("Could not create Media root with settingsPath " + basePath + " and absolute " + copyTo +
                        " as null path generated");
                return false;
            }
            if(Logger2.isLoggable(Log.DEBUG))
            {
                Logger2.debug("Attempting to create Media root '%s' .", dir.getAbsolutePath());
            }
            if(dir.exists())
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.debug("DIRECTORY Media Root exists");
                }
                return true;
            }

            boolean result = StoragePaths.ensureDirectory(dir);

            if(!result)
            {
                Logger2.error("Did not create directorys ");
                result = dir.exists();
                if(result)
                {
                    if(Logger2.isLoggable(Log.DEBUG))
                    {
                        Logger2.debug("DIRECTORY Media Root created");
                    }
                }
            }
            else
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.debug("DIRECTORY admedia root created okay");
                }
            }
            return result;

        }


        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        public static boolean createAdMediaRoot(Context context, String basePath, boolean copyTo)
        {
            File dir = buildPath(context, basePath, copyTo, "virtuoso/media/admedia/");
            if(dir == null)
            {
                Logger2.warn("Could not create Ad Media root with settingsPath " + basePath + " and absolute " + copyTo +
                        " as null path generated");
                return false;
            }
            if(Logger2.isLoggable(Log.DEBUG))
            {
                Logger2.debug("Attempting to create AdMedia root '%s' .", dir.getAbsolutePath());
            }
            if(dir.exists())
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.debug("DIRECTORY AdMedia Root exists");
                }
                return true;
            }

            boolean result = StoragePaths.ensureDirectory(dir);

            if(!result)
            {
                Logger2.error("Did not create directorys ");
                result = dir.exists();
                if(result)
                {
                    if(Logger2.isLoggable(Log.DEBUG))
                    {
                        Logger2.debug("DIRECTORY AdMedia Root created");
                    }
                }
            }
            else
            {
                if(Logger2.isLoggable(Log.DEBUG))
                {
                    Logger2.debug("DIRECTORY media root created okay");
                }
            }
            return result;

        }


        /**
         * Returns the media root path, or "" when storage is unavailable or the directory does not
         * exist yet; the lookup never creates it (see createMediaRoot).
         */
        public static String getMediaRoot(Context context, String basePath, boolean copyTo)
        {
            File dir = getRootDir(context, basePath, copyTo, "virtuoso/media");
            return (dir != null && dir.exists()) ? dir.getAbsolutePath() : "";
        }

        /**
         * Returns the ad media root path, or "" when storage is unavailable or the directory does
         * not exist yet; the lookup never creates it (see createAdMediaRoot).
         */
        public static String getAdMediaRoot(Context context, String basePath, boolean copyTo)
        {
            File dir = getRootDir(context, basePath, copyTo, "virtuoso/media/admedia");
            return (dir != null && dir.exists()) ? dir.getAbsolutePath() : "";
        }

        /**
         * Creates the directory and its missing parents. Returns true if it exists afterwards.
         */
        public static boolean mkdirs(File dir)
        {
            return StoragePaths.ensureDirectory(dir);
        }

        /**
         * Returns true for a non-empty path that is absolute (starts at the file system root).
         */
        public static boolean isAbsolutePath(String path)
        {
            return !TextUtils.isEmpty(path) && new File(path).isAbsolute();
        }

        /**
         * Returns the application's own root directory (its external files directory), or null when
         * there is no context or external storage cannot be reached.
         */
        public static String getAppRootDirectoryOrNull(Context context)
        {
            File root = buildPath(context, null, false, null);
            return root != null ? root.getAbsolutePath() : null;
        }

        private static void sendSettingsError(final Context c, final String path)
        {
            // This is throttled. A repeat error for the same path is sent again only after 360000
            // ms (6 minutes), and a different path is reported at once. The fields are not
            // synchronised.
            if((lastRootPath == null) || (!lastRootPath.contentEquals(path)) ||
                    (System.currentTimeMillis() - lastRootTime > 360000))
            {
                lastRootPath = path;
                lastRootTime = System.currentTimeMillis();
                FutureTask<Void> ft = new FutureTask<>(new Callable<Void>() {

                    @SuppressWarnings("CheckResult")
                    @Override
                    public Void call()
                    {
                        // flags 16 reports that the storage permission is missing, and 8 reports a
                        // plain path failure. Both go to the same SETTINGS_ERROR action, prefixed
                        // with the SDK package.
                        if(ContextCompat.checkSelfPermission(c, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                        {
                            String pkg = CommonUtil.getSdkPackage(c);
                            Bundle b = new Bundle();
                            b.putString("com.briridor.virtuososdk.client.pckg", pkg);
                            b.putInt("flags", 16);
                            SdkSettings.BroadcastHelper.sendBroadcast(pkg + ".virtuoso.intent.action.SETTINGS_ERROR", b,
                                    VirtuosoService.ServiceMessageReceiver.class, VirtuosoContentBox.ClientMessageReceiver.class);
                        }
                        else
                        {
                            String pkg = CommonUtil.getSdkPackage(c);
                            Bundle b = new Bundle();
                            b.putString("com.briridor.virtuososdk.client.pckg", pkg);
                            b.putInt("flags", 8);
                            SdkSettings.BroadcastHelper.sendBroadcast(pkg + ".virtuoso.intent.action.SETTINGS_ERROR", b,
                                    VirtuosoService.ServiceMessageReceiver.class,
                                    VirtuosoContentBox.ClientMessageReceiver.class);
                        }
                        return null;
                    }
					
                });
                // Runs on the looper thread after 2000 ms. looper.handler is read directly, so the
                // looper must already have created its handler or this throws.
                looper.handler.postDelayed(ft, 2000);
            }
        }

        /**
         * Returns a File object for the required instance of the path we are to store
         * it at. This may be null.
         *
         * @param context      Application context
         * @param settingsPath settings value of the path
         * @param copyTo       true if the settings value is a valid path
         * @param path         the path of the object itself
         * @return a File object for the media and KS root of the app
         */
        private static File getRootDir(Context context, String settingsPath, boolean copyTo, String path)
        {
            File afile = null;
            ExternalStorageInfo store = ExternalStorageInfo.getInstance();
            // For a custom path the storage monitor is pointed at it before update(), so the
            // mount and writable checks apply to that location.
            if (copyTo)
                store.setBasePath(settingsPath);

            store.update();

            if (!store.isMounted())
                Logger2.warn("Issue Retrieving ROOT path . media not mounted. ");
            else if (!store.isWritable())
                Logger2.warn("Issue Retrieving ROOT path . media not writable. ");
            else
            {
                if (Logger2.isLoggable(Log.DEBUG))
                    Logger2.debug("Storage is okay");

                // if we can write to our root then send root
                afile = buildPath(context, settingsPath, copyTo, path);
            }
            return afile;
        }

        /**
         * Creates and returns a File pointing to the singular folder which houses the root which houses the downloaded content.
         *
         * @param context      Application context
         * @param settingsPath settings value of the path
         * @param forceCopyTo  true if the settings value is a valid path
         * @param path         the path of the object itself
         * @return a File object for the media and KS root of the app
         */
        private static File buildPath(Context context, String settingsPath, boolean forceCopyTo, String path)
        {
            File root;
            StringBuilder sb = new StringBuilder();
            if(forceCopyTo)
            {
                // A custom path requires a non-empty setting. Empty fails with null rather than
                // falling back to external storage.
                if (TextUtils.isEmpty(settingsPath))
                {
                    Logger2.error("getExternalPath set for absolute path but is null");
                    return null;
                }

                if (!settingsPath.endsWith("/"))
                {
                    settingsPath += "/";
                }
                root = new File(settingsPath);
            }
            else
            {
                if (context == null)
                {
                    Logger2.error("getExternalPath: context is null");
                    return null;
                }

                if(Logger2.isLoggable(Log.DEBUG))
                    Logger2.debug("Trying to use external cache");
                try
                {
                    //try to get external files dir
                    root = context.getExternalFilesDir(null);
                    if(root == null)
                    {
                        if(Logger2.isLoggable(Log.DEBUG))
                            Logger2.debug("getExternalFilesDir no access to root..");
                        return null;
                    }
                }
                catch(Throwable ex)
                {
                    Logger2.error("getExternalFilesDir no access to root..", ex);
                    return null;
                }
            }
            // The result always ends with '/'. Example: a root of /sdcard/x and path
            // "virtuoso/media" gives /sdcard/x/virtuoso/media/.
            sb.append(root.getAbsolutePath());
            sb.append("/");
            if (path != null)
            {
                sb.append(path);
                sb.append("/");
            }

            String dir = sb.toString();
            if(Logger2.isLoggable(Log.DEBUG))
            {
                Logger2.debug("Attempt to use path " + dir);
            }
            return new File(dir);
        }
    }

    /**
     * @return the cellular quota value minus the amount used. Returns 0 if the amount provided is insignificant or if value is negative. The
     * returned value is in bytes.
     */
    public static double getAvailableQuota(IRegistryInstance store, ISettings contentBoxSettings)
    {
        // getQuotaBytes returns -1 for an unlimited quota, so the difference is negative and is
        // clamped to 0 below. Callers must check for unlimited before relying on this value.
        double toReturn = getQuotaBytes(contentBoxSettings) - getCellQuotaUsed(store);
        // if the quota value is less than a megabyte we just return 0 for now
        if(Double.compare(toReturn, 1048576.0) < 0)
            toReturn = 0;
        return toReturn;
    }

    /**
     * Provides the quota value in bytes.
     * @return the quota value in bytes. This will be -1 if the quota is unlimited.
     */
    public static double getQuotaBytes(ISettings contentBoxSettings)
    {
        double quotaInBytes;
        quotaInBytes =  CommonUtil.mbToBytes(contentBoxSettings.getCellularDataQuota());
        return quotaInBytes;
    }
    
    public abstract static class DoubleCompare
    {
        public static boolean approxEquals(double d1, double d2)
        {
            // Exact equality is checked first so that equal infinities compare true, since their
            // difference is NaN.
            if (d1 == d2)
            {
                return true;
            }
            // The tolerance is absolute, not relative, so it only suits values near unit scale.
            // Example: 1.000001 and 1.000009 are equal, while 1e6 and 1e6+0.1 are not.
            return Math.abs(d1 - d2) < 1e-05;
        }

        /** This performs an in-equality check to see if d1 > d2. Note that
         *  this does <b> not </b> check for equality, see also {@link #isGreaterThanBy(double, double, double)}
         * @return true if d1 > d2
         */
        public static boolean isGreaterThan(double d1, double d2)
        {
            return isGreaterThanBy(d1, d2, 1e-05);
        }

        /** This performs an in-equality check to see if d1 > d2 by some epsilon. Note that
         *  this does <b> not </b> check for equality.
         * @return true if d1 > d2
         */
        public static boolean isGreaterThanBy(double d1, double d2, double epsilon)
        {
            // This is strictly greater by more than epsilon. Example: with the default 1e-05,
            // 1.00002 > 1.0 is true but 1.000005 > 1.0 is false.
            return (d1 - d2) > epsilon;
        }

        /** This performs an in-equality check to see if d1 < d2. Note that
         *  this does <b> not </b> check for equality, see also {@link #isLessThanBy(double, double, double)}
         * @return true if d1 < d2
         */
        public static boolean isLessThan(double d1, double d2)
        {
            return isLessThanBy(d1, d2, 1e-05);
        }

        /** This performs an in-equality check to see if d1 < d2 by some epsilon. Note that
         *  this does <b> not </b> check for equality.
         * @return true if d1 < d2
         */
        public static boolean isLessThanBy(double d1, double d2, double epsilon)
        {
            return (d2 - d1) > epsilon;
        }

        // The same comparisons under the names the download engine and managers use.
        public static boolean equals(double d1, double d2)
        {
            return approxEquals(d1, d2);
        }

        public static boolean isEqual(double d1, double d2)
        {
            return approxEquals(d1, d2);
        }

        public static boolean greaterThan(double d1, double d2)
        {
            return isGreaterThan(d1, d2);
        }

        public static boolean lessThan(double d1, double d2)
        {
            return isLessThan(d1, d2);
        }

        public static boolean lessThanOrEqual(double d1, double d2)
        {
            return !isGreaterThan(d1, d2);
        }
    }
    
    @SuppressWarnings("CharsetObjectCanBeUsed")
    public abstract static class CompletionReasons
    {
        public static String getCompletionReasonName(int reason)
        {
            String s;
            switch(reason)
            {
                case 0:
                    s = "COMPLETE";
                    break;
                case 4:
                    s = "BLOCKED_HEADROOM";
                    break;
                case 16:
                    s = "FILE_REMOVED";
                    break;
                case 17:
                    s = "FILE_EXPIRED";
                    break;
                case 1:
                    s = "BLOCKED_CELL";
                    break;
                case 2:
                    s = "BLOCKED_PAUSED";
                    break;
                case 3:
                    s = "BLOCKED_BATTERY";
                    break;
                case 5:
                    s = "BLOCKED_STORAGE";
                    break;
                case 6:
                    s = "BLOCKED_ERROR_HTTP";
                    break;
                case 10:
                    s = "BLOCKED_ERROR_SIZE";
                    break;
                case 13:
                    s = "BLOCKED_ERROR_EXPIRED";
                    break;
                case 12:
                    s = "BLOCKED_ERROR_MAX_ERRORS";
                    break;
                case 18:
                    s = "BLOCKED_AUTHENTICATION";
                    break;
                case 8:
                    s = "BLOCKED_ERROR_FILE";
                    break;
                case 9:
                    s = "BLOCKED_ERROR_MIME";
                    break;
                case 14:
                    s = "BLOCKED_UNKNOWN";
                    break;
                case 513:
                    s = "INTERNAL_ERROR_RETRY_416";
                    break;
                case 514:
                    s = "INTERNAL_ERROR_SANITY_CHECK_FAILURE";
                    break;
                case 515:
                    s = "INTERNAL_FILE_REMOVED_REMOTELY";
                    break;
                case 516:
                    s = "INTERNAL_ERROR_THROUGHPUT_DROP";
                    break;
                case 517:
                    s = "INTERNAL_FLUSHNG_DOWNLOADS";
                    break;
                case 518:
                    s = "BLOCKED_ERROR_REPETITIVE_NETWORK";
                    break;
                case 519:
                    s = "INTERNAL_RESET_DOWNLOADS";
                    break;
                case 15:
                    s = "PRIORITY_CHANGE";
                    break;
                case 19:
                    s = "BLOCKED_MAX_DOWNLOADED_ASSETS";
                    break;
                case 21:
                    s = "BLOCKED_MAX_ACCOUNT_ASSET_DOWNLOADS";
                    break;
                case 20:
                    s = "BLOCKED_MAX_ACCOUNT_DOWNLOADS";
                    break;
                case 24:
                    s = "BLOCKED_ASSET_COPIES";
                    break;
                case 7:
                    s = "BLOCKED_ERROR_NETWORK";
                    break;
                case 22:
                    s = "BLOCKED_AWAITING_PERMISSION";
                    break;
                case 26:
                    s = "BLOCKED_FILE_PERMISSIONS";
                    break;
                case 23:
                    s = "BLOCKED_EXTERNAL_POLICY";
                    break;
                case 520:
                    s = "INTERNAL_EXTERNAL_POLICY_ERROR";
                    break;
                case 25:
                    s = "BLOCKED_FILESYSTEM_UNAVAILABLE";
                    break;
                case 27:
                    s = "BLOCKED_TEMP_404";
                    break;
                default:
                    // Unlisted codes throw rather than returning a name. This includes 11 and
                    // anything between 27 and 513 or above 520.
                    throw new IllegalArgumentException("not a valid completion reason : " +
                            reason);
            }
            return s;
        }

        /**
         * Converts a completion reason to the equivalent blocked reason.
         * @param reason  the completion reason
         * @return the blocked reason
         */
        public static int toBlockedCompletion(int reason)
        {
            int r;
            switch(reason)
            {
                // Several completion codes fold into one blocked code: 3 to 1, 4 and 5 to 4,
                // network-type codes to 2, 25 to 8, 26 to 16, and the limit and policy codes to
                // 32. Any other code throws.
                case 3:
                    r = 1;
                    break;
                case 4:
                case 5:
                    r = 4;
                    break;
                case 1:
                case 6:
                case 7:
                case 518:
                case 27:
                    r = 2;
                    break;
                case 25:
                    r = 8;
                    break;
                case 26:
                    r = 16;
                    break;
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 520:
                    r = 32;
                    break;
                default:
                    throw new IllegalArgumentException("not a valid blocked completion reason : " +
                            reason);
            }
            return r;
        }
        
    }
    
    public abstract static class NetworkLogger
	{
    	public static void logNetworkState(Context context)
        {
            if(context == null)
            {
                Logger2.error("cannot log network invalid context of null");
            }
            else
            {
                ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null)
                {
                    if(Logger2.isLoggable(Log.DEBUG))
                    {
                        Logger2.debug("cannot log network invalid ConnectivityManager of null");
                    }
                }
                else
                {
                    // A null active network gives a null state, which is only logged. The Wi-Fi
                    // state below is logged either way.
                    ConnectivityMonitor.NetworkState state = NetworkInfoConverter.toNetworkState(cm.getActiveNetworkInfo());
                    if (state == null)
                    {
                        if(Logger2.isLoggable(Log.DEBUG))
                        {
                            Logger2.debug("cannot log network invalid NetworkInfo of null");
                        }
                    }
                    else
                    {
                        logNetworkInfo(state);
                    }
                }
                WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                logWifiState(wifiManager);
            }
        }
        
        public static void logWifiState(WifiManager wifiManager)
        {
            try
            {
                if (wifiManager == null)
                {
                    Logger2.warn("WifiManager is null: There is no WIFI");
                    return;
                }
                // The early return skips the Wi-Fi queries when debug logging is off. The null
                // warning above is still emitted.
                if (!Logger2.isLoggable(Log.DEBUG)) return;
                Logger2.debug("isWifiEnabled: " + wifiManager.isWifiEnabled());
                Logger2.debug("getWifiState: " + getWifiStateName(wifiManager.getWifiState()));
                Logger2.debug("getConnectionInfo: " + wifiManager.getConnectionInfo());
            } 
            catch (Exception e) 
            {
                Logger2.error("Caught exception having a dump: " + e);
            }
        }
        
        public static void logNetworkInfo(ConnectivityMonitor.NetworkState info)
        {
            if(info == null)
            {
                Logger2.warn("NetworkInfo is null: There is no connection");
                return;
            }
            if(!Logger2.isLoggable(Log.DEBUG)) return;
            Logger2.debug("isAvailable: " + info.isAvailable());
            Logger2.debug("isConnected: " + info.isConnected());
            Logger2.debug("isConnectedOrConnecting: " + info.isConnectedOrConnecting());
            Logger2.debug("getState: " + info.getState());
            Logger2.debug("getDetailedState: " + info.getDetailedState());
            Logger2.debug("getTypeName: " + info.getTypeName());
        }
        
        public static String getWifiStateName(int wifiState)
        {
            String rc = "WIFI_STATE_UNKNOWN";
            switch (wifiState)
            {
                case WifiManager.WIFI_STATE_DISABLED:
                    rc = "WIFI_STATE_DISABLED";
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    rc = "WIFI_STATE_DISABLING";
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    rc = "WIFI_STATE_ENABLED";
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    rc = "WIFI_STATE_ENABLING";
                    break;
            }
            return rc;
        }

        public static boolean isNetworkConnected(Context context) 
        {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            NetworkInfo nwInfo = cm.getActiveNetworkInfo();
            if (nwInfo == null) return false; 
            // Connecting also counts as connected here.
            return nwInfo.isConnectedOrConnecting();
        }
        
        public static boolean isOnCellular(Context context)
        {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            NetworkInfo nwInfo = cm.getActiveNetworkInfo();
            if (nwInfo == null) return false; 
            // Only TYPE_MOBILE counts as cellular. No active network returns false.
            return nwInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
	}

    public static void initCookieHandler(Context context)
    {
        if(!isCookieManagerDisabled(context))
        {
            try
            {
                // If the CookieManager has been initialized, we'll assume the
                // CookieHandler is also initialized.
                if (cookieManager != null && CookieHandler.getDefault() != null)
                    return;

                CookieHandler handler = CookieHandler.getDefault();

                // take the store of the default cookie manager
                CookieStore store = null;
                if (handler != null)
                {
                    if (handler instanceof CookieManager)
                    {
                        CookieManager manager = (CookieManager) handler;
                        // The cookies already held by the app's CookieManager are passed into the
                        // persistent store, so they survive the swap.
                        store = manager.getCookieStore();
                    }
                    else
                    {
                        Logger2.warn("Cannot extract cookie store from previous cookie manager as it is not derived from java.net.CookieManager");
                    }
                }
                cookieManager = PersistentCookieStore.create(CommonUtil.getContext(), CommonUtil.getSdkPackage(getContext()), store);

                CookiePolicy policy = CookiePolicy.ACCEPT_ALL;
                if (handler != null && handler instanceof CookieManager)
                {
                    try
                    {
                        // we need to extract the policy so that it can be used again in the new instance.
                        Field field = handler.getClass().getDeclaredField("policyCallback");
                        field.setAccessible(true);
                        policy = (CookiePolicy) field.get(handler);
                    }
                    catch (Exception ex)
                    {
                        // use the default policy so cookies are not rejected when new cookeis are added from the client side.
                        Logger2.warn("Could not extract cookie policy from existing CookieManager");
                    }
                }
                CookieHandler.setDefault(new CookieManager(cookieManager, policy));
            }
            catch(SecurityException ex)
            {
                // Log exception, but continue executing
                Logger2.warn("Cookies unavailable due to security exception");
            }
        }
    }

    public static boolean isRetriableError(ServerResponse response)
    {
        boolean toReturn = false;
        int error = response.getResponse().code();
        switch(error)
        {
            // Only codes 0, -61, -62 and -64 are retriable. Every other code, including HTTP
            // errors, is not.
            case 0:
            case -61:
            case -62:
            case -64:
                toReturn = true;
                break;

        }
        return toReturn;
    }

    public static int mapHttpStatus(HttpURLConnection connection)
    {
        int status = -1;
        try {
            // Only a 401 with block-on-authentication enabled maps to 17. Every other case,
            // including an IOException while reading the code, returns -1.
            if(connection.getResponseCode() == 401)
            {
                ISettings localSettings = CommonUtil.getSettings().getLocalSettings();
                if(localSettings != null &&
                        localSettings.getAuthenticationErrorAsExternalLock())
                {
                    status = 17;
                }
            }
        }
        catch (IOException ex) {
            // do nothing here.
        }
        return status;
    }

    public static int mapErrorCode(int clientError) {
        // Client error 17 maps to 27. Everything else maps to 14.
        int error = 14;
        switch(clientError)
        {
            case 17:
                error = 27;
                break;
        }
        return error;
    }

    public static int mapBackplaneResult(int backplaneResultOrdinal) {
        if (Logger2.isLoggable(Log.DEBUG))
            Logger2.debug("backplaneResultOrdinal " + backplaneResultOrdinal);

        // Unlisted ordinals default to 1.
        int result = 1;
        switch (backplaneResultOrdinal)
        {
            case 0:
                result = 0;
                break;
            case -3:
                result = 4;
                break;
            case -6:
                result = 3;
                break;
            case 5:
                result = 5;
                break;
            case -5:
                result = 2;
                break;
            case -11:
                result = 6;
                break;
        }
        return result;
    }

   private static PersistentCookieStore cookieManager = null;
    

    
    /**
     * The double is stored as raw IEEE bits in an AtomicLong so it can be updated with
     * compare-and-set.
     */
    public static class AtomicDouble extends Number implements Serializable
    {
		private static final long serialVersionUID = 3237917533316037535L;
		
		private AtomicLong value;
    	
    	public AtomicDouble()
    	{
    		this(0.0);
    	}
    	
    	public AtomicDouble(long bits)
    	{
    		value = new AtomicLong(bits);
    	}

        public AtomicDouble(double value)
        {
            this(Double.doubleToRawLongBits(value));
        }

    	public final double addAndGet(double delta)
    	{
    		while(true)
    		{
    			double current = getValue();
    			double next = current + delta;
    			// The CAS compares raw bits, not numeric equality, so 0.0 and -0.0 count as
    			// different. A value stored with other NaN bits will not match the current value.
    			if(compareAndSet(current, next))
    				return next;
    		}
    	}
    	
    	public final boolean compareAndSet(double expect, double update)
    	{
    		return value.compareAndSet(Double.doubleToRawLongBits(expect), Double.doubleToRawLongBits(update));
    	}
    	
    	public final void setValue(double value)
    	{
    		this.value.set(Double.doubleToRawLongBits(value));
    	}
    	
    	public final double compareAndSetThenGet(double expect, double update)
    	{
    		// The CAS may fail silently. The returned value is whatever is current, which may
    		// differ from update.
    		value.compareAndSet(Double.doubleToRawLongBits(expect), Double.doubleToRawLongBits(update));
            return getValue();
    	}
    	
    	public final double getValue()
    	{
    		return Double.longBitsToDouble(value.get());
    	}
    	
        /**
         * This is an unconditional set done by a CAS loop. It always returns the new value, as
         * setValue would.
         */
        public final double forceSet(double value)
        {
            while(true)
            {
                double current = getValue();
                if(compareAndSet(current, value))
                {
                    return value;
                }
            }
        }

    	@Override
    	public float floatValue()
    	{
    		return (float)getValue();
    	}
    	
    	@Override
    	public double doubleValue()
    	{
    		return getValue();
    	}

		@Override
		public int intValue()
		{
			return (int)getValue();
		}
		
		public final void setRawBits(long bits)
		{
			value.set(bits);
		}

		/**
		 * Same as {@link #setRawBits(long)}.
		 */
		public final void setRawLongBits(long bits)
		{
			setRawBits(bits);
		}

		@Override
		public long longValue()
		{
			return (long)getValue();
		}
    	
		@Override
		public String toString()
		{
			return Double.toString(getValue());
		}
    	
    }

    /**
     * Levels of the CnCLogger. No value is fixed by the SDK, so each level takes the
     * android.util.Log priority of the same name; ALWAYS takes Log.ASSERT, the highest priority, so
     * that it passes every level filter. A level is stored in the preferences as its int value and
     * read back with fromInt.
     */
    public static class CnCLogLevel extends java.util.logging.Level
    {
        private static final long serialVersionUID = 1L;

        public static final CnCLogLevel VERBOSE = new CnCLogLevel("VERBOSE", Log.VERBOSE);
        public static final CnCLogLevel DEBUG = new CnCLogLevel("DEBUG", Log.DEBUG);
        public static final CnCLogLevel INFO = new CnCLogLevel("INFO", Log.INFO);
        public static final CnCLogLevel WARN = new CnCLogLevel("WARN", Log.WARN);
        public static final CnCLogLevel ERROR = new CnCLogLevel("ERROR", Log.ERROR);
        public static final CnCLogLevel ALWAYS = new CnCLogLevel("ALWAYS", Log.ASSERT);

        private static final CnCLogLevel[] LEVELS = {VERBOSE, DEBUG, INFO, WARN, ERROR, ALWAYS};

        protected CnCLogLevel(String name, int value)
        {
            super(name, value);
        }

        /**
         * @return the level with the given int value, or null if there is none
         */
        public static CnCLogLevel fromInt(int value)
        {
            for (CnCLogLevel level : LEVELS)
            {
                if (level.intValue() == value)
                    return level;
            }
            return null;
        }

        /**
         * Returns the android.util.Log priority to print a record of the given level at. A CnCLogLevel
         * is its own priority; a java.util.logging level is mapped by range (SEVERE and above to
         * ERROR, WARNING to WARN, INFO to INFO, CONFIG and FINE to DEBUG, below to VERBOSE).
         */
        public static int androidLevel(java.util.logging.Level level)
        {
            if (level instanceof CnCLogLevel)
                return level.intValue();
            int value = level.intValue();
            if (value >= java.util.logging.Level.SEVERE.intValue())
                return Log.ERROR;
            if (value >= java.util.logging.Level.WARNING.intValue())
                return Log.WARN;
            if (value >= java.util.logging.Level.INFO.intValue())
                return Log.INFO;
            if (value >= java.util.logging.Level.FINE.intValue())
                return Log.DEBUG;
            return Log.VERBOSE;
        }
    }

    public static Class loadClass(Context context, String friendlyName)
			throws ClassNotFoundException
	{
		String pkg = context.getPackageName();

		// names starting with a dot are relative to the application package
		try
		{
			// A name starting with '.' is tried relative to the app package. Example: ".Foo" in
			// com.x becomes com.x.Foo. Failure falls through to the literal name.
			if (friendlyName.startsWith("."))
			{
				Logger2.trace("Package name is: " + pkg);
				friendlyName = pkg + friendlyName;
				Logger2.trace("FQN: " + friendlyName);
				return Class.forName(friendlyName, false, context.getClassLoader());
			}
		}
		catch (ClassNotFoundException e)
		{
			// Ignore exception, but continue with next step
		}

		// try the name as it is
		try
		{
			if (Logger2.isLoggable(Log.DEBUG))
				Logger2.debug("Do not need packaged name FQN: " + friendlyName);
			// Classes are loaded without initialising them (second argument false), so static
			// initialisers run later, on first use.
			return Class.forName(friendlyName, false, context.getClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			try
			{
				// As a last resort the name is tried with the package and '/' prefixed. If that
				// fails too, the final forName on the modified name throws ClassNotFoundException
				// to the caller.
				if (!friendlyName.startsWith(pkg))
				{
					friendlyName = pkg + "/" + friendlyName;
					if (Logger2.isLoggable(Log.DEBUG))
						Logger2.debug("FQN: " + friendlyName);
					return Class.forName(friendlyName, false, context.getClassLoader());
				}
			}
			catch (ClassNotFoundException ex)
			{

			}
			return Class.forName(friendlyName, false, context.getClassLoader());
		}
	}

	@SuppressWarnings("CharsetObjectCanBeUsed")
	/**
	 * Same as {@link #createPlaylistPath(String, String, String, int, boolean)}, under the name the
	 * asset cursor and its log messages use.
	 */
	/**
	 * The playback URL of a segmented asset: its playlist under the client HTTP service base, as
	 * createPlaylistPath builds it (container 6 HLS, 8 DASH).
	 */
	public static String createPlaybackUrl(String base, String filePath, String playlistFilename, int container, boolean absolute)
	{
		return createPlaylistPath(base, filePath, playlistFilename, container, absolute);
	}

	public static String createPlaylistFile(String base, String filePath, String playlistFilename, int container, boolean absolute)
	{
		return createPlaylistPath(base, filePath, playlistFilename, container, absolute);
	}

	public static String createPlaylistPath(String base, String filePath, String playlistFilename, int container, boolean absolute)
	{
		if (filePath == null)
		{
			Logger2.error("createPlaylistFile : filePath is null setting as EMPTY but playlist will be INVALID! ");
			filePath = "";
		}
		if (base == null)
		{
			base = "";
		}


		// Folder-style paths get a trailing '/', except for container 1, which is left as-is.
		if (!filePath.endsWith("/") && container != 1)
		{
			filePath += "/";
		}
		if (!base.endsWith("/") && !filePath.startsWith("/"))
		{
			base += "/";
		}
		// Exactly one slash is kept at the join. Example: base "/a/" with "/b/" gives "/a/b/".
		if (base.endsWith("/") && filePath.startsWith("/"))
		{
			base = base.substring(0, base.lastIndexOf("/"));
		}



		// container 6 is HLS, container 8 is DASH
		String toReturn;
		// HLS uses master_manifest.m3u8 when not absolute and playlist.m3u8 when absolute. DASH
		// always uses playlist.mpd, and other containers get the bare path.
		if(6 == container && !absolute)
		{
			toReturn = base + filePath + "master_manifest.m3u8";
		}
		else if (8 == container)
		{
			toReturn = base + filePath + "playlist.mpd";
		}
		else if(6 == container && absolute)
		{
			toReturn = base + filePath + LIVE_STREAM_PLAYLIST_FILE_NAME;
		}
		else
		{
			toReturn = base + filePath;
		}
		return toReturn;
	}

    private abstract static class ClassLookup {
    }

    private static Context appContext;

    public static Class getServiceStarterClass(final Context c)
	{
		if (serviceStarterClass.get() == null) {
			// A failed search is not cached, so the receivers are scanned again on each call until
			// one is found. Concurrent callers may both scan, and the first result stored wins.
			serviceStarterClass.compareAndSet(null, new ClassLookup() {
				Class findServiceStarter() {
					for ( ActivityInfo activityInfo : getReceivers(c))
					{
						try
						{
							// See if it can be loaded as a class
							Class cls = loadClass(c, activityInfo.name);

							if(Logger2.isLoggable(Log.DEBUG))
                                Logger2.debug("checking %s ", activityInfo.name);
							// If it is valid class and it extends VirtuosoServiceStarter
							if (isServiceStarter(cls))
							{
								if(Logger2.isLoggable(Log.DEBUG))
                                    Logger2.debug("Found ServiceStarter for %s handled ", activityInfo.name);
                                return cls;
							}

						}
						catch (ClassNotFoundException ex)
						{
							if(Logger2.isLoggable(Log.DEBUG))
                                Logger2.debug("ClassNotFoundException for %s handled ", activityInfo.name);
                        }
						catch (NoClassDefFoundError nex)
						{
							if(Logger2.isLoggable(Log.DEBUG))
                                Logger2.debug("NoClassDefFoundError for %s handled ", activityInfo.name);
                        }
					}
                    Logger2.error("ServiceStarter Not Found");
                    return null;
                }
            }.findServiceStarter());
        }
        return serviceStarterClass.get();

    }
	private static final String LIVE_STREAM_PLAYLIST_FILE_NAME = "playlist.m3u8";

	/** Allows for finding of Receiver Classes of apps
	 */
	public static ActivityInfo[] getReceivers(Context c)
	{
		ActivityInfo []outActivList = {};
		PackageManager pm = c.getPackageManager();
		PackageInfo pi;
		try
		{
			pi = pm.getPackageInfo(c.getPackageName(), PackageManager.GET_RECEIVERS);

			if (Logger2.isLoggable(Log.INFO))
			{
				Logger2.info("Package name: " + pi.packageName);
				Logger2.info("Context Package name: " + c.getPackageName());
			}

			// pi.receivers is null when no receivers are declared. The scan in
			// getServiceStarterClass would then throw a NullPointerException. Only a missing
			// package returns the empty array.
			outActivList = pi.receivers;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Logger2.error("cannot find own package", e);
		}
		return outActivList;
	}

    public static boolean isAutoDownloadEligible(Asset2 asset2, ServerSettingsExt serverSettings, ISettings localSettings)
    {
        // Requires a downloadable asset and a server that is not connected. The asset then
        // qualifies if server or local limits apply, or if its priority is 0 or higher.
        return asset2.isDownloadable() && !serverSettings.isConnected()
                && (shouldDownload(serverSettings, localSettings) || asset2.getPriority() > -1);
    }

    // Background thread running a looper; tasks are posted to its handler once it is ready.
    private static class LooperThread extends Thread
    {
        private Handler handler;
        private final AtomicBoolean started = new AtomicBoolean(false);
        private CnCReentrantLock lock = new CnCReentrantLock();
        private CnCReentrantLock.AwaitableCondition handlerReady = lock.newCondition(new CnCReentrantLock.Predicate() {
            @Override
            public boolean complete(Object o) {
                return LooperThread.this.handler != null;
            }
        });

        private void lock() {
            lock.lock();
        }

        private boolean post(Runnable runnable) {
            return handler.post(runnable);
        }

        private boolean postDelayed(Runnable runnable, long delayMillis) {
            return handler.postDelayed(runnable, delayMillis);
        }

        private void unlock() {
            lock.unlock();
        }

        public static void dispatch(Runnable runnable, long delayMillis) {
            LooperThread thread = InstanceHolder.INSTANCE;
            // The handler is created on the looper thread, so the first dispatch can arrive before
            // it exists. This blocks the caller until run() has published the handler.
            if (thread.handler == null) {
                thread.startAndWait();
            }
            // Any negative delay, such as the -1 passed by post(), means post immediately. Zero
            // and up go through postDelayed.
            if (delayMillis < 0L) {
                thread.post(runnable);
            } else {
                thread.postDelayed(runnable, delayMillis);
            }
        }

        private void startAndWait() {
            // Holding the lock across start() and await() means the looper thread cannot set the
            // handler and signal before this thread is waiting, because run() must take the same
            // lock first. A lost wake-up is not possible here, and the condition check on a
            // non-null handler covers a thread that was already started.
            try {
                lock();
                start();
                handlerReady.await();
            } catch (InterruptedException e) {
                // On interrupt the wait is abandoned. The handler may still be null, so the post
                // that follows can fail with a NullPointerException.
                e.printStackTrace();
                return;
            } finally {
                unlock();
            }
        }

        @Override
        public void run() {
            try {
                Looper.prepare();
                try {
                    lock.lock();
                    handler = new Handler();
                } finally {
                    // The signal is sent in finally so a waiting dispatcher is always woken, even
                    // if building the Handler throws. In that case handler stays null and the
                    // caller goes on to dereference it.
                    handlerReady.signalAll();
                    lock.unlock();
                }
                Looper.loop();
            } catch (Throwable ex) {
                Logger2.error("Looper died", ex);
            }
            if (Logger2.isLoggable(Log.VERBOSE)) {
                Logger2.verbose("Looper finished");
            }
        }

        @Override
        public synchronized void start() {
            // Guards against a second Thread.start(), which would throw
            // IllegalThreadStateException. The static block and startAndWait() can both reach
            // this, so start() must stay idempotent.
            if (started.compareAndSet(false, true)) {
                super.start();
            }
        }

        private abstract static class InstanceHolder {
            static final LooperThread INSTANCE = new LooperThread();
        }
    }
}
