/*
 * Declares one method taking a Continuation, the JVM form of a Kotlin suspend function.
 */
package graph.measure;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import x.x_2;

interface SuspendAction {
    Object perform(x_2 target, Object first, Object second, Function1 action, Continuation continuation);
}
