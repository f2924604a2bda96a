/*
 * Receiver context tied to a class descriptor; it also exposes an optional member scope and
 * forwards the receiver type and type provider to ReceiverContext.
 */
package descriptor.context

import types.KotlinType
import scopes.MemberScope
import descriptors.ClassDescriptor

class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val memberScope: MemberScope?,
    typeProvider: TypeProvider?
) : ReceiverContext(
    receiverType = receiverType, typeProvider = typeProvider
), ScopeHolder {
    /**
     * The string shows the inherited type plus the class descriptor.
     */
    override fun toString() = "$type: Ctx { $classDescriptor }"
}
