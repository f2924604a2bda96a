/*
 * Helpers that return null instead of reading: getExtensionOrNull reads only if r(extension)
 * holds, and getExtensionAt reads only if index is below q(extension).
 */
package app.binary

import oy0.i_2

fun <M : i_2.d_2<M>, T> i_2.d_2<M>.getExtensionOrNull(
    extension: i_2.f_2<M, T>
): T? = if (r(extension)) o(extension) else null

fun <M : i_2.d_2<M>, T> i_2.d_2<M>.getExtensionAt(
    extension: i_2.f_2<M, T>,
    index: Int
): T? = if (index < q(extension)) p(extension, index) else null
