/*
 * One shared instance, built through the private constructor, calls f(true) on creation and
 * returns c_2.a_2.a from M().
 */
package app.builtins

import px0.c_2

private class FallbackBuiltIns private constructor() : kx0.g_2(dz0.f_2("FallbackBuiltIns")) {

    init {
        f(true)
    }

    override fun M(): c_2.a_2 {
        return c_2.a_2.a
    }

    companion object {
        val instance: kx0.g_2 = FallbackBuiltIns()
    }
}
