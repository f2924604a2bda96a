/*
 * Extension giving a reflection type's raw class through Types.getRawType.
 */
package com.squareup.moshi

import java.lang.reflect.Type

@PublishedApi
internal val Type.rawType: Class<*>
    get() = Types.getRawType(this)
