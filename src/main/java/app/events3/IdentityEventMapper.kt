/*
 * Maps each model to itself; all instances are equal and hash to zero.
 */
package app.events3

class IdentityEventMapper : EventMapper {
    override fun map(model: Any): Any = model
    override fun equals(other: Any?) = other is IdentityEventMapper
    override fun hashCode() = 0
}
