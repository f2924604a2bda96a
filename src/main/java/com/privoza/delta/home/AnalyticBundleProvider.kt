/*
 * Defines a hook for adding analytics values to a given Bundle.
 */
package com.privoza.delta.home

import android.os.Bundle

interface AnalyticBundleProvider {
    fun getAnalyticBundle(bundle: Bundle): Bundle
}
