package com.privoza.delta

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * Does for the tests what a device does before the application's onCreate and Robolectric does not: grants the
 * manifest's install-time permissions, creates the manifest's content providers (the startup providers among them),
 * and has an AndroidKeyStore.
 */
@Implements(Application::class)
open class InstallShadowApplication : ShadowApplication() {

    @RealObject
    private lateinit var application: Application

    @Implementation
    protected open fun onCreate() {
        TestAndroidKeyStore.install()
        val packageManager = application.packageManager
        val flags = PackageManager.GET_PERMISSIONS or PackageManager.GET_PROVIDERS
        val packageInfo = packageManager.getPackageInfo(application.packageName, flags)
        val installTime = packageInfo.requestedPermissions.orEmpty().filter {
            runCatching { packageManager.getPermissionInfo(it, 0).protection != PermissionInfo.PROTECTION_DANGEROUS }
                .getOrDefault(true)
        }
        grantPermissions(*installTime.toTypedArray())
        for (provider in packageInfo.providers.orEmpty().sortedByDescending { it.initOrder }) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        }
    }
}
