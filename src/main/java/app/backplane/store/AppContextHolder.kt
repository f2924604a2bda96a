/*
 * Holds the application context in a singleton built through LazySingletonHolder from the Context
 * passed to getInstance(arg); getDefaultInstance() takes no argument.
 */
package app.backplane.store

import android.content.Context
import app.download.LazySingletonHolder

class AppContextHolder private constructor(context: Context) {
    /**
     * Keeping applicationContext rather than the passed Context avoids holding an Activity for as
     * long as the singleton lives.
     */
    private val appContext = context.applicationContext

    fun getAppContext(): Context = appContext

    companion object : LazySingletonHolder<AppContextHolder, Context>(::AppContextHolder) {
        fun getDefaultInstance() : AppContextHolder =
            super.getInstance()

        @JvmStatic
        fun getInstance(arg: Context): AppContextHolder = super.getOrCreateInstance(arg)
    }
}
