package com.privoza.delta

import android.content.Context
import android.content.pm.PackageManager
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/*
 * Stand-ins for what Google Play services gives on a phone with no cast device around, which Robolectric's host lacks
 * (Robolectric's shadows-playservices is not served; the Cast framework's own module lives only in Play services' APK).
 * Registered for every test (robolectric.properties), as a device has them. Play services is available; the Cast
 * framework's shared CastContext is made from the manifest's options provider, as the framework makes it; it finds no
 * cast device (cast state NO_DEVICES_AVAILABLE), its session manager has no session, and the cast state and session
 * listeners are kept (nothing ever calls them: no device appears).
 */

/** Google Play services is installed and up to date. */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}

/** The Cast framework's shared context, with no cast device on the network. */
@Implements(CastContext::class)
class ShadowCastContext {
    private lateinit var options: CastOptions
    private lateinit var sessionManager: SessionManager
    val castStateListeners = mutableListOf<CastStateListener>()
    var receiverApplicationId: String? = null
        private set

    @Suppress("UNUSED_PARAMETER")
    @Implementation
    fun __constructor__(
        context: Context, options: CastOptions, providers: List<*>,
        router: com.google.android.gms.internal.cast.zzbd?, api: com.google.android.gms.cast.internal.zzn?
    ) {
        this.options = options
        receiverApplicationId = options.receiverApplicationId
        sessionManager = ReflectionHelpers.callConstructor(SessionManager::class.java,
            ClassParameter.from(com.google.android.gms.cast.framework.zzam::class.java, null),
            ClassParameter.from(Context::class.java, context))
    }

    @Implementation fun getCastState(): Int = CastState.NO_DEVICES_AVAILABLE
    @Implementation fun getSessionManager(): SessionManager = sessionManager
    @Implementation fun getCastOptions(): CastOptions = options
    @Implementation fun isAppVisible(): Boolean = true
    @Implementation fun setReceiverApplicationId(id: String) { receiverApplicationId = id }
    @Implementation fun addCastStateListener(listener: CastStateListener) { castStateListeners += listener }
    @Implementation fun removeCastStateListener(listener: CastStateListener) { castStateListeners -= listener }
    @Implementation fun getMergedSelector(): MediaRouteSelector = MediaRouteSelector.Builder()
        .addControlCategory(CastMediaControlIntent.categoryForCast(receiverApplicationId!!)).build()

    companion object {
        private var shared: CastContext? = null
        private var sharedFor: Any? = null

        @JvmStatic @Implementation
        fun getSharedInstance(): CastContext? = shared?.takeIf { sharedFor === RuntimeEnvironment.getApplication() }

        @JvmStatic @Implementation
        fun getSharedInstance(context: Context): CastContext = getSharedInstance() ?: run {
            // as the framework: the options come from the provider the manifest names
            val application = context.applicationContext
            val metaData = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
            val provider = Class.forName(metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!)
                .getDeclaredConstructor().newInstance() as OptionsProvider
            ReflectionHelpers.callConstructor(CastContext::class.java,
                ClassParameter.from(Context::class.java, application),
                ClassParameter.from(CastOptions::class.java, provider.getCastOptions(application)),
                ClassParameter.from(List::class.java, emptyList<Any>()),
                ClassParameter.from(com.google.android.gms.internal.cast.zzbd::class.java, null),
                ClassParameter.from(com.google.android.gms.cast.internal.zzn::class.java, null))
                .also { shared = it; sharedFor = RuntimeEnvironment.getApplication() }
        }

        /** What the framework's own views (the cast button's factory, the UI controllers) ask for. */
        @JvmStatic @Implementation
        fun zza(context: Context): CastContext = getSharedInstance(context)
    }
}

/** The session manager: no session, its listeners kept. */
@Implements(SessionManager::class)
class ShadowSessionManager {
    val listeners = mutableListOf<SessionManagerListener<*>>()

    @Suppress("UNUSED_PARAMETER")
    @Implementation
    fun __constructor__(binder: com.google.android.gms.cast.framework.zzam?, context: Context) = Unit

    @Implementation fun getCurrentCastSession(): CastSession? = null
    @Implementation fun getCurrentSession(): Session? = null
    @Implementation fun endCurrentSession(stopCasting: Boolean) = Unit
    @Implementation fun addSessionManagerListener(listener: SessionManagerListener<Session>) { listeners += listener }
    @Implementation fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) { listeners += listener }
    @Implementation fun removeSessionManagerListener(listener: SessionManagerListener<Session>) { listeners -= listener }
    @Implementation fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) { listeners -= listener }
}
