/*
 * Lets any Exception be adapted into an ErrorItem through the ErrorAware singleton, which must
 * already be initialized.
 */
@file:JvmName("ErrorAwareKt")

package com.privoza.delta.commonuilib.erroraware

import com.privoza.delta.configuration.models.ErrorItem
import screen.ErrorScreen

suspend fun Exception.toErrorItem(screen: ErrorScreen = ErrorScreen.Default): ErrorItem? {
    return ErrorAware.instance.adaptError(this, screen)
}
