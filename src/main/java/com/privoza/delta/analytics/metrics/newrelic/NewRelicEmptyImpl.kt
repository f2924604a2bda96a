/*
 * A do-nothing NewRelicProvider: every call is ignored and each Boolean method reports true. Used
 * in place of the real wrapper, it turns reporting off without callers seeing failures.
 */
package com.privoza.delta.analytics.metrics.newrelic

import android.content.Context
import com.privoza.delta.configuration.DcgEnvironment

object NewRelicEmptyImpl : NewRelicProvider {

    /**
     * Ignores its arguments, so the key and environment are never read.
     */
    override fun init(context: Context, newRelicKey: String, env: DcgEnvironment) {

    }

    override fun setAttribute(key: String, value: String): Boolean {
        return true
    }

    override fun setAttribute(key: String, value: Boolean): Boolean {
        return true
    }

    override fun removeAttribute(key: String): Boolean {
        return true
    }

    override fun removeAllAttributes(): Boolean {
        return true
    }

    override fun trackEvent(type: String, name: String, properties: Map<String, Any>): Boolean {
       return true
    }

    override fun recordBreadcrumb(siteLocation: String, attributes: Map<String, Any>): Boolean {
        return true
    }

    override fun recordHandledException(throwable: Throwable, siteLocation: String, errorMessage: String): Boolean {
        return true
    }

}
