package com.privoza.delta.inject

import android.content.Context
import ext.self

@get:JvmName("getProfileComponent")
val Context.profileComponent: ComponentBase
    get() = applicationContext.self<ComponentBase.ComponentFactory>().create3()
