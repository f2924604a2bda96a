/*
 * Subclasses SimpleActivityLifecyleCallbacks without overrides; ApplicationLifecycleModule adds it
 * for non-debuggable builds.
 */
package com.privoza.delta.inject

import com.privoza.foregroundmanager.SimpleActivityLifecyleCallbacks

internal class FallbackActivityLifecycleCallbacks : SimpleActivityLifecyleCallbacks()
