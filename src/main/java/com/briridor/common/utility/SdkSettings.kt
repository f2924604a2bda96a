package com.briridor.common.utility

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.MediaDrm
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import app.backplane.store.AppContextHolder
import app.backplane.store.SecureStorage
import app.download.BaseProfileManager
import app.download.SyncCallback
import app.session.SessionFactory
import app.status.LicenseStatus
import app.status.ResourceIds
import org.apache.commons.codec.binary.Hex
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.ProxySelector
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Helper class to keep track of the helpers we need to run the SDK.
 */
abstract class SdkSettings {
    
    object BroadcastHelper {
        private val filterCache = ConcurrentHashMap<Int /*hashCode*/, MutableSet<ComponentName>>()
        private val lock = Any()

        @TargetApi(Build.VERSION_CODES.TIRAMISU)
        @JvmStatic
        fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?) {
            // A null filter is replaced by an empty IntentFilter. The receiver is registered as
            // not exported, so only this app and the system can deliver to it.
            ContextCompat.registerReceiver(AppContextHolder.getDefaultInstance().getAppContext(), receiver, filter ?: IntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        /**
         * Sends a broadcast to the specified components.
         * @param action The action to broadcast.
         * @param args Optional data to include in the broadcast. May be null.
         * @param components The components to target for the broadcast.
         */
        @JvmStatic
        fun sendBroadcast(action: String, args: Bundle?, vararg components: Class<*>) {
            dispatchBroadcastWithType(action, args, null, *components)
        }

        /**
         * Sends a broadcast to the specified components with no extra data specified.
         * @param action The action to broadcast.
         * @param components The components to target for the broadcast.
         */
        @JvmStatic
        fun sendBroadcastWithoutExtras(action: String, vararg components: Class<*>) {
            sendBroadcast(action, null, *components)
        }

        /**
         * Sends a broadcast to the specified components and supply the context to use for the intent.
         * @param action The action to broadcast.
         * @param args Optional data to include in the broadcast. May be null.
         * @param context The context to use to send the broadcast. If null the application context is used.
         * @param components The components to target for the broadcast.
         */
        @JvmStatic
        fun sendBroadcastWithContext(action: String, args: Bundle?, context : Context?,  vararg components: Class<*>) {
            dispatchBroadcast(action, args, null, context, *components)
        }

        @JvmStatic
        fun unregisterReceiver(receiver: BroadcastReceiver?) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // that case is swallowed, so calling this twice is harmless.
            try {
                AppContextHolder.getDefaultInstance().getAppContext().unregisterReceiver(receiver)
            } catch (_: IllegalArgumentException) {
            }
        }

        /**
         * Sends a broadcast to specific targets for the selected action, optionally sending data.
         * If the components vararg does not specify a class it must have been registered to receive
         * the intent or this will have no effect. This method adds the authority to the intent
         * performing the send.
         *
         * @param action The action to dispatch.
         * @param args Optional data to include in the broadcast. May be null.
         * @param type An option mime type to include in the broadcast. May be null.
         * @param context The context to use to send the broadcast. If null the application context is used.
         * @param components An array of classes to specifically target for the intent. May be empty.
         */
        fun dispatchBroadcast(action: String, args: Bundle?, type: String?, context : Context?, vararg components: Class<*>) {
            val ctx = context ?: AppContextHolder.getDefaultInstance().getAppContext()
            val intent = Intent()

            intent.action = action
            if (args != null) intent.putExtras(args)
            if (type != null) intent.type = type

            // Receivers are cached by the intent's filter hash, which covers action, type and the
            // rest of the filter but not the extras, so a broadcast with different extras reuses
            // the same receiver set.
            val filterHashCode = intent.filterHashCode()
            var set = filterCache[filterHashCode]
            //if there is no filter for this yet, query receivers and push them in with our filter
            if(set == null) {
                val pkg = ctx.packageName
                // Double-checked: the first read is outside the lock, so the map is checked again
                // under the lock before querying the package manager, so that two threads do not
                // both build and publish a set for the same hash.
                synchronized(lock) {
                    if (filterCache.containsKey(filterHashCode)) {
                        set = filterCache[filterHashCode]
                    } else {
                        set = HashSet()
                        val receivers = ctx.packageManager.queryBroadcastReceivers(intent, 0)
                        for (receiver in receivers) {
                            // Only receivers declared by this app's own package are kept;
                            // receivers of other packages that match the intent are never
                            // targeted.
                            if (receiver.activityInfo.applicationInfo.packageName == pkg) {
                                val activityInfo = receiver.activityInfo;
                                set.add(ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name))
                            }
                        }
                        // The published set is a plain HashSet that is only read after this point;
                        // callers copy it before adding their own components.
                        filterCache.putIfAbsent(filterHashCode, set)
                    }
                }
            }

            HashSet(set!!).apply {
                //add any specific component directly specified by the caller
                for(component in components) {
                    // Explicitly named components are added to a copy of the cached set, so they
                    // are targeted only by this broadcast.
                    add(ComponentName(ctx, component))
                }

                // Empty only when the package manager found no matching receiver in this package
                // and the caller named no component; nothing is sent then.
                if(this.isEmpty()) {
                    Logger2.sink.warn("Could not send broadcast for action: $action - no receivers found")
                    return
                }

                //add the token to the intent as we always dispatch
                intent.putExtra("virtuoso.intent.extra.AUTHORITY", SecureStorage.getInstance(ctx).authority)

                for(component in this) {
                    // Each target gets its own copy of the intent with an explicit component, so
                    // the broadcast is delivered only to receivers in this app.
                    ctx.sendBroadcast(Intent(intent).setComponent(component))
                }
            }
        }

