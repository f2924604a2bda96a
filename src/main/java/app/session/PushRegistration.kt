package app.session

import android.content.Context
import app.download.SingletonHolder
import com.briridor.virtuososdk.client.IPushRegistrationObserver
import push.registration.PushRegistrationManager

interface PushRegistration {
    /**
     * Registers an observer for push registration results
     * @param observer [IPushRegistrationObserver] that will capture registration results
     */
    fun registerObserver(observer: IPushRegistrationObserver): Int

    /**
     * Sets the push registration token
     */
    fun setToken(token: String?)

    /**
     * May return null.
     */
    fun getToken(): String?

    val senderId: String?

    fun refresh()

    /**
     * Builds a PushRegistrationManager from the first Context passed in and returns that same
     * instance on later calls.
     */
    companion object : SingletonHolder<PushRegistration, Context>(::PushRegistrationManager) {
        @JvmStatic
        fun create(arg: Context): PushRegistration = getOrCreateInstance(arg)
    }
}
