/*
 * Starts reCAPTCHA setup early during scope configuration by fetching the supplied instance in a
 * coroutine, without awaiting any result.
 */
package app.recaptcha

import app.di5.Supplier
import com.privoza.delta.application.coroutine.ScopeConfigurer
import com.privoza.delta.recaptcha.FoxRecaptcha
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RecaptchaInitializer(private val recaptcha: Supplier<FoxRecaptcha>) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        launch { recaptcha.get() }
    }
}
