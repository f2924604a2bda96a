/*
 * Narrows member lookups over the combined scope of several types to the most specific declaration
 * in each overridable group. create gathers the member scopes of the given types, combines them
 * through ScopeSupplier, and wraps the result in this class only when there are at least two
 * scopes. Each lookup first takes the full superclass result, then passes it to OverridingUtil
 * with a selector that hands back each descriptor unchanged, typed as a CallableDescriptor.
 */
package app.scope

import app.collections.CollectionUtils2
import descriptors.CallableDescriptor
import descriptors.DeclarationDescriptor
import descriptors.NameValue
import descriptors.SimpleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import lookup.LookupLocation
import names.MemberScope
import resolve.OverridingUtil
import types.KotlinType

// Keeps only the most specific descriptor of each overridable group found in the base scope.
class MostSpecificScope private constructor(
    private val debugName: String,
    private val baseScope: Network2
) : BaseScope() {

    companion object {
        @JvmStatic
        fun create(message: String, types: Collection<KotlinType>): Network2 {
            // The branch below depends on the size of scopes after
            // CollectionUtils2.filterNonNullScopes, not on the size of types.
            val scopes = CollectionUtils2.filterNonNullScopes(types.map { it.memberScope })
            val substitutedScope = ScopeSupplier.create(message, scopes)

            // A single scope has nothing to choose between, so it is used as it is.
            return when (scopes.size) {
                // With zero scopes, for example an empty types list, the ScopeSupplier result is
                // also returned without wrapping.
                0, 1 -> substitutedScope
                else -> MostSpecificScope(message, substitutedScope)
            }
        }
    }

    override fun getFunctions(name: MemberScope, location: LookupLocation): Collection<SimpleDescriptor> {
        val descriptors = super.getFunctions(name, location)
        // One descriptor is kept for each overridable group; DescriptorSelector only makes each
        // element usable as a CallableDescriptor.
        return OverridingUtil.selectMostSpecificInEachOverridableGroup(descriptors, DescriptorSelector)
    }

    override fun getProperties(name: MemberScope, location: LookupLocation): Collection<NameValue> {
        val descriptors = super.getProperties(name, location)
        // This is the same reduction as for functions, with PropertySelector handing each
        // NameValue to OverridingUtil as a CallableDescriptor.
        return OverridingUtil.selectMostSpecificInEachOverridableGroup(descriptors, PropertySelector)
    }

    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (MemberScope) -> Boolean): Collection<DeclarationDescriptor> {
        val filteredDescriptors: Collection<DeclarationDescriptor> = super.getContributedDescriptors(kindFilter, nameFilter)
        // Non-callables skip the reduction and are appended after the reduced callables, so
        // callables always come first, whatever order the superclass returned.
        val (callables, nonCallables) = filteredDescriptors.partition {
            it is CallableDescriptor
        }

        // The cast holds because partition put only elements that passed the CallableDescriptor
        // check into callables.
        @Suppress("UNCHECKED_CAST")
        return OverridingUtil.selectMostSpecificInEachOverridableGroup(callables as Collection<CallableDescriptor>, FunctionSelector) + nonCallables
    }

    /**
     * This returns the combined scope that create passed in, never a new one.
     */
    override fun getBaseScope(): Network2 {
        return baseScope
    }

    /**
     * Like the two selectors below, this returns its argument unchanged; OverridingUtil uses it
     * only to view each element as a CallableDescriptor.
     */
    private object FunctionSelector : (CallableDescriptor) -> CallableDescriptor {

        override fun invoke(selectMostSpecificInEachOverridableGroup: CallableDescriptor): CallableDescriptor {
            return selectFunction(selectMostSpecificInEachOverridableGroup)
        }

        fun selectFunction(descriptor: CallableDescriptor): CallableDescriptor {
            return descriptor
        }
    }

    private object PropertySelector : (NameValue) -> CallableDescriptor {

        override fun invoke(selectMostSpecificInEachOverridableGroup: NameValue): CallableDescriptor {
            return selectProperty(selectMostSpecificInEachOverridableGroup)
        }

        fun selectProperty(descriptor: NameValue): CallableDescriptor {
            return descriptor
        }
    }

    private object DescriptorSelector : (SimpleDescriptor) -> CallableDescriptor {

        override fun invoke(selectMostSpecificInEachOverridableGroup: SimpleDescriptor): CallableDescriptor {
            return selectDescriptor(selectMostSpecificInEachOverridableGroup)
        }

        fun selectDescriptor(descriptor: SimpleDescriptor): CallableDescriptor {
            return descriptor
        }
    }
}
