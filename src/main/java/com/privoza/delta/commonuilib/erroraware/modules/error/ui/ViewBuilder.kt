/*
 * Base for builders that produce an ErrorInteractor tied to a lifecycle.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.ui

import androidx.lifecycle.Lifecycle

abstract class ViewBuilder(internal val lifecycle: Lifecycle) {

    abstract fun build(): ErrorInteractor
}
