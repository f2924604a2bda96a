package com.privoza.delta.datamanager.initializer

import android.content.Context
import com.privoza.delta.common.StartupInitializer
import content.setAppContext
import n4.a_2

class DataManagerInitializer : a_2<Unit> {

    /**
     * Startup hook that stores the application context for the content module.
     */
    override fun b(context: Context) {
        initialize(context)
    }

    /**
     * Declares StartupInitializer as a dependency, so it runs before this one.
     */
    override fun a() = listOf(StartupInitializer::class.java)

    fun initialize(context: Context) {
        setAppContext(context)
    }
}
