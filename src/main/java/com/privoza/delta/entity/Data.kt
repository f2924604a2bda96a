/*
 * Holds an operation's outcome: either a success value or the caught exception.
 */
package com.privoza.delta.entity

sealed class Data<T> {

    data class Success<T>(val data: T) : Data<T>()

    data class Failure<T>(val exception: Exception) : Data<T>()
}
