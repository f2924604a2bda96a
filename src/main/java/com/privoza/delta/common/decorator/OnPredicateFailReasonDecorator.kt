/*
 * Base Predicate that records the outcome of each test and, on a failure, stores the reason given
 * at construction. hasFailed is true until a test passes, and failureReason keeps its last value
 * even after a later pass.
 */
package com.privoza.delta.common.decorator

import io.reactivex.functions.Predicate

abstract class OnPredicateFailReasonDecorator<T>(
        private val reason: Int
) : Predicate<T> {

    private var hasPassed: Boolean = false

    var failureReason: Int = 0
        private set

    abstract fun onTestPredicate(t: T): Boolean

    override fun test(t: T & Any): Boolean {
        val hasPassedTest = onTestPredicate(t)
        hasPassed = hasPassedTest
        if (!hasPassedTest) {
            failureReason = this.reason
        }
        return hasPassedTest
    }

    val hasFailed: Boolean
        get() = !hasPassed
}
