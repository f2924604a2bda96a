/*
 * Overrides i() to return a one-element list holding a newly built function named clone with OPEN
 * modality, taking its name from the companion.
 */
package app.builtins

import dz0.n_2
import nx0.d0_2
import nx0.e_2
import nx0.t_2
import nx0.z0_2
import qx0.g0_2

class CloneMethodDescriptor(storageManager: n_2, containingClass: e_2) : xy0.e_2(storageManager, containingClass) {

    // Declares the open clone() member of the containing class
    override fun i(): List<g0_2> {
        val cloneFunction = g0_2.i1(l(), ox0.g_2.t0.b(), cloneName, nx0.b_2.a_2.DECLARATION, z0_2.a)

        cloneFunction.O0(null, l().G0(), emptyList(), emptyList(), emptyList(), uy0.c_2.j(l()).i(), d0_2.OPEN, t_2.c)

        return listOf(cloneFunction)
    }

    companion object {
        /**
         * Created once and reused by every call to i().
         */
        val cloneName: my0.f_2 = my0.f_2.h("clone")
    }
}
