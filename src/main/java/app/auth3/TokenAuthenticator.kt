/*
 * Answers OkHttp authentication challenges by repeating the request with a bearer token from an
 * ActionHandler, which is created lazily on the first challenge.
 */
package app.auth3

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import session.ActionHandler

class TokenAuthenticator(
    private val authAuthenticator: () -> ActionHandler
) : Authenticator {

    private val tokenProviderLazy = lazy { authAuthenticator() }
    private val tokenProvider: ActionHandler
        get() = tokenProviderLazy.value

    override fun authenticate(route: Route?, response: Response): Request? {
        // The count includes this response, so the first challenge counts 1 and a fourth response
        // in the chain stops authentication.
        if (response.countPriorResponses() > 3) {
            return null // Too many attempts already; stop retrying.
        }
        // A null token returns null, which makes OkHttp give up on the challenge.
        return tokenProvider.currentToken()?.let { token ->
            response.request.newBuilder().header("Authorization", "Bearer $token").build()
        }
    }

    private fun Response.countPriorResponses(): Int {
        return generateSequence(this) { it.priorResponse }.count()
    }
}
