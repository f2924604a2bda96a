/*
 * Two descriptor helpers: one climbs through c_2.t until a step yields an l_2, and the other
 * rebuilds value parameters under a new owner with replacement types.
 */
package app.descriptors

import javaclass.scope.l_2
import ez0.e0_2
import nx0.a_2
import nx0.e_2
import nx0.i1_2
import qx0.l0_2
import uy0.c_2

fun e_2.findNearestDeclaration(): l_2? {
    val nearestDescriptor = c_2.t(this) ?: return null
    // If j0() is null or not an l_2, the search repeats from nearestDescriptor, and it ends with
    // null once c_2.t finds nothing.
    return nearestDescriptor.j0()?.let { it as? l_2 }
            ?: nearestDescriptor.findNearestDeclaration()
}

fun copyValueParameters(
        newValueParameterTypes: Collection<e0_2>,
        oldValueParameters: Collection<i1_2>,
        newOwner: a_2
): List<l0_2> {
    // zip stops at the shorter collection, so extra types or old parameters are dropped; each copy
    // keeps the old index, annotations and name, takes the new type, and rebuilds the q0() slot
    // from that type only when the old parameter had one.
    return newValueParameterTypes.zip(oldValueParameters).map {
        val (type, oldParameter) = it
        val index = oldParameter.index
        l0_2(
                newOwner,
                null,
                index,
                oldParameter.annotations,
                oldParameter.name,
                type,
                oldParameter.v0(),
                oldParameter.n0(),
                oldParameter.m0(),
                if (oldParameter.q0() != null) c_2.p(newOwner).m().k(type) else null,
                oldParameter.h()
        )
    }
}
