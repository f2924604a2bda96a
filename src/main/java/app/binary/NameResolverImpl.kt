/*
 * Turns an index into a class name by walking a chain of qualifiedNames entries from that index,
 * following each entry's s() value until it is -1. Each entry's string goes to the front of the
 * package or class list according to its kind, so the segments end up outermost first. A LOCAL
 * entry also marks the result as local. Both public name queries repeat this walk.
 */
package app.binary

import hy0.o_2
import hy0.p_2
import pw0.u_2
import java.util.LinkedList

class NameResolverImpl(
  private val strings: p_2,
  private val qualifiedNames: o_2
) : NameResolver {

  private fun collectNameSegments(index: Int): u_2<LinkedList<String>, LinkedList<String>, Boolean> {
    val packageSegments = LinkedList<String>()
    val classSegments = LinkedList<String>()
    var isLocal = false

    var next = index
    while (next != -1) {
      val proto = qualifiedNames.p(next)

      val className = strings.p(proto.t())

      // The !! throws if an entry has no kind. Kinds other than the three listed add no segment,
      // but their s() link is still followed.
      when (proto.r()!!) {
        o_2.c_2.c_3.CLASS -> classSegments.addFirst(className)
        o_2.c_2.c_3.PACKAGE -> packageSegments.addFirst(className)
        o_2.c_2.c_3.LOCAL -> {
          classSegments.addFirst(className)
          isLocal = true
        }

        else -> {}
      }

      next = proto.s()
    }
    return u_2(packageSegments, classSegments, isLocal)
  }

  override fun isLocalClassName(index: Int): Boolean {
    return collectNameSegments(index).d()
  }

  override fun getQualifiedClassName(index: Int): String {
    val segments = collectNameSegments(index)

    val packageFqName = segments.a()
    val className = segments.b().joinToString(separator = ".")

    // Package segments a and b with classes Outer and Inner give "a/b/Outer.Inner". With no
    // package segments the result is only "Outer.Inner".
    return if (packageFqName.isNotEmpty()) {
      packageFqName.joinToString(separator = "/") + "/" + className
    } else {
      className
    }
  }

  override fun getString(index: Int): String {
    return strings.p(index)
  }
}
