/*
 * Receiver context for any declaration descriptor, with an optional member scope; it passes the
 * receiver type and type provider to ReceiverContext.
 */
package descriptor.context

import types.KotlinType
import scopes.MemberScope
import descriptors.DeclarationDescriptor

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    override val memberScope: MemberScope?,
    typeProvider: TypeProvider?
) : ReceiverContext(
    receiverType = receiverType, typeProvider = typeProvider
), ScopeHolder {
    override fun toString() = "Cxt { $declarationDescriptor }"
}
