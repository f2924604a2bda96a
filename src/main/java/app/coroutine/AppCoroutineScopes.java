/*
 * Exposes one shared instance of CoroutineDispatchers backed by a single static scope.
 * defaultScope returns that scope, and all three dispatcher accessors compute their value by the
 * same call on it, so default, io and main work are not separated here.
 */
package app.coroutine;

import b01.k_2;
import b01.m_2;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppCoroutineScopes implements CoroutineDispatchers {

    public static final AppCoroutineScopes INSTANCE = new AppCoroutineScopes();

    /**
     * Created once when the class loads and shared by every caller of INSTANCE.
     */
    private static final k_2 scope = m_2.b(null, 1, null);

    @Override
    public CoroutineDispatcher defaultDispatcher() {
        return b01.d_2.b(scope.h0(), null, 2, null);
    }

    @Override
    public CoroutineDispatcher ioDispatcher() {
        return b01.d_2.b(scope.h0(), null, 2, null);
    }

    @Override
    public CoroutineDispatcher mainDispatcher() {
        return b01.d_2.b(scope.h0(), null, 2, null);
    }

    @Override
    public CoroutineScope defaultScope() {
        return scope;
    }

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private AppCoroutineScopes() {}
}
