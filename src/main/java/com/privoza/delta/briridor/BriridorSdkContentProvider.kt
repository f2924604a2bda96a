/*
 * Reads a package key from the application's manifest meta-data and hands it to the base provider
 * when the provider is created, caching it so later calls skip the lookup.
 */
package com.privoza.delta.briridor

import android.content.pm.PackageManager
import provider.BaseContentProvider

class BriridorSdkContentProvider : BaseContentProvider() {
    private var virtuosoPackage: String? = null

    override fun resolvePackageKey(): String {
        val context = context

        if (context != null && virtuosoPackage == null) {
            try {
                val metaData = context.packageManager.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
                ).metaData
                virtuosoPackage = metaData?.getString("com.briridor.virtuososdk.client.pckg")
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        // An empty string results when the context is null, the lookup fails or the meta-data key
        // is missing; a failed lookup leaves the field null, so the next call tries again.
        return virtuosoPackage ?: ""
    }

    override fun onCreate(): Boolean {
        setPackageKey(resolvePackageKey())
        return super.onCreate()
    }
}
