/*
 * Stateless Dagger factory for MappingLogicImpl. create() returns one shared factory instance,
 * while each get() builds a new MappingLogicImpl, which takes no dependencies.
 */
package com.valroto.analytics.mapping.mapping.logic;

import dagger.internal.Factory;

public final class MappingLogicImpl_Factory implements Factory {

    /**
     * The JVM initialises this holder class only on the first create() call, which gives a lazily
     * built, thread-safe singleton factory without explicit locking.
     */
    private static final class InstanceHolder {
        private static final MappingLogicImpl_Factory INSTANCE = new MappingLogicImpl_Factory();

        static MappingLogicImpl_Factory instance() {
            return INSTANCE;
        }
    }

    public static MappingLogicImpl_Factory create() {
        return InstanceHolder.instance();
    }

    public static MappingLogicImpl newInstance() {
        return new MappingLogicImpl();
    }

    @Override
    public MappingLogicImpl get() {
        return newInstance();
    }
}
