/*
 * Calls the dispatcher's execute with the bound service and the request's ServiceCallback, on the
 * client executor after binding succeeded.
 */
package com.briridor.virtuososdk.internal.impl.service;

import com.briridor.virtuososdk.interfaces.IVirtuosoService;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

class ServiceExecuteTask implements Runnable {
  final ServiceBindListener serviceBindListener;
  final IVirtuosoService iVirtuosoService;

  ServiceExecuteTask(ServiceBindListener serviceBindListener, IVirtuosoService iVirtuosoService) {
    this.serviceBindListener = serviceBindListener;
    this.iVirtuosoService = iVirtuosoService;
  }

  @Override
  public void run() {
    try {
      //noinspection unchecked
      serviceBindListener.dispatcher.execute(iVirtuosoService, serviceBindListener.callback);
    } catch (Throwable e) {
      // Any throw from the dispatcher, errors included, becomes a REMOTE_SERVICE_CLIENT_ERROR
      // failure result carrying the exception message.
      CnCLogger.Log.e("Unable to execute", e);
      serviceBindListener.callback.onFailure(ServiceCallback.REMOTE_SERVICE_CLIENT_ERROR, e.getMessage());
    }
  }
}
