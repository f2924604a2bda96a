/*
 * Gson deserializer that turns the payload JSON of a JWT into a JwtPayload; Jwt registers it for
 * JwtPayload in its gson builder. Known claims are read by fixed names through small typed
 * helpers, and each helper yields null when its claim is absent. Timestamps arrive as seconds and
 * become Date values, while aud may be a single string or an array. Every entry is also wrapped as
 * a ClaimImpl in a map, so claims without a typed field stay reachable.
 */
package com.valroto.android.velsavio.common.utils.jwtdeserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Date

/**
 * JsonDeserializer for handling possible conversion to JwtPayload
 *
 */
internal class JwtDeserializer : JsonDeserializer<JwtPayload> {
    private fun getDate(obj: JsonObject, claimName: String): Date? {
        if (!obj.has(claimName)) {
            return null
        }
        // Claims hold seconds, so the value is scaled to milliseconds; for example, 1000 becomes
        // Date(1000000).
        val seconds = obj[claimName].asLong
        val ms = seconds*1000
        return Date(ms)
    }

    private fun getString(obj: JsonObject, claimName: String): String? {
        if (!obj.has(claimName)) {
            return null
        }

        return obj[claimName].asString
    }

    private fun getInt(obj: JsonObject, claimName: String): Int? {
        if (!obj.has(claimName)) {
            return null
        }

        return obj[claimName].asInt
    }

    /**
     * Never returns null: a missing claim gives an empty list, "a" gives ["a"], and ["a","b"]
     * keeps its order.
     */
    private fun getStringOrArray(obj: JsonObject, claimName: String): List<String> {
        var list: List<String> = emptyList()

        if (obj.has(claimName)) {
            val el = obj[claimName]
            if (el.isJsonArray) {
                val array = el.asJsonArray
                val items = ArrayList<String>(array.size())
                list = items

                for (i in 0 until array.size()) {
                    items.add(array[i].asString)
                }

            } else {
                list = listOf<String>(el.asString)
            }
        }

        return list
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): JwtPayload {
        // Only a JSON object can carry claims; an array, primitive or null is rejected here.
        if (json.isJsonNull || !json.isJsonObject) {
            throw DecodeException("The token's payload had an invalid JSON format.")
        }

        val obj = json.asJsonObject
        val pid = getString(obj, "pid")
        val uid = getString(obj, "uid")
        val sdc = getString(obj, "sdc")
        val atype = getString(obj, "atype")
        val device = getString(obj, "dtype")
        val utype = getString(obj, "utype")
        val mvpd = getString(obj, "mvpdid")
        val sid = getString(obj, "sid")
        val iss = getString(obj, "iss")
        val sub = getString(obj, "sub")
        val jti = getString(obj, "jti")
        val ver = getInt(obj, "ver")
        val exp = getDate(obj, "exp")
        val nbf = getDate(obj, "nbf")
        val iat = getDate(obj, "iat")
        val aud = getStringOrArray(obj, "aud")

        // Holds every key, including those read above, so getClaim and claims also see custom
        // claims.
        val tree = HashMap<String, Claim>()
        for ((key, value) in obj.entrySet()) {
            tree[key] = ClaimImpl(value)
        }


        // Arguments are positional and must keep the JwtPayload constructor's order.
        return JwtPayload(pid, uid, sdc, atype, device, utype, mvpd, sid, iss, sub, jti, ver, exp, nbf, iat, aud, tree)
    }
}
