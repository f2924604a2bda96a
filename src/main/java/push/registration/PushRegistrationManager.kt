package push.registration

import android.content.Context
import android.text.TextUtils
import app.backplane.BackplaneSync
import app.backplane.store.AppContextHolder
import app.backplane.store.SecureStorage
import app.session.PushRegistration
import app.status.ComponentInitializer
import com.amazon.device.messaging.ADM
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.briridor.common.utility.Logger2
import com.briridor.virtuososdk.client.IPushRegistrationObserver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/**
 * The Manager class that handles registration with the different push service providers.
 *
 * @param[context] The application context used when registering with the different providers.
 */
class PushRegistrationManager(private val context: Context): PushRegistration
{
    // internal variable used to indicate the service being used for push messaging: 0 none, 1 ADM, 2 FCM
    private var registrationType : Int = 0

    init
    {
        // check for amazon push messaging first, then firebase then none (default to not registering)
        try
        {
            // Probing by name only loads the class, so an app without the ADM library on its
            // classpath falls through to the FCM check instead of failing.
            Class.forName("com.amazon.device.messaging.ADM")
            registrationType = 1
        }
        catch (ex : ClassNotFoundException)
        {
            try
            {
                // Both Firebase messaging and Play services classes must be present; if either is
                // missing the manager stays at type 0 and never registers.
                Class.forName("com.google.firebase.messaging.FirebaseMessaging")
                Class.forName("com.google.android.gms.common.GoogleApiAvailability")
                registrationType = 2
            }
            catch (ex : ClassNotFoundException)
            {
                registrationType = 0
            }
        }

        Logger2.d("Setting Manager as type as : ${when(registrationType)
        {
            1 -> "ADM"
            2 -> "FCM"
            else -> "NONE"
        }}")
    }

    /**
     * Internal method for checking whether Google Play services are available on this device.
     */
    private fun checkPlayServices(): Int
    {
        val apiAvailability = GoogleApiAvailability.getInstance()
        return apiAvailability.isGooglePlayServicesAvailable(context)
    }

    /**
     * Internal method that releases the latch once the token task has completed.
     */
    private fun onTokenComplete(latch : CountDownLatch, task : Task<String>)
    {
        latch.countDown()
    }

    /**
     * Delivers the registration id to the server and logs the outcome.
     */
        private fun deliverRegistrationIdToServer()
    {
        val response = BackplaneSync.sendPushRegistration(context)
        if(response.isRequestOk() && response.serverError?.responseData?.code == 0)
        {
            Logger2.i("Registration ID successfully delivered to server")
        }
        else
        {
            Logger2.w("Registration ID cannot be delivered to server -- retry later : " +
                    "${response.serverError?.responseData?.message}")
        }
    }

    /**
     * Register a push registration observer.
     *
     * This method starts registration with the active push provider and reports the result to the observer.
     *
     * @param[listener] IPushRegistrationObserver registration call back
     * @return [Int] the current registration status
     */
    override fun registerObserver(listener: IPushRegistrationObserver): Int
    {
        var retValue : Int

        // The result is always passed to the observer before returning, so callers see the same
        // status whichever branch ran.
        when(registrationType)
        {
            0 ->
            {
                Logger2.d("no registration process $registrationType")
                retValue = -1
            }
            1 ->
            {
                val adm = ADM(context)
                retValue = 0
                // A null registration id means ADM has not registered yet; an existing id is left
                // alone so registration is not restarted.
                if(adm.isSupported)
                {
                    if (adm.registrationId == null)
                    {
                        Logger2.d("Registering with ADM")
                        adm.startRegister()
                    }
                } else
                    retValue = -1
            }
            2 ->
            {
                Logger2.d("Registering with FCM")
                // The Play services availability code becomes the status, so 0 means FCM can be
                // used and any other value is that library's error code.
                retValue = checkPlayServices()
            }
            else ->
            {
                Logger2.d("no registration process $registrationType")
                retValue = -1
            }
        }
        listener.onServiceAvailabilityResponse(registrationType, retValue)
        return retValue
    }

