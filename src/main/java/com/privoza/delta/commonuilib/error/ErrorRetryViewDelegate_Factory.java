/*
 * Dagger factory that builds an ErrorRetryViewDelegate from four injected providers. Neither
 * create() nor the constructor resolves anything: they only store the providers. Each get() reads
 * a value from every provider at that moment and passes the four values to the static newInstance,
 * which calls the delegate's constructor.
 */
package com.privoza.delta.commonuilib.error;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import com.privoza.delta.common.inject.ViewTreeNode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorRetryViewDelegate_Factory implements Factory<ErrorRetryViewDelegate> {
    private final Provider<ViewTreeNode> viewTreeNodeProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<Integer> viewContainerIdProvider;
    private final Provider<ErrorRetryViewModel<?>> viewModelProvider;

    /**
     * Parameters arrive in the order tree node, view model, scheduler, container id, which differs
     * from the field declaration order, so callers must pass providers in this order.
     */
    public ErrorRetryViewDelegate_Factory(Provider<ViewTreeNode> viewTreeNodeProvider, Provider<ErrorRetryViewModel<?>> viewModelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<Integer> viewContainerIdProvider) {
        this.viewTreeNodeProvider = viewTreeNodeProvider;
        this.viewModelProvider = viewModelProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewContainerIdProvider = viewContainerIdProvider;
    }

    public static ErrorRetryViewDelegate_Factory create(Provider<ViewTreeNode> viewTreeNodeProvider, Provider<ErrorRetryViewModel<?>> viewModelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<Integer> viewContainerIdProvider) {
        return new ErrorRetryViewDelegate_Factory(viewTreeNodeProvider, viewModelProvider, schedulerProvider, viewContainerIdProvider);
    }

    public static ErrorRetryViewDelegate newInstance(ViewTreeNode viewHost, ErrorRetryViewModel<?> errorRetryViewModel, SchedulerProvider schedulerProvider, int viewContainerId) {
        return new ErrorRetryViewDelegate(viewHost, errorRetryViewModel, schedulerProvider, viewContainerId);
    }

    @Override // javax.inject.Provider
    public ErrorRetryViewDelegate get() {
        // The delegate takes a primitive int, so the container id is unboxed here and a null from
        // that provider would throw NullPointerException.
        return newInstance(this.viewTreeNodeProvider.get(), this.viewModelProvider.get(), this.schedulerProvider.get(), this.viewContainerIdProvider.get().intValue());
    }
}
