/*
 * Callback reporting a finished backplane request's type together with its outcome.
 */
package com.privoza.delta.offlinevideo.observers

interface BackplaneObserver : Observer {

    fun requestComplete(callbackType: BackplaneCallbackType, result: BackplaneResult)
}
