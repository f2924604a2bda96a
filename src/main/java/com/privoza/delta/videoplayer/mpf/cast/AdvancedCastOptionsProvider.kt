/*
 * Process-wide cast flag that is read and written under the object's lock.
 */
package com.privoza.delta.videoplayer.mpf.cast

object AdvancedCastOptionsProvider {

    @get:Synchronized
    @set:Synchronized
    var isAndroidReceiverCompatible = false

}
