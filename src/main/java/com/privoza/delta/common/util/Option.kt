package com.privoza.delta.common.util

/**
 * A value that may be absent, for streams that cannot carry null: [Some] holds one, [None] holds
 * nothing and throws on [get].
 */
sealed class Option<out T> {

    abstract fun get(): T

    data class Some<out T>(val value: T) : Option<T>() {
        override fun get(): T = value
    }

    object None : Option<Nothing>() {
        override fun get(): Nothing = throw NoSuchElementException("None.get")

        override fun toString(): String = "None"
    }

    companion object {
        fun <T> empty(): Option<T> = None
    }
}

/**
 * Null becomes [Option.None], anything else [Option.Some].
 */
fun <T : Any> T?.toOption(): Option<T> = if (this == null) Option.None else Option.Some(this)

/**
 * The held value, or [default]'s result for [Option.None].
 */
inline fun <T> Option<T>.getOrElse(default: () -> T): T = when (this) {
    is Option.Some -> value
    is Option.None -> default()
}