        /**
         * Sends a broadcast to specific targets for the selected action. If the components vararg does not specify a class
         * it must have been registered to receive the intent or this will have no effect. This method adds the authority
         * to the intent performing the send.
         * @param action The action to dispatch.
         * @param args Optional data to include in the broadcast. May be null.
         * @param type An option mime type to include in the broadcast. May be null.
         * @param components An array of classes to specifically target for the intent. May be empty.
         *
         */
        @Deprecated("Use dispatchBroadcast(action,args,type,context, components) instead")
        fun dispatchBroadcastWithType(action: String, args: Bundle?, type: String?, vararg components: Class<*>) {
            dispatchBroadcast(action, args, type, null, *components)
        }

        @Suppress("unused")
        fun sendPackageBroadcast(context: Context, action: String, args: Bundle?, vararg components: Class<*>?) {
            val pkg = SecureStorage.getInstance(context).authority
            val requiredSegment = "$pkg."
            // The action is prefixed with the token and a dot unless it already starts with that
            // prefix; an empty action is sent unchanged.
            val act : String = if (!TextUtils.isEmpty(action) && !action.startsWith(requiredSegment))
                requiredSegment + action
            else action
            components.forEach {
                val intent = Intent(act)
                // A null entry in components throws here.
                intent.component = ComponentName(context, it!!)
                // When args is given, the same Bundle is reused and changed in place by adding the
                // package extra.
                val bundle = args ?: Bundle()
                bundle.putString("com.briridor.virtuososdk.client.pckg", pkg)
                intent.putExtras(bundle)
                context.sendBroadcast(intent)
            }
        }
    }

    companion object SdkHelper {
        private var state: Int = 0
        private lateinit var manifestHelper : ManifestHelper
        private var clientSettings: SyncCallback? = null

        private var sslSocketFactory: SSLSocketFactory? = null
        private var trustManager: X509TrustManager? = null

        /**
         * Authority set through applyAuthority
         */
        private var authority: String? = null
        /**
         * Proxy resolved from the default proxy selector in debug builds
         */
        private var proxy: Proxy? = null

        private var propertiesConfig: BaseProfileManager? = null

        private var factory: SessionFactory? = null

        fun getClientSettings(): SyncCallback? {
            return clientSettings
        }

        fun getCurrentAuthority(): String {
            return getManifestHelper().currentAuthority
        }

        @JvmStatic
        fun getBackplaneUrl(): String {
            return getManifestHelper().backplaneUrl
        }

        @JvmStatic
        fun getPropertiesConfigOrDefault(): BaseProfileManager {
            return propertiesConfig
                    ?: EmptySettings()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: URL) : HttpURLConnection {
            val proxy = resolveProxy()
            return (if(proxy != null) url.openConnection(proxy) else url.openConnection()) as HttpURLConnection
        }

        /**
         * @return the current session factory implementation to use for network communication,
         * as set through applyFactory.
         */
        @JvmStatic
        val factoryInstance: SessionFactory?
            get() = factory

        fun getVersion(ctx: Context): String {
            return ctx.getString(if (isDebugBuild) ResourceIds.debug_version else ResourceIds.release_version)
        }

        fun getFullVersion(ctx: Context): String {
            return ctx.getString(if (isDebugBuild) ResourceIds.debug_full_version else ResourceIds.release_full_version)
        }

        /**
         * @return the authority set through applyAuthority.
         */
        @JvmStatic
        val authorityValue: String?
            get() = authority

        fun getLicenseKey() : String {
            return getManifestHelper().licenseKey
        }

        @JvmStatic
        fun applyDrmProperties(mediaDrm: MediaDrm) {
            val drmProperties = getPropertiesConfigOrDefault().getDrmProperties()
            // DRM properties are applied in map iteration order; with no profile set, nothing is
            // applied.
            if (drmProperties.isNotEmpty()) {
                for ((key, value) in drmProperties) {
                    mediaDrm.setPropertyString(key, value)
                }
            }
        }

        fun asBuilder(client: OkHttpClient.Builder) : OkHttpClient.Builder {
            return client
        }

        class EmptySettings : BaseProfileManager {
            override fun getHeaders(): Bundle? {
                return null
            }

            /**
             * -1 means no timeout has been configured.
             */
            override fun getTimeout(): Int {
                return -1
            }

            override fun getDrmProperties(): Map<String, String> {
                return emptyMap()
            }
        }

        /**
         * A new ManifestHelper is built on every call, so each call reads the manifest again and
         * there is no caching. A missing package makes the constructor throw.
         */
        fun getManifestHelper() : ManifestHelper {
            //the manifest helper reads the authority etc. from the manifest. If something is wrong it can
            //throw an exception here, which is good.
            manifestHelper = ManifestHelper()
            return manifestHelper
        }

        private fun resolveProxy(): Proxy? {
            // State 0 means the proxy has not been resolved yet; after the first call it is fixed
            // at 1, so a later change to the default ProxySelector is never seen. The field is not
            // synchronized.
            if (state == 0) {
                if (isDebugBuild) {
                    val sel = ProxySelector.getDefault()
                    if (sel != null) {
                        // The host only serves as a sample URI for the selector to choose a proxy;
                        // no connection is made to it. Only the first proxy returned is used, and
                        // only when it is not NO_PROXY.
                        val proxies = sel.select(URI.create("http://www.somesite.com"))
                        if (proxies.size > 0) {
                            if (proxies[0] !== Proxy.NO_PROXY) proxy = proxies[0]
                        }
                    }
                }
                state = 1
            }
            return proxy
        }

        class ManifestHelper {
            lateinit var currentAuthority: String
            lateinit var backplaneUrl : String
            @Suppress("unused")
            lateinit var publicKey : String
            lateinit var licenseKey : String

            init {
                try {
                    val ctx = AppContextHolder.getDefaultInstance().getAppContext()
                    val ai = ctx.packageManager
                            .getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)

                    // If the manifest has no meta-data bundle, none of the lateinit fields get
                    // set, and reading any of them later throws
                    // UninitializedPropertyAccessException. A key that is present but missing a
                    // value becomes an empty string instead.
                    ai.metaData?.let {
                        currentAuthority = it.getString("com.briridor.virtuososdk.client.pckg") ?: ""
                        backplaneUrl = it.getString("BRIRIDOR_SERVER_URL") ?: ""
                        publicKey = it.getString("BRIRIDOR_PUBLIC_KEY") ?: ""
                        licenseKey = it.getString("BRIRIDOR_LICENSE_KEY") ?: ""
                    }
                } catch (e : PackageManager.NameNotFoundException) {
                    Logger2.sink.error("Could not get manifest details to start SDK ${e.message}")
                    // A missing package is turned into an unchecked exception so that the SDK
                    // fails fast instead of running without an authority.
                    throw RuntimeException("Cannot retrieve SDK authority", e)
                }

            }
        }

        /**
         * Hash using HMACSHA256, returns the hex encoded result
         *
         * @param value the key
         * @param requestString the data to hash
         * @return the hex encoded hash
         * @throws java.security.NoSuchAlgorithmException
         * @throws java.security.InvalidKeyException
         */
        @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
        @SuppressWarnings("all")
        fun hmacSha256(value: String, requestString: String): String {
            val sha256HMAC = Mac.getInstance("HmacSHA256")
            sha256HMAC.init(SecretKeySpec(value.toByteArray(Charset.forName("UTF-8")), "HmacSHA256"))
            return String(Hex.encodeHex(sha256HMAC.doFinal(requestString.toByteArray(Charset.forName("UTF-8")))))
        }

        /**
         * Hash using HMACSHA256, returns the hex encoded result.
         * Messages of 1000 characters or more are hashed in chunks of at most 1000 characters.
         */
        @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
        @SuppressWarnings("all")
        fun hmacSha256Parts(value: String, messages: List<String>): String {
            val sha256HMAC = Mac.getInstance("HmacSHA256")
            sha256HMAC.init(SecretKeySpec(value.toByteArray(Charset.forName("UTF-8")), "HmacSHA256"))

            for (message in messages) {
                // Strings of 1000 or more characters are fed in slices of at most 1000 characters.
                // HMAC is a streaming hash, so the digest is the same as hashing the whole string
                // at once. For example, 2500 characters go in as 1000 + 1000 + 500. Slicing is by
                // UTF-16 char, so a surrogate pair split at a boundary encodes differently from
                // the unsplit string.
                if (message.length < 1000) {
                    sha256HMAC.update(message.toByteArray(Charset.forName("UTF-8")))
                } else {
                    val msgLength = message.length
                    var substrStart = 0
                    var substrEnd: Int
                    while (substrStart < msgLength) {
                        var msgSub = msgLength - substrStart
                        if (msgSub > 1000) msgSub = 1000
                        substrEnd = msgSub + substrStart
                        val messageSub = message.substring(substrStart, substrEnd)
                        sha256HMAC.update(messageSub.toByteArray(Charset.forName("UTF-8")))
                        substrStart += msgSub
                    }
                }
            }

            // The messages are simply joined with no separator, so ["ab","c"] and ["a","bc"] give
            // the same hash.
            return String(Hex.encodeHex(sha256HMAC.doFinal()))
        }

        @SuppressWarnings("all")
        @Synchronized
        fun parseHeaderDate(header: String): Long {
            // Returns 0 when the header cannot be parsed, so callers cannot tell a bad date from
            // the epoch.
            var time: Long = 0
            try {
                // A new formatter is created on each call because SimpleDateFormat is not
                // thread-safe. Locale.US keeps English day and month names whatever the device
                // locale is.
                val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                val d = format.parse(header)
                d?.apply {
                    time = this.time
                }
            } catch (pe: ParseException) {
                Logger2.sink.warn("Invalid date parsed in heartbeat header: $header : ${pe.message}")
            }

            return time
        }

        @Synchronized fun initSslFactories() {
            sslSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory

            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the platform's default trusted CAs.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers = trustManagerFactory.trustManagers
                // Exactly one X509TrustManager is required; any other result is treated as a
                // broken platform.
                if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                    throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
                }

                val x509TrustManager = trustManagers[0] as X509TrustManager
                trustManager = x509TrustManager
            } catch (e: GeneralSecurityException) {
                throw AssertionError("No System TLS", e)
            }
        }

        fun getSslSocketFactory() : SSLSocketFactory? {
            if(sslSocketFactory == null) {
                initSslFactories()
            }
            return sslSocketFactory
        }

        fun getTrustManager() : X509TrustManager? {
            // The check uses sslSocketFactory, not trustManager, because both are set together by
            // initSslFactories.
            if(sslSocketFactory == null) {
                initSslFactories()
            }
            return trustManager
        }

        /**
         * Apply callbacks and configurations in this structure
         */
        @JvmStatic
        fun applyClientSettings(settings : SyncCallback) {
            clientSettings = settings
        }

        @JvmStatic
        fun applySettings(settings: BaseProfileManager) {
            propertiesConfig = settings
        }

        @JvmStatic
        fun applyFactory(factory: SessionFactory) {
            this.factory = factory
        }

        @JvmStatic
        fun applyAuthority(communicationAuthority: String?) {
            authority = communicationAuthority
        }

        @JvmStatic
        fun configureBuilder(builder: OkHttpClient.Builder) {
            val proxy = resolveProxy()
            if(proxy != null) builder.proxy(proxy)
        }

        /**
         * A helper property to centralise the debug flag
         */
        @JvmStatic val isDebugBuild: Boolean
            get() = LicenseStatus.licensed
    }

    /**
     * Helper class to resolve the name of the "main" process of the app that contains this SDK,
     * and of the current process.
     */
    object ProcessNameResolver {

        /**
         * Cached main process name
         */
        private val mainProcessName = AtomicReference("")

        /**
         * @param context Application Context.
         * @return Main process name, or an empty string if it could not be resolved
         */
        @SuppressLint("PrivateApi")
        @JvmStatic
        fun getMainProcessName(context : Context) : String {
            var cachedProcessName = mainProcessName.get()
            // An empty string means "not resolved yet". The compare-and-set keeps the first name
            // stored, and a failed lookup is not cached, so the lookup is tried again next time.
            if(TextUtils.isEmpty(cachedProcessName)) {
                try {
                    val ai = context.packageManager
                            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    cachedProcessName = ai.processName
                    mainProcessName.compareAndSet("", cachedProcessName)
                } catch (e : PackageManager.NameNotFoundException) {
                    if(Logger2.sink.isLoggable(Log.VERBOSE)) {
                        Logger2.sink.debug("This exception was handled gracefully.  It is logged here for tracking purposes.\n ${e.message}")
                    }
                    cachedProcessName = ""
                }
            }
            return cachedProcessName
        }

        /**
         * @return The current process name
         */
        @SuppressLint("PrivateApi")
        @Throws(Exception::class)
        fun getCurrentProcessName() : String {
            // API 28 and later has a public getter for the process name. Older releases read it
            // through reflection on ActivityThread, and every reflection failure is wrapped in a
            // plain Exception.
            return if (android.os.Build.VERSION.SDK_INT >= 28) {
                Application.getProcessName()
            } else {
                try {
                    @SuppressLint("PrivateApi") val activityThread =
                            Class.forName("android.app.ActivityThread")
                    val methodName = "currentProcessName"
                    @SuppressLint("DiscouragedPrivateApi") val getProcessName =
                            activityThread.getDeclaredMethod(methodName)
                    getProcessName.invoke(null) as String
                } catch(e : ClassNotFoundException) {
                    throw Exception(e)
                } catch(e : NoSuchMethodException) {
                    throw Exception(e)
                } catch(e : IllegalAccessException) {
                    throw Exception(e)
                } catch(e : InvocationTargetException) {
                    throw Exception(e)
                }
            }
        }

        enum class ProcessType {
            /**
             * Returned when we're unable to resolve the process type
             */
            UNKNOWN,
            /**
             * The 'main' process, named by the application info of the app.
             */
            MAIN_PROCESS,
            /**
             * Any process other than the main process.
             */
            REMOTE_PROCESS
        }

        /**
         * @param context Application Context
         * @return the process type, or UNKNOWN if it could not be resolved
         */
        @JvmStatic
        fun getProcessType(context : Context) : ProcessType {
            return try {
                // Any failure to read either name gives UNKNOWN. If the main name cannot be
                // resolved it becomes an empty string, so the result is REMOTE_PROCESS, not
                // UNKNOWN.
                val processType = if(getCurrentProcessName() == getMainProcessName(context)) {
                    ProcessType.MAIN_PROCESS
                }
                else {
                    ProcessType.REMOTE_PROCESS
                }
                processType
            } catch (e : Exception) {
                ProcessType.UNKNOWN
            }
        }
    }

    /**
     * Helper to follow redirects manually. The Location header may hold a relative path, so it is
     * resolved against the URL of the current connection.
     */
    object RedirectFollower {
        @JvmStatic
        fun followRedirects(conn: HttpURLConnection, referrer: Map<String, String>?) : HttpURLConnection {
            // Counts how many times each absolute URL has been reached. The starting URL counts as
            // 1.
            val retriedUrls = mutableMapOf<String, Int>() //a repeatedly encountered url is a sign of a loop
            var myConn: HttpURLConnection = conn
            var location: String?

            var response = 0
            val urlString = conn.url.toString()
            //assume zero responses and one request so far

            retriedUrls[urlString] = 1

            do {
                location = myConn.getHeaderField("Location")
                //no location means there is no redirect to follow
                if (location == null) {
                    return myConn
                }
                try {
                    // The Location value is URL-decoded before it is resolved, so percent-escapes
                    // in it are turned back into raw characters.
                    location = URLDecoder.decode(location, "UTF-8")
                    val url = URL(myConn.url, location)

                    //be sure we're not into a redirect loop
                    val redirectUrlString = url.toExternalForm()
                    val oldUrlCount = retriedUrls[redirectUrlString] ?: 0
                    val newUrlCount = oldUrlCount + 1
                    // A URL is followed at most 3 times in all, counting the starting URL's first
                    // visit. After that the last connection is returned as it is.
                    if (newUrlCount > 3) {
                        Logger2.sink.warning("Stuck in redirect loop on manifest")
                        return myConn
                    }
                    retriedUrls[redirectUrlString] = newUrlCount
                    myConn = url.openConfiguredConnection
                    if (referrer != null) {
                        for (k in referrer.keys) {
                            myConn.addRequestProperty(k, referrer[k])
                        }
                    }
                    // Reading responseCode sends the request. The loop goes on only for 301 and
                    // 302; other redirect codes such as 307 and 308 end the loop.
                    response = myConn.responseCode
                } catch (e: Exception) {
                    Logger2.sink.warning("Follow redirect failed with unexpected issue: ${e.message}")
                    // On any failure the last good connection is returned instead of throwing, so
                    // the caller always gets a connection back.
                    return myConn
                }
        //redirected
            } while (response == HttpURLConnection.HTTP_MOVED_PERM || response == HttpURLConnection.HTTP_MOVED_TEMP)

            return myConn
        }

        @JvmStatic
        val URL.openConfiguredConnection
            @Throws(IOException::class)
            get() : HttpURLConnection {
                val conn = SdkSettings.openConnection(this)
                if (conn is HttpsURLConnection) {
                    conn.sslSocketFactory = SdkSettings.getSslSocketFactory()
                }
                // Automatic redirect following is left on, so a connection opened here can itself
                // follow redirects before this loop sees its Location header.
                conn.instanceFollowRedirects = true
                val headers = SdkSettings.getPropertiesConfigOrDefault().getHeaders()
                if (headers != null) {
                    for (headerName in headers.keySet()) {
                        // The configured headers use setRequestProperty, which replaces existing
                        // values; the referrer entries added later use addRequestProperty, which
                        // appends to them.
                        conn.setRequestProperty(headerName, headers.getString(headerName))
                    }
                }
                return conn
            }
    }

    object NetworkChecker {
        /**
         * @param context to get the connectivity manager
         * @return true if mobile device is connected (using mobile data )
         */
        @Suppress("unused")
        @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        fun isMobileConnected(context: Context) : Boolean {
            // activeNetworkInfo is null when no network is active, which gives false.
            return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    ?.run { type == ConnectivityManager.TYPE_MOBILE } ?: false
        }

        /**
         *
         * @param context Android context to get the connectivity service
         * @return True if some kind of network is connected. False if not
         */
        @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        fun isNetworkAvailable(context: Context): Boolean {
            return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    ?.run { isConnectedOrConnecting} ?: false
        }
    }

    /**
     * Mode used to verify the SDK license, if at all.
     */
    enum class LicenseCheckMode {
        /**
         * Do not perform any checks on the license.
         */
        UNCHECKED,
        /**
         * Use the server to validate the SDK license
         */
        BACKPLANE,
        /**
         * Use the license key in the manifest to validate the SDK license.
         */
        LICENSE_KEY
    }
}
