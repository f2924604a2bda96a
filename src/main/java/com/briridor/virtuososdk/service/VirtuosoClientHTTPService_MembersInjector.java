/*
 * Injects the context and both request-handler fields of a VirtuosoClientHTTPService that already
 * exists, through Dagger's MembersInjector. It writes the service's fields directly, so those
 * fields must be reachable from this package.
 */
package com.briridor.virtuososdk.service;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtuosoClientHTTPService_MembersInjector implements MembersInjector<VirtuosoClientHTTPService> {
  private final Provider<Context> contextProvider;

  private final Provider<ClientHTTPServiceRequestHandlerImpl> requestHandlerProvider;

  public VirtuosoClientHTTPService_MembersInjector(Provider<Context> contextProvider,
      Provider<ClientHTTPServiceRequestHandlerImpl> requestHandlerProvider) {
    this.contextProvider = contextProvider;
    this.requestHandlerProvider = requestHandlerProvider;
  }

  @Override
  public void injectMembers(VirtuosoClientHTTPService instance) {
    injectMContext(instance, contextProvider.get());
    // The handler provider is called once for each field. Whether requestHandler and
    // publicRequestHandler get the same object depends on that provider's binding.
    injectIServiceRequestHandler(instance, requestHandlerProvider.get());
    injectIServicePublicRequestHandler(instance, requestHandlerProvider.get());
  }

  public static MembersInjector<VirtuosoClientHTTPService> create(Provider<Context> contextProvider,
      Provider<ClientHTTPServiceRequestHandlerImpl> requestHandlerProvider) {
    return new VirtuosoClientHTTPService_MembersInjector(contextProvider, requestHandlerProvider);
  }

  public static void injectMContext(VirtuosoClientHTTPService instance, Context mContext) {
    instance.context = mContext;
  }

  /**
   * Takes Object and casts, so passing anything other than a ClientHTTPServiceRequestHandlerImpl
   * throws ClassCastException.
   */
  public static void injectIServiceRequestHandler(VirtuosoClientHTTPService instance,
      Object iServiceRequestHandler) {
    instance.requestHandler = (ClientHTTPServiceRequestHandlerImpl) iServiceRequestHandler;
  }

  public static void injectIServicePublicRequestHandler(VirtuosoClientHTTPService instance,
      Object iServicePublicRequestHandler) {
    instance.publicRequestHandler = (ClientHTTPServiceRequestHandlerImpl) iServicePublicRequestHandler;
  }
}
