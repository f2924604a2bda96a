package com.privoza.delta.common.util

/**
 * Represents an n-tuple of 4 elements.
 *
 * @property T1 the type of the first element.
 * @property T2 the type of the second element.
 * @property T3 the type of the third element.
 * @property T4 the type of the fourth element.
 * @property t1 the value of the first element.
 * @property t2 the value of the second element.
 * @property t3 the value of the third element.
 * @property t4 the value of the fourth element.
 */
data class NTuple4<out T1, out T2, out T3, out T4>(val t1: T1, val t2: T2, val t3: T3, val t4: T4)
