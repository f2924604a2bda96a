/*
 * Unchecked exception for Heap errors, with an optional cause.
 */
package heap

class HeapException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
