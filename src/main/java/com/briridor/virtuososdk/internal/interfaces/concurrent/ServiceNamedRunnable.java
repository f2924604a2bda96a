package com.briridor.virtuososdk.internal.interfaces.concurrent;

/**
 * The named runnable RunnableProvider builds for RUNNABLE_TYPE.SERVICE work. It is ranked by its
 * runnable type, the only number RunnableProvider hands it.
 */
final class ServiceNamedRunnable extends NamedRunnable<ServiceNamedRunnable> {

    ServiceNamedRunnable(String name, INamedRunnable.AssetDescriptor assetDescriptor, ICNCRunnable runnable) {
        super(name, RunnableProvider.RUNNABLE_TYPE.SERVICE, assetDescriptor, runnable);
    }

    @Override
    public ServiceNamedRunnable Runnable() {
        return this;
    }
}
