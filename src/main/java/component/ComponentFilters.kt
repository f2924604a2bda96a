/*
 * True when action, type or data is set, or any category exists.
 */
package component

import filter.ComponentInfo

internal val ComponentInfo.hasData: Boolean
    get() = action != null
            || type != null
            || data != null
            || categories.isNotEmpty()
