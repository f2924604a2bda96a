/*
 * Serializes NetworkInfo2 by taking its toJson tree as a JSON object and turning it into a string,
 * and serialize simply delegates.
 */
package network.info

import app.serialization.Serializer
import network.model.NetworkInfo2

class NetworkInfoJsonSerializer : Serializer<NetworkInfo2> {

    override fun serialize(model: NetworkInfo2): String {
        return toJsonString(model)
    }

    fun toJsonString(model: NetworkInfo2): String {
        return model.toJson().asJsonObject.toString()
    }

}
