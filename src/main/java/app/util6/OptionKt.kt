/*
 * Converts nullable values to Option; the default runs only when empty.
 */
package app.util6

fun Option.getOrElse(default: () -> Any?): Any? =
        if (isEmpty) default() else value

fun Any?.toOption(): Option =
        if (this != null) Option.Some(this) else Option.None
