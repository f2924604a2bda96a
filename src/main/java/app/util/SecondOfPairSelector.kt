/*
 * A reusable function object that returns a pair's second element.
 */
package app.util

internal object SecondOfPairSelector : (Pair<*, *>) -> Any? {
    override fun invoke(pair: Pair<*, *>): Any? = pair.second
}
