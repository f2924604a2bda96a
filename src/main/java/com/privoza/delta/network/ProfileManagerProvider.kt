/*
 * Static entry points, callable from Java through JvmStatic, that each delegate to
 * DefaultProfileManager and return the manager either directly or wrapped in a Single.
 */
package com.privoza.delta.network

import android.content.Context
import io.reactivex.Single
import kotlin.jvm.JvmStatic

object ProfileManagerProvider {

    @JvmStatic
    fun init(context: Context) = DefaultProfileManager.initInternal(context)

    @JvmStatic
    fun getProfileManager(context: Context): Single<ProfileManager> = DefaultProfileManager.getSingleInstance(context)

    @JvmStatic
    fun getProfileManagerInstance(context: Context): ProfileManager = DefaultProfileManager.getInstance(context)

}
