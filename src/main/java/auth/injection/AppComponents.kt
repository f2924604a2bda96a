package auth.injection

import android.content.Context
import com.privoza.delta.common.util.cast

object AppComponents {
    @JvmStatic
    fun getAppComponent(context: Context): AuthSubcomponent = context.getAppComponent()
}

/**
 * Assumes the application context implements SubcomponentFactory; otherwise the cast throws
 * ClassCastException.
 */
fun Context.getAppComponent(): AuthSubcomponent =
    applicationContext.cast<AuthSubcomponent.SubcomponentFactory>()
        .create()
