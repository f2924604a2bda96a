package p10

import cast.framework.CastContext

sealed class CastState(private val castContext2: CastContext?) {
companion object {

fun create(castContext: CastContext?): CastState {
// A non-null context yields a new CastAvailable wrapping it, while null yields the single shared
// CastUnavailable object.
return castContext?.let { CastAvailable(castContext) } ?: CastUnavailable
}
}

class CastAvailable(
private val castContext: CastContext
) : CastState(castContext) {
override fun toString(): String = "Available"
}

/**
 * Passes null to the base class, since this case holds no context.
 */
object CastUnavailable : CastState(null) {
override fun toString(): String = "NoCastContext"
}
}
