/*
 * Creates OkHttp builders that authenticate through a TokenAuthenticator, which reads the token
 * provider from the app component through a lambda. The builder is then passed to the shared
 * telemetry object, and the builder that object returns is handed back.
 */
package app.network

import android.content.Context
import app.auth3.TokenAuthenticator
import app.di6.AppComponent2
import com.valroto.android.velsavio.telemetry.models.VelsaVioOkHttp
import okhttp3.OkHttpClient

object OkHttpClientFactory {
    private  val telemetry = VelsaVioOkHttp()

    @JvmStatic
    fun createClientBuilder(context: Context): OkHttpClient.Builder {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.authenticator(TokenAuthenticator { AppComponent2.from(context).authTokenProvider() })
        return telemetry.getOkHttpClientBuilder(clientBuilder)
    }
}
