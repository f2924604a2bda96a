package com.briridor.virtuososdk.utility

import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Simple SHA-256 based hash generator
 */
class HashProcessor {

    private val hexDigits = "0123456789ABCDEF".toCharArray()

    private fun toHex(b: ByteArray): String {
        val s = StringBuilder(b.size * 2)
        // Each byte becomes two uppercase hex characters, high nibble first; the 32-byte SHA-256
        // result gives 64 characters.
        for (i in b.indices) s.append(hexDigits[b[i].toInt() shr 4 and 0x0F]).append(hexDigits[b[i].toInt() and 0x0F])
        return s.toString()
    }

    private val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
    var lastHash = ""
        private set

    /**
     * finalize the hash and return the values
     * @return the hash in hex format
     */
    fun hash(): String {
        // MessageDigest.digest() resets the digest, so the next update starts a fresh hash;
        // calling hash() twice in a row returns the hash of empty input the second time.
        val hdata: ByteArray = this.digest.digest()
        val s = toHex(hdata)
        lastHash = s
        return s
    }

    /**
     * add more data to be included in the hash
     * @param data the new text to be included
     */
    fun update(data: String) {
        // toByteArray() uses UTF-8, so the same text always hashes to the same bytes regardless of
        // platform default charset.
        this.digest.update(data.toByteArray())
    }

    /**
     * add more data to be included in the hash
     * @param data the new bytes to be included
     */
    fun update(data: ByteArray) {
        this.digest.update(data)
    }

    /**
     * add more data to be included in the hash
     * @param data the new bytes to be included
     */
    fun update(data: ByteBuffer) {
        this.digest.update(data)
    }


}
