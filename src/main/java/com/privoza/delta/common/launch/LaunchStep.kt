package com.privoza.delta.common.launch

import io.reactivex.Observable

/**
 * @property name Unique name for each step
 * @property state [Observable] that emits [LaunchState] elements.
 */
interface LaunchStep {
    val name: String
    /**
     * Each step reports its own progress with the same states as the whole launch.
     */
    val state: Observable<LaunchState>
}
