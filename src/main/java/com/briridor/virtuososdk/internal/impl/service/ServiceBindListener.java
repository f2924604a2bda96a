/*
 * Runs on the client's executor once the bind future completes, so future.get returns without
 * waiting. On success it links the callback to the binder's death and hands dispatch to a
 * ServiceExecuteTask on the same executor.
 */
package com.briridor.virtuososdk.internal.impl.service;

import com.google.common.util.concurrent.ListenableFuture;
import com.briridor.virtuososdk.interfaces.IVirtuosoService;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.ExecutionException;

class ServiceBindListener implements Runnable {
  final DownloaderServiceClient client;
  final ListenableFuture future;
  final ServiceCallback callback;
  final VirtuosoServiceDispatcher dispatcher;

  ServiceBindListener(DownloaderServiceClient client, ListenableFuture future, ServiceCallback callback, VirtuosoServiceDispatcher dispatcher) {
    this.client = client;
    this.future = future;
    this.callback = callback;
    this.dispatcher = dispatcher;
  }

    @Override
    public void run() {
      try {
        IVirtuosoService iVirtuosoService = (IVirtuosoService) future.get();
        callback.setBinder(iVirtuosoService.asBinder());
        client.executor.execute(new ServiceExecuteTask(this, iVirtuosoService));
      } catch (ExecutionException | InterruptedException e) {
        CnCLogger.Log.e("Unable to bind to service", e);
        callback.onFailure(ServiceCallback.REMOTE_SERVICE_CLIENT_ERROR, e.getMessage());
      }
    }
}
