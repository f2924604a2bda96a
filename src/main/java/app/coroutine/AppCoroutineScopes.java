package app.coroutine;

import b01.k_2;
import b01.m_2;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;

import qz0.i0_2;
import qz0.m0_2;

public final class AppCoroutineScopes implements CoroutineDispatchers {

    public static final AppCoroutineScopes INSTANCE = new AppCoroutineScopes();

    /**
     * A single static scope is shared by every caller, and defaultScope returns it directly.
     */
    private static final k_2 scope = m_2.b(null, 1, null);

    @Override
    public i0_2 defaultDispatcher() {
        // All three dispatcher methods build the same expression from the shared scope, so they
        // differ only in name.
        return b01.d_2.b(scope.h0(), null, 2, null);
    }

    @Override
    public i0_2 ioDispatcher() {
        return b01.d_2.b(scope.h0(), null, 2, null);
    }

    @Override
    public i0_2 mainDispatcher() {
        return b01.d_2.b(scope.h0(), null, 2, null);
    }

    @Override
    public m0_2 defaultScope() {
        return scope;
    }

    private AppCoroutineScopes() {}
}
