/*
 * App Startup initializer that runs after StartupInitializer and passes the context to
 * ContentScreenRepository. initialize is public so the same step can also be called directly.
 */
package com.privoza.delta.datamanager.initializer

import android.content.Context
import com.privoza.delta.common.StartupInitializer
import app.content2.ContentScreenRepository
import androidx.startup.Initializer

class DataManagerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initialize(context)
    }

    override fun dependencies() = listOf(StartupInitializer::class.java)

    fun initialize(context: Context) {
        ContentScreenRepository.setAppContext(context)
    }
}
