/*
 * Contract for an invocable reflective target: implementers supply the member, parameters and
 * return type, and the defaults derive the arity and reject argument arrays of the wrong length.
 */
package app.reflect

import java.lang.reflect.Member
import java.lang.reflect.Type

interface Callable2 {
    fun call(args: Array<out Any?>): Any?
    fun getParameters(): List<Any>
    fun getMember(): Member?
    fun getReturnType(): Type
    fun getParameterCount(): Int = getParameters().size

    fun checkArgumentCount(args: Array<out Any?>) {
        if (getParameterCount() != args.size) {
            throw IllegalArgumentException("Callable expects ${getParameterCount()} arguments, but ${args.size} were provided.")
        }
    }
}
