/*
 * Declares a scope that returns descriptors chosen by kind and name filters and looks up a
 * classifier, plus a static helper that fills in omitted filter arguments before delegating to the
 * scope.
 */
package app.scope;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

public interface MemberScope {

    Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter);

    nx0.h_2 getContributedClassifier(my0.f_2 name, vx0.b_2 location);

    public abstract static class DefaultImpls {
        // Replaces the arguments flagged in mask with their defaults.
        public static Collection getContributedDescriptors(MemberScope scope, DescriptorKindFilter kindFilter, Function1 nameFilter, int mask, Object marker) {
            // A non-null marker throws before any default is applied or the scope is reached.
            if(marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            } else {
                // Bit 0 covers the kind filter and bit 1 the name filter: mask 3 replaces both,
                // mask 0 passes both unchanged.
                if((mask & 1) != 0) {
                    kindFilter = DescriptorKindFilter.ALL;
                }

                if((mask & 2) != 0) {
                    nameFilter = Network2.AllNames.filter();
                }

                return scope.getContributedDescriptors(kindFilter, nameFilter);
            }
        }
    }
}
