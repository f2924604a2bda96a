/*
 * Declares no members of its own; it only joins Function2 with eighteen zw0 interfaces, so an
 * implementer must satisfy all of them.
 */
package collections.persistent;

import kotlin.jvm.functions.Function2;

import zw0.f_2;
import zw0.g_2;
import zw0.h_2;
import zw0.i_2;
import zw0.j_2;
import zw0.k_2;
import zw0.l_2;
import zw0.n_2;
import zw0.o_2;
import zw0.p_2;
import zw0.q_2;
import zw0.r_2;
import zw0.s_2;
import zw0.t_2;

public interface MutableVectorOps extends Function2, n_2, o_2, p_2, q_2, r_2, s_2, t_2, zw0.a_2, zw0.b_2, zw0.d_2, zw0.e_2, f_2, g_2, h_2, i_2, j_2, k_2, l_2 {
}
