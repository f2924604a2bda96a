/*
 * Binds AccessibilityHelperImpl wherever an AccessibilityHelper is injected through Dagger.
 */
package com.privoza.delta.common.accessibility

import dagger.Binds
import dagger.Module

@Module
abstract class AccessibilityHelperModule {

    @Binds
    abstract fun bindAccessibilityHelper(accessibilityHelperImpl: AccessibilityHelperImpl): AccessibilityHelper
}