    /**
     * Fetch the current token.
     *
     * This method returns the stored token or, if there is none, retrieves one from the active push provider.
     *
     * @return [String] or null if the SDK is not registered with push or cannot be.
     */
    override fun getToken(): String?
    {
        var token : String?

        // check secure storage first for our actual push token
        with(SecureStorage.factory.getDefaultInstance())
        {
            token = this.logger.deviceNotificationToken
            // A stored token always wins; the providers are only queried when storage holds
            // nothing or an empty string.
            if(TextUtils.isEmpty(token))
            {
                when(registrationType)
                {
                    0 -> token = null
                    1 ->
                    {
                        val adm = ADM(context)
                        if(adm.isSupported)
                        {
                            token = adm.registrationId
                            // With no ADM id the token stays null for this call; startRegister
                            // only begins registration and does not return an id.
                            if (token == null)
                            {
                                Logger2.d("no registration token for ADM attempting to register")
                                adm.startRegister()
                            }
                        }
                    }
                    2 ->
                    {
                        try
                        {
                            // This throws IllegalStateException when Firebase has no default app
                            // in this process, which triggers the manual initialisation below.
                            FirebaseApp.getInstance()
                        } catch (e: IllegalStateException) {
                            Logger2.d("Firebase not initialised in process attempting initialization")
                            try
                            {
                                val options = FirebaseOptions.fromResource(AppContextHolder.getDefaultInstance().getAppContext())
                                if (options != null)
                                {
                                    FirebaseApp.initializeApp(context, options)
                                }
                            } catch (ex : Exception)
                            {
                                Logger2.w("Could not initialize firebase trying list", ex)
                                // The apps are only logged when initialisation fails; nothing here
                                // picks one, so the token request below may still fail.
                                val apps = FirebaseApp.getApps(context)
                                for(app in apps)
                                {
                                    Logger2.w("Found app ${app.name}")
                                }
                            }
                        }

                        var executorService : ExecutorService? = null
                        try
                        {
                            //Register in background thread
                            executorService = Executors.newFixedThreadPool(1)
                            val cdl = CountDownLatch(1)
                            val task = FirebaseMessaging.getInstance().token
                            // The listener runs on the single background thread, so the latch can
                            // be released while this thread is blocked in await.
                            task.addOnCompleteListener( executorService) { onTokenComplete(cdl, task) }

                            // The wait is capped at 4 seconds; if the task has not finished by
                            // then, isSuccessful is false and null is returned.
                            cdl.await(4, TimeUnit.SECONDS)

                            if (task.isSuccessful)
                            {
                                token = task.result
                            }
                            else
                            {
                                Logger2.w("FCM Push token task timed out. Is firebase correctly configured in your application?")
                                return null
                            }
                        } catch (e: IllegalStateException) {
                            Logger2.w("Could not initialize FCM. Is firebase correctly configured in your application?")
                            return null
                        } catch (ex: InterruptedException) {
                            Logger2.w("FCM Push token task failed. Is firebase correctly configured in your application?")
                            return null
                        } finally {
                            // The pool is shut down on every path, including the early returns, so
                            // no worker thread is left behind.
                            executorService?.shutdown()
                        }
                    }
                    else ->
                    {
                        throw IllegalStateException("Unexpected value: $registrationType")
                    }
                }
                // Only a non-empty token is written back, so later calls read it from storage
                // instead of asking the provider again.
                if(!TextUtils.isEmpty(token))
                    setToken(token)
            }
        }
        // With type 0 the result is always null, even when a token was found in storage.
        return if (registrationType != 0) token else null
    }

    /**
     * Refresh the last registered push token.
     *
     * Delivers the registration id to the server on a background thread, unless running in serverless mode.
     */
    override fun refresh()
    {
        // Delivery makes a network call, so it runs on its own thread; with a license key the SDK
        // is in serverless mode and nothing is sent.
        if(!ComponentInitializer.hasLicenseKey())
            Thread(Runnable {
                deliverRegistrationIdToServer()
            }).start()
        else
            Logger2.i("Push not supported in serverless mode, no token registered with server")
    }

    /**
     * Set the last received token.
     *
     * Stores the token, unless running in serverless mode.
     *
     * @param[token] A string being the new token.  This may be null.
     */
    override fun setToken(token : String?)
    {
        if(!ComponentInitializer.hasLicenseKey())
		{
			with(SecureStorage.factory.getDefaultInstance())
			{
				// A null token is ignored rather than clearing the stored one.
				if (token != null)
					this.setPushToken(token)
			}
		}
        else
            Logger2.i("Push not supported in serverless mode, not registration id stored")
    }

    /**
     * Get the sender id.
     *
     * @return The sender id for the current push provider, or null if there is none.
     */
    override val senderId: String? get()
    {
        return when(registrationType)
        {
            1 -> "adm"
            2 -> "gcm"
            else -> null
        }
    }
}
