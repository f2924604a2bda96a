package reflect.jvm.support

import hx0.n0_2
import hx0.o_2
import buffers.e_2
import pw0.d_2
import kotlin.reflect.KFunction

/**
 * Builds a [KFunction] for the given function object from the [Metadata] annotation of its class.
 *
 * @return the function, or `null` if the class has no [Metadata] annotation or no metadata strings.
 */
@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <R> loadKotlinFunction(lambda: d_2<R>): KFunction<R>? {
    // This returns null when the class lacks Metadata or has no metadata strings.
    val metadata = lambda.javaClass.getAnnotation(Metadata::class.java) ?: return null
    val strings = metadata
            .data1
            .takeIf { it.isNotEmpty() }
            ?: return null
    val (nameResolver, proto) =
            ly0.i_2.j(strings, metadata.data2)
    // Only bit value 8 of extraInt is passed along with the metadata version.
    val version = e_2(metadata.metadataVersion, (metadata.extraInt and 8) != 0)
    val function = n0_2.h(lambda.javaClass,
                           proto,
                           nameResolver,
                           jy0.g_2(proto.i0()),
                           version
                          ) { deserializer, functionProto -> deserializer.j(functionProto) }
    // This cast is unchecked. The caller's R is trusted to match the lambda's return type.
    return o_2(hx0.f_2.d, function) as KFunction<R>?
}
