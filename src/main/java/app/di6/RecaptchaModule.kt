/*
 * Builds the reCAPTCHA client from the application, an API key string resource and the shared
 * coroutine dispatchers.
 */
package app.di6

import android.app.Application
import android.content.Context
import app.recaptcha.RecaptchaClient
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.R
import com.privoza.delta.recaptcha.FoxRecaptcha

internal object RecaptchaModule {
    fun createRecaptcha(context: Context, coroutineDispatcher: CoroutineDispatchers): FoxRecaptcha {
        // This cast throws unless the context passed in is the Application itself.
        return RecaptchaClient
            .getClientAtomicOf(context as Application)
            .apiKey(R.string.recaptcha_api_key)
            .dispatcher(coroutineDispatcher)
            .build()
    }
}
