package app.ext

internal fun <T> providerOf(provider: () -> T): dagger.Lazy<T> {
    // The first get calls provider; DoubleCheck.lazy keeps that value for later gets.
    return dagger.internal.DoubleCheck.lazy(object : javax.inject.Provider<T> {
        override fun get(): T = provider()
    })
}
