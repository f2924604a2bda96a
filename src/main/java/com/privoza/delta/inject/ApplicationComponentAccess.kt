package com.privoza.delta.inject

import android.content.Context
import util.getComponent

@get:JvmName("getAppComponent")
val Context.appComponent: AppComponent
    get() = applicationContext.getComponent<AppComponent.ComponentProvider>().appComponent()
