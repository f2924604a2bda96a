package app.coroutine

import app.debug.CoroutineHandlers
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import qz0.c1_2
import qz0.i0_2
import qz0.m0_2
import qz0.n0_2
import qz0.w2_2

object AppCoroutineContext : CoroutineDispatchers {
    /**
     * Lazy so the scope and its handler are built only on first use of defaultScope.
     */
    private val scopeLazy = lazy {
        n0_2
            .a(ioDispatcher + w2_2.b() + CoroutineHandlers.getHandler())
    }
    private val scope by scopeLazy

    /**
     * Getters call through each time rather than caching dispatchers.
     */
    override val ioDispatcher: i0_2
        get() = c1_2.c()

    override val mainDispatcher: i0_2
        get() = c1_2.a()

    override val defaultDispatcher: i0_2
        get() = c1_2.b()

    override val defaultScope: m0_2
        get() = scope
}
