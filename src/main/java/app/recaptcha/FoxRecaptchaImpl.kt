/*
 * Builds one reCAPTCHA client per instance and uses it to produce login and signup tokens.
 * Construction launches a job that reads the site key from a string resource and stores the
 * client-creation Result in an atomic reference. Each action joins that job first, so callers may
 * invoke actions before initialization has finished.
 */
package app.recaptcha

import android.app.Application
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.recaptcha.FoxRecaptcha
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import logging.Logger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FoxRecaptchaImpl(builder: Builder) : FoxRecaptcha {

    private val builder = builder
    /**
     * Lazy, so the scope is resolved from the builder only when initJob needs it; build() has
     * already required a dispatcher.
     */
    private val scope by lazy { builder.dispatcher!!.getDefaultScope() }
    private val _recaptchaClientAtomic by lazy { AtomicReference<Result<RecaptchaClient>>() }

    // Client creation starts as soon as the instance exists; awaitClient() joins this job.
    private val initJob: Job = scope.launch(context = ioDispatcher) {
        // Stores the whole Result, so a failed getClient is kept as a failure value rather than
        // thrown inside the job.
        _recaptchaClientAtomic.set(initClient())
    }

    override suspend fun awaitInit() { awaitClient() }

    override suspend fun onLogIn(): Result<String> = runAction(RecaptchaAction.LOGIN)

    override suspend fun onSignUp(): Result<String> = runAction(RecaptchaAction.SIGNUP)

    /**
     * This is a getter with no backing field, so initJob's initializer can read it even though it
     * is declared later.
     */
    private val ioDispatcher : CoroutineDispatcher
        get() = builder.dispatcher!!.getDefaultDispatcher()

    private suspend fun awaitClient() : RecaptchaClient {
        initJob.join()
        // Joining first means the reference has been set if the job completed normally; getOrThrow
        // turns a stored failure into an exception for each caller.
        return _recaptchaClientAtomic.get().getOrThrow()
    }

    private suspend fun initClient(): Result<RecaptchaClient> = withContext(ioDispatcher) {
        val key = builder.readApiKey()
        Logger.log(SERVICE_NAME, "Initializing Recaptcha with api-key = $key")
        Recaptcha.getClient(builder.application, siteKey = key)
    }

    private suspend fun runAction(action: RecaptchaAction): Result<String> = withContext(ioDispatcher) {
        val client = awaitClient()
        // execute returns the token wrapped in a Result, but a failure from awaitClient propagates
        // as a thrown exception, not as a failed Result.
        client.execute(action)
    }

    private fun Builder.readApiKey() : String {
        val apiKey = requireNotNull(apiKeyResId)
        return application.getString(apiKey)
    }

    internal class Builder(internal val application: Application) {

        var apiKeyResId: Int?  = null
            private set

        var dispatcher: CoroutineDispatchers? = null
            private set

        fun setApiKeyResId(resId: Int) = apply {
            apiKeyResId = resId }

        fun setDispatcher(dispatchers: CoroutineDispatchers) = apply {
            dispatcher = dispatchers }

        fun build() : FoxRecaptcha {
            // These checks make build() fail before the instance exists and launches its init job.
            require(apiKeyResId != null) {
                "Api key must be set using [setApiKey] function before calling build function." }
            require(dispatcher != null) {
                "Dispatcher must be set to handle blocking I/O operations" }

            return FoxRecaptchaImpl(builder = this)
        }
    }

    companion object {

        private const val SERVICE_NAME = "FoxRecaptcha"

        fun createBuilder(application: Application) = Builder(application)
    }
}
