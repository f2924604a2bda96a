package app.tordatra.config

import app.typename.ArrayTypeName
import app.typename.TypeName

/** An annotation processing environment. */
interface ProcessingEnvironment {
    /** Additional context about the processing environment. */
    val config: ProcessingConfig

    /**
     * Look for a type with the given [typeName], or null if no such type exists.
     */
    fun findType(typeName: TypeName): TypeInfo? =
        when {
            // Array types are resolved through their component type.
            typeName is ArrayTypeName -> findType(typeName.componentType)?.let { toTypeElement(it) }
            else -> findTypeByName(typeName.toString())
        }

    /**
     * Throws IllegalStateException naming the type when findType returns null.
     */
    fun requireType(typeName: TypeName): TypeInfo =
        checkNotNull(findType(typeName)) { "cannot find required type $typeName" }

    /**
     * Called with the type's toString() for non-array names only; array types go through their
     * component type first.
     */
    fun findTypeByName(name: String): TypeInfo?

    fun toTypeElement(type: TypeInfo): TypeDescriptor

    enum class ProcessorBackend { JAVAC, KSP }

    companion object
}
