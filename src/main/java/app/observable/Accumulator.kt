/*
 * Declares a contract that takes in Item values from any Iterable and can be reset.
 */
package app.observable

import item.Item

interface Accumulator
{
    fun addAll(items: Iterable<Item>)

    fun reset()
}
