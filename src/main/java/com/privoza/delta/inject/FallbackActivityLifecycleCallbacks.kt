package com.privoza.delta.inject

import util.ActivityLifecycleCallbacksAdapter

/**
 * Fills the set binding with a callback that overrides nothing.
 */
internal class FallbackActivityLifecycleCallbacks : ActivityLifecycleCallbacksAdapter()
