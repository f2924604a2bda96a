/*
 * Hands its four arguments straight to FacebookManager.getInstance and returns whatever that
 * produces. The class is abstract and holds no state, so callers only use the companion function,
 * which passes the listeners, graph request client and JSON converter through unchanged.
 */
package app.settings

import com.privoza.delta.common.JsonConverter
import facebook.FacebookLoginApiErrorListener
import facebook.FacebookManager
import facebook.FacebookManagerListener
import graphrequest.GraphRequestClient

internal abstract class FacebookLoginManagerFactory {

    companion object {
        fun createFacebookManager(
            facebookManagerListener: FacebookManagerListener,
            facebookLoginApiErrorListener: FacebookLoginApiErrorListener,
            graphRequestClient: GraphRequestClient,
            jsonParser: JsonConverter
        ): FacebookManager {
            return FacebookManager.getInstance(
                facebookManagerListener,
                facebookLoginApiErrorListener,
                graphRequestClient,
                jsonParser
            )
        }
    }
}
