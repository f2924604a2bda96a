package app.ext

internal fun <T> providerOf(provider: () -> T): mt0.a_2<T> {
    // Each get calls provider again, so no value is cached by this wrapper.
    return nt0.d_2.b(object : ow0.a_2<T> {
        override fun get(): T = provider()
    })
}
