package reflect.jvm.support

import hx0.c0_2
import hx0.f0_2
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import nx0.e_2
import nx0.f_2

//
// JVM erasure of Kotlin classifiers and types.
//

internal fun erasureOfType(type: KClassifier): KClass<*> = when (type) {
    is KClass<*>      -> type
    is KTypeParameter -> {
        // If there's a non-interface, non-annotation class in the upper bounds, takes that class.
        // Otherwise takes the class of the first type, if present.
        // Otherwise returns Any.
        val upperBounds = type.upperBounds
        (upperBounds.find {
            // Every upper bound must be a c0_2, or this cast throws ClassCastException.
            it as c0_2
            val classifier = it.j().K0().p()
            classifier is e_2 && classifier.g() != f_2.INTERFACE && classifier.g() != f_2.ANNOTATION_CLASS
        }
                ?: upperBounds.firstOrNull())
                ?.let { erasureOfTypeProjection(it) }
                ?: Any::class
    }
    else           -> throw f0_2("Cannot calculate JVM erasure for type: $type")
}


/**
 * For example, a T bounded by Number and Comparable erases to Number, a T bounded only by
 * CharSequence erases to CharSequence, and an unbounded T erases to Any. A null classifier throws.
 */
internal fun erasureOfTypeProjection(type: KType): KClass<*> = type.classifier?.let { erasureOfType(it) }
                                                         ?: throw f0_2("Cannot calculate JVM erasure for type: $type")
