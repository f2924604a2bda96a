/*
 * Holds a decoded JWT payload as nullable typed fields plus a read-only claim map, with name
 * lookup that falls back to a new BaseClaim.
 */
package com.valroto.android.velsavio.common.utils.jwtdeserializer

import java.util.Collections
import java.util.Date

class JwtPayload(
    val pid: String? = null,
    val uid: String? = null,
    val sdc: String? = null,
    val atype: String? = null,
    val dtype: String? = null,
    val utype: String? = null,
    val mvpdid: String? = null,
    val sid: String? = null,
    val iss: String? = null,
    val sub: String? = null,
    val jti: String? = null,
    val ver: Int? = null,
    val exp: Date? = null,
    val nbf: Date? = null,
    val iat: Date? = null,
    val aud: List<String>? = emptyList(),
    claimMap: Map<String, Claim>,
) {
    /**
     * Wraps the constructor map in an unmodifiable view so callers cannot change it through this
     * property.
     */
    val claimMap: Map<String, Claim> = Collections.unmodifiableMap(claimMap)

    fun claimByName(name: String): Claim {
        // Never returns null: a missing name yields a fresh BaseClaim.
        return claimMap[name] ?: BaseClaim()
    }
}
