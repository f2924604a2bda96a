/*
 * Task shaped like a Kotlin suspend function seen from Java: execute takes a Continuation and
 * returns an Object.
 */
package app.startup6;

import kotlin.coroutines.Continuation;

public abstract interface SuspendTask {
	abstract Object execute(Continuation continuation);
}
