package com.valroto.android.velsavio.common.utils.jwtdeserializer

import android.os.Parcel
import android.os.Parcelable
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.common.utils.Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date

/**
 * Only the sanitized token string is parcelled; the receiving side decodes it again in the
 * constructor.
 */
class Jwt(token: String) : Parcelable {
    private val originalToken: String = token
    private val validatedToken: String
    private var header: Map<String, String>
    private var payload: JwtPayload? = null
    private var rawSignature: String? = null

    init {
        // A leading "Bearer" prefix is removed before the token is split and decoded.
        val sanitizedToken = sanitizeJwtToken(originalToken)

        // Set before decode so header is non-null even when the token has no parts.
        header = emptyMap()

        // Must run before validatedToken is set: decode errors throw from the constructor, so no
        // Jwt exists for an undecodable token.
        decode(sanitizedToken)
        validatedToken = sanitizedToken
    }

    private fun decode(token: String) {
        val parts = splitToken(token)
        val headerType = object : TypeToken<Map<String, String>>() {}.type

        // Parts are read by position: header, payload, signature. Any part past the third is
        // ignored, and missing parts leave their fields at the defaults.
        for (i in parts.indices) {
            when (i) {
                0 ->  //Header
                    header = parseJson(Utils.decodeFromBase64(parts[0]), headerType)
                1 ->  //Payload
                    payload = parseJson(Utils.decodeFromBase64(parts[1]), JwtPayload::class.java)
                2 ->  //Signature
                    rawSignature = parts[2]
                else -> {
                }
            }
        }
    }

    /**
     * Turns a json String into a specific Type like a Model class like this: `json = "{"test":true}" typeOfT = testModelClass.class`.
     * If you wanted a Map instead, then: `json = "{"test":true}" typeOfT = Map<String, Boolean>`.
     * @param json the json representation of Type T
     * @param typeOfT the Class or Type representation of Type T
     * @param <T> any type class, like a Model
     * @return the generic object of Type T
     * @throws DecodeException if the given JSON is not a valid representation of the destination Type T.
     */
    private fun <T> parseJson(json: String, typeOfT: Type): T {
        val destination: T
        try {
            destination = gson.fromJson(json, typeOfT)
        } catch (e: Exception) {
            // The message does not include the token itself.
            throw DecodeException("The token's payload had an invalid JSON format.", e)
        }


        return destination
    }

    fun getHeader(): Map<String, String> {
        return header
    }

    val audience: List<String>?
        get() = payload?.aud

    val region: String?
        get() = payload?.sdc

    val authType: String?
        get() = payload?.atype

    val deviceType: String?
        get() = payload?.dtype

    val userType: String?
        get() = payload?.utype

    val mvpdId: String?
        get() = payload?.mvpdid

    val sessionId: String?
        get() = payload?.sid

    fun getClaim(name: String): Any? {
        // Known names are converted to their typed form; unknown names yield null even if the
        // claim exists.
        val claim = payload?.claimByName(name) ?: return null
        return when (name) {
            "sdc" -> claim.asString()
            "pid" -> claim.asString()
            "uid" -> claim.asString()
            "utype" -> claim.asString()
            "dtype" -> claim.asString()
            "atype" -> claim.asString()
            "sid" -> claim.asString()
            "mvpdid" -> claim.asString()
            "exp" -> claim.asDate()
            "nbf" -> claim.asDate()
            "iat" -> claim.asDate()
            "iss" -> claim.asString()
            "sub" -> claim.asString()
            "jti" -> claim.asString()
            "ver" -> claim.asInt()
            "aud" -> audience
            else -> null
        }
    }

    /**
     * All claims of this Token's payload by name, or null if the token has no payload.
     */
    val claims: Map<String, Claim>?
        get() = payload?.claimMap
    /**
     * Get the raw signature string of the token.
     *
     * @return the token's signature String or an empty String if the token has no signature.
     */
    val signature: String
        get() = if (rawSignature == null) "" else rawSignature!!

    val issuer: String?
        get() = payload?.iss

    val userId: String?
        get() = payload?.uid

    val subject: String?
        get() = payload?.sub

    val id: String?
        get() = payload?.jti

    val projectId: String?
        get() = payload?.pid

    val version: Int?
        get() = payload?.ver

    val expiresAt: Date?
        get() = payload?.exp

    val notBefore: Date?
        get() = payload?.nbf

    val issuedAt: Date?
        get() = payload?.iat

    fun isExpired(seconds: Long): Boolean {
        // This value is in milliseconds despite its name; seconds*1000 puts both sides in ms, e.g.
        // seconds=1700000000 compares against 1700000000000.
        val currentTimeInSeconds = System.currentTimeMillis()
        return currentTimeInSeconds > seconds*1000
    }

    override fun toString(): String {
        return validatedToken
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(validatedToken)
    }

    companion object CREATOR : Parcelable.Creator<com.valroto.android.velsavio.common.utils.jwtdeserializer.Jwt> {

        /**
         * Builds a new Gson on every access, with JwtDeserializer registered so payloads become
         * JwtPayload.
         */
        val gson: Gson
            get() {
                val builder = GsonBuilder()
                builder.registerTypeAdapter(JwtPayload::class.java, JwtDeserializer())

                return builder.create()
            }

        override fun createFromParcel(`in`: Parcel): com.valroto.android.velsavio.common.utils.jwtdeserializer.Jwt? {
            val token = `in`.readString()
            // A null parcelled string produces a null Jwt rather than throwing.
            return if (token == null) {
                null
            } else com.valroto.android.velsavio.common.utils.jwtdeserializer.Jwt(token)
        }

        override fun newArray(size: Int): Array<com.valroto.android.velsavio.common.utils.jwtdeserializer.Jwt?> {
            return arrayOfNulls<com.valroto.android.velsavio.common.utils.jwtdeserializer.Jwt?>(size)
        }
    }

    private fun sanitizeJwtToken(token: String): String {
        return if (token.startsWith("Bearer")) {
            // "Bearer abc" gives "abc". A token starting with "Bearer" but with nothing after it
            // gives "".
            token.split("Bearer")[1].trim()
        } else token
    }

    private fun splitToken(token: String): Array<String> {
        var parts = token.split(".").toTypedArray()
        // String.split keeps trailing empty strings, so a trailing dot already yields 3 parts and
        // this branch is not taken for such tokens.
        if (parts.size == 2 && token.endsWith(".")) {
            // A trailing dot leaves an empty third part.
            parts = arrayOf(parts[0], parts[1], "")
        }
        // A wrong part count is only logged; decoding proceeds with whatever parts exist.
        if (parts.size != 3) {
            val errorMessage = String.format("WARNING: A valid JWT token generally has 3 parts. This token only has %s parts.", parts.size)
            Logger.i("Common", errorMessage)
        }


        return parts
    }
}
