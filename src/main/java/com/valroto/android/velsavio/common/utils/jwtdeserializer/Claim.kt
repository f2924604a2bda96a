package com.valroto.android.velsavio.common.utils.jwtdeserializer

import java.util.Date

/**
 * Interface for the JWT Claim, allowing different value representations.
 *
 */
interface Claim {
    /**
     * Get this Claim as a Boolean.
     *
     * @return the Boolean value, or null if the Claim is not a primitive value.
     */
    fun asBoolean(): Boolean?

    /**
     * Get this Claim as an Integer.
     *
     * @return the Integer value, or null if the Claim is not a primitive value.
     */
    fun asInt(): Int?

    /**
     * Get this Claim as a Long value.
     *
     * @return the Long value, or null if the Claim is not a primitive value.
     */
    fun asLong(): Long?

    /**
     * Get this Claim as a Double value.
     *
     * @return the Double value, or null if the Claim is not a primitive value.
     */
    fun asDouble(): Double?

    /**
     * Get this Claim as a String.
     *
     * @return the String value, or null if the Claim is not a primitive value.
     */
    fun asString(): String?

    /**
     * Get this Claim as a Date.
     *
     * @return the Date value, or null if the Claim is not a primitive value.
     */
    fun asDate(): Date?

    /**
     * Get this Claim as a List of String.
     *
     * @return the list value, or an empty list if the Claim is not an array.
     * @throws DecodeException if the array values can't be decoded as Strings.
     */
    @Throws(DecodeException::class)
    fun asList(): List<String?>
}
