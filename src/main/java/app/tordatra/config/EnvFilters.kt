package app.tordatra.config

/** Keeps only the methods passing [EntityMethod.isNullableType] when the environment's config asks for it. */
fun List<EntityMethod>.filterIfEnabled(env: ProcessingEnvironment): List<EntityMethod> {
    // When the flag is off, the receiver list itself is returned unfiltered.
    return when {
        env.config.excludeMethodsWithInvalidJvmSourceNames ->
            filter { it.isNullableType }
        else -> this
    }
}
