/*
 * Passes the two listeners, the graph request client and the JSON converter unchanged to
 * FacebookManager.getInstance and returns its result. The abstract class keeps no state, and all
 * of its behaviour sits in the companion function.
 */
package app.settings

import com.privoza.delta.common.JsonConverter
import facebook.FacebookLoginApiErrorListener
import facebook.FacebookManager
import facebook.FacebookManagerListener
import graphrequest.GraphRequestClient

internal abstract class FacebookLoginManagerFactoryAlt {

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
