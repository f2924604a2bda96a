/*
 * Converts memory sizes between bits, bytes and multiples of 1024, with one object per source unit
 * and infix functions named for the target unit. Bit and byte results are Long, and larger units
 * are Float. Each conversion chains through the next unit, so rounding at a lower step carries
 * upward: bytes come from kilobytes through toLong, which drops the fraction, so MEGABYTES toBytes
 * 0.0001f gives 0.
 */
package com.privoza.delta.common.util

private const val K = 1024
private const val BYTE_BITS = 8

class MemoryUnits {
    object BITS {
        /**
         * Integer division drops leftover bits before any larger unit is derived, so
         * toKilobytes(12) works from 1 byte rather than 1.5.
         */
        infix fun toBytes(b: Long) = b / BYTE_BITS
        infix fun toKilobytes(b: Long) = toBytes(b).toFloat() / K
        infix fun toMegabytes(b: Long) = toKilobytes(b) / K
        infix fun toGigabytes(b: Long) = toMegabytes(b) / K
    }

    object BYTES {
        infix fun toBits(b: Long) = b * BYTE_BITS
        infix fun toKilobytes(b: Long) = b.toFloat() / K
        infix fun toMegabytes(b: Long) = toKilobytes(b) / K
        infix fun toGigabytes(b: Long) = toMegabytes(b) / K
    }

    object KILOBYTES {
        infix fun toBits(b: Float) = toBytes(b) * BYTE_BITS
        infix fun toBytes(b: Float) = (b * K).toLong()
        infix fun toMegabytes(b: Float) = b / K
        infix fun toGigabytes(b: Float) = toMegabytes(b) / K
    }

    object MEGABYTES {
        infix fun toBits(b: Float) = toBytes(b) * BYTE_BITS
        infix fun toBytes(b: Float) = (toKilobytes(b) * K).toLong()
        infix fun toKilobytes(b: Float) = b * K
        infix fun toGigabytes(b: Float) = b / K
    }

    object GIGABYTES {
        infix fun toBits(b: Float) = toBytes(b) * BYTE_BITS
        infix fun toBytes(b: Float) = (toKilobytes(b) * K).toLong()
        infix fun toKilobytes(b: Float) = toMegabytes(b) * K
        infix fun toMegabytes(b: Float) = b * K
    }
}
