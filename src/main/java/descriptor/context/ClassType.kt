/*
 * Supplies a class descriptor and its default type. Identity depends only on that descriptor, so
 * two ClassType instances wrapping equal descriptors are equal and hash alike, whatever original
 * they were given.
 */
package descriptor.context

import types.SimpleType
import descriptors.ClassDescriptor

open class ClassType(
    private val classDescriptor: ClassDescriptor,
    original: ClassType?
) : TypeProvider, ClassProvider {
    /**
     * When no original is given, the instance acts as its own original.
     */
    private val original: ClassType = original ?: this
    private val descriptor: ClassDescriptor = classDescriptor

    override fun getType(): SimpleType {
        return classDescriptor.defaultType
    }

    final override fun classDescriptor(): ClassDescriptor {
        return classDescriptor
    }

    /**
     * Compares only the descriptors; the original is ignored, and a subclass instance can equal a
     * base instance.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj is ClassType) {
            return classDescriptor == obj.classDescriptor
        }
        return false
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{" + type + "}"
    }
}
