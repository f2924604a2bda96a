package com.briridor.virtuososdk.internal.impl.service;

import androidx.annotation.NonNull;

import app.service.ipc.ServiceRequestCallback;

/**
 * Interface for actions to be performed on a {@link com.briridor.virtuososdk.service.VirtuosoService}
 * via the Download service connection.
 * @param <T> The type of service, will be {@link com.briridor.virtuososdk.interfaces.IVirtuosoService}
 */
public interface VirtuosoServiceDispatcher<T> {
    /**
     * Executes an action on the provided service
     * @param service The downloader service
     * @param callback Callback to flag success and failure
     * @throws Throwable Any failures to dispatch
     */
    void execute(@NonNull T service, @NonNull ServiceRequestCallback callback) throws Throwable;
}
