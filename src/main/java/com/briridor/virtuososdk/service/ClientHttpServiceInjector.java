/*
 * Static helpers assign a VirtuosoClientHTTPService's context and both proxy handlers directly
 * into its fields.
 */
package com.briridor.virtuososdk.service;

import android.content.Context;

import dagger.MembersInjector;

public abstract class ClientHttpServiceInjector implements MembersInjector {

    public static void injectContext(VirtuosoClientHTTPService instance, Context context) {
        instance.context = context;
    }

    public static void injectPrimaryHelper(VirtuosoClientHTTPService instance, Object proxy) {
        // The proxy is cast to LocalProxyHandler, so any other type throws ClassCastException.
        instance.requestHandler = (LocalProxyHandler) proxy;
    }

    public static void injectSecondaryHelper(VirtuosoClientHTTPService instance, Object proxy) {
        instance.publicRequestHandler = (LocalProxyHandler) proxy;
    }
}
