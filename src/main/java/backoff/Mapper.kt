package backoff

/**
 * Maps one value to the next; pollers feed each delay they waited back in to get the next delay.
 */
abstract class Mapper {

    abstract fun map(param: Any): Any
}
