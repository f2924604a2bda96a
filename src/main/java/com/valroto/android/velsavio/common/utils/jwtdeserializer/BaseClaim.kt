package com.valroto.android.velsavio.common.utils.jwtdeserializer

import java.util.Date

/**
 * A claim with no value: every accessor returns null and the list is empty. Stands for a claim
 * that the token does not hold.
 */
open class BaseClaim : Claim {
    override fun asBoolean(): Boolean? = null

    override fun asInt(): Int? = null

    override fun asLong(): Long? = null

    override fun asDouble(): Double? = null

    override fun asString(): String? = null

    override fun asDate(): Date? = null

    @Throws(DecodeException::class)
    override fun asList(): List<String?> = emptyList()
}
